/*
 * currDay starts at today. Each arrow or date tap calls showDate, which stores the new day, writes
 * it into the date view and lists that day's records for the saved watch, one per line. With no
 * saved MAC or no records, the text is "--".
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.commdbserver.CommBloodDb;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.List;

/**
 * The W37 blood pressure of a day (the record page's blood card): the day's records of the watch
 * in the local database, systolic/diastolic; the arrows move the day.
 */
public class W37BloodDetailActivity extends WatchBaseActivity implements View.OnClickListener {

    /**
     * Set when the activity object is built; showDate replaces it on every change of day.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w37_blood_detail_layout);
        for (int id : new int[]{R.id.commentB30BackImg, R.id.commArrowDate, R.id.commArrowLeft, R.id.commArrowRight}) {
            findViewById(id).setOnClickListener(this);
        }
        showDate(currDay);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowDate:
                // Tapping the date jumps straight back to today, wherever the arrows have moved.
                showDate(WatchUtils.getCurrentDate());
                break;
            case R.id.commArrowLeft:
                // Each arrow steps from currDay, so repeated taps move one day at a time from the
                // day shown; true and false pick the two directions.
                showDate(WatchUtils.obtainAroundDate(currDay, true));
                break;
            case R.id.commArrowRight:
                showDate(WatchUtils.obtainAroundDate(currDay, false));
                break;
        }
    }

    private void showDate(String day) {
        // Stored before anything else, so the next arrow moves from the day now shown even when
        // the lookup finds nothing.
        currDay = day;
        ((TextView) findViewById(R.id.commArrowDate)).setText(day);
        String mac = WatchUtils.getSherpBleMac(this);
        List<CommBloodDb> list = WatchUtils.isEmpty(mac) ? null : CommDBManager.getCommDBManager().findCommBloodForUpload(mac, day);
        StringBuilder text = new StringBuilder();
        if (list != null) {
            for (CommBloodDb db : list) {
                // For example, records 120/80 and 118/76 give "120/80 mmHg" and "118/76 mmHg" on
                // two lines; the line break is added only once text is non-empty, so there is no
                // leading newline.
                text.append(text.length() == 0 ? "" : "\n").append(db.getAvgsystolic()).append('/').append(db.getAvgdiastolic()).append(" mmHg");
            }
        }
        ((TextView) findViewById(R.id.w37BloodDetailTv)).setText(text.length() == 0 ? "--" : text);
    }
}
