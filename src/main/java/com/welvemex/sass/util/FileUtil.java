package com.welvemex.sass.util;

import java.io.File;

public class FileUtil {

    /** Deletes a file, or a folder with everything under it. */
    public static void deleteAll(File file) {
        // Null for a plain file, so the file itself is still deleted. Children go first because a
        // folder must be empty to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
