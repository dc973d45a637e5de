/*
 * Maps B15PSleepHeartRateStepBean objects onto the B15_PSLEEP_HEART_RATE_STEP_BEAN table through
 * greenDAO's AbstractDao. The table's only column is the autoincrement "_id". createTable and
 * dropTable manage the schema. The two bindValues overloads place the id at statement index 1, and
 * readKey plus both readEntity forms take it from cursor column offset + 0. After an insert,
 * updateKeyAfterInsert copies the SQLite row id onto the entity, so the object and the row share
 * one key.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bean.B15PSleepHeartRateStepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "B15_PSLEEP_HEART_RATE_STEP_BEAN".
 */
public class B15PSleepHeartRateStepBeanDao extends AbstractDao<B15PSleepHeartRateStepBean, Long> {

    public static final String TABLENAME = "B15_PSLEEP_HEART_RATE_STEP_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is what the offset + 0 cursor reads and bind index 1 depend on. The true flag
         * makes id the primary key in column "_id". Adding a property would mean adding a new
         * ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public B15PSleepHeartRateStepBeanDao(DaoConfig config) {
        super(config);
    }

    public B15PSleepHeartRateStepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Setting ifNotExists adds IF NOT EXISTS, so setup can run on an existing database without
        // an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"B15_PSLEEP_HEART_RATE_STEP_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B15_PSLEEP_HEART_RATE_STEP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, B15PSleepHeartRateStepBean entity) {
        // Clearing first means a null id stays unbound at index 1, so SQLite picks the key. The
        // SQLiteStatement overload below must keep the same logic.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, B15PSleepHeartRateStepBean entity) {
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
    public B15PSleepHeartRateStepBean readEntity(Cursor cursor, int offset) {
        return new B15PSleepHeartRateStepBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, B15PSleepHeartRateStepBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(B15PSleepHeartRateStepBean entity, long rowId) {
        // Copies the generated row id onto the entity. An entity inserted with a null id thus
        // leaves insert holding the key its row received.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(B15PSleepHeartRateStepBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(B15PSleepHeartRateStepBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
