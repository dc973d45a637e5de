package com.example.bozhilun.android.b16;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;

public class B18SleepDetailActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    CusFriendSleepView cusFriendSleepView;
    SeekBar friendSleepSeekBar;
    TextView friendStartSleepTv;
    TextView friendEndSleepTv;
    TextView detailAllSleepTv;
    TextView detailAwakeNumTv;
    TextView detailStartSleepTv;
    TextView detailAwakeTimeTv;
    TextView detailDeepTv;
    TextView detailHightSleepTv;
    TextView sleepCurrDateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_sleep_detail);
        ButterKnife.bind(this);
        sleepCurrDateTv.setText(WatchUtils.getCurrentDate());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.sleepCurrDateLeft:
            case R.id.sleepCurrDateRight:
                sleepCurrDateTv.setText(WatchUtils.obtainAroundDate(sleepCurrDateTv.getText().toString(), view.getId() == R.id.sleepCurrDateLeft));
                break;
        }
    }
}
