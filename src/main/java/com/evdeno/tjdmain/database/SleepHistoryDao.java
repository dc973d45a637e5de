package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.model.SleepHistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes intraday sleep history (table AE_SlpTHis).
 */
public class SleepHistoryDao {
    /**
     * Shares the single DatabaseHelper instance with the other DAOs.
     */
    private DatabaseHelper dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());

    private void putIfNotNull(ContentValues target, String column, String value) {
        if (value != null) {
            target.put(column, value);
        }
    }

    private void putInt(ContentValues target, String column, int value) {
        target.put(column, value);
    }

    public List<SleepHistoryRecord> queryHistoryRange(String requesterId, String fromStamp, String toStamp) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<SleepHistoryRecord> collector = new ArrayList<>();
        if (db.isOpen()) {
            // Bounds are inclusive and rows are ordered by RcdTime ascending; no match gives an
            // empty list.
            String criteria = "select * from AE_SlpTHis where AE_DevCode = ? and strftime(RcdTime) between strftime(?) and strftime(?) order by RcdTime ASC";
            Cursor cursor = db.rawQuery(criteria, new String[]{requesterId, fromStamp, toStamp});
            while (cursor.moveToNext()) {
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordTime = cursor.getString(cursor.getColumnIndex("RcdTime"));
                String anchorStamp = cursor.getString(cursor.getColumnIndex("Date"));
                String spanStamp = cursor.getString(cursor.getColumnIndex("Time"));
                String metric0 = cursor.getString(cursor.getColumnIndex("SlpMode"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String metric2 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                SleepHistoryRecord payload = new SleepHistoryRecord();
                payload.devCode = deviceAlias;
                payload.recordTime = recordTime;
                payload.date = anchorStamp;
                payload.time = spanStamp;
                payload.sleepMode = metric0;
                payload.sleepLevel = metric1;
                payload.turnNum = metric2;
                payload.syncFlag = synTag;
                collector.add(payload);
            }
            cursor.close();
        }
        return collector;
    }

    /**
     * Returns null when nothing matches; saveHistory uses that to decide between insert and
     * update.
     */
    public SleepHistoryRecord findHistoryByRcdTime(String requesterId, String recordTimestamp) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SleepHistoryRecord payload = null;
        if (db.isOpen()) {
            String query = "select * from AE_SlpTHis where AE_DevCode = ? and RcdTime = ?";
            Cursor cursor = db.rawQuery(query, new String[]{requesterId, recordTimestamp});
            if (cursor != null && cursor.moveToFirst()) {
                payload = new SleepHistoryRecord();
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordTime = cursor.getString(cursor.getColumnIndex("RcdTime"));
                String anchorStamp = cursor.getString(cursor.getColumnIndex("Date"));
                String spanStamp = cursor.getString(cursor.getColumnIndex("Time"));
                String metric0 = cursor.getString(cursor.getColumnIndex("SlpMode"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String metric2 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                payload.devCode = deviceAlias;
                payload.recordTime = recordTime;
                payload.date = anchorStamp;
                payload.time = spanStamp;
                payload.sleepMode = metric0;
                payload.sleepLevel = metric1;
                payload.turnNum = metric2;
                payload.syncFlag = synTag;
            }
            cursor.close();
        }
        return payload;
    }

    /**
     * Rows are matched by the given device code and RcdTime; null text fields leave their columns
     * unchanged, while the sync flag is always overwritten.
     */
    public void updateHistory(String requesterId, String recordTimestamp, SleepHistoryRecord payload) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.devCode);
        putIfNotNull(cv, "RcdTime", payload.recordTime);
        putIfNotNull(cv, "Date", payload.date);
        putIfNotNull(cv, "Time", payload.time);
        putIfNotNull(cv, "SlpMode", payload.sleepMode);
        putIfNotNull(cv, "SlpLevel", payload.sleepLevel);
        putIfNotNull(cv, "TurnNum", payload.turnNum);
        putInt(cv, "SynSerFlg", payload.syncFlag);
        if (db.isOpen()) {
            db.update("AE_SlpTHis", cv, "AE_DevCode = ? and RcdTime = ?", new String[]{requesterId, recordTimestamp});
        }
    }

    /**
     * Key is device code plus RcdTime, checked with a separate query first, so the check and write
     * are not atomic.
     */
    public void saveHistory(SleepHistoryRecord payload) {
        if (findHistoryByRcdTime(payload.devCode, payload.recordTime) != null) {
            updateHistory(payload.devCode, payload.recordTime, payload);
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.devCode);
        putIfNotNull(cv, "RcdTime", payload.recordTime);
        putIfNotNull(cv, "Date", payload.date);
        putIfNotNull(cv, "Time", payload.time);
        putIfNotNull(cv, "SlpMode", payload.sleepMode);
        putIfNotNull(cv, "SlpLevel", payload.sleepLevel);
        putIfNotNull(cv, "TurnNum", payload.turnNum);
        // New history rows are always stored as unsynced.
        putInt(cv, "SynSerFlg", 0);
        if (db.isOpen()) {
            // With only the auto-increment iID as primary key, replace never collides and always
            // inserts.
            db.replace("AE_SlpTHis", null, cv);
        }
    }

}
