/*
 * Stores and reads paired device entries in DevListInfo, using the shared DatabaseHelper
 * connection. Lookups go by the device address, which is the table's primary key. Saves use
 * replace so that one row per address is kept, and they reset the row's sync flag to 0.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.SettingsRecord;

/**
 * Stores device list entries (table DevListInfo).
 */
public class DeviceListDao {
    /**
     * Every DAO asks getInstance for the same helper, so they all share one underlying database
     * connection.
     */
    private DatabaseHelper dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext());

    /**
     * Never returns null: if no row matches or the database is not open, the caller gets a
     * SettingsRecord with all fields left at their defaults, so a miss must be detected from a
     * field such as devAddress.
     */
    public SettingsRecord findDeviceByAddr(String addr) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SettingsRecord payload = new SettingsRecord();
        if (db.isOpen()) {
            String query = "select * from DevListInfo where AE_DevAddr = ?";
            Cursor cursor = db.rawQuery(query, new String[]{addr});
            if (cursor != null && cursor.moveToFirst()) {
                String sequence0 = cursor.getString(cursor.getColumnIndex("UserID"));
                String primary = cursor.getString(cursor.getColumnIndex("DevType"));
                String secondary = cursor.getString(cursor.getColumnIndex("AE_DevAddr"));
                String modifier0 = cursor.getString(cursor.getColumnIndex("AE_DevName"));
                String modifier1 = cursor.getString(cursor.getColumnIndex("AE_DevCode"));
                int synTag = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));
                payload.userId = sequence0;
                payload.devType = primary;
                payload.devAddress = secondary;
                payload.devName = modifier0;
                payload.devCode = modifier1;
                payload.synFlag = synTag;
            }
            cursor.close();
        }
        return payload;
    }

    /**
     * replace keys on AE_DevAddr, the primary key: an existing row with that address is deleted
     * and a new one inserted. Any column whose payload field is null is therefore NULL afterwards
     * rather than keeping its old value.
     */
    public void saveDevice(SettingsRecord payload) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        putIfNotNull(cv, "UserID", payload.userId);
        putIfNotNull(cv, "DevType", payload.devType);
        putIfNotNull(cv, "AE_DevAddr", payload.devAddress);
        putIfNotNull(cv, "AE_DevName", payload.devName);
        putIfNotNull(cv, "AE_DevCode", payload.devCode);
        // Every save marks the entry as not yet synced, whatever synFlag the payload carried.
        putInt(cv, "SynSerFlg", 0);
        if (db.isOpen()) {
            db.replace("DevListInfo", null, cv);
        }
    }

    private void putIfNotNull(ContentValues target, String column, String value) {
        if (value != null) {
            target.put(column, value);
        }
    }

    private void putInt(ContentValues target, String column, int value) {
        target.put(column, value);
    }
}
