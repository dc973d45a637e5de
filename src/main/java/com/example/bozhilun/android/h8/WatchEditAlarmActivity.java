/*
 * Edits one alarm's time and weekly repeat and hands it back to the caller as an activity result.
 * onCreate fills the time picker and the seven day boxes from the incoming extras, and turns the
 * repeat switch on when any day is set. The check mark packs the picker and the boxes back into
 * the same three extras, so the caller reads a result in the shape it sent. Cancel finishes
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.SwitchCompat;
import android.content.Intent;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Edits one alarm, given as extras "hour", "minute" and "repeat" (seven flags, Monday first): time
 * and repeat days (taken while the repeat switch is on), handed back to the alarm list.
 */
public class WatchEditAlarmActivity extends WatchBaseActivity {

    @BindView(R.id.watch_alarmTimePicker)
    TimePicker watchAlarmTimePicker;
    @BindView(R.id.watch_chooseDateRel)
    RelativeLayout watchChooseDateRel;
    @BindView(R.id.watch_edit_topCancleImg)
    ImageView watchEditTopCancleImg;
    @BindView(R.id.watch_edit_topTitleTv)
    TextView watchEditTopTitleTv;
    @BindView(R.id.watch_edit_topSureImg)
    ImageView watchEditTopSureImg;
    @BindView(R.id.watch_editRepeatSwit)
    SwitchCompat watchEditRepeatSwit;
    @BindView(R.id.watch_CB1)
    CheckBox watchCB1;
    @BindView(R.id.watch_CB2)
    CheckBox watchCB2;
    @BindView(R.id.watch_CB3)
    CheckBox watchCB3;
    @BindView(R.id.watch_CB4)
    CheckBox watchCB4;
    @BindView(R.id.watch_CB5)
    CheckBox watchCB5;
    @BindView(R.id.watch_CB6)
    CheckBox watchCB6;
    @BindView(R.id.watch_CB7)
    CheckBox watchCB7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_edit_alarm_layout);
        ButterKnife.bind(this);
        // the alarm it was given (extras as it hands one back); none given opens at the current time
        Intent given = getIntent();
        // The minute is read only together with the hour, so an intent that carries just a minute
        // changes nothing.
        if (given.hasExtra("hour")) {
            watchAlarmTimePicker.setCurrentHour(given.getIntExtra("hour", 0));
            watchAlarmTimePicker.setCurrentMinute(given.getIntExtra("minute", 0));
        }
        // Flag i goes to box i+1, with watchCB1 first; when the array is missing, every box and
        // the switch stay as the layout sets them.
        boolean[] repeat = given.getBooleanArrayExtra("repeat");
        CheckBox[] days = days();
        for (int i = 0; repeat != null && i < days.length; i++) {
            days[i].setChecked(repeat[i]);
            // Here the switch only ever goes from off to on, so it ends on when at least one day
            // is set: flags {false, false, true, ...} turn it on at i = 2, and it stays on.
            watchEditRepeatSwit.setChecked(watchEditRepeatSwit.isChecked() || repeat[i]);
        }
    }

    /**
     * Builds a fresh array on each call, in the same order for onCreate and for saving, which
     * keeps the flag indexes lined up with the boxes.
     */
    private CheckBox[] days() {
        return new CheckBox[]{watchCB1, watchCB2, watchCB3, watchCB4, watchCB5, watchCB6, watchCB7};
    }

    @OnClick({R.id.watch_edit_topCancleImg, R.id.watch_edit_topSureImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_edit_topCancleImg:
                finish();
                break;
            case R.id.watch_edit_topSureImg:
                // the days count only while the repeat switch is on; off, the alarm rings once
                CheckBox[] days = days();
                boolean[] repeat = new boolean[days.length];
                // With the switch off, Monday and Friday ticked give seven false flags; with the
                // switch on, the same boxes give true at 0 and 4.
                for (int i = 0; i < days.length; i++) repeat[i] = watchEditRepeatSwit.isChecked() && days[i].isChecked();
                // getCurrentHour is always in 24-hour form, 0 to 23, whatever form the picker
                // displays.
                setResult(RESULT_OK, new Intent().putExtra("hour", watchAlarmTimePicker.getCurrentHour())
                        .putExtra("minute", watchAlarmTimePicker.getCurrentMinute()).putExtra("repeat", repeat));
                finish();
                break;
        }
    }

}
