/*
 * Links B18iHeartDatas entities with the B18I_HEART_DATAS table, whose only column is the
 * autoincrement "_id", by filling in greenDAO's AbstractDao. Static helpers add and remove the
 * table. bindValues writes the id to statement index 1, readKey and readEntity read it from cursor
 * column offset + 0, and an insert's row id is copied back onto the entity.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.b18i.b18ibean.B18iHeartDatas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B18I_HEART_DATAS".
 */
public class B18iHeartDatasDao extends AbstractDao<B18iHeartDatas, Long> {

    public static final String TABLENAME = "B18I_HEART_DATAS";

    public static class Properties {
        /**
         * Ordinal 0 must match the offset + 0 reads and bind index 1. The true flag declares id
         * the primary key in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B18iHeartDatasDao(DaoConfig config) {
        super(config);
    }

    public B18iHeartDatasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Including IF NOT EXISTS when ifNotExists is set keeps repeated creation from failing on
        // an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"B18I_HEART_DATAS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B18I_HEART_DATAS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B18iHeartDatas entity) {
        // Clearing first leaves slot 1 as NULL for an entity without an id, so SQLite generates
        // the key. The SQLiteStatement overload must do the same.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B18iHeartDatas entity) {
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
    public B18iHeartDatas readEntity(Cursor cursor, int offset) {
        return new B18iHeartDatas(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B18iHeartDatas entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B18iHeartDatas entity, long rowId) {
        // Writes the row id chosen by SQLite onto the entity, so later operations address the
        // right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B18iHeartDatas entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B18iHeartDatas entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
