// Stand-in for LitePal 1.x Connector: opens the SQLite database named in assets/litepal.xml and keeps a
// table per listed model (class simple name; id column plus one column per field, added when missing).
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Connector {
    private static SQLiteDatabase sDb;
    private static Context sOpenedWith;

    public static synchronized SQLiteDatabase getDatabase() {
        Context ctx = LitePalApplication.getContext();
        if (sDb != null && sDb.isOpen() && ctx == sOpenedWith) return sDb;
        String name = "litepal";
        int version = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = ctx.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String v = p.getAttributeValue(null, "value");
                if ("dbname".equals(p.getName())) name = v.trim();
                else if ("version".equals(p.getName())) version = Integer.parseInt(v.trim());
                else if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class").trim());
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read assets/litepal.xml", e);
        }
        SQLiteDatabase db = new SQLiteOpenHelper(ctx, name.endsWith(".db") ? name : name + ".db", null, version) {
            @Override public void onCreate(SQLiteDatabase db) {}
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        }.getWritableDatabase();
        // Missing tables and columns are added on every open, whatever the version in litepal.xml,
        // and none is ever dropped or retyped, whereas LitePal changes the schema only when that
        // version rises and then also drops columns and tables no longer mapped.
        for (String cls : classes) {
            Class<?> c;
            try {
                c = Class.forName(cls);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            String t = c.getSimpleName();
            Set<String> have = new HashSet<>();
            Cursor cur = db.rawQuery("PRAGMA table_info(" + t + ")", null);
            while (cur.moveToNext()) have.add(cur.getString(1).toLowerCase());
            cur.close();
            if (have.isEmpty()) db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            have.add("id");
            for (Field f : fields(c)) {
                if (have.add(f.getName().toLowerCase())) db.execSQL("ALTER TABLE " + t + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        sDb = db;
        sOpenedWith = ctx;
        return db;
    }

    private static final Set<Class<?>> TYPES = new HashSet<>(Arrays.<Class<?>>asList(int.class, Integer.class, long.class,
            Long.class, short.class, Short.class, float.class, Float.class, double.class, Double.class, boolean.class,
            Boolean.class, String.class, Date.class));
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The stored fields of a model: non-static, non-transient fields of supported types up to DataSupport. */
    public static synchronized List<Field> fields(Class<?> c) {
        List<Field> l = FIELDS.get(c);
        if (l == null) {
            l = new ArrayList<>();
            for (Class<?> k = c; k != null && k != DataSupport.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && TYPES.contains(f.getType())) {
                        f.setAccessible(true);
                        l.add(f);
                    }
                }
            }
            FIELDS.put(c, l);
        }
        return l;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return "INTEGER";
    }
}
