/*
 * Reads and writes int, boolean and string values in the private SharedPreferences file named by
 * SETTING, one key per call. Each put opens an editor and commits it synchronously, so the value
 * is stored when the method returns. Each get returns the caller's default when the key is
 * missing.
 */
package com.example.bozhilun.android.zhouhai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {


	private static final String TAG = "SPUtils";
    /**
     * Every method uses this one file, so all keys share one namespace across the three value
     * types.
     */
    public static final String SETTING = "sp_race_data";

    /**
     * put value
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putValue(Context ctx, String key, int value) {
        SharedPreferences.Editor sp = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        // commit writes on the calling thread, and its boolean success result is ignored here.
        sp.commit();
    }

    public static void putValue(Context ctx, String key, boolean value) {
        SharedPreferences.Editor sp = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.commit();
    }

    public static void putValue(Context ctx, String key, String value) {
        SharedPreferences.Editor sp = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.commit();
    }

    /**
     * get value
     *
     * @param ctx
     * @param key
     * @param defValue
     * @return
     */
    public static int getValue(Context ctx, String key, int defValue) {
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        // A key stored with another type makes the getter throw ClassCastException instead of
        // returning the default.
        return mSharedPreferences.getInt(key, defValue);
    }

    public static boolean getValue(Context ctx, String key, boolean defValue) {
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public static String getValue(Context ctx, String key, String defValue) {
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(key, defValue);
    }
}
