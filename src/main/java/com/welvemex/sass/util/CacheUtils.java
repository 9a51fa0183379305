/*
 * Keeps serializable objects by key, both in a static map and in one file per key. Reads use the
 * map first and the file only on a miss. The class lock makes saving and reading on different
 * threads take turns.
 */
package com.welvemex.sass.util;

import com.welvemex.sass.base.SassApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Serializable objects kept under a key in the app's files folder, and in memory once read. */
public class CacheUtils {
    /**
     * The in-memory copy, shared by both methods and guarded by the class lock.
     */
    private static final Map<String, Object> sMemory = new HashMap<>();

    public static synchronized void saveObject(String key, Serializable obj) {
        // The map is updated before the write. If the write fails, this process still reads the
        // new value, but it is lost on restart.
        sMemory.put(key, obj);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized Object getSassObject(String key) {
        // containsKey is used so that a null that was saved is returned as stored, without going
        // to the file.
        if (sMemory.containsKey(key)) return sMemory.get(key);
        File file = getFile(key);
        // A missing file is not recorded in memory, so a later save is picked up.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object obj = in.readObject();
            // Later reads return this same instance. Changing it changes what they see, without
            // writing it to disk.
            sMemory.put(key, obj);
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File getFile(String key) {
        // The key becomes part of the file name, so it must be valid in a file name.
        return new File(SassApplication.getAppContext().getFilesDir(), "cache_" + key);
    }
}
