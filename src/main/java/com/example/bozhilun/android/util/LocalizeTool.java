/*
 * Wraps the "localize_tool" preference file, opened once in the constructor. getUpdateDate reads
 * its "update_date" entry.
 */
package com.example.bozhilun.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Locally kept sync state.
 */
public class LocalizeTool {

    private final SharedPreferences preferences;

    public LocalizeTool(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        preferences = context.getSharedPreferences("localize_tool", Context.MODE_PRIVATE);
    }

    /** The "yyyy-MM-dd" date of the last full data read, or "" before the first. */
    public String getUpdateDate() {
        return preferences.getString("update_date", "");
    }
}
