/*
 * A lazily created singleton around the private "config" SharedPreferences file. It offers string
 * and int accessors, plus a per-user string variant that builds keys from the user id. Setters use
 * commit, so each write blocks until it is stored. The constructor needs AppContext's Application.
 */
package com.evdeno.tjdmain.icentre;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ICC_APPData {
    /**
     * Guards the check-and-create in GetInstance so concurrent first callers share one instance.
     */
    private static Lock lock = new ReentrantLock();
    private static ICC_APPData instance;

    private Context context;
    private SharedPreferences preferences;
    public String packageName;

    public ICC_APPData(){
        this.context = AppContext.getApplication().getApplicationContext();
        this.preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        try {
            // Looks up this app's own package info. On NameNotFoundException the stack trace is
            // printed and packageName stays null.
            this.packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static ICC_APPData GetInstance() {
        lock.lock();

        if (instance == null)
            instance = new ICC_APPData();

        lock.unlock();

        return instance;
    }

    public String getStringData(String key){
        // A missing key yields the empty string, which UserInfo2.initDefaultInfo takes to mean
        // "not set yet".
        return preferences.getString(key, "");
    }

    public void setStringData(String key, String val){
        preferences.edit().putString(key, val).commit();
    }

    public int getIntData(String key){
        // A missing key yields 0.
        return preferences.getInt(key, 0);
    }

    public void setIntData(String key, int val){
        preferences.edit().putInt(key, val).commit();
    }

    public String getDbString(String key,String userId){
        // For example, key "myInfo_gender" with userId "0000000000" becomes
        // "ICC.DB.myInfo_gender.ID.0000000000", so each user id gets its own value.
        key ="ICC.DB."+key+".ID."+userId;
        return preferences.getString(key, "");
    }

    public void setDbString(String key,String userId, String val){
        key ="ICC.DB."+key+".ID."+userId;
        preferences.edit().putString(key, val).commit();
    }
}
