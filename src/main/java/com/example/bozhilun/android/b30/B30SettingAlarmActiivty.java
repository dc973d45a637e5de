/*
 * Builds one new alarm in the alarm field: onCreate presets it to now, switched on, with the next
 * free id and the first alarm kind; the time picker and the kind grid edit that same object and
 * show() repaints the two rows; save sends it through the app's operate manager.
 */
package com.example.bozhilun.android.b30;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.util.TextAlarmSp;
import com.example.bozhilun.android.util.ToastUtil;
import com.evmero.protocol.model.settings.TextAlarm2Setting;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Adds a scene alarm (time and kind) to the veep watch's text alarms: the next free id, the kind's
 * number (R.array.AlarmTypeValue) and its name as the alarm's text, which the frame carries; the
 * screen closes once the watch takes it and says so when the watch refuses it.
 */
public class B30SettingAlarmActiivty extends WatchBaseActivity {

    ImageView commentB30BackImg;
    ImageView iv_alarm_type;
    TextView commentB30TitleTv;
    TextView tv_alarm_time;
    TextView tv_alarm_type;
    GridView gv_alarm_type;
    Button b30AlarmSaveBtn;

    /**
     * Single object shared by all the handlers; whatever it holds when save is pressed is what is
     * sent.
     */
    final TextAlarm2Setting alarm = new TextAlarm2Setting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_setting_alarm_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.alarm_clock);
        Calendar c = Calendar.getInstance();
        alarm.setAlarmHour(c.get(Calendar.HOUR_OF_DAY));
        alarm.setAlarmMinute(c.get(Calendar.MINUTE));
        // Alarms start switched on; nothing here turns them off.
        alarm.setOpen(true);
        String mac = MyApp.getInstance().getMacAddress();
        alarm.setBluetoothAddress(mac);
        // The id is one more than the highest id already kept for this MAC, or 1 when none: kept
        // ids 1 and 3 give 4, so gaps are not reused.
        int id = 1;
        for (TextAlarm2Setting kept : TextAlarmSp.getInstance(this).getTextAlarmSetting(mac)) id = Math.max(id, kept.getAlarmId() + 1);
        alarm.setAlarmId(id);
        // Flag combines the MAC and the id, e.g. id 4 gives "<mac>-4".
        alarm.setMAFlag(mac + "-" + id);
        final String[] scenes = getResources().getStringArray(R.array.AlarmType);
        // The two arrays are paired by index: the grid shows the names, and the same position
        // picks the number, so the number array needs at least as many entries as the names.
        final int[] values = getResources().getIntArray(R.array.AlarmTypeValue);
        alarm.setScene(values[0]);
        alarm.setContent(scenes[0]);
        gv_alarm_type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, scenes));
        gv_alarm_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alarm.setScene(values[position]);
                alarm.setContent(scenes[position]);
                // Choosing a kind hides the grid again and repaints the kind row.
                gv_alarm_type.setVisibility(View.GONE);
                show();
            }
        });
        // The grid starts hidden; the kind row toggles it.
        gv_alarm_type.setVisibility(View.GONE);
        commentB30BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        b30AlarmSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write response is ignored; success or failure is judged only from the
                // alarm-data callback.
                MyApp.getInstance().getVpOperateManager().settingTextAlarm(new IBleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                }, new ITextAlarmDataListener() {
                    @Override
                    public void onAlarmDataChangeListListener(TextAlarmData data) {
                        // Only SETTING_SUCCESS closes the screen; any other outcome shows the
                        // failure toast and leaves the alarm for another try.
                        if (data.getOprate() == EMultiAlarmOprate.SETTING_SUCCESS) finish();
                        else ToastUtil.showShort(B30SettingAlarmActiivty.this, getString(R.string.b31_setting_failed));
                    }
                }, alarm, (byte) 2);
            }
        });
        show();
    }

    private void show() {
        // Zero-padded 24-hour time, e.g. hour 7 minute 5 shows "07:05".
        tv_alarm_time.setText(String.format(Locale.US, "%02d:%02d", alarm.getAlarmHour(), alarm.getAlarmMinute()));
        tv_alarm_type.setText(alarm.getContent());
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_alarm_time_layout:
                // The picker opens on the alarm's current time and writes both fields back before
                // repainting.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        alarm.setAlarmHour(hourOfDay);
                        alarm.setAlarmMinute(minute);
                        show();
                    }
                }, alarm.getAlarmHour(), alarm.getAlarmMinute(), true).show();
                break;
            case R.id.tv_alarm_type_layout:
                gv_alarm_type.setVisibility(gv_alarm_type.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
