/*
 * Edits one watch alarm. It loads the alarm held by W35DeviceActivity into a 24-hour TimePicker
 * and seven day checkboxes, then sends the edited alarm back through W35OperateManager. The
 * listeners are attached before the stored alarm is shown, so the checks made by showAlarm() pass
 * through onCheckedChangeListener and build resultRepeat the same way user taps do. Saving reads
 * the picker and sends the alarm id, the new time, resultRepeat and enabled set to true. It then
 * flags the change on the activity and pops this fragment off the back stack.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.moyoung.W35DeviceActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;

public class UpdateW35AlarmFragment extends LazyFragment {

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
    /**
     * Root view inflated in onCreateView; unbinder holds the ButterKnife binding for the annotated
     * fields.
     */
    View updateAlarmView;
    Unbinder unbinder;
    /**
     * Alarm being edited, taken from the activity in initData(); it stays null when the activity
     * has none, and then setAlarm() sends nothing.
     */
    CRPAlarmClockInfo crpAlarmClockInfo;

    /**
     * Repeat mask sent on save. It starts at 0 and each checkbox toggle moves it by that day's
     * weekArray value; showAlarm() checks the stored days through the listeners, so it starts
     * from the alarm's stored mode.
     */
    private int resultRepeat = 0;
    // Repeat bits: Sunday, Monday ... Saturday
    private int[] weekArray = new int[]{1, 2, 4, 8, 16, 32, 64};


    public static UpdateW35AlarmFragment getInstance() {
        return new UpdateW35AlarmFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initViews() must run before initData(). The checkbox listeners have to be in place when
     * showAlarm() checks the stored days; otherwise resultRepeat would stay 0 and a save would
     * send 0 as the repeat mask.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateAlarmView = inflater.inflate(R.layout.w30s_time_picker_layout, container, false);
        unbinder = ButterKnife.bind(this, updateAlarmView);
        initViews();
        initData();
        return updateAlarmView;
    }

    private void initData() {
        // The cast assumes the host is W35DeviceActivity, and any other host throws
        // ClassCastException. When getActivity() returns null, nothing is loaded.
        W35DeviceActivity activity = (W35DeviceActivity) getActivity();
        if (activity != null) {
            crpAlarmClockInfo = activity.getCrpAlarmClockInfo();
            if (crpAlarmClockInfo != null) {
                showAlarm(crpAlarmClockInfo);
            }
        }
    }

    private void showAlarm(CRPAlarmClockInfo alarmClockInfo) {
        // TimePicker.setHour and setMinute exist from API 23, the first level above LOLLIPOP_MR1;
        // older devices use setCurrentHour and setCurrentMinute. Both branches force 24-hour
        // display.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            timerSet.setIs24HourView(true);
            timerSet.setHour(alarmClockInfo.getHour());
            timerSet.setMinute(alarmClockInfo.getMinute());
        } else {
            timerSet.setIs24HourView(true);
            timerSet.setCurrentHour(alarmClockInfo.getHour());
            timerSet.setCurrentMinute(alarmClockInfo.getMinute());
        }
        int repeatMode = alarmClockInfo.getRepeatMode();
        // A repeat mode of 0 leaves every box unchecked, so resultRepeat stays 0. The value -127
        // checks all seven boxes, and through the listeners resultRepeat becomes 1+2+4+8+16+32+64
        // = 127.
        if (repeatMode == 0) {

        } else if (repeatMode == -127) {
            checkboxDay.setChecked(true);
            checkboxOne.setChecked(true);
            checkboxTwo.setChecked(true);
            checkboxThree.setChecked(true);
            checkboxFour.setChecked(true);
            checkboxFive.setChecked(true);
            checkboxSix.setChecked(true);
        } else {
            // Each test masks one bit of repeatMode and compares it with that bit's value, which
            // amounts to testing the bit for nonzero. For repeatMode 5 (binary 101), checkboxDay
            // and checkboxTwo get checked, and their listeners add 1 and 4, so resultRepeat
            // becomes 5 again.
            if ((repeatMode & weekArray[0]) == 1) {
                checkboxDay.setChecked(true);
            }

            if ((repeatMode & weekArray[1]) == 2) {
                checkboxOne.setChecked(true);
            }

            if ((repeatMode & weekArray[2]) == 4) {
                checkboxTwo.setChecked(true);
            }

            if ((repeatMode & weekArray[3]) == 8) {
                checkboxThree.setChecked(true);
            }

            if ((repeatMode & weekArray[4]) == 16) {
                checkboxFour.setChecked(true);
            }

            if ((repeatMode & weekArray[5]) == 32) {
                checkboxFive.setChecked(true);
            }

            if ((repeatMode & weekArray[6]) == 64) {
                checkboxSix.setChecked(true);
            }
        }
    }

    /**
     * All seven boxes share one listener, which tells them apart by view id.
     */
    private void initViews() {
        barTitles.setText(getResources().getString(R.string.alarm_clock));
        timerSet.setIs24HourView(true);
        checkboxDay.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxOne.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxThree.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxFour.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxFive.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxSix.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Checking a box adds the day's bit to resultRepeat and unchecking subtracts it. Checking
     * Sunday and Monday from 0 gives 3.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The amounts match weekArray: box Day is 1, box One is 2, and so on through box Six
            // at 64. CompoundButton reports only real state changes, so for each box adds and
            // subtracts alternate, and resultRepeat stays the sum of the checked boxes' bits.
            switch (buttonView.getId()) {
                case R.id.checkbox_day:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 1;
                    } else {
                        resultRepeat = resultRepeat - 1;
                    }
                    // Setting the state the box already has does not fire the listener again, so
                    // this call does not recurse. The background then switches to the selected or
                    // unselected drawable.
                    checkboxDay.setChecked(isChecked);
                    checkboxDay.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_one:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 2;
                    } else {
                        resultRepeat = resultRepeat - 2;
                    }
                    checkboxOne.setChecked(isChecked);
                    checkboxOne.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_two:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 4;
                    } else {
                        resultRepeat = resultRepeat - 4;
                    }
                    checkboxTwo.setChecked(isChecked);
                    checkboxTwo.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_three:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 8;
                    } else {
                        resultRepeat = resultRepeat - 8;
                    }
                    checkboxThree.setChecked(isChecked);
                    checkboxThree.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_four:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 16;
                    } else {
                        resultRepeat = resultRepeat - 16;
                    }
                    checkboxFour.setChecked(isChecked);
                    checkboxFour.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_five:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 32;
                    } else {
                        resultRepeat = resultRepeat - 32;
                    }
                    checkboxFive.setChecked(isChecked);
                    checkboxFive.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
                case R.id.checkbox_six:
                    if (isChecked) {
                        resultRepeat = resultRepeat + 64;
                    } else {
                        resultRepeat = resultRepeat - 64;
                    }
                    checkboxSix.setChecked(isChecked);
                    checkboxSix.setBackgroundResource(isChecked ? R.drawable.b18i_text_select : R.drawable.b18i_text_unselect);
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Both toolbar images arrive here through the binding. Back pops without saving, so any edits
     * are dropped.
     */
    @OnClick({R.id.image_back, R.id.image_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                getParentFragmentManager().popBackStack();
                break;
            case R.id.image_right:  //保存
                setAlarm();
                break;
        }
    }

    /**
     * 存储闹钟数据
     */
    private void setAlarm() {
        // Same API split as in showAlarm(): getHour and getMinute from API 23, getCurrentHour and
        // getCurrentMinute before that.
        int this_hour;
        int this_min;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            this_hour = timerSet.getHour();
            this_min = timerSet.getMinute();
        } else {
            this_hour = timerSet.getCurrentHour();
            this_min = timerSet.getCurrentMinute();
        }
        // With no alarm loaded there is nothing to save. The alarm is always sent as enabled.
        if (crpAlarmClockInfo == null) {
            return;
        }
        // Only the hour, minute and repeat mask come from the editor; the id ties the write to the
        // alarm that was loaded.
        W35OperateManager.getInstance(getActivity())
                .setAlarmData(crpAlarmClockInfo.getId(),
                        this_hour, this_min, resultRepeat, true);
        // Tells the host activity that an alarm was changed, before this fragment leaves the back
        // stack.
        W35DeviceActivity activity = (W35DeviceActivity) getActivity();
        if (activity != null) {
            activity.setAlarmChange(true);
        }
        getParentFragmentManager().popBackStack();
    }

}
