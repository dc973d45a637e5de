package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal (not served): a small object store over SQLite. Each entity class is a
 * table named after the class, each non-static, non-transient field of a simple type a column,
 * and "id" the primary key. assets/litepal.xml gives the database name and the mapped classes.
 */
public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        if (helper != null) helper.close();
        helper = null;
        tables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
            List<String> classes = new ArrayList<>();
            String name = readConfig(classes);
            // The version is fixed at 1 and onUpgrade does nothing, and tables are made with
            // CREATE TABLE IF NOT EXISTS, so a field added to an entity never becomes a column of
            // a table that already exists. LitePal reads the version in litepal.xml and upgrades
            // the tables when it rises.
            helper = new SQLiteOpenHelper(context, name + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            for (String c : classes) {
                try {
                    table(Class.forName(c));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + c, e);
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /** Reads dbname and the mapping classes of assets/litepal.xml. */
    private static String readConfig(List<String> classes) {
        String name = "litepal";
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(context.getAssets().open("litepal.xml"), "UTF-8");
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                // The dbname value is used as given and ".db" is always added to it, so a name
                // already ending in ".db" ends in ".db.db" here, while LitePal adds the suffix
                // only when it is missing.
                if ("dbname".equals(parser.getName())) name = parser.getAttributeValue(null, "value");
                if ("mapping".equals(parser.getName())) classes.add(parser.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("can't read assets/litepal.xml", e);
        }
        return name;
    }

    /** The table of the class, created on first use. */
    public static synchronized String table(Class<?> type) {
        String name = type.getSimpleName();
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) sql.append(", ").append(f.getName()).append(sqlType(f.getType()));
            getDatabase().execSQL(sql.append(")").toString());
        }
        return name;
    }

    /** The stored fields of the class and its superclasses up to LitePalSupport. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equalsIgnoreCase("id")) continue;
                // Only fields of simple types become columns. Byte arrays, and fields that refer
                // to other entities or hold collections, are skipped, whereas LitePal stores byte
                // arrays as BLOB and maps such fields as associations.
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return " TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return " REAL";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class
                || t == Boolean.class || t == Byte.class || t == java.util.Date.class) return " INTEGER";
        return null;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return new FluentQuery().find(type);
    }

    public static <T> T find(Class<T> type, long id) {
        return new FluentQuery().where("id = ?", String.valueOf(id)).findFirst(type);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> list) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T item : list) item.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return getDatabase().update(table(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return getDatabase().update(table(type), values, clause(conditions), args(conditions));
    }

    public static int delete(Class<?> type, long id) {
        return getDatabase().delete(table(type), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return getDatabase().delete(table(type), clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Builds an entity from the cursor's current row. */
    static <T> T read(Class<T> type, Cursor cursor) throws Exception {
        T item = type.getDeclaredConstructor().newInstance();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        if (item instanceof LitePalSupport) ((LitePalSupport) item).assignBaseObjId(id);
        for (Field f : columns(type)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(item, cursor.getString(i));
            else if (t == int.class || t == Integer.class) f.set(item, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(item, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(item, cursor.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(item, (byte) cursor.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(item, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(item, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(item, cursor.getDouble(i));
            else if (t == char.class || t == Character.class) f.set(item, cursor.getString(i).charAt(0));
            else if (t == java.util.Date.class) f.set(item, new java.util.Date(cursor.getLong(i)));
        }
        return item;
    }
}
