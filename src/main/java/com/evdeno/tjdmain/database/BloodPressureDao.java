/*
 * Reads and writes blood pressure rows in the AE_BldPrsDDat table, treating device code plus
 * measurement time as a row's key. Each method gets its database from the DatabaseHelper instance
 * fetched at construction and opens it readable or writable on each call. When the handle is not
 * open, a method quietly returns an empty list, returns null or skips the write. Queries copy six
 * columns into BloodPressureRecord objects, and writes build ContentValues through two helpers
 * that skip null strings. saveRecord looks a row up with getRecord, then updates it or inserts it
 * as unsynced, and updateRecordsSynced later sets SynSerFlg to 1.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.BloodPressureRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压数据访问对象，负责血压记录表的数据库操作
 */
public class BloodPressureDao {
    
    /**
     * Set once in the constructor and used by every query and write; this DAO keeps no database
     * handle between calls.
     */
    private DatabaseHelper dbHelper;

    public BloodPressureDao() {
        // AppContext must already hold the application context when a DAO is constructed, because
        // the helper is looked up with it here.
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());
    }

    /**
     * Skipping null means an update never overwrites a stored column with NULL; on insert, an
     * absent key leaves that column to whatever the table gives it by default.
     */
    private void putStringIfPresent(ContentValues values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Always written, unlike strings, so an int of 0 is stored too.
     */
    private void putInt(ContentValues values, String key, int value) {
        values.put(key, value);
    }

    /**
     * 获取指定设备的最近血压记录
     * @param devCode 设备代码
     * @param limit 限制数量
     * @return 血压记录列表
     */
    public List<BloodPressureRecord> getRecentRecords(String devCode, int limit) {
        // Returns an empty list, never null, when the database is not open, so callers can iterate
        // the result without a check.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BloodPressureRecord> list = new ArrayList<BloodPressureRecord>();
        if (db.isOpen()) {
            // limit is an int concatenated into the SQL, not a bound argument; for example, limit
            // 5 gives "... order by MsrTime desc limit 5", newest measurement first, and SQLite
            // treats a negative limit as no cap.
            Cursor cursor = db.rawQuery("select * from AE_BldPrsDDat where AE_DevCode = ? order by MsrTime desc limit " 
                    + String.valueOf(limit), new String[] { devCode });
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so their position in the table does not matter.
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String hPress = cursor.getString(cursor.getColumnIndex("HPress"));
                String lPress = cursor.getString(cursor.getColumnIndex("LPress"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                BloodPressureRecord record = new BloodPressureRecord();
                record.mAE_DevCode = aeDevCode;
                record.mDate = date;
                record.mMsrTime = msrTime;
                record.mHPress = hPress;
                record.mLPress = lPress;
                record.mSynSerFlg = synSerFlg;
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据测量时间范围获取血压记录
     * @param devCode 设备代码
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 血压记录列表
     */
    public List<BloodPressureRecord> getRecordsByMsrTimeRange(String devCode, String beginTime, String endTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BloodPressureRecord> list = new ArrayList<BloodPressureRecord>();
        if (db.isOpen()) {
            // BETWEEN includes both bounds, and rows come back oldest first, which is the reverse
            // of getRecentRecords.
            Cursor cursor = db.rawQuery("select * from AE_BldPrsDDat where AE_DevCode = ? and strftime(MsrTime) between strftime(?) and strftime(?) order by MsrTime ASC",
                    new String[] {devCode , beginTime, endTime });
            while (cursor.moveToNext()) {
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String hPress = cursor.getString(cursor.getColumnIndex("HPress"));
                String lPress = cursor.getString(cursor.getColumnIndex("LPress"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                BloodPressureRecord record = new BloodPressureRecord();
                record.mAE_DevCode = aeDevCode;
                record.mDate = date;
                record.mMsrTime = msrTime;
                record.mHPress = hPress;
                record.mLPress = lPress;
                record.mSynSerFlg = synSerFlg;
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据日期范围获取血压记录
     * @param devCode 设备代码
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @param limit 未使用
     * @return 血压记录列表
     */
    public List<BloodPressureRecord> getRecordsByDateRange(String devCode, String beginDate, String endDate, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<BloodPressureRecord> list = new ArrayList<BloodPressureRecord>();
        if (db.isOpen()) {
            // Filters on the Date column instead of MsrTime, but rows inside the range are still
            // ordered by MsrTime ascending.
            Cursor cursor = db.rawQuery("select * from AE_BldPrsDDat where AE_DevCode = ? and strftime(Date) between strftime(?) and strftime(?) order by MsrTime ASC",
                    new String[] {devCode , beginDate, endDate});
            while (cursor.moveToNext()) {
                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String hPress = cursor.getString(cursor.getColumnIndex("HPress"));
                String lPress = cursor.getString(cursor.getColumnIndex("LPress"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                BloodPressureRecord record = new BloodPressureRecord();
                record.mAE_DevCode = aeDevCode;
                record.mDate = date;
                record.mMsrTime = msrTime;
                record.mHPress = hPress;
                record.mLPress = lPress;
                record.mSynSerFlg = synSerFlg;
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据设备代码和测量时间获取单条血压记录
     * @param devCode 设备代码
     * @param msrTime 测量时间
     * @return 血压记录，如果不存在则返回null
     */
    public BloodPressureRecord getRecord(String devCode, String msrTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        BloodPressureRecord record = null;
        if (db.isOpen()) {
            // If several rows share this device code and time, only the first one the cursor
            // returns is used.
            Cursor cursor = db.rawQuery("select * from AE_BldPrsDDat where AE_DevCode = ? and MsrTime = ?",
                    new String[] {devCode , msrTime });
            // null here means the device has no row at exactly that time, and saveRecord uses that
            // to choose between update and insert.
            if (cursor != null && cursor.moveToFirst()) {
                record = new BloodPressureRecord();

                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String msrTimeStr = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String hPress = cursor.getString(cursor.getColumnIndex("HPress"));
                String lPress = cursor.getString(cursor.getColumnIndex("LPress"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                record.mAE_DevCode = aeDevCode;
                record.mDate = date;
                record.mMsrTime = msrTimeStr;
                record.mHPress = hPress;
                record.mLPress = lPress;
                record.mSynSerFlg = synSerFlg;
            }
            cursor.close();
        }
        return record;
    }

    /**
     * 获取指定日期的最新血压记录
     * @param devCode 设备代码
     * @param date 日期
     * @return 血压记录，如果不存在则返回null
     */
    public BloodPressureRecord getLatestRecordOnDate(String devCode, String date) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        BloodPressureRecord record = null;
        if (db.isOpen()) {
            // Date must match exactly; descending MsrTime with limit 1 keeps the one row with the
            // greatest MsrTime on that date, for example the later of two measurements.
            Cursor cursor = db.rawQuery("select * from AE_BldPrsDDat where AE_DevCode = ? and Date = ? order by MsrTime desc limit 1",
                    new String[] { devCode, date });
            if (cursor != null && cursor.moveToFirst()) {
                record = new BloodPressureRecord();

                String aeDevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String dateStr = cursor.getString(cursor.getColumnIndex("Date"));
                String msrTime = cursor.getString(cursor.getColumnIndex("MsrTime"));
                String hPress = cursor.getString(cursor.getColumnIndex("HPress"));
                String lPress = cursor.getString(cursor.getColumnIndex("LPress"));
                int synSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                record.mAE_DevCode = aeDevCode;
                record.mDate = dateStr;
                record.mMsrTime = msrTime;
                record.mHPress = hPress;
                record.mLPress = lPress;
                record.mSynSerFlg = synSerFlg;
            }
            cursor.close();
        }
        return record;
    }

    /**
     * 更新血压记录
     * @param devCode 设备代码
     * @param msrTime 测量时间
     * @param record 血压记录
     */
    public void updateRecord(String devCode, String msrTime, BloodPressureRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
        putStringIfPresent(values, "Date", record.mDate);
        putStringIfPresent(values, "MsrTime", record.mMsrTime);
        putStringIfPresent(values, "HPress", record.mHPress);
        putStringIfPresent(values, "LPress", record.mLPress);
        // SynSerFlg is copied from the record, so passing a record whose flag is 0 marks an
        // already synced row as unsynced again.
        putInt(values, "SynSerFlg", record.mSynSerFlg);

        if (db.isOpen()) {
            // Rows are matched by the devCode and msrTime arguments, not the record's own fields,
            // so a record with a different mMsrTime moves the matched row to that new time; if the
            // database is not open, nothing is written and the caller gets no signal.
            db.update("AE_BldPrsDDat", values, "AE_DevCode = ? and MsrTime = ?", new String[] { devCode, msrTime });
        }
    }

    /**
     * 批量更新已同步的血压记录
     * @param records 血压记录列表
     */
    public void updateRecordsSynced(List<BloodPressureRecord> records) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Each record is its own update statement with no enclosing transaction, so an
            // exception partway leaves the earlier records already marked.
            for (BloodPressureRecord record : records) {
                ContentValues values = new ContentValues();
                putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
                putStringIfPresent(values, "Date", record.mDate);
                putStringIfPresent(values, "MsrTime", record.mMsrTime);
                putStringIfPresent(values, "HPress", record.mHPress);
                putStringIfPresent(values, "LPress", record.mLPress);
                // Forced to 1 whatever the record carries; the other non-null columns are
                // rewritten from the record at the same time.
                putInt(values, "SynSerFlg", 1);

                // Matched on the record's own key, so a record with no stored row changes nothing
                // and raises no error.
                db.update("AE_BldPrsDDat", values, "AE_DevCode = ? and MsrTime = ?",
                        new String[] { record.mAE_DevCode, record.mMsrTime });
            }
        }
    }

    /**
     * 保存血压记录（如果存在则更新，否则插入）
     * @param record 血压记录
     */
    public void saveRecord(BloodPressureRecord record) {
        // Check then write: the lookup and the following update or insert are separate calls, not
        // one atomic step.
        BloodPressureRecord existRecord = getRecord(record.mAE_DevCode, record.mMsrTime);
        if (existRecord != null) {
            // For an existing row, the record's own SynSerFlg is kept rather than reset.
            updateRecord(record.mAE_DevCode, record.mMsrTime, record);
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            putStringIfPresent(values, "AE_DevCode", record.mAE_DevCode);
            putStringIfPresent(values, "Date", record.mDate);
            putStringIfPresent(values, "MsrTime", record.mMsrTime);
            putStringIfPresent(values, "HPress", record.mHPress);
            putStringIfPresent(values, "LPress", record.mLPress);
            // A newly inserted row always starts unsynced, whatever mSynSerFlg the record holds.
            putInt(values, "SynSerFlg", 0);

            if (db.isOpen()) {
                // replace issues INSERT OR REPLACE, so a row that conflicts with a table
                // constraint is replaced instead of causing an error.
                db.replace("AE_BldPrsDDat", null, values);
            }
        }
    }
}
