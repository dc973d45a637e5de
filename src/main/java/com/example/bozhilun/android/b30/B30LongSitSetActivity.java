/*
 * Long-sitting reminder settings: onCreate fills the start, end, interval and switch from
 * preferences, the time rows and interval list only change the on-screen text, and the save button
 * writes all four values back and closes. Leaving by the back button discards edits, because
 * nothing is stored until save.
 */
package com.example.bozhilun.android.b30;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * Long-sitting reminder: start and end time, interval and switch, kept on save.
 */
public class B30LongSitSetActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView showB30LongSitStartTv;
    TextView showB30LongSitEndTv;
    TextView showB30LongSitTv;
    ToggleButton longSitToggleBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_long_sit_set_layout);
        ButterKnife.bind(this);
        // Defaults when nothing was saved: 08:00 to 18:00, every 60 minutes, switched off.
        showB30LongSitStartTv.setText((String) SharedPreferencesUtils.getParam(this, "b30LongSitStart", "08:00"));
        showB30LongSitEndTv.setText((String) SharedPreferencesUtils.getParam(this, "b30LongSitEnd", "18:00"));
        showB30LongSitTv.setText((String) SharedPreferencesUtils.getParam(this, "b30LongSitTime", "60"));
        longSitToggleBtn.setChecked((boolean) SharedPreferencesUtils.getParam(this, "b30LongSitOpen", false));
    }

    private void pickTime(final TextView tv) {
        // The picker is preset from the row's own text, so that text must be "hours:minutes" with
        // two numeric parts or parsing throws.
        String[] hm = tv.getText().toString().split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // Written back zero-padded in 24-hour form, e.g. 7 and 5 give "07:05", which the
                // next pickTime parses again.
                tv.setText(String.format(java.util.Locale.US, "%02d:%02d", h, m));
            }
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    /**
     * Back, the two time rows, the interval row and save are routed by view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.b30LongSitStartRel:
                pickTime(showB30LongSitStartTv);
                break;
            case R.id.b30LongSitEndRel:
                pickTime(showB30LongSitEndTv);
                break;
            case R.id.b30LongSitTimeRel:
                // Interval choices in minutes; the tapped one replaces the row text as a string.
                final String[] minutes = {"30", "60", "90", "120", "150", "180"};
                new AlertDialog.Builder(this).setItems(minutes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showB30LongSitTv.setText(minutes[which]);
                    }
                }).show();
                break;
            case R.id.b30LongSitSaveBtn:
                // The times and interval are stored as strings and the switch as a boolean, the
                // same types onCreate casts them back to.
                SharedPreferencesUtils.setParam(this, "b30LongSitStart", showB30LongSitStartTv.getText().toString());
                SharedPreferencesUtils.setParam(this, "b30LongSitEnd", showB30LongSitEndTv.getText().toString());
                SharedPreferencesUtils.setParam(this, "b30LongSitTime", showB30LongSitTv.getText().toString());
                SharedPreferencesUtils.setParam(this, "b30LongSitOpen", longSitToggleBtn.isChecked());
                finish();
                break;
        }
    }
}
