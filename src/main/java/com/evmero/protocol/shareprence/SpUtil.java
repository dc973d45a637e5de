/*
 * Thin static wrapper over one SharedPreferences file named by SP_NAME: every method first lazily
 * opens and caches that file from the Context it is given, then either reads a typed value with a
 * caller-supplied default or writes one through a fresh editor. Writes use commit(), which blocks
 * the calling thread until the value is written, and the boolean it returns is dropped.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    /**
     * Opened once from whichever Context arrives first and reused for the life of the process;
     * contexts passed later are ignored.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Read only while the cache is still null, so assigning a new name after the first call has no
     * effect.
     */
    public static String SP_NAME = "vpsdk";

    /**
     * Writes an empty string under the key rather than removing it, so a later getString for that
     * key no longer falls back to the caller's default.
     */
    public static void cleanData(Context context, String iscls) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(iscls, "").commit();
    }

    /**
     * Empties the whole file in one committed edit, not just a single key.
     */
    public static void clear(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().clear().commit();
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * the typed getter throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Each save opens its own editor and commits at once, so saving several keys costs one
     * blocking write per key.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static void saveFloat(Context context, String key, float value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public static void saveInt(Context context, String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static void saveLong(Context context, String key, long value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public static void saveString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key, value).commit();
    }

}
