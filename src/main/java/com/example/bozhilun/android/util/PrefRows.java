package com.example.bozhilun.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Rows of a settings page whose values live in the app's preferences, where the rest of the app
 * reads them ("b30Goal", "b30SleepGoal", the "is..." message switches).
 */
public final class PrefRows {

    private PrefRows() {
    }

    public interface Picked {
        void onPicked(int value);
    }

    /** A list from..to by step; the value picked goes to picked. */
    public static void pick(Context context, final int from, int to, final int step, final Picked picked) {
        String[] items = new String[(to - from) / step + 1];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(from + i * step);
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> picked.onPicked(from + which * step)).show();
    }

    /** A goal row: the value picked is saved under key and shown. */
    public static void pickNumber(final Context context, final String key, int from, int to, int step, final TextView shown) {
        pick(context, from, to, step, value -> {
            SharedPreferencesUtils.setParam(context, key, value);
            shown.setText(String.valueOf(value));
        });
    }

    /** Each switch shows the flag kept under its key and keeps every change there. */
    public static void keepSwitches(final Context context, CompoundButton[] switches, final String[] keys) {
        for (int i = 0; i < switches.length; i++) {
            final String key = keys[i];
            switches[i].setSaveEnabled(false); // a page shown again takes the kept flag, not the view's old state
            switches[i].setChecked((boolean) SharedPreferencesUtils.getParam(context, key, false));
            switches[i].setOnCheckedChangeListener((b, checked) -> SharedPreferencesUtils.setParam(context, key, checked));
        }
    }
}
