/*
 * One process-wide instance over a private preferences file. put picks the editor method from the
 * value's runtime type, and get picks the getter from the default's type, so a key must be read
 * with a default of the type it was written with.
 */
package com.velmenix.bluetooth.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values over one SharedPreferences file; get returns the stored value in the type of its
 * default.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        // The application context keeps the singleton from holding an activity; the first caller's
        // context serves the whole process.
        prefs = context.getApplicationContext().getSharedPreferences("velmenix_ble", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text, and null is stored as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null or String default lands here; a default of any other type fails this cast.
        return prefs.getString(key, (String) defaultValue);
    }
}
