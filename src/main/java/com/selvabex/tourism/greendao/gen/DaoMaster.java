/*
 * Ties the whole schema together. It lists the 23 DAO classes, builds or drops all their tables,
 * and hands out DaoSession objects that share one database and one map of DAO configurations. A
 * caller opens the database through OpenHelper or DevOpenHelper, wraps it in a DaoMaster, and then
 * calls newSession to reach individual DAOs. createAllTables, dropAllTables and the constructor
 * each name the same DAOs, so a new entity needs a line in all three. SCHEMA_VERSION reaches both
 * the open helper and the base master, so raising it makes existing databases go through
 * onUpgrade.
 */
package com.selvabex.tourism.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the greenDAO schema: creates the 23 tables and opens DaoSessions over them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Android's open helper stores this number in the database file. Opening a file with a lower
     * stored number runs onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each call runs its own CREATE. With ifNotExists false, a table that already exists makes
     * execSQL throw, and the tables after it are not created.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        B15PAllStepDBDao.createTable(db, ifNotExists);
        B15PBloodDBDao.createTable(db, ifNotExists);
        B15PHeartDBDao.createTable(db, ifNotExists);
        B15PSleepDBDao.createTable(db, ifNotExists);
        B15PStepDBDao.createTable(db, ifNotExists);
        B15PTestBloopDBDao.createTable(db, ifNotExists);
        B18iHeartDatasDao.createTable(db, ifNotExists);
        B18iSleepDatasDao.createTable(db, ifNotExists);
        B18iStepDatasDao.createTable(db, ifNotExists);
        B18iUserInforDatasDao.createTable(db, ifNotExists);
        B30DevicesSportDao.createTable(db, ifNotExists);
        AlarmClockBeanDao.createTable(db, ifNotExists);
        B15PSleepBeanDao.createTable(db, ifNotExists);
        B15PSleepHeartRateStepBeanDao.createTable(db, ifNotExists);
        BlueUserDao.createTable(db, ifNotExists);
        BuleUserDao.createTable(db, ifNotExists);
        SleepBeanDao.createTable(db, ifNotExists);
        StepBeanDao.createTable(db, ifNotExists);
        LatLonBeanDao.createTable(db, ifNotExists);
        SportMapsDao.createTable(db, ifNotExists);
        H9HeartDBModelDao.createTable(db, ifNotExists);
        H9SleepDBModelDao.createTable(db, ifNotExists);
        H9StepDBModelDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, as DevOpenHelper passes, this also runs on a database where some of the
     * tables are absent.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        B15PAllStepDBDao.dropTable(db, ifExists);
        B15PBloodDBDao.dropTable(db, ifExists);
        B15PHeartDBDao.dropTable(db, ifExists);
        B15PSleepDBDao.dropTable(db, ifExists);
        B15PStepDBDao.dropTable(db, ifExists);
        B15PTestBloopDBDao.dropTable(db, ifExists);
        B18iHeartDatasDao.dropTable(db, ifExists);
        B18iSleepDatasDao.dropTable(db, ifExists);
        B18iStepDatasDao.dropTable(db, ifExists);
        B18iUserInforDatasDao.dropTable(db, ifExists);
        B30DevicesSportDao.dropTable(db, ifExists);
        AlarmClockBeanDao.dropTable(db, ifExists);
        B15PSleepBeanDao.dropTable(db, ifExists);
        B15PSleepHeartRateStepBeanDao.dropTable(db, ifExists);
        BlueUserDao.dropTable(db, ifExists);
        BuleUserDao.dropTable(db, ifExists);
        SleepBeanDao.dropTable(db, ifExists);
        StepBeanDao.dropTable(db, ifExists);
        LatLonBeanDao.dropTable(db, ifExists);
        SportMapsDao.dropTable(db, ifExists);
        H9HeartDBModelDao.dropTable(db, ifExists);
        H9SleepDBModelDao.dropTable(db, ifExists);
        H9StepDBModelDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the Android database in greenDAO's StandardDatabase so the rest of the master works
     * only through the Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig for that class to daoConfigMap, which every
        // session is built from. A DAO missing from this list has no config in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(B15PAllStepDBDao.class);
        registerDaoClass(B15PBloodDBDao.class);
        registerDaoClass(B15PHeartDBDao.class);
        registerDaoClass(B15PSleepDBDao.class);
        registerDaoClass(B15PStepDBDao.class);
        registerDaoClass(B15PTestBloopDBDao.class);
        registerDaoClass(B18iHeartDatasDao.class);
        registerDaoClass(B18iSleepDatasDao.class);
        registerDaoClass(B18iStepDatasDao.class);
        registerDaoClass(B18iUserInforDatasDao.class);
        registerDaoClass(B30DevicesSportDao.class);
        registerDaoClass(AlarmClockBeanDao.class);
        registerDaoClass(B15PSleepBeanDao.class);
        registerDaoClass(B15PSleepHeartRateStepBeanDao.class);
        registerDaoClass(BlueUserDao.class);
        registerDaoClass(BuleUserDao.class);
        registerDaoClass(SleepBeanDao.class);
        registerDaoClass(StepBeanDao.class);
        registerDaoClass(LatLonBeanDao.class);
        registerDaoClass(SportMapsDao.class);
        registerDaoClass(H9HeartDBModelDao.class);
        registerDaoClass(H9SleepDBModelDao.class);
        registerDaoClass(H9StepDBModelDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key, so loading the same row twice
        // within one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another scope, for example IdentityScopeType.None, which builds a
        // new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates every table on a new database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false assumes no table exists yet, as on a new database file.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates every table when the schema version changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost here. All tables are dropped and then created again empty,
            // whatever oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
