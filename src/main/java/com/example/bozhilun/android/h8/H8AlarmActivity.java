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
    }

    @OnClick({R.id.watch_alarm_oneLin, R.id.watch_alarm_twoLin, R.id.watch_alarm_thirdLin, R.id.watch_test_showView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_alarm_oneLin:
                startActivity(WatchEditAlarmActivity.class);
                break;
            case R.id.watch_alarm_twoLin:
                startActivity(WatchEditAlarmActivity.class);
                break;
            case R.id.watch_alarm_thirdLin:
                startActivity(WatchEditAlarmActivity.class);
                break;
            case R.id.watch_test_showView:
                finish();
                break;
        }
    }

}
