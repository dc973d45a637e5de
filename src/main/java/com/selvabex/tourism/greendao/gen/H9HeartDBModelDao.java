/*
 * Maps H9HeartDBModel entities to rows of the H9_HEART_DBMODEL table for greenDAO. Properties
 * fixes each field's column name and ordinal, and createTable and dropTable issue the DDL.
 * bindValues writes an entity into a prepared statement with 1-based parameters in ordinal order,
 * while readKey and readEntity read fields back from a cursor at offset plus ordinal. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity so getKey and hasKey can report
 * it.
 */
package com.selvabex.tourism.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bozhilun.android.h9.db.H9HeartDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "H9_HEART_DBMODEL".
*/
public class H9HeartDBModelDao extends AbstractDao<H9HeartDBModel, Long> {

    public static final String TABLENAME = "H9_HEART_DBMODEL";

    /**
     * Properties of entity H9HeartDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, and the last is the SQL column name, with Id
         * mapped to _id. The ordinal is the cursor column at offset + ordinal, and ordinal + 1 is
         * the bind index. For example, HeartValue with ordinal 3 is read at offset + 3 and bound
         * at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rec = new Property(1, String.class, "rec", false, "REC");
        public final static Property DateTime = new Property(2, String.class, "dateTime", false, "DATE_TIME");
        /**
         * This is the only field declared as a primitive (int.class). Matching that, the table
         * makes it NOT NULL and bindValues binds it without a null check.
         */
        public final static Property HeartValue = new Property(3, int.class, "heartValue", false, "HEART_VALUE");
        public final static Property DevicesCode = new Property(4, String.class, "devicesCode", false, "DEVICES_CODE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }


    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument form instead.
     */
    public H9HeartDBModelDao(DaoConfig config) {
        super(config);
    }
    
    public H9HeartDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips creation when the table already exists; with false,
        // the statement fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new
        // rowid that is not reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"H9_HEART_DBMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REC\" TEXT," + // 1: rec
                "\"DATE_TIME\" TEXT," + // 2: dateTime
                "\"HEART_VALUE\" INTEGER NOT NULL ," + // 3: heartValue
                "\"DEVICES_CODE\" TEXT," + // 4: devicesCode
                "\"USER_ID\" TEXT);"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H9_HEART_DBMODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, H9HeartDBModel entity) {
        // The bindings are cleared first because null fields are skipped below. Without clearing,
        // a reused statement would keep the previous entity's value in those parameters instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the key on insert, and
        // updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rec = entity.getRec();
        if (rec != null) {
            stmt.bindString(2, rec);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(3, dateTime);
        }
        stmt.bindLong(4, entity.getHeartValue());
 
        String devicesCode = entity.getDevicesCode();
        if (devicesCode != null) {
            stmt.bindString(5, devicesCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, H9HeartDBModel entity) {
        // Binds the same values as the DatabaseStatement overload, but to an Android
        // SQLiteStatement. Both overloads must keep the same order and null rules.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rec = entity.getRec();
        if (rec != null) {
            stmt.bindString(2, rec);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(3, dateTime);
        }
        stmt.bindLong(4, entity.getHeartValue());
 
        String devicesCode = entity.getDevicesCode();
        if (devicesCode != null) {
            stmt.bindString(5, devicesCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the column at offset + 0, so the key is available without building an entity;
        // a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public H9HeartDBModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which is 0 for a plain query.
        // With offset 6, for example, dateTime is read from column 8.
        H9HeartDBModel entity = new H9HeartDBModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rec
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dateTime
            cursor.getInt(offset + 3), // heartValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // devicesCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, H9HeartDBModel entity, int offset) {
        // Refills an existing entity in place, using the same columns and null handling as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRec(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeartValue(cursor.getInt(offset + 3));
        entity.setDevicesCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(H9HeartDBModel entity, long rowId) {
        // Since _id is the INTEGER PRIMARY KEY, the insert's rowId equals the stored _id. Writing
        // it back lets later updates, deletes and the identity scope find this entity by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(H9HeartDBModel entity) {
        // Returns null for a null entity. hasKey, by contrast, calls getId on the entity directly
        // and so needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(H9HeartDBModel entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
