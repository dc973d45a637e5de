/*
 * Keeps the W30 alarm list on the phone and hands the whole list to the watch after every change.
 * initViews loads the list from preferences into alarms and binds a RecyclerView that reads that
 * field directly. Rows, the add button and the editor's result all go through put, which edits the
 * list, renumbers the ids, saves it as JSON, sends it and refreshes the views. Request codes to
 * the editor are list positions, so onActivityResult knows which row to replace or, at one past
 * the end, to add.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.WatchEditAlarmActivity;
import com.example.bozhilun.android.util.KeptAlarm;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * The W30 alarms. The watch is not asked for its alarms (the bracelet service has no such
 * command): the list the app last sent is kept under "w30sAlarms" and every change sends it whole
 * through ZHBleOperateManager.setAllAlarmData. Day bits 0..6 are Monday..Sunday, bit 7 on.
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

    /**
     * Preferences key holding the list as Gson JSON; an empty string means no alarms have been
     * saved.
     */
    private static final String KEY = "w30sAlarms";
    /**
     * put replaces this field on every change, and the adapter reads it on each call, so it always
     * sees the latest list.
     */
    private ArrayList<AlarmInfo> alarms;

    private void initViews() {
        String kept = (String) SharedPreferencesUtils.getParam(this, KEY, "");
        alarms = kept.isEmpty() ? new ArrayList<>() : new Gson().fromJson(kept, new TypeToken<ArrayList<AlarmInfo>>() {}.getType());
        alarmRec.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is sized by alarms, so notifyDataSetChanged after put is enough to redraw.
        alarmRec.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_w35_alarm_layout, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                showRow(holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return alarms.size();
            }
        });
        textW30sAlarmNumber.setText(getString(R.string.w30s_alarm_count, alarms.size()));
    }

    /** A row: time and days; a tap edits it, a long press deletes it, its switch turns it on or off. */
    private void showRow(View row, final int position) {
        final AlarmInfo a = alarms.get(position);
        ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).setText(kept(a).time());
        ((TextView) row.findViewById(R.id.itemW35AlarmRepeatTv)).setText(kept(a).dayText(this));
        ToggleButton onOff = row.findViewById(R.id.itemW35AlarmToggle);
        // The old listener is removed before setChecked; otherwise binding a recycled row would
        // fire it and resend the list with that row's state.
        onOff.setOnCheckedChangeListener(null);
        onOff.setChecked(kept(a).on);
        // Flipping the switch rebuilds the alarm with only bit 7 changed: on ORs in 0x80 and off
        // masks with 0x7F, so 0x05 switched on becomes 0x85.
        onOff.setOnCheckedChangeListener((b, on) -> put(position, new AlarmInfo(a.getAlarmId(), a.getAlarmtHour(), a.getAlarmtMin(),
                on ? a.getAlarmtData() | 0x80 : a.getAlarmtData() & 0x7F, a.isRepeat())));
        // The row's position is the request code, so the editor's result replaces this alarm.
        row.setOnClickListener(v -> startActivityForResult(new Intent(this, WatchEditAlarmActivity.class).putExtra("hour", a.getAlarmtHour())
                .putExtra("minute", a.getAlarmtMin()).putExtra("repeat", kept(a).days), position));
        row.setOnLongClickListener(v -> {
            // Confirming passes null to put, which removes the row and renumbers the rest.
            new AlertDialog.Builder(this).setTitle(R.string.deleda)
                    .setPositiveButton(R.string.confirm, (d, w) -> put(position, null))
                    .setNegativeButton(R.string.cancle, null).show();
            return true;
        });
    }

    private static KeptAlarm kept(AlarmInfo a) {
        boolean[] days = new boolean[7];
        // Bit i of the day byte sets days[i], and bit 7 gives the on flag.
        for (int i = 0; i < 7; i++) days[i] = (a.getAlarmtData() & (1 << i)) != 0;
        return new KeptAlarm(a.getAlarmtHour(), a.getAlarmtMin(), (a.getAlarmtData() & 0x80) != 0, days);
    }

    /** Puts the alarm at the position (one past the end adds it, null deletes it), keeps the list and sends it. */
    private void put(int position, AlarmInfo alarm) {
        // Every caller passes a position in 0..size: a row position, or size from the add button.
        if (alarm == null) alarms.remove(position);
        else if (position == alarms.size()) alarms.add(alarm);
        else alarms.set(position, alarm);
        ArrayList<AlarmInfo> numbered = new ArrayList<>();
        // Ids are reassigned 0, 1, 2 in list order, so after deleting alarm 1 of three, the old
        // alarm 2 gets id 1.
        for (AlarmInfo a : alarms) numbered.add(new AlarmInfo(numbered.size(), a.getAlarmtHour(), a.getAlarmtMin(), a.getAlarmtData(), a.isRepeat()));
        alarms = numbered;
        // The list is saved before it is sent, and the saved copy is what the next visit loads.
        SharedPreferencesUtils.setParam(this, KEY, new Gson().toJson(alarms));
        ZHBleOperateManager.getInstance().setAllAlarmData(alarms);
        alarmRec.getAdapter().notifyDataSetChanged();
        textW30sAlarmNumber.setText(getString(R.string.w30s_alarm_count, alarms.size()));
    }

    /** The editor hands back the time and days of the alarm at the request code, on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        boolean[] days = data.getBooleanArrayExtra("repeat");
        // The value starts with bit 7 set, so an edited or added alarm always comes back on.
        int bits = 0x80;
        // For example, Monday and Wednesday give 0x80 | 0x01 | 0x04 = 0x85, and repeat is true
        // because a day bit is set. With no days the value stays 0x80 and repeat is false.
        for (int i = 0; i < 7; i++) if (days != null && days[i]) bits |= 1 << i;
        // A missing hour or minute falls back to 0. The request code doubles as the id, which put
        // renumbers anyway.
        put(requestCode, new AlarmInfo(requestCode, data.getIntExtra("hour", 0), data.getIntExtra("minute", 0), bits, bits != 0x80));
    }

    @OnClick({R.id.image_add_remind, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_add_remind:
                // Request code alarms.size() makes put append the result as a new row.
                startActivityForResult(new Intent(this, WatchEditAlarmActivity.class), alarms.size());
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
}
