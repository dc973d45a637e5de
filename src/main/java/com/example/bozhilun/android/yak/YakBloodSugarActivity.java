/*
 * Loads the blood sugar limits and readings in one chain, and saves edited limits. onCreate wires
 * the back button, the save button and a list adapter over the readings list. It then asks the
 * manager for the limits and, from inside that answer, for the readings, so the second read starts
 * only after the first answers. saveLimits reads both text fields through parts and gives the four
 * numbers to the manager. It toasts the input hint when a field cannot be read, and the saved
 * message from the manager's callback.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood sugar (device page): the highest and lowest values the watch warns at, read from the watch
 * and written back, and the day's hourly readings. A value travels as its whole part and the
 * digits after its point, as the watch reports the readings.
 */
public class YakBloodSugarActivity extends WatchBaseActivity {

    private EditText maxEt, minEt;
    /**
     * Backs readingAdapter directly, so it is changed in place and the adapter is told afterwards.
     */
    private final List<String> readings = new ArrayList<>();
    private ArrayAdapter<String> readingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_blood_sugar_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_sugar_title);
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
        maxEt = findViewById(R.id.yakSugarMaxEt);
        minEt = findViewById(R.id.yakSugarMinEt);
        findViewById(R.id.yakSugarSaveBtn).setOnClickListener(v -> saveLimits());
        readingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readings);
        ((ListView) findViewById(R.id.yakSugarListView)).setAdapter(readingAdapter);

        YakBleOperateManager manager = YakBleOperateManager.getInstance();
        manager.readYakBloodSugarMaxAndMin(bean -> {
            // The answer can arrive after the screen has closed; then the fields are left alone
            // and the second read is never made.
            if (isFinishing()) return;
            if (bean != null) {
                // A limit with whole part 6 and digits 5 shows as "6.5".
                maxEt.setText(bean.getMaxBeforeValue() + "." + bean.getMaxAfterValue());
                minEt.setText(bean.getMinBeforeValue() + "." + bean.getMinAfterValue());
            }
            // Runs even when bean is null, so the readings still load when the limits could not be
            // read.
            manager.readDeviceBloodSugar(sugarBean -> {
                // Cleared first, so a repeated answer replaces the list instead of adding to it.
                readings.clear();
                for (YakBloodSugarBean.YakItemBloodSugar item : sugarBean.getBloodSugarList())
                    readings.add(DateTimeUtils.minuteToDateFormat(item.getTimeValue()) + "  " + item.getBpSugarValue());
                readingAdapter.notifyDataSetChanged();
            });
        });
    }

    private void saveLimits() {
        int[] max = parts(maxEt.getText().toString());
        int[] min = parts(minEt.getText().toString());
        // If either field cannot be read, the save stops before anything is sent.
        if (max == null || min == null) {
            ToastUtil.showShort(this, getString(R.string.yak_sugar_input));
            return;
        }
        YakBleOperateManager.getInstance().setYakBloodSugarMaxAndMin(max[0], max[1], min[0], min[1],
                ok -> ToastUtil.showShort(this, getString(R.string.yak_sugar_saved)));
    }

    /** "7.8" gives 7 and 8; a number without a point has 0 after it. */
    private static int[] parts(String text) {
        // The limit of 2 keeps everything after the first point in p[1], so "7.8.9" leaves "8.9",
        // which fails to parse and gives null.
        String[] p = text.trim().split("\\.", 2);
        try {
            // "7" and "7." both give {7, 0}; an empty field makes parseInt throw, so the result is
            // null.
            return new int[]{Integer.parseInt(p[0]), p.length > 1 && !p[1].isEmpty() ? Integer.parseInt(p[1]) : 0};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
