/*
 * Reads and writes per-device step rows in the AE_PedoDDat table through the SQLite database
 * supplied by DatabaseHelper, converting between cursor rows and StepRecord objects. Each query
 * opens a readable database and copies the columns AE_DevCode, DateTime, Date, Time, Step,
 * Calorie, Distance and SynSerFlg into a StepRecord. When the database is not open, a query
 * returns an empty list or null instead. Rows are identified by the pair of device code and
 * DateTime. saveDaily looks that pair up with queryDailyByDevAndTime and then either delegates to
 * updateDaily or inserts a new row with SynSerFlg 0, while updateDailyList rewrites each given row
 * with SynSerFlg set to 1.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.StepRecord;

import java.util.ArrayList;
import java.util.List;

public class PedoDailyDao {

    /**
     * Helper obtained once per DAO instance from DatabaseHelper.getInstance with the application
     * context; every method asks it for a readable or writable database on each call.
     */
    private DatabaseHelper dbHelper;

    public PedoDailyDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());
    }

    /**
     * 内容不为空时才put
     * @param values
     * @param k
     * @param v
     */
    private void putIfNotNull( ContentValues values, String k, String v ){
        // Skipping nulls matters differently per write: in an update an omitted column keeps its
        // stored value, while in an insert it gets the table's default instead of an explicit
        // NULL.
        if( null != v ){
            values.put(k, v );
        }
    }

    private void putInt(ContentValues values, String k, int v ){
        // A primitive int can never be null, so this key is always written, unlike the string
        // columns above.
        values.put( k, v );
    }

    /**
     * 通过设备码查询
     * @param devPrefix
     * @return
     */
    public List<StepRecord> queryDailyByDevice(String devPrefix ){

        // Returns every row for the device in whatever order SQLite yields them, since the query
        // has no ORDER BY; an unknown device or a closed database gives an empty list, never null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StepRecord> ret = new ArrayList<>();
        if( db.isOpen() ){
            String sql ="select * from AE_PedoDDat where AE_DevCode = ? ";
            // The device code is bound as a parameter, so it is matched as a literal string value.
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix});

            // 循环查询
            while ( cursor.moveToNext() ){
                // Step, Calorie and Distance are read as strings and SynSerFlg as an int, the same
                // way in every reader of this table.
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String DateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                StepRecord pedoDailyDat = new StepRecord();
                pedoDailyDat.mAE_DevCode = AE_DevCode;
                pedoDailyDat.mDateTime = DateTime;
                pedoDailyDat.mDate = Date;
                pedoDailyDat.mTime = Time;
                pedoDailyDat.mStep = Step;
                pedoDailyDat.mCalorie = Calorie;
                pedoDailyDat.mDistance = Distance;
                pedoDailyDat.mSynSerFlg = SynSerFlg;

                ret.add( pedoDailyDat );
            }
            // The cursor is closed only after the loop has copied every row, because the
            // StepRecord fields hold copies of the values, not live cursor references.
            cursor.close();
        }

        return ret;
    }

    /**
     * 返回最近的count条计步天记录，按时间降序排列
     * @param devPrefix 设备码
     * @param count 最近几条
     * @return 最近的count条计步天记录，按时间降序排列
     */
    public List<StepRecord> queryRecentDaily(String devPrefix, int count) {
        // Same row mapping as queryDailyByDevice, but the rows are sorted newest DateTime first
        // and cut off at count rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StepRecord> ret = new ArrayList<>();
        if (db.isOpen()) {
            // count is an int appended straight into the SQL, so only a number can reach it; for
            // example count 7 yields "limit 7" and at most seven rows, and count 0 yields an empty
            // list.
            String sql = "select * from AE_PedoDDat where AE_DevCode = ? order by DateTime desc limit "+count;
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix});

            // 循环查询
            while (cursor.moveToNext()) {
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String DateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                StepRecord pedoDailyDat = new StepRecord();
                pedoDailyDat.mAE_DevCode = AE_DevCode;
                pedoDailyDat.mDateTime = DateTime;
                pedoDailyDat.mDate = Date;
                pedoDailyDat.mTime = Time;
                pedoDailyDat.mStep = Step;
                pedoDailyDat.mCalorie = Calorie;
                pedoDailyDat.mDistance = Distance;
                pedoDailyDat.mSynSerFlg = SynSerFlg;

                ret.add( pedoDailyDat );
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * 在给定时间段里面查
     * @param devPrefix
     *            设备码
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     * @return
     */
    public List<StepRecord> queryDailyByDateRange(String devPrefix, String startTime, String endTime, int count ){

        // Returns the device's rows whose Date lies in the given range, oldest Date first; the
        // count argument does not take part in the query.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StepRecord> ret = new ArrayList<>();
        if( db.isOpen() ){
            // BETWEEN includes both ends, so rows dated exactly startTime or endTime are returned.
            String sql ="select * from AE_PedoDDat where AE_DevCode = ? and " +
                    "strftime(Date) between strftime(?) and strftime(?) order by Date ASC";
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix, startTime, endTime });

            // 循环查询
            while ( cursor.moveToNext() ){
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String DateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                StepRecord pedoDailyDat = new StepRecord();
                pedoDailyDat.mAE_DevCode = AE_DevCode;
                pedoDailyDat.mDateTime = DateTime;
                pedoDailyDat.mDate = Date;
                pedoDailyDat.mTime = Time;
                pedoDailyDat.mStep = Step;
                pedoDailyDat.mCalorie = Calorie;
                pedoDailyDat.mDistance = Distance;
                pedoDailyDat.mSynSerFlg = SynSerFlg;

                ret.add( pedoDailyDat );
            }
            cursor.close();
        }

        return ret;
    }

    /**
     * 通过设备码和时间查询
     * @param devPrefix
     * @return
     */
    public StepRecord queryDailyByDevAndTime(String devPrefix, String time ){

        // Looks up the single row keyed by device code and exact DateTime; saveDaily relies on the
        // null result to decide between update and insert.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StepRecord pedoDailyDat = null;
        if( db.isOpen() ){
            String sql ="select * from AE_PedoDDat where AE_DevCode = ? and DateTime = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{devPrefix, time});

            // Only the first matching row is read, so if several rows share the key the rest are
            // ignored.
            if( null != cursor && cursor.moveToFirst()){
                pedoDailyDat = new StepRecord();
                String AE_DevCode = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                String DateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                String Date = cursor.getString(cursor.getColumnIndex("Date"));
                String Time = cursor.getString(cursor.getColumnIndex("Time"));
                String Step = cursor.getString(cursor.getColumnIndex("Step"));
                String Calorie = cursor.getString(cursor.getColumnIndex("Calorie"));
                String Distance = cursor.getString(cursor.getColumnIndex("Distance"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));

                pedoDailyDat.mAE_DevCode = AE_DevCode;
                pedoDailyDat.mDateTime = DateTime;
                pedoDailyDat.mDate = Date;
                pedoDailyDat.mTime = Time;
                pedoDailyDat.mStep = Step;
                pedoDailyDat.mCalorie = Calorie;
                pedoDailyDat.mDistance = Distance;
                pedoDailyDat.mSynSerFlg = SynSerFlg;

            }
            cursor.close();
        }

        // Null means no row matched or the database was not open.
        return pedoDailyDat;
    }

    /**
     * 获取指定日期步数最大的记录
     * @param devPrefix
     * @param today
     * @return
     */
    public StepRecord queryLatestDailyByDate(String devPrefix, String today) {

        // Picks, among the rows for one device and one Date, the row with the largest Step value.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StepRecord pedoDailyDat = null;

        if(db.isOpen()) {
            // Sorting by Step descending and keeping one row is what selects the maximum; ties go
            // to whichever row SQLite returns first.
            String sql = "select * from AE_PedoDDat"
                    + " where AE_DevCode = ? and Date = ? order by Step desc limit 1";
            Cursor mCursor = db.rawQuery(sql, new String[]{devPrefix, today});

            if (mCursor != null && mCursor.moveToFirst()) {

                pedoDailyDat = new StepRecord();
                String AE_DevCode = mCursor.getString(mCursor.getColumnIndex("AE_DevCode"));
                String DateTime = mCursor.getString(mCursor.getColumnIndex("DateTime"));
                String Date = mCursor.getString(mCursor.getColumnIndex("Date"));
                String Time = mCursor.getString(mCursor.getColumnIndex("Time"));
                String Step = mCursor.getString(mCursor.getColumnIndex("Step"));
                String Calorie = mCursor.getString(mCursor.getColumnIndex("Calorie"));
                String Distance = mCursor.getString(mCursor.getColumnIndex("Distance"));

                int SynSerFlg = mCursor.getInt(mCursor.getColumnIndex("SynSerFlg"));

                pedoDailyDat.mAE_DevCode = AE_DevCode;
                pedoDailyDat.mDateTime = DateTime;
                pedoDailyDat.mDate = Date;
                pedoDailyDat.mTime = Time;
                pedoDailyDat.mStep = Step;
                pedoDailyDat.mCalorie = Calorie;
                pedoDailyDat.mDistance = Distance;
                pedoDailyDat.mSynSerFlg = SynSerFlg;
            }

            mCursor.close();
        }

        return pedoDailyDat;
    }

    /**
     * 更新计步天记录信息
     * @param devPrefix
     * @param time
     * @param stepDaily
     */
    public void updateDaily( String devPrefix, String time, StepRecord stepDaily){

        // The row to change is selected by the devPrefix and time arguments, not by the record's
        // own key fields, so the record may also rewrite AE_DevCode or DateTime of the matched
        // row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Null string fields are left out, so a partially filled StepRecord only overwrites the
        // columns it actually carries.
        putIfNotNull( values, "AE_DevCode",  stepDaily.mAE_DevCode );
        putIfNotNull( values, "DateTime",  stepDaily.mDateTime );
        putIfNotNull( values, "Date",  stepDaily.mDate );
        putIfNotNull( values, "Time",  stepDaily.mTime );
        putIfNotNull( values, "Step",  stepDaily.mStep );
        putIfNotNull( values, "Calorie",  stepDaily.mCalorie );
        putIfNotNull( values, "Distance",  stepDaily.mDistance );
        // SynSerFlg is always written from the record, so an update can reset or keep the sync
        // flag depending on what the caller passes.
        putInt( values, "SynSerFlg", stepDaily.mSynSerFlg );

        if( db.isOpen() ){
            // If no row matches the key, update changes nothing and the method returns without
            // error or insert.
            db.update("AE_PedoDDat", values, "AE_DevCode = ? and DateTime = ?", new String[]{devPrefix, time});
        }

    }

    /**
     * 更新计步天记录同步标志
     * @param list
     */
    public void updateDailyList(List<StepRecord> list ){

        // Marks each record in the list as synced by writing its fields back with SynSerFlg forced
        // to 1; an empty list writes nothing.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if( db.isOpen() ){
            for( StepRecord stepDaily : list ){
                ContentValues values = new ContentValues();
                putIfNotNull( values, "AE_DevCode",  stepDaily.mAE_DevCode );
                putIfNotNull( values, "DateTime",  stepDaily.mDateTime );
                putIfNotNull( values, "Date",  stepDaily.mDate );
                putIfNotNull( values, "Time",  stepDaily.mTime );
                putIfNotNull( values, "Step",  stepDaily.mStep );
                putIfNotNull( values, "Calorie",  stepDaily.mCalorie );
                putIfNotNull( values, "Distance",  stepDaily.mDistance );
                // The flag comes from the constant 1, not from stepDaily.mSynSerFlg, so every
                // listed row ends up flagged.
                putInt( values, "SynSerFlg", 1); // 变更同步标志

                // Unlike updateDaily, each row is matched by the record's own mAE_DevCode and
                // mDateTime.
                db.update("AE_PedoDDat", values, "AE_DevCode = ? and DateTime = ?",
                        new String[]{stepDaily.mAE_DevCode, stepDaily.mDateTime });
            }
        }
    }


    /**
     * 保存计步天记录信息
     * @param stepDaily
     */
    public void saveDaily( StepRecord stepDaily){

        // 判断是否存在
        StepRecord exist_info = queryDailyByDevAndTime( stepDaily.mAE_DevCode, stepDaily.mDateTime );
        // An existing row is updated in place and keeps the caller's mSynSerFlg, whereas a new row
        // below always starts with SynSerFlg 0.
        if( exist_info != null ){
            updateDaily( stepDaily.mAE_DevCode,  stepDaily.mDateTime, stepDaily );
            return;
        }

        // Reached only when no row with this device code and DateTime was found.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putIfNotNull( values, "AE_DevCode",  stepDaily.mAE_DevCode );
        putIfNotNull( values, "DateTime",  stepDaily.mDateTime );
        putIfNotNull( values, "Date",  stepDaily.mDate );
        putIfNotNull( values, "Time",  stepDaily.mTime );
        putIfNotNull( values, "Step",  stepDaily.mStep );
        putIfNotNull( values, "Calorie",  stepDaily.mCalorie );
        putIfNotNull( values, "Distance",  stepDaily.mDistance );
        // New rows start unsynced; updateDailyList later flips this flag to 1.
        putInt( values, "SynSerFlg", 0);

        if( db.isOpen() ){

            // replace inserts the row, and if a table constraint conflicts it removes the
            // conflicting row and inserts this one instead.
            db.replace( "AE_PedoDDat", null, values );
        }
    }

}
