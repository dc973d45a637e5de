package com.example.bozhilun.android.h9.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * TODO
 */
public class Device_Time_Activity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.text_nowtime)
    TextView textNowTime;
    @BindView(R.id.text_devicetime)
    TextView textDeviceTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_back, R.id.btn_get_deviceTime, R.id.text_goto_coorectionTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                break;
            case R.id.btn_get_deviceTime:
                break;
            case R.id.text_goto_coorectionTime:
                break;
        }
    }

}
