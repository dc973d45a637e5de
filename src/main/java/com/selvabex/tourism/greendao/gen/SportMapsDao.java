/*
 * Maps SportMaps objects to rows of the SPORT_MAPS table for greenDAO's AbstractDao. The base
 * class calls bindValues to fill insert and update statements, and calls readKey and readEntity to
 * turn cursor rows back into objects. Properties fixes the column order: a property's ordinal is
 * its cursor index past the row offset, and its bind index is the ordinal plus one. The key is a
 * nullable Long. An object inserted with no id gets one from SQLite, which updateKeyAfterInsert
 * then stores back on the object.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bzlmaps.mapdb.SportMaps;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_MAPS".
 */
public class SportMapsDao extends AbstractDao<SportMaps, Long> {

    public static final String TABLENAME = "SPORT_MAPS";

    /**
     * These ordinals must match the column order in createTable and the positions used by
     * bindValues and readEntity, so a new column means changing all four together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property Seconds = new Property(3, int.class, "seconds", false, "SECONDS");
        public final static Property Distance = new Property(4, double.class, "distance", false, "DISTANCE");
        public final static Property Kcal = new Property(5, double.class, "kcal", false, "KCAL");
        public final static Property MaxSpeed = new Property(6, double.class, "maxSpeed", false, "MAX_SPEED");
    }

    public SportMapsDao(DaoConfig config) {
        super(config);
    }

    public SportMapsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_MAPS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"SECONDS\" INTEGER NOT NULL ,\"DISTANCE\" REAL NOT NULL ,\"KCAL\" REAL NOT NULL ,\"MAX_SPEED\" REAL NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_MAPS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportMaps entity) {
        // The statement is reused from one entity to the next, so bindings are cleared first.
        // Otherwise a null id would leave the previous entity's id bound at index 1, whereas a
        // cleared slot binds NULL and lets AUTOINCREMENT pick a new key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getSeconds());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getKcal());
        stmt.bindDouble(7, entity.getMaxSpeed());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportMaps entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getSeconds());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getKcal());
        stmt.bindDouble(7, entity.getMaxSpeed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id. It is checked for NULL first, so the key comes back null rather than as
        // whatever getLong returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportMaps readEntity(Cursor cursor, int offset) {
        // The constructor takes the columns in ordinal order, and offset shifts every index when
        // these columns do not start at cursor position 0.
        return new SportMaps(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getDouble(offset + 4),
                cursor.getDouble(offset + 5),
                cursor.getDouble(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, SportMaps entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setSeconds(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getDouble(offset + 4));
        entity.setKcal(cursor.getDouble(offset + 5));
        entity.setMaxSpeed(cursor.getDouble(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportMaps entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it on the object lets later updates and
        // deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportMaps entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SportMaps entity) {
        // Unlike getKey, this reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
