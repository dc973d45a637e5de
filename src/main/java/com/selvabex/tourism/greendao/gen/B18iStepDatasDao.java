/*
 * Maps B18iStepDatas objects to rows of B18I_STEP_DATAS, a table whose only column is the
 * auto-incremented _id key. The greenDAO base class calls these methods. createTable and dropTable
 * run the DDL when the schema is built or torn down. bindValues fills insert and update
 * statements, and the readKey and readEntity methods turn cursor rows back into objects.
 * updateKeyAfterInsert writes the row id that SQLite assigns back into the object. Cursor offset
 * 0, bind index 1 and Properties.Id all refer to the same _id column, so they must change
 * together.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.b18i.b18ibean.B18iStepDatas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B18I_STEP_DATAS".
 */
public class B18iStepDatasDao extends AbstractDao<B18iStepDatas, Long> {

    public static final String TABLENAME = "B18I_STEP_DATAS";

    public static class Properties {
        /**
         * Ordinal 0 and column name _id tie this property to cursor offset + 0 and bind index 1,
         * and the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B18iStepDatasDao(DaoConfig config) {
        super(config);
    }

    public B18iStepDatasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With false, CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"B18I_STEP_DATAS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B18I_STEP_DATAS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B18iStepDatas entity) {
        // Clearing first means a null id leaves index 1 unbound, so SQLite picks the next
        // AUTOINCREMENT value instead of reusing a binding left over from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B18iStepDatas entity) {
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
    public B18iStepDatas readEntity(Cursor cursor, int offset) {
        return new B18iStepDatas(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B18iStepDatas entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B18iStepDatas entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B18iStepDatas entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B18iStepDatas entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
