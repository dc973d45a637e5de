/*
 * Shows one day's blood-pressure readings for the connected watch: showDay looks up the stored
 * "bp" record for the MAC address and currDay, parses it with Gson into a list, hands it to the
 * chart view and builds the text rows. The arrows and the date dialog only change currDay and call
 * showDay again, so the chart and rows always describe the same day.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Blood pressure of a day: the half-hour readings that the watch sync kept under "bp", as a
 * chart and as "time high/low" rows.
 */
public class B30BloadDetailActivity extends WatchBaseActivity implements View.OnClickListener {

    private TextView dateTv, listTv;
    private B30CusBloadView bloadView;
    /**
     * Starts at today's date; every render reads it, and each navigation action writes it before
     * calling showDay.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_bload_detail_layout);
        dateTv = findViewById(R.id.commArrowDate);
        listTv = findViewById(R.id.b30BloadDetailListTv);
        bloadView = findViewById(R.id.b30BloadDetailView);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.blood_manual_test);
        findViewById(R.id.commentB30BackImg).setOnClickListener(this);
        findViewById(R.id.commArrowLeft).setOnClickListener(this);
        findViewById(R.id.commArrowRight).setOnClickListener(this);
        dateTv.setOnClickListener(this);
        showDay();
    }

    private void showDay() {
        dateTv.setText(currDay);
        List<CusVPHalfHourBpData> bps = null;
        // Any exception from the lookup or the parse is only logged, leaving bps null so the page
        // still renders as an empty day.
        try {
            bps = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(),
                    currDay, "bp"), new TypeToken<List<CusVPHalfHourBpData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chart is given the same list as the rows, null included, so both always describe the
        // same day.
        bloadView.setHalfHourBps(bps);
        StringBuilder rows = new StringBuilder();
        if (bps != null) {
            for (CusVPHalfHourBpData bp : bps) {
                // One line per reading: time, two spaces, then high/low; a reading of 120 over 80
                // gives "<time>  120/80".
                rows.append(bp.getTime()).append("  ").append(bp.getHighValue()).append('/').append(bp.getLowValue()).append('\n');
            }
        }
        // No readings (null or empty list) shows the no-data text; otherwise trim drops the
        // trailing newline after the last row.
        listTv.setText(rows.length() == 0 ? getString(R.string.nodata) : rows.toString().trim());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowDate:
                DateSelectDialogView.pick(this, day -> {
                    currDay = day;
                    showDay();
                });
                break;
            case R.id.commArrowLeft:
                // The left arrow steps with true and the right with false; either way the new day
                // is rendered at once.
                currDay = WatchUtils.obtainAroundDate(currDay, true);
                showDay();
                break;
            case R.id.commArrowRight:
                currDay = WatchUtils.obtainAroundDate(currDay, false);
                showDay();
                break;
        }
    }
}
