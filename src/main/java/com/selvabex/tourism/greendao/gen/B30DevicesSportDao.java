/*
 * Maps B30DevicesSport objects to B30_DEVICES_SPORT, a table with just an auto-incremented _id
 * column. The greenDAO base DAO calls bindValues when writing and the readEntity and readKey
 * methods when reading cursor rows. It calls updateKeyAfterInsert once an insert returns a row id.
 * DaoMaster runs the static createTable and dropTable alongside every other table. The key lives
 * at bind index 1 and cursor offset 0, matching Properties.Id, so any added column has to be added
 * at the next index and offset in each of these places.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.b30.bean.B30DevicesSport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B30_DEVICES_SPORT".
 */
public class B30DevicesSportDao extends AbstractDao<B30DevicesSport, Long> {

    public static final String TABLENAME = "B30_DEVICES_SPORT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B30DevicesSportDao(DaoConfig config) {
        super(config);
    }

    public B30DevicesSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite supplies the key whenever an insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"B30_DEVICES_SPORT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B30_DEVICES_SPORT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B30DevicesSport entity) {
        // clearBindings comes first so that, for an entity with a null id, index 1 stays NULL and
        // the database assigns the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B30DevicesSport entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0, so the result can be told apart from a real
        // row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public B30DevicesSport readEntity(Cursor cursor, int offset) {
        return new B30DevicesSport(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B30DevicesSport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B30DevicesSport entity, long rowId) {
        // Writes the database-assigned id back so hasKey becomes true for this object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B30DevicesSport entity) {
        // A null entity gives a null key here.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B30DevicesSport entity) {
        // Unlike getKey, a null entity is not checked here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
