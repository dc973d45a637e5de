/*
 * Fills a plain text list with one day of readings of the kind passed in, and redraws it when the
 * arrows move the day. showDay clears the shared rows list and refills it from the watch's hourly
 * step array, or from the heart or pressure store for the connected watch. Notifying the adapter
 * then redraws the list, and the empty view shows when nothing was found.
 */
package com.example.bozhilun.android.b15p.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.Health_TodayPedo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A day of the B15P watch's steps (a row per hour with steps), heart rates or blood pressures (a
 * row per reading) from the stack's store, opened by the home's cards with the extras "kind"
 * (STEP, HEART, BLOOD) and "date" (yyyy-MM-dd); the arrows move a day, up to today.
 */
public class B15PDayDetailActivity extends WatchBaseActivity {
    /**
     * The values expected in "kind". Any other value, or none, is treated as blood pressure, for
     * both the title and the rows.
     */
    public static final String STEP = "step", HEART = "heart", BLOOD = "blood";

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView dateTv;
    private String kind;
    /**
     * Today, used when the "date" extra is missing.
     */
    private String currDay = TimeUtils.getCurrentTime("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_day_detail_layout);
        kind = getIntent().getStringExtra("kind");
        if (getIntent().getStringExtra("date") != null) currDay = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(STEP.equals(kind) ? R.string.b15p_steps
                : HEART.equals(kind) ? R.string.b15p_heart : R.string.b15p_blood);
        dateTv = findViewById(R.id.commArrowDate);
        ListView list = findViewById(R.id.b15pDayDetailListView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.b15pDayDetailEmptyTv));
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
        findViewById(R.id.commArrowLeft).setOnClickListener(v -> move(-1));
        findViewById(R.id.commArrowRight).setOnClickListener(v -> move(1));
        showDay();
    }

    /**
     * days is -1 or 1 from the arrows. Comparing the strings works because yyyy-MM-dd has
     * fixed-width, zero-padded fields, so text order is date order. A step past today is dropped
     * and the screen stays as it is.
     */
    private void move(int days) {
        String day = TimeUtils.addDays(currDay, "yyyy-MM-dd", days);
        if (day.compareTo(TimeUtils.getCurrentTime("yyyy-MM-dd")) <= 0) {
            currDay = day;
            showDay();
        }
    }

    private void showDay() {
        dateTv.setText(currDay);
        rows.clear();
        // The range runs from the day's first second to its last, in the same text layout as the
        // stored measurement times.
        String mac = L4M.GetConnectedMAC(), from = currDay + " 00:00:00", to = currDay + " 23:59:59";
        if (STEP.equals(kind)) {
            Health_TodayPedo.StepDiz[] hours = Health_TodayPedo.GetHealth_Data(mac, currDay).stepDIZ;
            // The index is the hour of the day, so hour 7 with "1200" steps becomes "07:00
            // 1200". Hours that are empty or "0" are skipped.
            for (int h = 0; hours != null && h < hours.length; h++) {
                String steps = hours[h].mStep;
                if (!TextUtils.isEmpty(steps) && !"0".equals(steps)) rows.add(String.format(Locale.US, "%02d:00   %s", h, steps));
            }
        } else if (mac != null && HEART.equals(kind)) {
            for (ModelHolder.HeartRateRecord r : new HeartRateDao().getRecordsByMsrTimeRange(mac, from, to)) {
                // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" time are HH:mm, so a reading at
                // 08:05:30 shows as "08:05". A time shorter than 16 characters would throw.
                rows.add(r.mMsrTime.substring(11, 16) + "   " + r.mHrtRate + " bpm");
            }
        } else if (mac != null) {
            for (ModelHolder.BloodPressureRecord r : new BloodPressureDao().getRecordsByMsrTimeRange(mac, from, to)) {
                rows.add(r.mMsrTime.substring(11, 16) + "   " + r.mHPress + "/" + r.mLPress + " mmHg");
            }
        }
        // Without this, the ListView keeps drawing the old rows after the list was cleared and
        // refilled.
        adapter.notifyDataSetChanged();
    }
}
