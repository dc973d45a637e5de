package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's entity base class. save writes every field; update, updateAll and the
 * update branch of saveOrUpdate write only the fields that differ from their type's default
 * (null, 0, false), as LitePal does.
 */
public class LitePalSupport {

    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
        try {
            Field f = idField();
            if (f == null) return;
            if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
            else if (f.getType() == long.class || f.getType() == Long.class) f.set(this, id);
        } catch (IllegalAccessException ignored) {
        }
    }

    private Field idField() {
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    private ContentValues values(boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (onlySet && (v == null || v.equals(0) || v.equals(0L) || v.equals(0f) || v.equals(0d)
                        || v.equals(false) || v.equals((short) 0) || v.equals((byte) 0))) continue;
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof java.util.Date) values.put(f.getName(), ((java.util.Date) v).getTime());
                else if (v instanceof Number) values.put(f.getName(), v instanceof Float || v instanceof Double
                        ? (Double) ((Number) v).doubleValue() : (Long) ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public boolean save() {
        String table = LitePal.table(getClass());
        if (isSaved()) {
            LitePal.getDatabase().update(table, values(false), "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = LitePal.getDatabase().insert(table, null, values(false));
        if (id > 0) assignBaseObjId(id);
        return id > 0;
    }

    /** Updates the rows that match the conditions, or saves this object when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        String table = LitePal.table(getClass());
        long id = 0;
        try (Cursor cursor = LitePal.getDatabase().query(table, new String[]{"id"}, conditions[0], args, null, null, null)) {
            if (cursor.moveToFirst()) id = cursor.getLong(0);
        }
        if (id == 0) return save();
        ContentValues values = values(true);
        if (values.size() > 0) LitePal.getDatabase().update(table, values, conditions[0], args);
        assignBaseObjId(id);
        return true;
    }

    /**
     * Only fields that differ from their type's default are written, and this stub has no
     * setToDefault, so update and updateAll can't set a column back to null, 0 or false, as
     * LitePal can once setToDefault names the field.
     */
    public int update(long id) {
        ContentValues values = values(true);
        return values.size() == 0 ? 0 : LitePal.update(getClass(), values, id);
    }

    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        return values.size() == 0 ? 0 : LitePal.updateAll(getClass(), values, conditions);
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
