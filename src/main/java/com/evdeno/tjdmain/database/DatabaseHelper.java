/*
 * Creates the app's SQLite schema and hands out one shared helper through which every DAO opens
 * the database. Most table definitions are built as strings when the class initialises, by
 * chaining createTableStart, any number of columnDef calls and one closing lastColumnDef. The rest
 * are literal SQL inside onCreate. Callers obtain the helper via getInstance, which keeps a single
 * static instance bound to the application context. SQLiteOpenHelper then calls onCreate once, the
 * first time a readable or writable database is requested for a file that does not exist yet.
 */
package com.evdeno.tjdmain.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper implementation that creates the app's database schema.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Singleton instance (application context regardless of caller)
    private static DatabaseHelper instance;

    /**
     * TrackID is this table's primary key, so iID is a plain INTEGER column with no autoincrement,
     * and a second row with the same TrackID conflicts with the first.
     */
    private static final String CREATE_TRACK_INFO_TABLE = "CREATE TABLE " + createTableStart("UsrTrackInfo") +
            columnDef("iID", "INTEGER") +
            columnDef("AE_DevCode", "TEXT") +
            columnDef("TrackID", "TEXT PRIMARY KEY") +
            columnDef("TrackName", "TEXT") +
            columnDef("TrStartTim", "DATETIME") +
            columnDef("TrEndTim", "DATETIME") +
            columnDef("TotalPoint", "TEXT") +
            columnDef("SumDist", "TEXT") +
            columnDef("AvrgSpeed", "TEXT") +
            columnDef("AvrgHeight", "TEXT") +
            columnDef("SumEnergy", "TEXT") +
            columnDef("SumStep", "TEXT") +
            columnDef("SumTime", "TEXT") +
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     * Rows are keyed by an autoincrementing iID rather than by TrackID, so many recorded points
     * can share one TrackID.
     */
    private static final String CREATE_TRACK_HIS_TABLE = "CREATE TABLE " + createTableStart("UsrTrackHis") +
            columnDef("iID", "INTEGER PRIMARY KEY AUTOINCREMENT") +
            columnDef("AE_DevCode", "TEXT") +
            columnDef("TrackID", "TEXT") +
            columnDef("RcdTime", "TEXT") +
            columnDef("Lon", "TEXT") +
            columnDef("Lat", "TEXT") +
            columnDef("Speed", "TEXT") +
            columnDef("Height", "TEXT") +
            columnDef("Angle", "TEXT") +
            columnDef("StarNum", "TEXT") +
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     * UserID is the primary key; the trailing space in the iID type only adds whitespace to the
     * generated SQL.
     */
    private static final String CREATE_USER_LIST_TABLE ="CREATE TABLE "+ createTableStart("UsrListInfo")+
            columnDef("iID", "INTEGER ")+
            columnDef("UserID", "TEXT PRIMARY KEY")+
            columnDef("RegTime", "TEXT")+
            columnDef("UserName", "TEXT")+
            columnDef("PWCode", "TEXT")+
            columnDef("ACCode", "TEXT")+
            columnDef("Email", "TEXT")+
            columnDef("PhNum", "TEXT")+
            columnDef("QQNum","TEXT")+
            columnDef("FIconPath", "TEXT")+
            columnDef("Birthday", "TEXT")+
            columnDef("Sex", "TEXT")+
            columnDef("Height", "TEXT")+
            columnDef("Weight", "TEXT")+
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     * Expands to "CREATE TABLE UsrSportPara (iID INTEGER, UserID TEXT PRIMARY KEY, GoalStep TEXT,
     * SynSerFlg INTEGER);", one row per user.
     */
    private static final String CREATE_SPORT_PARA_TABLE = "CREATE TABLE " + createTableStart("UsrSportPara") +
            columnDef("iID", "INTEGER") +
            columnDef("UserID", "TEXT PRIMARY KEY") +
            columnDef("GoalStep", "TEXT") +
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     * 建表语句的开头：表名加左括号
     * @param tableName 表名
     * @return 表名 + " ("
     */
    private static String createTableStart(String tableName) {
        return tableName + " (";
    }

    /**
     * 创建表字段时，字段后面要加逗号
     * e.g. 字段1 类型, 字段2 类型, 字段3 类型,
     */
    private static String columnDef(String columnName, String columnType) {
        return columnName + " " + columnType + ", ";
    }

    /**
     * 创建表时, 最后一个字段的写法
     */
    private static String lastColumnDef(String lastColumnName, String lastColumnType) {
        // Closes the column list and the statement, so it must be the final piece of each
        // definition. Ending with columnDef instead would leave a trailing comma and no closing
        // parenthesis, and execSQL would fail.
        return lastColumnName + " " + lastColumnType + ");";
    }

    /**
     * Private constructor prevents external instantiation.
     */
    private DatabaseHelper(Context context) {
        // The null factory selects the default cursor. The 1 is the schema version
        // SQLiteOpenHelper stores in the file and compares on each open to decide between onCreate
        // and onUpgrade.
        super(
                context,
                DatabaseHelper.databaseFileName(),
                null,
                1
        );
    }

    /**
     * Access the shared helper. Uses application context to avoid leaks.
     */
    public static DatabaseHelper getInstance(Context context) {
        // The first call creates the helper. Every later call returns that same object and ignores
        // the context it is given.
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction on first creation of the file, so if any
     * statement throws, the whole schema is rolled back and creation is attempted again on the
     * next open. The blood pressure and ECG constants are declared further down, but static
     * initialisation has finished before any instance exists, so they are already built here.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Device list table
        database.execSQL("CREATE TABLE DevListInfo (UserID TEXT, DevType TEXT, AE_DevAddr TEXT PRIMARY KEY, AE_DevName TEXT, AE_DevCode TEXT, SynSerFlg INTEGER);");

        // Pedometer daily aggregates
        database.execSQL("CREATE TABLE AE_PedoDDat (iID INTEGER PRIMARY KEY AUTOINCREMENT, AE_DevCode TEXT, DateTime DATETIME, Date TEXT, Time TEXT, Step INTEGER, Calorie DOUBLE, Distance DOUBLE, SynSerFlg INTEGER);");

        // Pedometer intraday history
        database.execSQL("CREATE TABLE AE_PedoTHis (iID INTEGER PRIMARY KEY AUTOINCREMENT, AE_DevCode TEXT, RcdTime DATETIME, Date TEXT, Time TEXT, Step INTEGER, Calorie DOUBLE, Distance DOUBLE, SynSerFlg INTEGER);");
        // Sleep daily aggregates
        database.execSQL("CREATE TABLE AE_SlpDDat (iID INTEGER PRIMARY KEY AUTOINCREMENT, AE_DevCode TEXT, Date TEXT, Time TEXT, StartTime DATETIME, EndTime DATETIME, AllTimLen TEXT, SoberTimLen TEXT, LightTimLen TEXT, DeepTimLen TEXT, SlpLevel TEXT, TurnNum TEXT, SynSerFlg INTEGER);");

        // Sleep intraday history
        database.execSQL("CREATE TABLE AE_SlpTHis (iID INTEGER PRIMARY KEY AUTOINCREMENT, AE_DevCode TEXT, RcdTime DATETIME, Date TEXT, Time TEXT, SlpMode DATETIME, SlpLevel TEXT, TurnNum TEXT, SynSerFlg INTEGER);");

        // Heart rate snapshots
        database.execSQL("CREATE TABLE AE_HrtDDat (iID INTEGER PRIMARY KEY AUTOINCREMENT, AE_DevCode TEXT, MsrTime DATETIME, Date TEXT, Time TEXT, MsrType TEXT, HrtRate TEXT, SynSerFlg INTEGER);");

        // Blood pressure data
        database.execSQL(CREATE_BLD_PRESS_TABLE);

        // ECG metadata
        database.execSQL(CREATE_ECG_TABLE);

        // 轨迹信息
        database.execSQL(CREATE_TRACK_INFO_TABLE);

        // 用户轨迹记录
        database.execSQL(CREATE_TRACK_HIS_TABLE);

        // 用户信息
        database.execSQL(CREATE_USER_LIST_TABLE);
        // 用户运动参数
        database.execSQL(CREATE_SPORT_PARA_TABLE);
    }

    /**
     * This is reached only when the stored version is below the number passed to the constructor.
     * With this body, raising that number would leave an existing file's tables as they are, and
     * only fresh installs would get a changed onCreate schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // No upgrades yet.
    }

    /**
     * Expands to a table keyed by autoincrementing iID, with one row per blood pressure
     * measurement holding HPress and LPress as text.
     */
    private static final String CREATE_BLD_PRESS_TABLE = "CREATE TABLE " + createTableStart("AE_BldPrsDDat") +
            columnDef("iID", "INTEGER PRIMARY KEY AUTOINCREMENT") +
            columnDef("AE_DevCode", "TEXT") +
            columnDef("Date", "TEXT") +
            columnDef("MsrTime", "DATETIME") +
            columnDef("HPress", "TEXT") +
            columnDef("LPress", "TEXT") +
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     * MsrTime is TEXT here, while the blood pressure table declares it DATETIME. SQLite stores
     * either as text when given strings.
     */
    private static final String CREATE_ECG_TABLE = "CREATE TABLE " + createTableStart("AE_ECGDDat") +
            columnDef("iID", "INTEGER PRIMARY KEY AUTOINCREMENT") +
            columnDef("AE_DevCode", "TEXT") +
            columnDef("MsrTime", "TEXT") +
            columnDef("DataPath", "TEXT") +
            lastColumnDef("SynSerFlg", "INTEGER");

    /**
     *  This function is used to return Database name to create the
     *  database instance.
     * @return The Database name.
     */
    private static String databaseFileName() {
        // Centralise the physical database filename.
        return "tjdSmart.db";
    }
}
