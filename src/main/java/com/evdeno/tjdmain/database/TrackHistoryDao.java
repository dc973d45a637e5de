/*
 * Stores and loads track points in table UsrTrackHis. Each row holds a device code, its TrackID,
 * RcdTime, Lon, Lat, Speed, Height, Angle, StarNum and a sync flag. queryTrackHistory returns
 * every row of one track as TrackHistoryRecord objects. save writes one record back field by field
 * with the flag cleared. Both methods go through the database helper obtained in the constructor.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.TrackHistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹历史
 */
public class TrackHistoryDao {
    private DatabaseHelper dbHelper;

    public TrackHistoryDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext() );
    }

    /**
     * Skipping nulls means a record with, say, no mSpeed produces a row whose Speed column takes
     * the table default.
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
     * Returns an empty list, never null, when the track has no rows or the database is not open.
     * Rows come back in whatever order SQLite yields, because the query has no ORDER BY.
     */
    public List<TrackHistoryRecord> queryTrackHistory(String trackId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ArrayList<TrackHistoryRecord> records = new ArrayList<TrackHistoryRecord>();

        if (db.isOpen()) {
            String sql = "select * from UsrTrackHis where TrackID = ? ";
            Cursor cursor = db.rawQuery(sql, new String[]{trackId});

            // The cursor starts before the first row, so moveToNext both advances the cursor and
            // ends the loop after the last row.
            while (cursor.moveToNext()) {
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String TrackID = cursor.getString(cursor.getColumnIndex("TrackID"));
                String RcdTime = cursor.getString(cursor.getColumnIndex("RcdTime"));

                String Lon = cursor.getString(cursor.getColumnIndex("Lon"));
                String Lat = cursor.getString(cursor.getColumnIndex("Lat"));
                String Speed = cursor.getString(cursor.getColumnIndex("Speed"));
                String Height = cursor.getString(cursor.getColumnIndex("Height"));
                String Angle = cursor.getString(cursor.getColumnIndex("Angle"));

                String StarNum = cursor.getString(cursor.getColumnIndex("StarNum"));
                // SynSerFlg is the only column read as an int. Numeric-looking columns such as Lon
                // and Speed stay as the stored text.
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                TrackHistoryRecord record = new TrackHistoryRecord();
                record.mAE_DevCode = AE_DevCode;
                record.mTrackID = TrackID;
                record.mRcdTime = RcdTime;
                record.mLon = Lon;
                record.mLat = Lat;
                record.mSpeed = Speed;
                record.mHeight = Height;
                record.mAngle = Angle;
                record.mStarNum = StarNum;
                record.mSynSerFlg = SynSerFlg;
                records.add(record);
            }

            cursor.close();
        }
        return  records;
    }

    public void save(TrackHistoryRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putString(values, "AE_DevCode", record.mAE_DevCode);
        putString(values, "TrackID", record.mTrackID);
        putString(values, "RcdTime", record.mRcdTime);
        putString(values, "Lon", record.mLon);
        putString(values, "Lat", record.mLat);
        putString(values, "Speed", record.mSpeed);
        putString(values, "Height", record.mHeight);
        putString(values, "Angle", record.mAngle);
        putString(values, "StarNum", record.mStarNum);
        // The sync flag is forced to 0 on every save, regardless of mSynSerFlg.
        putInt(values, "SynSerFlg", 0);

        if (db.isOpen()) {
            // Whether this adds a point or overwrites one depends on the table's unique
            // constraints. On a conflict the old row is deleted and this one is inserted.
            db.replace("UsrTrackHis", null, values);
        }
    }
}
