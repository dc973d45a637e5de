/*
 * Stores a user profile in table UsrListInfo and reads it back by UserName or by UserID. The
 * columns are held in ProfileRecord fields whose names differ from the columns: for example,
 * UserName goes in gender, PWCode in birthday and Weight in avatar. Both readers and save use the
 * same pairing, so a profile that is saved and then queried returns each value in the field it was
 * saved from. save always writes SynSerFlg as 0, and the readers put that flag in level.
 */
package com.evdeno.tjdmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder.ProfileRecord;

/**
 * 用户信息
 */
public class UserInfoDao {
    /**
     * Helper taken once from DatabaseHelper.getInstance with the application context. Each method
     * asks it for a database on every call.
     */
    private DatabaseHelper dbHelper;
    public UserInfoDao() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getAppContext() );
    }
    
    /**
     * A null field is left out of the values rather than stored as NULL. With replace, the
     * rewritten row then gets the column default for it.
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
     * Returns null when no row has this UserName or the database is not open. With duplicate
     * names, only the first row the cursor yields is used.
     */
    public ProfileRecord queryByUserName(String username) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ProfileRecord profile = null;
        if (db.isOpen()) {
            String sql = "select * from UsrListInfo where UserName = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{username});
            if (cursor != null && cursor.moveToFirst()) {
                // The profile is built only after a row is found, so a miss keeps the null set
                // above.
                profile = new ProfileRecord();
                String UserID = cursor.getString(cursor.getColumnIndex("UserID"));
                String RegTime = cursor.getString(cursor.getColumnIndex("RegTime"));
                String UserName = cursor.getString(cursor.getColumnIndex("UserName"));
                String PWCode = cursor.getString(cursor.getColumnIndex("PWCode"));
                String ACCode = cursor.getString(cursor.getColumnIndex("ACCode"));
                String Email = cursor.getString(cursor.getColumnIndex("Email"));
                String PhNum = cursor.getString(cursor.getColumnIndex("PhNum"));
                String QQNum = cursor.getString(cursor.getColumnIndex("QQNum"));
                String FIconPath = cursor.getString(cursor.getColumnIndex("FIconPath"));
                String Birthday = cursor.getString(cursor.getColumnIndex("Birthday"));
                String Sex = cursor.getString(cursor.getColumnIndex("Sex"));
                String Height = cursor.getString(cursor.getColumnIndex("Height"));
                String Weight = cursor.getString(cursor.getColumnIndex("Weight"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));


                // This copy must mirror save column for column. Each field here receives the same
                // column that save writes from it, for example RegTime into name and FIconPath
                // into country.
                profile.profileId = UserID;
                profile.name = RegTime;
                profile.gender = UserName;//loginID
                profile.birthday = PWCode;//pwd
                profile.height = ACCode;//acc
                profile.weight = Email;//邮件
                profile.unit = PhNum;//电话
                profile.time = QQNum;//qq
                profile.country = FIconPath;
                profile.city = Birthday;//出生时间
                profile.email = Sex;//性别
                profile.phone = Height;//身高
                profile.avatar = Weight;//体重
                profile.level = SynSerFlg;
            }
            cursor.close();
        }
        return profile;
    }
    /**
     * Same column-to-field copy as queryByUserName, but the row is chosen by UserID. Returns null
     * when there is no match or the database is not open.
     */
    public ProfileRecord queryByUserId(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ProfileRecord profile = null;
        if (db.isOpen()) {
            String sql = "select * from UsrListInfo where UserID = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                profile = new ProfileRecord();
                String UserID = cursor.getString(cursor.getColumnIndex("UserID"));
                String RegTime = cursor.getString(cursor.getColumnIndex("RegTime"));
                String UserName = cursor.getString(cursor.getColumnIndex("UserName"));
                String PWCode = cursor.getString(cursor.getColumnIndex("PWCode"));
                String ACCode = cursor.getString(cursor.getColumnIndex("ACCode"));
                String Email = cursor.getString(cursor.getColumnIndex("Email"));
                String PhNum = cursor.getString(cursor.getColumnIndex("PhNum"));
                String QQNum = cursor.getString(cursor.getColumnIndex("QQNum"));
                String FIconPath = cursor.getString(cursor.getColumnIndex("FIconPath"));
                String Birthday = cursor.getString(cursor.getColumnIndex("Birthday"));
                String Sex = cursor.getString(cursor.getColumnIndex("Sex"));
                String Height = cursor.getString(cursor.getColumnIndex("Height"));
                String Weight = cursor.getString(cursor.getColumnIndex("Weight"));
                int SynSerFlg = cursor.getInt(cursor.getColumnIndex("SynSerFlg"));


                profile.profileId = UserID;
                profile.name = RegTime;
                profile.gender = UserName;//loginID
                profile.birthday = PWCode;//pwd
                profile.height = ACCode;//acc
                profile.weight = Email;//邮件
                profile.unit = PhNum;//电话
                profile.time = QQNum;//qq
                profile.country = FIconPath;
                profile.city = Birthday;//出生时间
                profile.email = Sex;//性别
                profile.phone = Height;//身高
                profile.avatar = Weight;//体重
                // level receives the sync flag, which reads 0 for any row last written by save.
                profile.level = SynSerFlg;
            }
            cursor.close();
        }
        return profile;
    }


    /**
     * Writes one row from profile using the reverse of the readers' pairing, for example gender to
     * UserName and avatar to Weight. Changing a pairing means changing all three methods together.
     */
    public void save(ProfileRecord profile) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putString(values, "UserID", profile.profileId);
        putString(values, "RegTime", profile.name);
        putString(values, "UserName", profile.gender);
        putString(values, "PWCode", profile.birthday);
        putString(values, "ACCode", profile.height);
        putString(values, "Email", profile.weight);

        putString(values, "PhNum", profile.unit);
        putString(values, "QQNum", profile.time);
        putString(values, "FIconPath", profile.country);
        putString(values, "Birthday", profile.city);
        putString(values, "Sex", profile.email);
        putString(values, "Height", profile.phone);
        putString(values, "Weight", profile.avatar);
        // The flag is reset to 0 regardless of profile.level.
        putInt(values, "SynSerFlg", 0);

        if (db.isOpen()) {
            // A unique-key conflict in UsrListInfo deletes the old row before this one is
            // inserted. Columns skipped because their value was null are therefore not kept from
            // the old row.
            db.replace("UsrListInfo", null, values);
        }
    }
}
