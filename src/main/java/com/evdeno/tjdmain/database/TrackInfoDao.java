/*
 * Persists per-track summaries in table UsrTrackInfo. Each row holds device code, track id, name,
 * start and end times, point count, distance, averages, totals and a sync flag. Three readers
 * share the same column-to-field copy into TrackInfoRecord. They return all tracks of a device, a
 * device's tracks starting within one day in start-time order, or one track found by device and
 * track id. save writes a record back with the sync flag cleared, so a read after a save sees
 * SynSerFlg 0.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.TrackInfoRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹详细
 */
public class TrackInfoDao {
    /**
     * Helper from DatabaseHelper.getInstance. Each method asks it for a readable or writable
     * database on every call.
     */
    private DatabaseHelper dbHelper;

    public TrackInfoDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext() );
    }

    /**
     * Null strings are omitted, so on replace those columns take their table default rather than
     * an explicit NULL.
     */
    private void putString(ContentValues values, String key, String value) {
        if(value != null){
            values.put(key, value);
        }
    }

    private void putInt(ContentValues values, String key, int value) {
        values.put(key, value);
    }

    /**
     * Collects every track stored for deviceId, with no ordering. An unknown device or a database
     * that is not open yields an empty list.
     */
    public List<TrackInfoRecord> queryTrackInfosByDevice(String deviceId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ArrayList<TrackInfoRecord> records = new ArrayList<TrackInfoRecord>();

        if (db.isOpen()) {
            String sql = "select * from UsrTrackInfo where AE_DevCode = ? ";
            Cursor cursor = db.rawQuery(sql, new String[]{deviceId});

            // Each row becomes one new TrackInfoRecord. Every column except SynSerFlg is read as a
            // string, so totals like SumDist keep their stored text.
            while (cursor.moveToNext()) {
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String TrackID = cursor.getString(cursor.getColumnIndex("TrackID"));
                String TrackName = cursor.getString(cursor.getColumnIndex("TrackName"));
                String TrStartTim = cursor.getString(cursor.getColumnIndex("TrStartTim"));
                String TrEndTim = cursor.getString(cursor.getColumnIndex("TrEndTim"));

                String TotalPoint = cursor.getString(cursor.getColumnIndex("TotalPoint"));
                String SumDist = cursor.getString(cursor.getColumnIndex("SumDist"));
                String AvrgSpeed = cursor.getString(cursor.getColumnIndex("AvrgSpeed"));
                String AvrgHeight = cursor.getString(cursor.getColumnIndex("AvrgHeight"));
                String SumEnergy = cursor.getString(cursor.getColumnIndex("SumEnergy"));

                String SumStep = cursor.getString(cursor.getColumnIndex("SumStep"));
                String SumTime = cursor.getString(cursor.getColumnIndex("SumTime"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                TrackInfoRecord record = new TrackInfoRecord();
                record.mAE_DevCode = AE_DevCode;
                record.mTrackID = TrackID;
                record.mTrackName = TrackName;
                record.mTrStartTim = TrStartTim;
                record.mTrEndTim = TrEndTim;
                record.mTotalPoint = TotalPoint;
                record.mSumDist = SumDist;
                record.mAvrgSpeed = AvrgSpeed;
                record.mAvrgHeight = AvrgHeight;
                record.mSumEnergy = SumEnergy;
                record.mSumStep = SumStep;
                record.mSumTime = SumTime;
                record.mSynSerFlg = SynSerFlg;
                records.add(record);
            }

            cursor.close();
        }
        return  records;
    }

    /**
     * date is joined to fixed time strings by concatenation, so it must use the same layout as the
     * date part of TrStartTim. For a date D the bounds become "D 00:00:00" and "D 23:59:59". The
     * query then keeps this device's tracks whose start time lies between them, inclusive at both
     * ends.
     */
    public List<TrackInfoRecord> queryTrackInfosByDate(String deviceId, String date){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ArrayList<TrackInfoRecord> records = new ArrayList<TrackInfoRecord>();

        if (db.isOpen()) {
            String sql = "select * from UsrTrackInfo where AE_DevCode = ? and strftime(TrStartTim) " +
                "between strftime(?) and strftime(?) order by TrStartTim ASC";
            // The bound values fill the placeholders in order: the device code, then the start and
            // the end of the day.
            Cursor cursor = db.rawQuery(sql, new String[]{deviceId, date + " 00:00:00", date + " 23:59:59"});

            // Rows arrive sorted by TrStartTim ascending because of the ORDER BY, and the list
            // keeps that order.
            while (cursor.moveToNext()) {
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String TrackID = cursor.getString(cursor.getColumnIndex("TrackID"));
                String TrackName = cursor.getString(cursor.getColumnIndex("TrackName"));
                String TrStartTim = cursor.getString(cursor.getColumnIndex("TrStartTim"));
                String TrEndTim = cursor.getString(cursor.getColumnIndex("TrEndTim"));

                String TotalPoint = cursor.getString(cursor.getColumnIndex("TotalPoint"));
                String SumDist = cursor.getString(cursor.getColumnIndex("SumDist"));
                String AvrgSpeed = cursor.getString(cursor.getColumnIndex("AvrgSpeed"));
                String AvrgHeight = cursor.getString(cursor.getColumnIndex("AvrgHeight"));
                String SumEnergy = cursor.getString(cursor.getColumnIndex("SumEnergy"));

                String SumStep = cursor.getString(cursor.getColumnIndex("SumStep"));
                String SumTime = cursor.getString(cursor.getColumnIndex("SumTime"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                TrackInfoRecord record = new TrackInfoRecord();
                record.mAE_DevCode = AE_DevCode;
                record.mTrackID = TrackID;
                record.mTrackName = TrackName;
                record.mTrStartTim = TrStartTim;
                record.mTrEndTim = TrEndTim;
                record.mTotalPoint = TotalPoint;
                record.mSumDist = SumDist;
                record.mAvrgSpeed = AvrgSpeed;
                record.mAvrgHeight= AvrgHeight;
                record.mSumEnergy = SumEnergy;
                record.mSumStep = SumStep;
                record.mSumTime = SumTime;
                record.mSynSerFlg = SynSerFlg;
                records.add(record);
            }

            cursor.close();
        }
        return  records;
    }

    /**
     * Unlike the list queries, this returns null when no row matches the device and track id, or
     * when the database is not open, so callers must check for null. If several rows match, only
     * the first is read.
     */
    public TrackInfoRecord queryTrackInfo(String deviceId, String trackId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        TrackInfoRecord record = null;

        if (db.isOpen()) {
            String sql = "select * from UsrTrackInfo where AE_DevCode = ? and TrackID = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{deviceId, trackId});
            // The record is created only once a row is found, which leaves it null on a miss.
            if (cursor != null && cursor.moveToFirst()) {
                record = new TrackInfoRecord();
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String TrackID = cursor.getString(cursor.getColumnIndex("TrackID"));
                String TrackName = cursor.getString(cursor.getColumnIndex("TrackName"));
                String TrStartTim = cursor.getString(cursor.getColumnIndex("TrStartTim"));
                String TrEndTim = cursor.getString(cursor.getColumnIndex("TrEndTim"));

                String TotalPoint = cursor.getString(cursor.getColumnIndex("TotalPoint"));
                String SumDist = cursor.getString(cursor.getColumnIndex("SumDist"));
                String AvrgSpeed = cursor.getString(cursor.getColumnIndex("AvrgSpeed"));
                String AvrgHeight = cursor.getString(cursor.getColumnIndex("AvrgHeight"));
                String SumEnergy = cursor.getString(cursor.getColumnIndex("SumEnergy"));

                String SumStep = cursor.getString(cursor.getColumnIndex("SumStep"));
                String SumTime = cursor.getString(cursor.getColumnIndex("SumTime"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));


                record.mAE_DevCode = AE_DevCode;
                record.mTrackID = TrackID;
                record.mTrackName = TrackName;
                record.mTrStartTim = TrStartTim;
                record.mTrEndTim = TrEndTim;
                record.mTotalPoint = TotalPoint;
                record.mSumDist = SumDist;
                record.mAvrgSpeed = AvrgSpeed;
                record.mAvrgHeight= AvrgHeight;
                record.mSumEnergy = SumEnergy;
                record.mSumStep = SumStep;
                record.mSumTime = SumTime;
                record.mSynSerFlg = SynSerFlg;
            }
            cursor.close();
        }
        return  record;
    }

    /**
     * Writes every field of record, skipping null strings. It stores 0 in SynSerFlg whatever
     * mSynSerFlg holds, which marks the row as unsynced.
     */
    public void save(TrackInfoRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putString(values, "AE_DevCode", record.mAE_DevCode);
        putString(values, "TrackID", record.mTrackID);
        putString(values, "TrackName", record.mTrackName);
        putString(values, "TrStartTim", record.mTrStartTim);
        putString(values, "TrEndTim", record.mTrEndTim);
        putString(values, "TotalPoint", record.mTotalPoint);
        putString(values, "SumDist", record.mSumDist);
        putString(values, "AvrgSpeed", record.mAvrgSpeed);
        putString(values, "AvrgHeight", record.mAvrgHeight);
        putString(values, "SumEnergy", record.mSumEnergy);
        putString(values, "SumStep", record.mSumStep);
        putString(values, "SumTime", record.mSumTime);
        putInt(values, "SynSerFlg", 0);

        if (db.isOpen()) {
            // On a unique-key conflict SQLite deletes the existing row and inserts this one.
            // Columns left out by putString therefore lose their previous values instead of
            // keeping them.
            db.replace("UsrTrackInfo", null, values);
        }
    }
}
