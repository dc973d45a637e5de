/*
 * Shows the phone's current time as 24-hour HH:mm:ss when the page opens and again on each press
 * of the get-time button. A link opens CorrectionTimeActivity, and the back arrow closes the page.
 */
package com.example.bozhilun.android.h9.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.example.bozhilun.android.h9.settingactivity.CorrectionTimeActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Shows the phone's time beside the watch's and leads to the hands correction.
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
        barTitles.setText(R.string.string_device_time);
        // The time is read once and does not tick, so it stays fixed until the get-time button
        // writes it again.
        textNowTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    @OnClick({R.id.image_back, R.id.btn_get_deviceTime, R.id.text_goto_coorectionTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_get_deviceTime:
                // Writes the phone's time into textNowTime, the same way onCreate does;
                // textDeviceTime is not touched here.
                textNowTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
                break;
            case R.id.text_goto_coorectionTime:
                startActivity(CorrectionTimeActivity.class);
                break;
        }
    }

}
