/*
 * Static helpers that bind settings rows to preference keys. pick and wheel show a dialog or a
 * wheel over generated numbers. The pickNumber, wheelNumber, pickUnit and keepSwitches wrappers
 * save the chosen value under its key and update the row's text or switch. Values are written
 * through SharedPreferencesUtils, goals as Integer and flags as Boolean.
 */
package com.example.bozhilun.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.ProfessionPick;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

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

    /** The numbers from..to by step, as text. */
    public static List<String> numbers(int from, int to, int step) {
        List<String> values = new ArrayList<>();
        // Both ends are included: numbers(1000, 2500, 500) gives 1000, 1500, 2000, 2500. A from
        // greater than to gives an empty list. step must be positive.
        for (int i = from; i <= to; i += step) values.add(String.valueOf(i));
        return values;
    }

    /** A list from..to by step; the value picked goes to picked. */
    public static void pick(Context context, final int from, int to, final int step, final Picked picked) {
        new AlertDialog.Builder(context).setItems(numbers(from, to, step).toArray(new String[0]),
                (dialog, which) -> picked.onPicked(from + which * step)).show();
    }

    /** A wheel over the values, starting at current; the value picked goes to picked. */
    public static void wheel(Activity activity, List<String> values, String current, ProfessionPick.OnProCityPickedListener picked) {
        new ProfessionPick.Builder(activity, picked).textConfirm(activity.getString(R.string.confirm))
                .textCancel(activity.getString(R.string.cancle)).setProvinceList(values).dateChose(current)
                .build().showPopWin(activity);
    }

    /** A goal row as a wheel from..to by step: the value picked is saved under key and shown with its unit. */
    public static void wheelNumber(final Activity activity, final String key, int from, int to, int step, final TextView shown, final String unit) {
        // The starting value is the shown text with its unit removed. For example, "8000 steps"
        // with unit " steps" starts the wheel at "8000".
        wheel(activity, numbers(from, to, step), shown.getText().toString().replace(unit, ""), value -> {
            // Values come from numbers, so Integer.valueOf always gets digits and the goal is kept
            // as an Integer.
            SharedPreferencesUtils.setParam(activity, key, Integer.valueOf(value));
            shown.setText(value + unit);
        });
    }

    /** The distance unit row: shows the app's "isSystem" flag (true: km). */
    public static void showUnit(TextView shown) {
        // With nothing saved, the flag defaults to true, so the row shows km.
        boolean isKm = (boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isSystem", true);
        shown.setText(isKm ? R.string.xwatch_unit_km : R.string.xwatch_unit_mi);
    }

    /** A choice of km or mi, kept as the "isSystem" flag and shown. */
    public static void pickUnit(Context context, final TextView shown) {
        String[] units = {context.getString(R.string.xwatch_unit_km), context.getString(R.string.xwatch_unit_mi)};
        new AlertDialog.Builder(context).setItems(units, (dialog, which) -> {
            // Row 0 is km, so choosing it stores true; row 1 stores false.
            SharedPreferencesUtils.setParam(MyApp.getContext(), "isSystem", which == 0);
            showUnit(shown);
        }).show();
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
        // keys must be at least as long as switches; index i gives the key of switch i.
        for (int i = 0; i < switches.length; i++) {
            final String key = keys[i];
            switches[i].setSaveEnabled(false); // a page shown again takes the kept flag, not the view's old state
            // The kept flag is applied before this call attaches its listener, so loading does not
            // write it back. A missing key reads as false.
            switches[i].setChecked((boolean) SharedPreferencesUtils.getParam(context, key, false));
            switches[i].setOnCheckedChangeListener((b, checked) -> SharedPreferencesUtils.setParam(context, key, checked));
        }
    }

    /** As keepSwitches, each flag kept under prefix and the switch's id name. */
    public static void keepSwitches(Context context, CompoundButton[] switches, String prefix) {
        String[] keys = new String[switches.length];
        // With prefix "w30" and a switch whose id is named callSwitch, the key is "w30callSwitch".
        // Each switch needs an id from resources.
        for (int i = 0; i < switches.length; i++) keys[i] = prefix + context.getResources().getResourceEntryName(switches[i].getId());
        keepSwitches(context, switches, keys);
    }
}
