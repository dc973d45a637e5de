/*
 * A lazily created singleton over LitePal that stores B30HalfHourDB rows. saveOriginData first
 * looks for a row with the same address, date and type, then either inserts the new row or updates
 * only originData and upload in place, so a day can be saved again and again without duplicates.
 * The three W30 save methods all go through saveW30, which always writes upload 0, so a changed
 * day shows up again among the rows not yet uploaded.
 */
package com.example.bozhilun.android.b30.bean;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.util.List;

/**
 * Keeps one origin-data row (JSON) per watch, day and kind.
 */
public class B30HalfHourDao {

    private static B30HalfHourDao instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized B30HalfHourDao getInstance() {
        if (instance == null) instance = new B30HalfHourDao();
        return instance;
    }

    /** The stored JSON of the watch, day and kind, or null. */
    public String findOriginData(String address, String date, String type) {
        B30HalfHourDB db = LitePal.where("address = ? and date = ? and type = ?", address, date, type)
                .findFirst(B30HalfHourDB.class);
        return db == null ? null : db.getOriginData();
    }

    /** Saves the row, replacing the origin data of the same watch, day and kind. */
    public boolean saveOriginData(B30HalfHourDB db) {
        // Keeps the row's own flag; a freshly built B30HalfHourDB carries 0, so a plain save marks
        // the day as not yet uploaded.
        return saveOriginData(db, db.getUpload());
    }

    /** Saves the row with the given upload flag (0: not yet sent). */
    public boolean saveOriginData(B30HalfHourDB db, int upload) {
        // Passed to LitePal's varargs where: the first element is the condition and the rest fill
        // its three placeholders in order.
        String[] where = {"address = ? and date = ? and type = ?", db.getAddress(), db.getDate(), db.getType()};
        if (LitePal.where(where).findFirst(B30HalfHourDB.class) == null) {
            // On insert, save writes every field, so the flag has to be set on the object first.
            db.setUpload(upload);
            return db.save();
        }
        ContentValues values = new ContentValues();
        values.put("originData", db.getOriginData());
        values.put("upload", upload);
        // updateAll returns the number of rows changed, so any match counts as success; if several
        // rows ever shared the key, all of them would get the new data.
        return LitePal.updateAll(B30HalfHourDB.class, values, where) > 0;
    }

    public void saveW30SportData(String date, String address, String type, String originData) {
        saveW30(date, address, type, originData);
    }

    public void saveW30HeartDetail(String date, String address, String type, String originData) {
        saveW30(date, address, type, originData);
    }

    public void saveW30SleepDetail(String date, String address, String type, String originData) {
        saveW30(date, address, type, originData);
    }

    private void saveW30(String date, String address, String type, String originData) {
        B30HalfHourDB db = new B30HalfHourDB();
        db.setDate(date);
        db.setAddress(address);
        db.setType(type);
        db.setOriginData(originData);
        saveOriginData(db, 0);
    }

    /**
     * Unlike findNotUpDataByDay, the result list is returned as LitePal gives it.
     */
    public List<B30HalfHourDB> findW30SportData(String date, String address, String type) {
        return LitePal.where("address = ? and date = ? and type = ?", address, date, type).find(B30HalfHourDB.class);
    }

    /** The rows of the day not yet uploaded, or null when there are none. */
    public List<B30HalfHourDB> findNotUpDataByDay(String address, String type, String date) {
        List<B30HalfHourDB> list = LitePal.where("address = ? and type = ? and date = ? and upload = 0", address, type, date)
                .find(B30HalfHourDB.class);
        // Callers must check for null rather than for an empty list.
        return list.isEmpty() ? null : list;
    }
}
