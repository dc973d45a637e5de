/*
 * Persists one summary row per sleep session in AE_SlpDDat and reads those rows back as
 * SleepRecord objects. A session is identified by the pair of device code and StartTime, which
 * every lookup and update uses as its key. saveDaily builds an upsert from findDailyByStartTime,
 * updateDaily and replace: it updates when a row with that key exists and inserts otherwise.
 * SynSerFlg carries sync state: new rows start at 0, updateDailyList sets 1 on each record it
 * writes, and updateDaily copies whatever the record holds.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes daily sleep statistics (table AE_SlpDDat).
 */
public class SleepDailyDao {
    /**
     * Shares the single helper, and with it the single connection, used by the other DAOs.
     */
    private DatabaseHelper dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());

    /**
     * Leaving null fields out of the values matters for update calls: columns not present in the
     * ContentValues keep their stored values.
     */
    private void putIfNotNull(ContentValues target, String column, String value) {
        if (value != null) {
            target.put(column, value);
        }
    }

    private void putInt(ContentValues target, String column, int value) {
        target.put(column, value);
    }

    //根据时间查找持久化数据
    public List<SleepRecord> queryDailyRange(String requesterId, String fromDay, String toDay, int rowLimit) {
        // Returns an empty list, never null, when nothing matches or the database is not open.
        // Each row becomes one SleepRecord, in query order.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<SleepRecord> collector = new ArrayList<>();
        if (db.isOpen()) {
            // BETWEEN includes both bounds, so rows dated on fromDay and on toDay are both
            // returned, and the results come back in ascending Date order.
            String criteria = "select * from AE_SlpDDat where AE_DevCode = ? and strftime(Date) between strftime(?) and strftime(?) order by Date ASC";
            Cursor cursor = db.rawQuery(criteria, new String[]{requesterId, fromDay, toDay});
            // A fresh cursor sits before the first row, so moveToNext both starts and advances the
            // walk; an empty result ends the loop at once.
            while (cursor.moveToNext()) {
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordDate = cursor.getString(cursor.getColumnIndex("Date"));
                cursor.getString(cursor.getColumnIndex("Time"));
                String startText = cursor.getString(cursor.getColumnIndex("StartTime"));
                String endText = cursor.getString(cursor.getColumnIndex("EndTime"));
                String metric0 = cursor.getString(cursor.getColumnIndex("AllTimLen"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SoberTimLen"));
                String metric2 = cursor.getString(cursor.getColumnIndex("LightTimLen"));
                String metric3 = cursor.getString(cursor.getColumnIndex("DeepTimLen"));
                String labelValue0 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String labelValue1 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                SleepRecord record = new SleepRecord();
                record.mAE_DevCode = deviceAlias;
                record.mDate = recordDate;
                record.mStartTime = startText;
                record.mEndTime = endText;
                record.mAllTimLen = metric0;
                record.mSoberTimLen = metric1;
                record.mLightTimLen = metric2;
                record.mDeepTimLen = metric3;
                record.mSlpLevel = labelValue0;
                record.mTurnNum = labelValue1;
                record.mSynSerFlg = synTag;
                collector.add(record);
            }
            cursor.close();
        }
        return collector;
    }
//根据开始时间查找持久化数据
    public SleepRecord findDailyByStartTime(String requesterId, String startMoment) {
        // Returns null when no row has this device code and start time; saveDaily relies on that
        // null to choose an insert. If several rows share the key, only the first one returned is
        // read.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SleepRecord payload = null;
        if (db.isOpen()) {
            String query = "select * from AE_SlpDDat where AE_DevCode = ? and StartTime = ?";
            Cursor cursor = db.rawQuery(query, new String[]{requesterId, startMoment});
            if (cursor != null && cursor.moveToFirst()) {
                payload = new SleepRecord();
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordDate = cursor.getString(cursor.getColumnIndex("Date"));
                cursor.getString(cursor.getColumnIndex("Time"));
                String startText = cursor.getString(cursor.getColumnIndex("StartTime"));
                String endText = cursor.getString(cursor.getColumnIndex("EndTime"));
                String metric0 = cursor.getString(cursor.getColumnIndex("AllTimLen"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SoberTimLen"));
                String metric2 = cursor.getString(cursor.getColumnIndex("LightTimLen"));
                String metric3 = cursor.getString(cursor.getColumnIndex("DeepTimLen"));
                String labelValue0 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String labelValue1 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                payload.mAE_DevCode = deviceAlias;
                payload.mDate = recordDate;
                payload.mStartTime = startText;
                payload.mEndTime = endText;
                payload.mAllTimLen = metric0;
                payload.mSoberTimLen = metric1;
                payload.mLightTimLen = metric2;
                payload.mDeepTimLen = metric3;
                payload.mSlpLevel = labelValue0;
                payload.mTurnNum = labelValue1;
                payload.mSynSerFlg = synTag;
            }
            cursor.close();
        }
        return payload;
    }
//按日期查找最新的持久化数据
    public SleepRecord findLatestDailyByDate(String requesterId, String targetDate) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SleepRecord payload = null;
        if (db.isOpen()) {
            // For a day with sessions starting "22:10:00" and "23:45:00", descending order with
            // limit 1 returns the 23:45 one. The ordering compares the stored StartTime values as
            // SQLite orders them, so all values need the same format for "latest" to hold.
            String query = "select * from AE_SlpDDat where AE_DevCode = ? and Date = ? order by StartTime desc limit 1";
            Cursor cursor = db.rawQuery(query, new String[]{requesterId, targetDate});
            if (cursor != null && cursor.moveToFirst()) {
                payload = new SleepRecord();
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordDate = cursor.getString(cursor.getColumnIndex("Date"));
                cursor.getString(cursor.getColumnIndex("Time"));
                String startText = cursor.getString(cursor.getColumnIndex("StartTime"));
                String endText = cursor.getString(cursor.getColumnIndex("EndTime"));
                String metric0 = cursor.getString(cursor.getColumnIndex("AllTimLen"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SoberTimLen"));
                String metric2 = cursor.getString(cursor.getColumnIndex("LightTimLen"));
                String metric3 = cursor.getString(cursor.getColumnIndex("DeepTimLen"));
                String labelValue0 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String labelValue1 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                payload.mAE_DevCode = deviceAlias;
                payload.mDate = recordDate;
                payload.mStartTime = startText;
                payload.mEndTime = endText;
                payload.mAllTimLen = metric0;
                payload.mSoberTimLen = metric1;
                payload.mLightTimLen = metric2;
                payload.mDeepTimLen = metric3;
                payload.mSlpLevel = labelValue0;
                payload.mTurnNum = labelValue1;
                payload.mSynSerFlg = synTag;
            }
            cursor.close();
        }
        return payload;
    }
//更新持久化数据库中的睡眠数据
    public void updateDaily(String requesterId, String startMoment, SleepRecord payload) {
        // The key passed in selects the row, while the payload supplies the new values, so a
        // payload carrying a different StartTime moves the row to that new key. If no row matches,
        // nothing is written and nothing is inserted.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.mAE_DevCode);
        putIfNotNull(cv, "Date", payload.mDate);
        putIfNotNull(cv, "Time", payload.mTime);
        putIfNotNull(cv, "StartTime", payload.mStartTime);
        putIfNotNull(cv, "EndTime", payload.mEndTime);
        putIfNotNull(cv, "AllTimLen", payload.mAllTimLen);
        putIfNotNull(cv, "SoberTimLen", payload.mSoberTimLen);
        putIfNotNull(cv, "LightTimLen", payload.mLightTimLen);
        putIfNotNull(cv, "DeepTimLen", payload.mDeepTimLen);
        putIfNotNull(cv, "SlpLevel", payload.mSlpLevel);
        putIfNotNull(cv, "TurnNum", payload.mTurnNum);
        // The sync flag is copied from the payload as is, so a payload holding 0 marks the row
        // unsynced again.
        putInt(cv, "SynSerFlg", payload.mSynSerFlg);
        if (db.isOpen()) {
            db.update("AE_SlpDDat", cv, "AE_DevCode = ? and StartTime = ?", new String[]{requesterId, startMoment});
        }
    }
//更新睡眠数据列表，并将SynSerFlg置为1
    public void updateDailyList(List<SleepRecord> recordList) {
        // Each record updates the row matching its own device code and start time; records with no
        // matching row are skipped without any error. Both key fields must be non-null, because
        // Android rejects null selection arguments.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (SleepRecord payload : recordList) {
                ContentValues cv = new ContentValues();
                putIfNotNull(cv, "AE_DevCode", payload.mAE_DevCode);
                putIfNotNull(cv, "Date", payload.mDate);
                putIfNotNull(cv, "Time", payload.mTime);
                putIfNotNull(cv, "StartTime", payload.mStartTime);
                putIfNotNull(cv, "EndTime", payload.mEndTime);
                putIfNotNull(cv, "AllTimLen", payload.mAllTimLen);
                putIfNotNull(cv, "SoberTimLen", payload.mSoberTimLen);
                putIfNotNull(cv, "LightTimLen", payload.mLightTimLen);
                putIfNotNull(cv, "DeepTimLen", payload.mDeepTimLen);
                putIfNotNull(cv, "SlpLevel", payload.mSlpLevel);
                putIfNotNull(cv, "TurnNum", payload.mTurnNum);
                // Writing 1 records that these rows have been synced; saveDaily writes 0 for rows
                // it inserts.
                putInt(cv, "SynSerFlg", 1);
                db.update("AE_SlpDDat", cv, "AE_DevCode = ? and StartTime = ?", new String[]{payload.mAE_DevCode, payload.mStartTime});
            }
        }
    }
//保存睡眠数据，已存在则更新
    public void saveDaily(SleepRecord payload) {
        // Upsert by device code and start time: for a record whose session is already stored, the
        // existing row is updated in place with the record's non-null fields and its own sync
        // flag, instead of a second row being added.
        if (findDailyByStartTime(payload.mAE_DevCode, payload.mStartTime) != null) {
            updateDaily(payload.mAE_DevCode, payload.mStartTime, payload);
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.mAE_DevCode);
        putIfNotNull(cv, "Date", payload.mDate);
        putIfNotNull(cv, "Time", payload.mTime);
        putIfNotNull(cv, "StartTime", payload.mStartTime);
        putIfNotNull(cv, "EndTime", payload.mEndTime);
        putIfNotNull(cv, "AllTimLen", payload.mAllTimLen);
        putIfNotNull(cv, "SoberTimLen", payload.mSoberTimLen);
        putIfNotNull(cv, "LightTimLen", payload.mLightTimLen);
        putIfNotNull(cv, "DeepTimLen", payload.mDeepTimLen);
        putIfNotNull(cv, "SlpLevel", payload.mSlpLevel);
        putIfNotNull(cv, "TurnNum", payload.mTurnNum);
        // A newly inserted session always starts as not yet synced.
        putInt(cv, "SynSerFlg", 0);
        if (db.isOpen()) {
            // The table's only key is the autoincrementing iID, which is never supplied here, so
            // replace has nothing to conflict with and acts as a plain insert.
            db.replace("AE_SlpDDat", null, cv);
        }
    }
}
