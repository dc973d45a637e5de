package com.example.bozhilun.android.zhouhai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The W30 alarms.
 */
public class W30SAlarmClockActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.text_w30s_alarm_number)
    TextView textW30sAlarmNumber;
    @BindView(R.id.rela_view)
    RelativeLayout relaView;
    @BindView(R.id.alarm_rec)
    RecyclerView alarmRec;
    @BindView(R.id.image_add_remind)
    ImageView imageAddRemind;
    @BindView(R.id.text_ones)
    TextView textOnes;
    @BindView(R.id.text_twos)
    TextView textTwos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30_s_alarm_clock_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.image_add_remind, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
