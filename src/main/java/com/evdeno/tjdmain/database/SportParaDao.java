/*
 * Reads and writes the sport-parameter row of table UsrSportPara, which is matched on its UserID
 * column, using the helper fetched in the constructor. querySportPara copies UserID, GoalStep and
 * SynSerFlg into a VersionRecord. save writes devAddress and goalStep back and resets the sync
 * flag to 0.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.VersionRecord;

/**
 * 运动参数信息
 */
public class SportParaDao {
    private DatabaseHelper dbHelper;
    
    public SportParaDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext() );
    }
    
    /**
     * A null value leaves the key out of the values, so the re-inserted row gets the column
     * default instead of an explicit NULL.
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
     * Never returns null. When no row matches, or the database is not open, the caller gets a new
     * VersionRecord with default fields. Only the first matching row is read.
     */
    public VersionRecord querySportPara(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        VersionRecord version = new VersionRecord();
        if (db.isOpen()) {
            String sql = "select * from UsrSportPara where UserID = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                String UserID = cursor.getString(cursor.getColumnIndex("UserID"));	            
				String GoalStep = cursor.getString(cursor.getColumnIndex("GoalStep"));
				int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
				
				// The UserID column holds the device address the goal belongs to.
				version.devAddress = UserID;
	            version.goalStep = GoalStep;
	            version.synFlag = SynSerFlg;
            }
            cursor.close();
        }
        return version;
    }
    
    public void save(VersionRecord version) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putString(values, "UserID", version.devAddress);
	    putString(values, "GoalStep", version.goalStep);
		// Every save marks the row as unsynced by storing 0, whatever synFlag the record carries.
		putInt(values, "SynSerFlg", 0);
        
        if (db.isOpen()) {
            // On a unique-key conflict SQLite deletes the old row and inserts this one, so columns
            // skipped by putString are not kept from the old row.
            db.replace("UsrSportPara", null, values);
        }
    }
    
}
