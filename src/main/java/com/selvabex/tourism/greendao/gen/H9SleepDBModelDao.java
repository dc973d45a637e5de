/*
 * Maps H9SleepDBModel objects to H9_SLEEP_DBMODEL, a table holding only an auto-incremented _id.
 * The greenDAO base DAO calls bindValues when inserting or updating and readKey or readEntity when
 * reading cursor rows. It calls updateKeyAfterInsert to copy the new row id into the object.
 * DaoMaster calls createTable and dropTable for this table alongside all the others. Bind index 1,
 * cursor offset 0 and Properties.Id all point at _id, so a new column means updating each of them
 * and the CREATE statement.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.h9.db.H9SleepDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "H9_SLEEP_DBMODEL".
 */
public class H9SleepDBModelDao extends AbstractDao<H9SleepDBModel, Long> {

    public static final String TABLENAME = "H9_SLEEP_DBMODEL";

    public static class Properties {
        /**
         * Ordinal 0, the Long type and the _id column match the single column created below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public H9SleepDBModelDao(DaoConfig config) {
        super(config);
    }

    public H9SleepDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATE without IF NOT EXISTS throws if the table is already present.
        db.execSQL("CREATE TABLE " + constraint + "\"H9_SLEEP_DBMODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H9_SLEEP_DBMODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, H9SleepDBModel entity) {
        // A null id leaves index 1 NULL after clearBindings, so SQLite assigns the next
        // AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, H9SleepDBModel entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement path, and both must
        // bind identical indices.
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
    public H9SleepDBModel readEntity(Cursor cursor, int offset) {
        return new H9SleepDBModel(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, H9SleepDBModel entity, int offset) {
        // Overwrites the id of an existing instance, which is how a refresh brings it back in line
        // with the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(H9SleepDBModel entity, long rowId) {
        // Stores the row id SQLite returned so the object now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(H9SleepDBModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(H9SleepDBModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
