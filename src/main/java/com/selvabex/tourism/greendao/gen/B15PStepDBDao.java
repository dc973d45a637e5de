/*
 * Handles B15PStepDB persistence in the B15_PSTEP_DB table, which has only the autoincrement "_id"
 * column, by supplying greenDAO's AbstractDao hooks. The schema is created and dropped through
 * static helpers. The id moves between the entity, statement index 1 and cursor column offset + 0,
 * and an insert's row id is written back onto the entity.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.b15p.b15pdb.B15PStepDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B15_PSTEP_DB".
 */
public class B15PStepDBDao extends AbstractDao<B15PStepDB, Long> {

    public static final String TABLENAME = "B15_PSTEP_DB";

    public static class Properties {
        /**
         * Ordinal 0 aligns the id with the first cursor column and bind index 1. The true flag
         * marks it as the "_id" primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B15PStepDBDao(DaoConfig config) {
        super(config);
    }

    public B15PStepDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The IF NOT EXISTS clause, controlled by ifNotExists, lets creation run again on an
        // existing table without error.
        db.execSQL("CREATE TABLE " + constraint + "\"B15_PSTEP_DB\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B15_PSTEP_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B15PStepDB entity) {
        // After the clear, a null id is left unbound, so AUTOINCREMENT assigns it. The
        // SQLiteStatement overload repeats these steps and must match.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B15PStepDB entity) {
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
    public B15PStepDB readEntity(Cursor cursor, int offset) {
        return new B15PStepDB(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B15PStepDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B15PStepDB entity, long rowId) {
        // Assigns the row id from the insert to the entity, so it carries the key of the row just
        // created.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B15PStepDB entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B15PStepDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
