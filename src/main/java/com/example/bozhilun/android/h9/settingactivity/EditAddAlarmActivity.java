/*
 * Collects a new alarm from a time picker and seven day check boxes. Tapping the confirm icon
 * returns it to the caller in a RESULT_OK intent. Back closes without setting a result, which the
 * caller receives as RESULT_CANCELED.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.content.Intent;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Adds an H9 alarm: time and days, handed back to the alarm list.
 */
public class EditAddAlarmActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.timer_set)
    TimePicker timerSet;
    @BindView(R.id.checkbox_day)
    CheckBox checkboxDay;
    @BindView(R.id.checkbox_one)
    CheckBox checkboxOne;
    @BindView(R.id.checkbox_two)
    CheckBox checkboxTwo;
    @BindView(R.id.checkbox_three)
    CheckBox checkboxThree;
    @BindView(R.id.checkbox_four)
    CheckBox checkboxFour;
    @BindView(R.id.checkbox_five)
    CheckBox checkboxFive;
    @BindView(R.id.checkbox_six)
    CheckBox checkboxSix;
    @BindView(R.id.radioGroup_time)
    RadioGroup radioGroupTime;
    @BindView(R.id.img_sleclte_type)
    ImageView imgSleclteType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_add_alarm_layout);
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_alarm);
    }

    @OnClick({R.id.image_back, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_right:
                // This array order fixes the meaning of the returned flags: index 0 is
                // checkboxDay, then checkboxOne to checkboxSix at 1 to 6.
                CheckBox[] days = {checkboxDay, checkboxOne, checkboxTwo, checkboxThree, checkboxFour, checkboxFive, checkboxSix};
                boolean[] repeat = new boolean[days.length];
                for (int i = 0; i < days.length; i++) repeat[i] = days[i].isChecked();
                // The extras are "hour" as the picker reports it (0 to 23), "minute", and
                // "repeat", a boolean array of seven.
                setResult(RESULT_OK, new Intent().putExtra("hour", timerSet.getCurrentHour()).putExtra("minute", timerSet.getCurrentMinute()).putExtra("repeat", repeat));
                finish();
                break;
        }
    }

}
