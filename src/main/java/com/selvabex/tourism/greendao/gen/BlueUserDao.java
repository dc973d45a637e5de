/*
 * Maps BlueUser objects to the BLUE_USER table, whose single column is an auto-incremented _id.
 * The base greenDAO class calls bindValues to fill statements and readKey or readEntity to read
 * rows back. It calls updateKeyAfterInsert to store the new row id on the object. DaoMaster calls
 * the static createTable and dropTable together with every other table. Cursor offset 0, bind
 * index 1 and Properties.Id all refer to _id and must move together if columns are added.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bean.BlueUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLUE_USER".
 */
public class BlueUserDao extends AbstractDao<BlueUser, Long> {

    public static final String TABLENAME = "BLUE_USER";

    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor offset + 0, and column name _id lines up with the CREATE
         * statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public BlueUserDao(DaoConfig config) {
        super(config);
    }

    public BlueUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS, running this on a database that already has the table throws.
        db.execSQL("CREATE TABLE " + constraint + "\"BLUE_USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUE_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlueUser entity) {
        // Clearing bindings before the null check keeps a stale id from a previous entity out of
        // this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlueUser entity) {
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
    public BlueUser readEntity(Cursor cursor, int offset) {
        // The id read from the cursor is passed to the constructor, and a NULL column gives a null
        // id.
        return new BlueUser(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, BlueUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(BlueUser entity, long rowId) {
        // rowId comes from SQLite after the insert, and storing it lets later updates target this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlueUser entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BlueUser entity) {
        // A null entity is not checked and throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
