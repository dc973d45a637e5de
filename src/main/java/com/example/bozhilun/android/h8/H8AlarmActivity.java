/*
 * Keeps three alarms through KeptAlarm, one per key in KEYS, and shows each in its row of time,
 * repeat, weekday and switch views. Tapping a row opens WatchEditAlarmActivity for a result, with
 * the row index as request code and the kept alarm as extras. The result is saved under that row's
 * key as a switched-on alarm, and then every row is redrawn. The arrays in show follow KEYS' index
 * order, so layout row i always maps to KEYS[i].
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.KeptAlarm;
import android.content.Intent;

/**
 * The watch's three alarms; a row opens the alarm editor.
 */
public class H8AlarmActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.WatchAlarmDialogTv)
    TextView WatchAlarmDialogTv;
    @BindView(R.id.watch_alarm_oneTv)
    TextView watchAlarmOneTv;
    @BindView(R.id.firstalarmRepeatTv)
    TextView firstalarmRepeatTv;
    @BindView(R.id.firstalarmWeekShowTv)
    TextView firstalarmWeekShowTv;
    @BindView(R.id.watch_alarm_oneLin)
    LinearLayout watchAlarmOneLin;
    @BindView(R.id.watch_alarm_one_switch)
    ToggleButton watchAlarmOneSwitch;
    @BindView(R.id.watch_alarm_twoTv)
    TextView watchAlarmTwoTv;
    @BindView(R.id.secondalarmRepeatTv)
    TextView secondalarmRepeatTv;
    @BindView(R.id.secondalarmWeekShowTv)
    TextView secondalarmWeekShowTv;
    @BindView(R.id.watch_alarm_twoLin)
    LinearLayout watchAlarmTwoLin;
    @BindView(R.id.watch_alarm_two_switch)
    ToggleButton watchAlarmTwoSwitch;
    @BindView(R.id.watch_alarm_thirdTv)
    TextView watchAlarmThirdTv;
    @BindView(R.id.thirdalarmRepeatTv)
    TextView thirdalarmRepeatTv;
    @BindView(R.id.thirdalarmWeekShowTv)
    TextView thirdalarmWeekShowTv;
    @BindView(R.id.watch_alarm_thirdLin)
    LinearLayout watchAlarmThirdLin;
    @BindView(R.id.watch_alarm_third_switch)
    ToggleButton watchAlarmThirdSwitch;
    @BindView(R.id.watch_test_showView)
    TextView watchTestShowView;
    @BindView(R.id.alarmSwipeRefresh)
    SwipeRefreshLayout alarmSwipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h8_alarm_layout);
        ButterKnife.bind(this);
        show();
    }

    /**
     * Index i is both the row and the request code of its editor. A fourth alarm would need a key
     * here, its views in show's arrays and a case in onViewClicked.
     */
    private static final String[] KEYS = {"h8_alarm1", "h8_alarm2", "h8_alarm3"};

    /** Each row shows the alarm kept under its key. */
    private void show() {
        TextView[] times = {watchAlarmOneTv, watchAlarmTwoTv, watchAlarmThirdTv};
        TextView[] repeats = {firstalarmRepeatTv, secondalarmRepeatTv, thirdalarmRepeatTv};
        TextView[] weeks = {firstalarmWeekShowTv, secondalarmWeekShowTv, thirdalarmWeekShowTv};
        ToggleButton[] switches = {watchAlarmOneSwitch, watchAlarmTwoSwitch, watchAlarmThirdSwitch};
        for (int i = 0; i < KEYS.length; i++) {
            // KeptAlarm.show fills the time, weekdays and switch; the repeat label is set
            // separately below, since show takes no view for it.
            KeptAlarm.show(this, KEYS[i], times[i], weeks[i], switches[i]);
            KeptAlarm a = KeptAlarm.read(this, KEYS[i]);
            // A row with no kept alarm (read gives null) or with an alarm that doesn't repeat gets
            // an empty repeat label.
            repeats[i].setText(a != null && a.repeats() ? getString(R.string.string_alarm_repeat) : "");
        }
    }

    /** The editor hands back its alarm for the row (request code) it was opened from. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, a missing intent or a request code of 3 or more changes nothing; the
        // last guard keeps KEYS[requestCode] in range.
        if (resultCode != RESULT_OK || data == null || requestCode >= KEYS.length) return;
        // A missing hour or minute extra becomes 0, and the saved alarm is always switched on,
        // whatever the row's switch showed before.
        new KeptAlarm(data.getIntExtra("hour", 0), data.getIntExtra("minute", 0), true, data.getBooleanArrayExtra("repeat"))
                .save(this, KEYS[requestCode]);
        // Every row is redrawn so the one just saved shows its new values.
        show();
    }

    /** Opens the editor with the row's kept alarm, as the editor hands one back. */
    private void edit(int row) {
        Intent intent = new Intent(this, WatchEditAlarmActivity.class);
        KeptAlarm a = KeptAlarm.read(this, KEYS[row]);
        // The extras use the same hour, minute and repeat keys that onActivityResult reads back.
        // With nothing kept, the editor opens without them.
        if (a != null) intent.putExtra("hour", a.hour).putExtra("minute", a.minute).putExtra("repeat", a.days);
        // The row index becomes the request code that onActivityResult uses to pick the key.
        startActivityForResult(intent, row);
    }

    @OnClick({R.id.watch_alarm_oneLin, R.id.watch_alarm_twoLin, R.id.watch_alarm_thirdLin, R.id.watch_test_showView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_alarm_oneLin:
                edit(0);
                break;
            case R.id.watch_alarm_twoLin:
                edit(1);
                break;
            case R.id.watch_alarm_thirdLin:
                edit(2);
                break;
            // The test label only closes the screen.
            case R.id.watch_test_showView:
                finish();
                break;
        }
    }

}
