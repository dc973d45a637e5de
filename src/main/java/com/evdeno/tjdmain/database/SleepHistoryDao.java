/*
 * Persists intraday sleep samples in AE_SlpTHis, one row per record time, and exchanges them with
 * callers as SportRecord objects. Sleep columns are carried in SportRecord fields by a fixed
 * pairing that the reader and the writers all use. A sample is identified by device code plus
 * RcdTime. saveHistory updates the row with that key if findHistoryByRcdTime finds it, and inserts
 * a new one otherwise.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.SportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes intraday sleep history (table AE_SlpTHis).
 */
public class SleepHistoryDao {
    /**
     * Uses the same shared helper and connection as the other DAOs.
     */
    private DatabaseHelper dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());

    /**
     * Leaving null fields out means an update keeps whatever the row already holds in those
     * columns.
     */
    private void putIfNotNull(ContentValues target, String column, String value) {
        if (value != null) {
            target.put(column, value);
        }
    }

    private void putInt(ContentValues target, String column, int value) {
        target.put(column, value);
    }

    /**
     * Returns an empty list, never null, when nothing matches or the database is not open. Both
     * bounds are inclusive and the rows are sorted by RcdTime ascending.
     */
    public List<SportRecord> queryHistoryRange(String requesterId, String fromStamp, String toStamp) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<SportRecord> collector = new ArrayList<>();
        if (db.isOpen()) {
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
                // The pairing is RcdTime to startTime, Date to endTime, Time to duration, SlpMode
                // to distance, SlpLevel to calories, TurnNum to steps, and SynSerFlg to
                // sessionCount. The writers below use the same pairing in reverse, so any change
                // must be made in all of them together.
                SportRecord payload = new SportRecord();
                payload.deviceCode = deviceAlias;
                payload.startTime = recordTime;
                payload.endTime = anchorStamp;
                payload.duration = spanStamp;
                payload.distance = metric0;
                payload.calories = metric1;
                payload.steps = metric2;
                payload.sessionCount = synTag;
                collector.add(payload);
            }
            cursor.close();
        }
        return collector;
    }

    /**
     * Returns null when no sample has this device code and record time; saveHistory uses that null
     * to decide to insert.
     */
    public SportRecord findHistoryByRcdTime(String requesterId, String recordTimestamp) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SportRecord payload = null;
        if (db.isOpen()) {
            String query = "select * from AE_SlpTHis where AE_DevCode = ? and RcdTime = ?";
            Cursor cursor = db.rawQuery(query, new String[]{requesterId, recordTimestamp});
            if (cursor != null && cursor.moveToFirst()) {
                payload = new SportRecord();
                String deviceAlias = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String recordTime = cursor.getString(cursor.getColumnIndex("RcdTime"));
                String anchorStamp = cursor.getString(cursor.getColumnIndex("Date"));
                String spanStamp = cursor.getString(cursor.getColumnIndex("Time"));
                String metric0 = cursor.getString(cursor.getColumnIndex("SlpMode"));
                String metric1 = cursor.getString(cursor.getColumnIndex("SlpLevel"));
                String metric2 = cursor.getString(cursor.getColumnIndex("TurnNum"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                payload.deviceCode = deviceAlias;
                payload.startTime = recordTime;
                payload.endTime = anchorStamp;
                payload.duration = spanStamp;
                payload.distance = metric0;
                payload.calories = metric1;
                payload.steps = metric2;
                payload.sessionCount = synTag;
            }
            cursor.close();
        }
        return payload;
    }

    /**
     * Only non-null fields are written, and sessionCount is written into SynSerFlg as is. If no
     * row matches the given key, nothing changes and no row is added.
     */
    public void updateHistory(String requesterId, String recordTimestamp, SportRecord payload) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.deviceCode);
        putIfNotNull(cv, "RcdTime", payload.startTime);
        putIfNotNull(cv, "Date", payload.endTime);
        putIfNotNull(cv, "Time", payload.duration);
        putIfNotNull(cv, "SlpMode", payload.distance);
        putIfNotNull(cv, "SlpLevel", payload.calories);
        putIfNotNull(cv, "TurnNum", payload.steps);
        putInt(cv, "SynSerFlg", payload.sessionCount);
        if (db.isOpen()) {
            db.update("AE_SlpTHis", cv, "AE_DevCode = ? and RcdTime = ?", new String[]{requesterId, recordTimestamp});
        }
    }

    /**
     * The key is deviceCode plus startTime, which is stored as RcdTime. Saving the same sample
     * twice updates the first row instead of adding a duplicate.
     */
    public void saveHistory(SportRecord payload) {
        if (findHistoryByRcdTime(payload.deviceCode, payload.startTime) != null) {
            updateHistory(payload.deviceCode, payload.startTime, payload);
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "AE_DevCode", payload.deviceCode);
        putIfNotNull(cv, "RcdTime", payload.startTime);
        putIfNotNull(cv, "Date", payload.endTime);
        putIfNotNull(cv, "Time", payload.duration);
        putIfNotNull(cv, "SlpMode", payload.distance);
        putIfNotNull(cv, "SlpLevel", payload.calories);
        putIfNotNull(cv, "TurnNum", payload.steps);
        // New samples always start as not yet synced, regardless of the payload's sessionCount.
        putInt(cv, "SynSerFlg", 0);
        if (db.isOpen()) {
            // No supplied column conflicts with the autoincrement key, so replace acts as a plain
            // insert here.
            db.replace("AE_SlpTHis", null, cv);
        }
    }

}
