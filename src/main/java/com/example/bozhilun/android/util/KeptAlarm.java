package com.example.bozhilun.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * An alarm of a watch whose alarm command is not in this app (H8, H9, XWatch): kept in the app's
 * preferences as "HH:mm,on,days" (days seven 0/1 flags, Monday first) and shown again by its list.
 */
public final class KeptAlarm {

    public final int hour, minute;
    public final boolean on;
    /** Monday first; none set means the alarm rings once. */
    public final boolean[] days;

    public KeptAlarm(int hour, int minute, boolean on, boolean[] days) {
        this.hour = hour;
        this.minute = minute;
        this.on = on;
        this.days = days;
    }

    /** The alarm kept under key, or null when none was saved. */
    public static KeptAlarm read(Context context, String key) {
        String s = (String) SharedPreferencesUtils.getParam(context, key, "");
        if (TextUtils.isEmpty(s)) return null;
        String[] p = s.split(",");
        boolean[] days = new boolean[7];
        for (int i = 0; i < 7; i++) days[i] = p[2].charAt(i) == '1';
        return new KeptAlarm(Integer.parseInt(p[0].substring(0, 2)), Integer.parseInt(p[0].substring(3)), "1".equals(p[1]), days);
    }

    public void save(Context context, String key) {
        StringBuilder d = new StringBuilder();
        for (boolean b : days) d.append(b ? '1' : '0');
        SharedPreferencesUtils.setParam(context, key, time() + "," + (on ? 1 : 0) + "," + d);
    }

    public String time() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public boolean repeats() {
        for (boolean b : days) if (b) return true;
        return false;
    }

    /** The days it rings on ("Mon Wed"), or "Once". */
    public String dayText(Context context) {
        if (!repeats()) return context.getString(R.string.string_alarm_once);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (days[i]) s.append(s.length() == 0 ? "" : " ").append(names[(i + 1) % 7 + 1]);
        }
        return s.toString();
    }

    /** Fills a row of an alarm list from the alarm kept under key; its switch keeps on/off there. */
    public static void show(final Context context, final String key, TextView time, TextView days, CompoundButton onOff) {
        KeptAlarm a = read(context, key);
        onOff.setOnCheckedChangeListener(null);
        onOff.setSaveEnabled(false); // a list shown again takes the kept state, not the view's old one
        time.setText(a == null ? "--:--" : a.time());
        days.setText(a == null ? "" : a.dayText(context));
        onOff.setChecked(a != null && a.on);
        onOff.setOnCheckedChangeListener((b, checked) -> {
            KeptAlarm kept = read(context, key);
            if (kept != null) new KeptAlarm(kept.hour, kept.minute, checked, kept.days).save(context, key);
            else b.setChecked(false);
        });
    }
}
