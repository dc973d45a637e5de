/*
 * Plain values go to one private preferences file by their runtime type, anything else as its
 * toString text; objects are Java-serialized, Base64-encoded without line breaks and kept as
 * strings in a second file, and a failed read gives the default or null.
 */
package com.suchengkeji.android.w30sblelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stand-in for the W30S BLE library's preference helper (library not served): typed values and
 * serialized objects kept in SharedPreferences.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";
    private static final String OBJECT_FILE = "share_object";

    /** Stores a String, Integer, Boolean, Float or Long by its type. */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    /** Reads the value of the default's type, or the default. */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
            if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
            if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
            if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** Stores a serializable object. */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject((Serializable) object);
            out.close();
            context.getSharedPreferences(OBJECT_FILE, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object stored under the key, or null. */
    public static Object readObject(Context context, String key) {
        String data = context.getSharedPreferences(OBJECT_FILE, Context.MODE_PRIVATE).getString(key, null);
        if (data == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
