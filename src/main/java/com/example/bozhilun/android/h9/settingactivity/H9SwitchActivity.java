package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Switches of the H9 watch (anti-loss, heart rate, do not disturb, sleep).
 */
public class H9SwitchActivity extends WatchBaseActivity {

    @BindView(R.id.switch_fangdiu)
    ToggleButton switchFangdiu;
    @BindView(R.id.switch_heart)
    ToggleButton switchHeart;
    @BindView(R.id.line_heart_auto)
    LinearLayout lineHeartAuto;
    @BindView(R.id.auto_heart_line)
    LinearLayout autoHeartLine;
    @BindView(R.id.switch_nodisturb)
    ToggleButton switchNodisturb;
    @BindView(R.id.line_sleep)
    LinearLayout lineSleep;
    @BindView(R.id.auto_sleep_line)
    LinearLayout autoSleepLine;
    @BindView(R.id.start_sleep)
    TextView startSleep;
    @BindView(R.id.end_sleep)
    TextView endSleep;
    @BindView(R.id.hight_heart)
    TextView hightHeart;
    @BindView(R.id.low_heart)
    TextView lowHeart;
    @BindView(R.id.switch_must_sleep)
    ToggleButton switchMustSleep;
    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_switch_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.line_heart_auto, R.id.line_gaoya, R.id.line_diya, R.id.line_rushui, R.id.line_qingxing, R.id.newSearchTitleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_heart_auto:
                break;
            case R.id.line_gaoya:
                break;
            case R.id.line_diya:
                break;
            case R.id.line_rushui:
                break;
            case R.id.line_qingxing:
                break;
            case R.id.newSearchTitleLeft:
                finish();
                break;
        }
    }

}
