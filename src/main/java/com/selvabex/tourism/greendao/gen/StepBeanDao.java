/*
 * Maps StepBean objects to the STEP_BEAN table for greenDAO; the autoincrement _id key is the
 * table's only column. AbstractDao binds the id for inserts and updates and reads rows back
 * through readEntity. For new objects, updateKeyAfterInsert stores the assigned row id.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bean.StepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_BEAN".
 */
public class StepBeanDao extends AbstractDao<StepBean, Long> {

    public static final String TABLENAME = "STEP_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public StepBeanDao(DaoConfig config) {
        super(config);
    }

    public StepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has no column besides the key, so a row records nothing but its id.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound after clearBindings, so an insert binds NULL and gets a fresh
        // AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepBean readEntity(Cursor cursor, int offset) {
        // Column 0 past the offset holds the id, and a NULL there gives a null id instead of a
        // number.
        return new StepBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, StepBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(StepBean entity, long rowId) {
        // Writing the new row id back lets the same object be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StepBean entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
