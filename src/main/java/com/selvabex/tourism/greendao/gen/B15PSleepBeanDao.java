/*
 * Bridges B15PSleepBean objects and the B15_PSLEEP_BEAN table, which contains only the
 * autoincrement "_id" column, through greenDAO's AbstractDao. createTable and dropTable shape the
 * schema. bindValues writes the id into prepared statements, and the readers rebuild keys and
 * entities from cursor column offset + 0. The row id produced by an insert is then set back on the
 * entity.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bean.B15PSleepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B15_PSLEEP_BEAN".
 */
public class B15PSleepBeanDao extends AbstractDao<B15PSleepBean, Long> {

    public static final String TABLENAME = "B15_PSLEEP_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor column offset + 0 and statement index 1. The true flag
         * makes the id the primary key held in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B15PSleepBeanDao(DaoConfig config) {
        super(config);
    }

    public B15PSleepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is true, IF NOT EXISTS is added, so an already created table causes no
        // failure.
        db.execSQL("CREATE TABLE " + constraint + "\"B15_PSLEEP_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B15_PSLEEP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B15PSleepBean entity) {
        // Clearing comes first. If the id is null, slot 1 stays NULL and SQLite assigns the key.
        // The SQLiteStatement overload duplicates this and must not drift.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B15PSleepBean entity) {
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
    public B15PSleepBean readEntity(Cursor cursor, int offset) {
        return new B15PSleepBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B15PSleepBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B15PSleepBean entity, long rowId) {
        // Sets the freshly generated row id on the entity, so the in-memory object matches its
        // stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B15PSleepBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B15PSleepBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
