/*
 * Reads and writes heart rate rows in the AE_HrtDDat table, treating device code plus measurement
 * time as a row's key. Each call opens the database from the DatabaseHelper instance fetched at
 * construction, readable for queries and writable for updates. When the handle is not open, list
 * queries return an empty list, single lookups return null and writes are skipped without notice.
 * Queries copy seven columns, including Time, MsrType and HrtRate, into HeartRateRecord objects,
 * and writes build ContentValues through helpers that leave out null strings. saveRecord looks up
 * an existing row with getRecord and then updates it or inserts it as unsynced, and
 * updateRecordsSynced later sets SynSerFlg to 1 on rows that have been sent.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据访问对象，负责心率数据表的数据库操作
 */
public class HeartRateDao {
    
    /**
     * Set once in the constructor; every method asks it for a database on each call instead of
     * keeping a handle.
     */
    private DatabaseHelper dbHelper;

    public HeartRateDao() {
        // AppContext must hold the application context before any HeartRateDao is created, since
        // the helper is looked up with it here.
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());
    }

    /**
     * Leaving null strings out means an update keeps the stored value of any field the record does
     * not set, and an insert leaves that column to the table default.
     */
    private void putStringIfPresent(ContentValues values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Ints are always written, so a SynSerFlg of 0 reaches the row just like 1 does.
     */
    private void putInt(ContentValues values, String key, int value) {
        values.put(key, value);
    }

    /**
     * 获取指定设备的最近心率记录
     * @param devCode 设备代码
     * @param limit 限制数量
     * @return 心率记录列表
     */
    public List<HeartRateRecord> getRecentRecords(String devCode, int limit) {
        // The list starts empty and is returned as is when the database is not open, so the result
        // is never null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HeartRateRecord> list = new ArrayList<HeartRateRecord>();
        if (db.isOpen()) {
            // The int limit is appended to the SQL text; for example, limit 10 ends the query with
            // "desc limit 10" and returns the ten rows with the greatest MsrTime, newest first,
            // while a negative limit lets SQLite return every row.
            Cursor cursor = db.rawQuery("select * from AE_HrtDDat where AE_DevCode = ? order by MsrTime desc limit " 
                    + String.valueOf(limit), new String[] { devCode });
            // Each row becomes a fresh record; columns are found by name, so their order in the
            // table is irrelevant.
            while (cursor.moveToNext()) {
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String time = cursor.getString(cursor.getColumnIndex("Time"));
                String msrType = cursor.getString(cursor.getColumnIndex("MsrType"));
                String hrtRate = cursor.getString(cursor.getColumnIndex("HrtRate"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                HeartRateRecord record = new HeartRateRecord();
                record.mAE_DevCode = aeDevCode;
                record.mMsrTime = msrTime;
                record.mDate = date;
                record.mTime = time;
                record.mMsrType = msrType;
                record.mHrtRate = hrtRate;
                record.mSynSerFlg = synSerFlg;

                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据测量时间范围获取心率记录
     * @param devCode 设备代码
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 心率记录列表
     */
    public List<HeartRateRecord> getRecordsByMsrTimeRange(String devCode, String beginTime, String endTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HeartRateRecord> list = new ArrayList<HeartRateRecord>();
        if (db.isOpen()) {
            // Both bounds count under BETWEEN, and results are ascending by MsrTime, oldest first,
            // unlike the descending getRecentRecords.
            Cursor cursor = db.rawQuery("select * from AE_HrtDDat where AE_DevCode = ? and strftime(MsrTime) between strftime(?) and strftime(?) order by MsrTime ASC",
                    new String[] {devCode , beginTime, endTime });
            while (cursor.moveToNext()) {
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String time = cursor.getString(cursor.getColumnIndex("Time"));
                String msrType = cursor.getString(cursor.getColumnIndex("MsrType"));
                String hrtRate = cursor.getString(cursor.getColumnIndex("HrtRate"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                HeartRateRecord record = new HeartRateRecord();
                record.mAE_DevCode = aeDevCode;
                record.mMsrTime = msrTime;
                record.mDate = date;
                record.mTime = time;
                record.mMsrType = msrType;
                record.mHrtRate = hrtRate;
                record.mSynSerFlg = synSerFlg;

                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据日期范围获取心率记录
     * @param devCode 设备代码
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @param limit 未使用
     * @return 心率记录列表
     */
    public List<HeartRateRecord> getRecordsByDateRange(String devCode, String beginDate, String endDate, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HeartRateRecord> list = new ArrayList<HeartRateRecord>();
        if (db.isOpen()) {
            // The range is tested on the Date column, not MsrTime, yet ordering still follows
            // MsrTime ascending, so records within one day come out in measurement order.
            Cursor cursor = db.rawQuery("select * from AE_HrtDDat where AE_DevCode = ? and strftime(Date) between strftime(?) and strftime(?) order by MsrTime ASC",
                    new String[] {devCode , beginDate, endDate});
            while (cursor.moveToNext()) {
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String time = cursor.getString(cursor.getColumnIndex("Time"));
                String msrType = cursor.getString(cursor.getColumnIndex("MsrType"));
                String hrtRate = cursor.getString(cursor.getColumnIndex("HrtRate"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                HeartRateRecord record = new HeartRateRecord();
                record.mAE_DevCode = aeDevCode;
                record.mMsrTime = msrTime;
                record.mDate = date;
                record.mTime = time;
                record.mMsrType = msrType;
                record.mHrtRate = hrtRate;
                record.mSynSerFlg = synSerFlg;

                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据设备代码和测量时间获取单条心率记录
     * @param devCode 设备代码
     * @param msrTime 测量时间
     * @return 心率记录，如果不存在则返回null
     */
    public HeartRateRecord getRecord(String devCode, String msrTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HeartRateRecord record = null;
        if (db.isOpen()) {
            // Exact match on device and measurement time; if more than one row matches, only the
            // first row the cursor yields is read.
            Cursor cursor = db.rawQuery("select * from AE_HrtDDat where AE_DevCode = ? and MsrTime = ?",
                    new String[] {devCode , msrTime });
            // A null return means no row exists for that device at that time, which saveRecord
            // relies on to pick insert over update.
            if (cursor != null && cursor.moveToFirst()) {
                record = new HeartRateRecord();
                
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String msrTimeStr = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String time = cursor.getString(cursor.getColumnIndex("Time"));
                String msrType = cursor.getString(cursor.getColumnIndex("MsrType"));
                String hrtRate = cursor.getString(cursor.getColumnIndex("HrtRate"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                record.mAE_DevCode = aeDevCode;
                record.mMsrTime = msrTimeStr;
                record.mDate = date;
                record.mTime = time;
                record.mMsrType = msrType;
                record.mHrtRate = hrtRate;
                record.mSynSerFlg = synSerFlg;
            }
            cursor.close();
        }
        return record;
    }

    /**
     * 获取指定日期的最新心率记录
     * @param devCode 设备代码
     * @param date 日期
     * @return 心率记录，如果不存在则返回null
     */
    public HeartRateRecord getLatestRecordOnDate(String devCode, String date) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HeartRateRecord record = null;
        if (db.isOpen()) {
            // Needs an exact Date match; sorting MsrTime descending with limit 1 returns only the
            // latest measurement of that day, for example the second of two readings taken that
            // date.
            Cursor cursor = db.rawQuery("select * from AE_HrtDDat where AE_DevCode = ? and Date = ? order by MsrTime desc limit 1",
                    new String[] { devCode, date });
            if (cursor != null && cursor.moveToFirst()) {
                record = new HeartRateRecord();

                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String dateStr = cursor.getString(cursor.getColumnIndex("Date"));
                String time = cursor.getString(cursor.getColumnIndex("Time"));
                String msrType = cursor.getString(cursor.getColumnIndex("MsrType"));
                String hrtRate = cursor.getString(cursor.getColumnIndex("HrtRate"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                record.mAE_DevCode = aeDevCode;
                record.mMsrTime = msrTime;
                record.mDate = dateStr;
                record.mTime = time;
                record.mMsrType = msrType;
                record.mHrtRate = hrtRate;
                record.mSynSerFlg = synSerFlg;
            }
            cursor.close();
        }
        return record;
    }

    /**
     * 更新心率记录
     * @param devCode 设备代码
     * @param msrTime 测量时间
     * @param record 心率记录
     */
    public void updateRecord(String devCode, String msrTime, HeartRateRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
        putStringIfPresent(values, "MsrTime", record.mMsrTime);
        putStringIfPresent(values, "Date", record.mDate);
        putStringIfPresent(values, "Time", record.mTime);
        putStringIfPresent(values, "MsrType", record.mMsrType);
        putStringIfPresent(values, "HrtRate", record.mHrtRate);
        // SynSerFlg comes from the record, so an update can clear the synced mark if the record
        // carries 0.
        putInt(values, "SynSerFlg", record.mSynSerFlg);

        if (db.isOpen()) {
            // The WHERE uses the devCode and msrTime arguments, so if record.mMsrTime differs, the
            // matched row is rewritten under the new time; a closed database means the values
            // built above are discarded without any error.
            db.update("AE_HrtDDat", values, "AE_DevCode = ? and MsrTime = ?", new String[] { devCode, msrTime });
        }
    }

    /**
     * 批量更新已同步的心率记录
     * @param records 心率记录列表
     */
    public void updateRecordsSynced(List<HeartRateRecord> records) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Updates run one by one with no transaction, so if one throws, the records before it
            // stay marked and the rest stay unmarked.
            for (HeartRateRecord record : records) {
                ContentValues values = new ContentValues();
                putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
                putStringIfPresent(values, "MsrTime", record.mMsrTime);
                putStringIfPresent(values, "Date", record.mDate);
                putStringIfPresent(values, "Time", record.mTime);
                putStringIfPresent(values, "MsrType", record.mMsrType);
                putStringIfPresent(values, "HrtRate", record.mHrtRate);
                // Always 1 here regardless of the record's flag, while the non-null columns are
                // refreshed from the record too.
                putInt(values, "SynSerFlg", 1);

                // Each record is matched on its own device code and time; records without a stored
                // row update zero rows silently.
                db.update("AE_HrtDDat", values, "AE_DevCode = ? and MsrTime = ?",
                        new String[] { record.mAE_DevCode, record.mMsrTime });
            }
        }
    }

    /**
     * 保存心率记录（如果存在则更新，否则插入）
     * @param record 心率记录
     */
    public void saveRecord(HeartRateRecord record) {
        // The existence check and the write that follows are separate database calls, so they do
        // not form one atomic step.
        HeartRateRecord existRecord = getRecord(record.mAE_DevCode, record.mMsrTime);
        if (existRecord != null) {
            // An existing row keeps whatever SynSerFlg the passed record holds.
            updateRecord(record.mAE_DevCode, record.mMsrTime, record);
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
            putStringIfPresent(values, "MsrTime", record.mMsrTime);
            putStringIfPresent(values, "Date", record.mDate);
            putStringIfPresent(values, "Time", record.mTime);
            putStringIfPresent(values, "MsrType", record.mMsrType);
            putStringIfPresent(values, "HrtRate", record.mHrtRate);
            // Inserted rows are always stored unsynced, ignoring the record's mSynSerFlg.
            putInt(values, "SynSerFlg", 0);

            if (db.isOpen()) {
                // replace runs INSERT OR REPLACE, so a constraint conflict replaces the existing
                // row instead of failing.
                db.replace("AE_HrtDDat", null, values);
            }
        }
    }
}
