/*
 * Stores and loads per-device rows of the AE_PedoTHis table, keyed by device code and RcdTime, as
 * SportSummaryRecord objects obtained through DatabaseHelper. The table columns are carried in
 * record fields with different names. AE_DevCode goes in startTime, RcdTime in endTime, Date in
 * sportType, Time in duration, Step in distance, Calorie in calories, Distance in steps and
 * SynSerFlg in count, and every read and write here uses this same pairing. saveHistory looks up
 * the key with queryHistoryByDevAndTime and either passes the record to updateHistory or inserts
 * it with SynSerFlg 0.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord;

import java.util.ArrayList;
import java.util.List;

public class PedoHistoryDao {

    /**
     * Obtained from DatabaseHelper.getInstance with the application context when the DAO is
     * constructed, and asked for a database on every call.
     */
    private DatabaseHelper dbHelper;

    public PedoHistoryDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());
    }

    /**
     * 内容不为空时才put
     * @param values
     * @param k
     * @param v
     */
    private void putIfNotNull( ContentValues values, String k, String v ){
        // For updates an omitted key leaves the stored column unchanged; for inserts the column
        // falls back to the table default.
        if( null != v ){
            values.put(k, v );
        }
    }

    private void putInt(ContentValues values, String k, int v ){
        values.put( k, v );
    }

    /**
     * 在给定时间段里面查
     * @param devPrefix
     * @param startTime
     * @param endTime
     * @return
     */
    public List<SportSummaryRecord> queryHistoryByDateRange(String devPrefix, String startTime, String endTime ){

        // Returns the device's rows whose RcdTime falls in the inclusive range from startTime to
        // endTime, oldest first; a closed database or no match gives an empty list.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<SportSummaryRecord> ret = new ArrayList<>();
        if( db.isOpen() ){
            // RcdTime is both the filter and the sort column, so the order follows the stored
            // RcdTime values.
            String sql ="select * from AE_PedoTHis where AE_DevCode = ? and " +
                    "strftime(RcdTime) between strftime(?) and strftime(?) order by RcdTime ASC";
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix, startTime, endTime });
            // 循环查询
            while ( cursor.moveToNext() ){
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String RcdTime = cursor.getString(cursor.getColumnIndex("RcdTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                // Each column lands in the field paired with it in this class, for example the
                // device code in startTime and the step count in distance; writers must use the
                // same pairing for a row to be found again.
                SportSummaryRecord pedoHistoryDat = new SportSummaryRecord();
                pedoHistoryDat.startTime = AE_DevCode;
                pedoHistoryDat.endTime = RcdTime;
                pedoHistoryDat.sportType = Date;
                pedoHistoryDat.duration = Time;
                pedoHistoryDat.distance = Step;
                pedoHistoryDat.calories = Calorie;
                pedoHistoryDat.steps = Distance;
                pedoHistoryDat.count = SynSerFlg;

                ret.add( pedoHistoryDat );
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * 通过设备码和记录时间查询
     * @param devPrefix
     * @return
     */
    public SportSummaryRecord queryHistoryByDevAndTime(String devPrefix, String time ){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SportSummaryRecord pedoHistoryDat = null;
        if( db.isOpen() ){
            String sql ="select * from AE_PedoTHis where AE_DevCode = ? and RcdTime = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix, time});

            // Only the first row matching the device code and RcdTime is read; null is returned
            // when none match or the database is closed.
            if( null != cursor && cursor.moveToFirst()){
                pedoHistoryDat = new SportSummaryRecord();
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String RcdTime = cursor.getString(cursor.getColumnIndex("RcdTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                pedoHistoryDat.startTime = AE_DevCode;
                pedoHistoryDat.endTime = RcdTime;
                pedoHistoryDat.sportType = Date;
                pedoHistoryDat.duration = Time;
                pedoHistoryDat.distance = Step;
                pedoHistoryDat.calories = Calorie;
                pedoHistoryDat.steps = Distance;
                pedoHistoryDat.count = SynSerFlg;

            }
            cursor.close();
        }

        return pedoHistoryDat;
    }

    /**
     * 更新计步历史信息
     * @param devPrefix
     * @param time
     * @param pedoHistoryDat
     */
    public void updateHistory(String devPrefix, String time, SportSummaryRecord pedoHistoryDat){

        // Matches the row by the devPrefix and time arguments and overwrites only the columns
        // whose record fields are non-null, plus SynSerFlg taken from count.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putIfNotNull( values, "AE_DevCode",  pedoHistoryDat.startTime );
        putIfNotNull( values, "RcdTime",  pedoHistoryDat.endTime );
        putIfNotNull( values, "Date",  pedoHistoryDat.sportType );
        putIfNotNull( values, "Time",  pedoHistoryDat.duration );
        putIfNotNull( values, "Step",  pedoHistoryDat.distance );
        putIfNotNull( values, "Calorie",  pedoHistoryDat.calories );
        putIfNotNull( values, "Distance",  pedoHistoryDat.steps );
        putInt( values, "SynSerFlg",  pedoHistoryDat.count );

        if( db.isOpen() ){
            // When no row matches, nothing is written and no insert happens.
            db.update("AE_PedoTHis", values, "AE_DevCode = ? and RcdTime = ?", new String[]{devPrefix, time});
        }

    }


    /**
     * 保存计步历史信息
     * @param pedoHistoryDat
     */
    public void saveHistory(SportSummaryRecord pedoHistoryDat ){

        // 判断是否存在
        SportSummaryRecord exist_info = queryHistoryByDevAndTime( pedoHistoryDat.startTime, pedoHistoryDat.endTime );
        // An existing key is updated with the record's own count as SynSerFlg; only a new row gets
        // SynSerFlg 0.
        if( exist_info != null ){
            updateHistory( pedoHistoryDat.startTime,  pedoHistoryDat.endTime, pedoHistoryDat );
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putIfNotNull( values, "AE_DevCode",  pedoHistoryDat.startTime );
        putIfNotNull( values, "RcdTime",  pedoHistoryDat.endTime );
        putIfNotNull( values, "Date",  pedoHistoryDat.sportType );
        putIfNotNull( values, "Time",  pedoHistoryDat.duration );
        putIfNotNull( values, "Step",  pedoHistoryDat.distance );
        putIfNotNull( values, "Calorie",  pedoHistoryDat.calories );
        putIfNotNull( values, "Distance",  pedoHistoryDat.steps );
        // The stored sync flag is fixed at 0 here, whatever value count holds in the record.
        putInt( values, "SynSerFlg", 0);

        if( db.isOpen() ){

            // replace inserts the row, or swaps out a row that conflicts with a table constraint.
            db.replace( "AE_PedoTHis", null, values );
        }
    }

}
