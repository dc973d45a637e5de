/*
 * Stores LatLonBean points in LAT_LON_BEAN, one row per coordinate with an auto-incremented _id, a
 * SPORT_ID and latitude and longitude as REAL values. The greenDAO base DAO calls bindValues to
 * fill insert and update statements in column order. It calls the readEntity methods to rebuild
 * objects from cursor rows and updateKeyAfterInsert to give a new object its row id. The
 * Properties ordinals, the CREATE column order, the bind indices (ordinal plus one) and the cursor
 * offsets must all stay aligned, so adding a column means changing each of them.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.bzlmaps.mapdb.LatLonBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAT_LON_BEAN".
 */
public class LatLonBeanDao extends AbstractDao<LatLonBean, Long> {

    public static final String TABLENAME = "LAT_LON_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SportId is a primitive long stored NOT NULL, so a point always carries a sport id. Query
         * builders use this Property for conditions such as a where clause on SportId.
         */
        public final static Property SportId = new Property(1, long.class, "sportId", false, "SPORT_ID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
    }

    public LatLonBeanDao(DaoConfig config) {
        super(config);
    }

    public LatLonBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are NOT NULL, matching the primitive getters used in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"LAT_LON_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SPORT_ID\" INTEGER NOT NULL ,\"LATITUDE\" REAL NOT NULL ,\"LONGITUDE\" REAL NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAT_LON_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatLonBean entity) {
        stmt.clearBindings();
        // Only the id can be null, and when it is, index 1 stays unbound so SQLite assigns the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are one past the property ordinal: SportId (ordinal 1) goes to index 2,
        // Latitude (2) to index 3 and Longitude (3) to index 4.
        stmt.bindLong(2, entity.getSportId());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LatLonBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same index mapping as the DatabaseStatement overload, and the two must stay identical.
        stmt.bindLong(2, entity.getSportId());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LatLonBean readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked, because the other three columns are declared NOT NULL. The
        // arguments follow ordinal order: id, sportId, latitude, longitude.
        return new LatLonBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getDouble(offset + 2),
                cursor.getDouble(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, LatLonBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites every field of the existing instance, so after a refresh the object matches
        // the row exactly.
        entity.setSportId(cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LatLonBean entity, long rowId) {
        // Only the key changes after insert, because the other fields were already set on the
        // object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LatLonBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LatLonBean entity) {
        // A null entity is not checked here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
