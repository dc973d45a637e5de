/*
 * Persists B18iSleepDatas entities in the B18I_SLEEP_DATAS table, which holds only the
 * autoincrement "_id" column, through greenDAO's AbstractDao. createTable and dropTable handle the
 * schema. bindValues sends the id at statement index 1, the read methods rebuild it from cursor
 * column offset + 0, and updateKeyAfterInsert sets the inserted row's id on the entity.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.b18i.b18ibean.B18iSleepDatas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B18I_SLEEP_DATAS".
 */
public class B18iSleepDatasDao extends AbstractDao<B18iSleepDatas, Long> {

    public static final String TABLENAME = "B18I_SLEEP_DATAS";

    public static class Properties {
        /**
         * Ordinal 0 ties this property to the offset + 0 reads and bind index 1. The true flag
         * marks it as the primary key in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B18iSleepDatasDao(DaoConfig config) {
        super(config);
    }

    public B18iSleepDatasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The ifNotExists flag adds IF NOT EXISTS, so an already existing table does not make
        // setup fail.
        db.execSQL("CREATE TABLE " + constraint + "\"B18I_SLEEP_DATAS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B18I_SLEEP_DATAS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B18iSleepDatas entity) {
        // Because of the clear, a null id goes to SQLite unbound and AUTOINCREMENT chooses it. The
        // SQLiteStatement overload repeats this exactly.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B18iSleepDatas entity) {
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
    public B18iSleepDatas readEntity(Cursor cursor, int offset) {
        return new B18iSleepDatas(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B18iSleepDatas entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B18iSleepDatas entity, long rowId) {
        // Puts the inserted row id on the entity, so it keeps the key its new row was given.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B18iSleepDatas entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B18iSleepDatas entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
