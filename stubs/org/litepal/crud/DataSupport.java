// Stand-in for LitePal 1.x DataSupport: a model is a row of its class's SQLite table (see Connector);
// booleans are stored as 1/0, Dates as milliseconds, query values are bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataSupport {
    private transient long baseObjId;

    public synchronized boolean save() {
        try {
            ContentValues cv = values(false);
            String t = getClass().getSimpleName();
            if (baseObjId > 0) {
                Connector.getDatabase().update(t, cv, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = Connector.getDatabase().insertOrThrow(t, null, cv);
                baseObjId = id;
                for (Field f : Connector.fields(getClass())) {
                    if (f.getName().equals("id")) f.set(this, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same as save in this stub, while LitePal's saveFast differs from save only in not saving the
     * object's associations.
     */
    public boolean saveFast() {
        return save();
    }

    /** Writes the fields that do not hold their type's default (null, 0, false) into row id. */
    public synchronized int update(long id) {
        // A field cannot be written back to its default through this update, since zeros, false
        // and null are always skipped and this stub has no setToDefault, which LitePal provides
        // for that.
        ContentValues cv = values(true);
        return cv.size() == 0 ? 0 : Connector.getDatabase().update(getClass().getSimpleName(), cv, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int n = delete(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }

    public static int delete(Class<?> modelClass, long id) {
        return Connector.getDatabase().delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase().delete(modelClass.getSimpleName(), conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return query(modelClass, null, null, null, null);
        String[] a = new String[ids.length];
        for (int i = 0; i < ids.length; i++) a[i] = String.valueOf(ids[i]);
        String marks = new String(new char[ids.length]).replace("\0", ",?").substring(1);
        return query(modelClass, "id in (" + marks + ")", a, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, "1"));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id desc", "1"));
    }

    static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    static <T> T first(List<T> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    static <T> List<T> query(Class<T> c, String where, String[] args, String order, String limit) {
        List<T> out = new ArrayList<>();
        Cursor cur = Connector.getDatabase().query(c.getSimpleName(), null, where, args, null, null, order, limit);
        try {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cur.moveToNext()) {
                T o = ctor.newInstance();
                ((DataSupport) o).baseObjId = cur.getLong(cur.getColumnIndexOrThrow("id"));
                for (Field f : Connector.fields(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) f.set(o, read(cur, i, f.getType()));
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return out;
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == short.class || t == Short.class) return cur.getShort(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        if (t == double.class || t == Double.class) return cur.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        if (t == Date.class) return new Date(cur.getLong(i));
        return cur.getString(i);
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        for (Field f : Connector.fields(getClass())) {
            Object v;
            try {
                v = f.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String k = f.getName();
            if (k.equals("id") || skipDefaults && (v == null || Boolean.FALSE.equals(v) || v instanceof Number && ((Number) v).doubleValue() == 0)) continue;
            if (v == null) cv.putNull(k);
            else if (v instanceof Boolean) cv.put(k, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) cv.put(k, ((Date) v).getTime());
            else if (v instanceof Float || v instanceof Double) cv.put(k, ((Number) v).doubleValue());
            else if (v instanceof Number) cv.put(k, ((Number) v).longValue());
            else cv.put(k, (String) v);
        }
        return cv;
    }
}
