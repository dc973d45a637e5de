/*
 * Builds the alarm form from the intent and fills it from the bean when editing. On save it copies
 * the form back into that same bean before sending it. The path used depends on the connected
 * device's name. An L890 goes through the app's service and the screen closes at once. Any other
 * watch goes through YakBleOperateManager, and the screen closes only on its reply.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;

/**
 * Adds (extra "type" 0, the new alarm's "alarmId") or edits (type 1, the "alarm" bean) one alarm of
 * the watch: time, kind and repeat days; an edited alarm can also be deleted. It finishes once the
 * watch took the change, and the alarm list reads the alarms again.
 */
public class YakUpdateAlarmActivity extends WatchBaseActivity {

    private TimePicker timePicker;
    private Spinner typeSpinner;
    private CheckBox[] days;
    /**
     * Edited in place by save, so fields the form does not touch, such as the id and on/off, pass
     * through unchanged.
     */
    private YakAlarmBean alarm;
    private int[] typeValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_update_alarm_layout);
        // A missing "type" extra counts as adding.
        boolean isNew = getIntent().getIntExtra("type", 0) == 0;
        alarm = isNew ? null : (YakAlarmBean) getIntent().getSerializableExtra("alarm");
        // Also covers an edit launched without an "alarm" extra, so alarm is never null after this
        // block. A fresh alarm starts switched on.
        if (alarm == null) {
            alarm = new YakAlarmBean();
            alarm.setId(getIntent().getIntExtra("alarmId", 0));
            alarm.setOpen(true);
        }
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.alarm_clock);
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
        timePicker = findViewById(R.id.yakAlarmTimePicker);
        timePicker.setIs24HourView(true);
        typeSpinner = findViewById(R.id.yakAlarmTypeSpinner);
        typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.AlarmType)));
        // Same order as the spinner's strings: spinner position i stands for typeValues[i].
        typeValues = getResources().getIntArray(R.array.AlarmTypeValue);
        // Monday first; save reads the boxes by the same index, 0 for Monday through 6 for Sunday.
        days = new CheckBox[]{findViewById(R.id.yakAlarmMonCb), findViewById(R.id.yakAlarmTueCb),
                findViewById(R.id.yakAlarmWedCb), findViewById(R.id.yakAlarmThuCb), findViewById(R.id.yakAlarmFriCb),
                findViewById(R.id.yakAlarmSatCb), findViewById(R.id.yakAlarmSunCb)};
        if (!isNew) {
            timePicker.setHour(alarm.getHour());
            timePicker.setMinute(alarm.getMinute());
            // With no matching value the spinner stays on its first item.
            for (int i = 0; i < typeValues.length; i++) if (typeValues[i] == alarm.getAlarmType()) typeSpinner.setSelection(i);
            boolean[] on = {alarm.isOpenMonday(), alarm.isOpenTuesday(), alarm.isOpenWednesday(), alarm.isOpenThursday(),
                    alarm.isOpenFriday(), alarm.isOpenSaturday(), alarm.isOpenSunday()};
            for (int i = 0; i < 7; i++) days[i].setChecked(on[i]);
        }
        View delete = findViewById(R.id.yakAlarmDeleteBtn);
        delete.setVisibility(isNew ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> delete());
        findViewById(R.id.yakAlarmSaveBtn).setOnClickListener(v -> save(isNew));
    }

    private boolean isL890() {
        return WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName());
    }

    private void save(boolean isNew) {
        alarm.setHour(timePicker.getHour());
        alarm.setMinute(timePicker.getMinute());
        alarm.setAlarmType(typeValues[typeSpinner.getSelectedItemPosition()]);
        alarm.setOpenMonday(days[0].isChecked());
        alarm.setOpenTuesday(days[1].isChecked());
        alarm.setOpenWednesday(days[2].isChecked());
        alarm.setOpenThursday(days[3].isChecked());
        alarm.setOpenFriday(days[4].isChecked());
        alarm.setOpenSaturday(days[5].isChecked());
        alarm.setOpenSunday(days[6].isChecked());
        // On L890 nothing waits for a result: the screen closes right after the call.
        if (isL890()) {
            if (isNew) MyApp.getInstance().getBzlService().addYakAlarmData(alarm.toL890());
            else MyApp.getInstance().getBzlService().updateYakAlarmData(alarm.toL890());
            finish();
            return;
        }
        // The reply is moved to the UI thread before finishing or showing the toast. On failure
        // the screen stays open with the form intact, so the user can save again.
        YakBleOperateManager.getInstance().yakAddAlarmData(alarm, isSuccess -> runOnUiThread(() -> {
            if (isSuccess) finish();
            else Toast.makeText(this, R.string.yak_alarm_not_saved, Toast.LENGTH_SHORT).show();
        }));
    }

    private void delete() {
        if (isL890()) {
            MyApp.getInstance().getBzlService().deleteYakAlarmData(alarm.toL890());
            finish();
            return;
        }
        // Closes whatever the reply says.
        YakBleOperateManager.getInstance().deleteYakAlarm(alarm, isSuccess -> runOnUiThread(this::finish));
    }
}
