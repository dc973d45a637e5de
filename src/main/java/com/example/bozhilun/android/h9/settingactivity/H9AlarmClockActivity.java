/*
 * Lists the H9 watch's alarms. After binding its title, prompt layout, list and add button it sets
 * the title. The add button opens EditAddAlarmActivity and the back arrow finishes.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The H9 watch's alarms; the button adds one.
 */
public class H9AlarmClockActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.prompt_layout_text)
    LinearLayout promptLayoutText;
    @BindView(R.id.list_alarm)
    ListView listAlarm;
    @BindView(R.id.btn_new_remind)
    Button btnNewRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_alarm_clock_layout);
        ButterKnife.bind(this);
        // The same title resource the add screen uses.
        barTitles.setText(R.string.string_alarm);
    }

    @OnClick({R.id.btn_new_remind, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_remind:
                // startActivity with a Class argument comes from the base class, since the
                // framework's version takes an Intent.
                startActivity(EditAddAlarmActivity.class);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

}
