/*
 * Shows and edits the H9 watch's heart-rate alarm and sleep period through the Bluetooth command
 * layer. onCreate asks the watch for both settings, and every change the user makes sends a
 * setting command followed by the same plain request. Each successful command redraws the page
 * from GlobalVarManager, so the switch, limits and times show what it holds after the watch
 * answers, never the tap itself. One callback serves every command: success redraws through show,
 * and failure raises a toast.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.PrefRows;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.setting.AutoSleep;
import com.sdk.bluetooth.protocol.command.setting.HeartRateAlarm;
import android.app.TimePickerDialog;
import android.widget.Toast;
import java.util.Arrays;
import java.util.Locale;

/**
 * Switches of the H9 watch (anti-loss, heart rate, do not disturb, sleep). The heart-rate alarm
 * (switch, upper and lower limit) and the sleep period go to the watch through the command layer
 * and are shown as the watch reports them.
 */
public class H9SwitchActivity extends WatchBaseActivity {

    @BindView(R.id.switch_fangdiu)
    ToggleButton switchFangdiu;
    @BindView(R.id.switch_heart)
    ToggleButton switchHeart;
    @BindView(R.id.line_heart_auto)
    LinearLayout lineHeartAuto;
    @BindView(R.id.auto_heart_line)
    LinearLayout autoHeartLine;
    @BindView(R.id.switch_nodisturb)
    ToggleButton switchNodisturb;
    @BindView(R.id.line_sleep)
    LinearLayout lineSleep;
    @BindView(R.id.auto_sleep_line)
    LinearLayout autoSleepLine;
    @BindView(R.id.start_sleep)
    TextView startSleep;
    @BindView(R.id.end_sleep)
    TextView endSleep;
    @BindView(R.id.hight_heart)
    TextView hightHeart;
    @BindView(R.id.low_heart)
    TextView lowHeart;
    @BindView(R.id.switch_must_sleep)
    ToggleButton switchMustSleep;
    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_switch_layout);
        ButterKnife.bind(this);
        newSearchTitleTv.setText(R.string.string_switch_setting);
        // Both requests go out in one sendCommands list and report to the shared callback, so show
        // runs once for each command that succeeds.
        AppsBluetoothManager.getInstance(this).sendCommands(Arrays.asList(new HeartRateAlarm(callback), new AutoSleep(callback)));
    }

    /**
     * Both branches reach views and toasts only through runOnUiThread, so they work on whichever
     * thread the command layer calls back.
     */
    private final BaseCommand.CommandResultCallback callback = new BaseCommand.CommandResultCallback() {
        @Override
        public void onFail(BaseCommand baseCommand) {
            // a connected watch that answers with a failure, or not at all, is told apart from no watch
            boolean connected = AppsBluetoothManager.getInstance(H9SwitchActivity.this).isEnableCmd();
            runOnUiThread(() -> Toast.makeText(H9SwitchActivity.this, connected ? R.string.h9_watch_refused : R.string.string_not_coon, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onSuccess(BaseCommand baseCommand) {
            runOnUiThread(H9SwitchActivity.this::show);
        }
    };

    /** What the watch last reported (its limits default to HeartRateAlarm's until it has). */
    private void show() {
        GlobalVarManager g = GlobalVarManager.getInstance();
        // The switch is set from the watch's report, which is why tapping the heart row does not
        // flip it until a command succeeds.
        switchHeart.setChecked(g.isHeartAlarm());
        autoHeartLine.setVisibility(g.isHeartAlarm() ? View.VISIBLE : View.GONE);
        hightHeart.setText(String.valueOf(high()));
        lowHeart.setText(String.valueOf(low()));
        // Locale.US keeps ASCII digits with zero padding, so an enter time of 7 hours 5 minutes
        // shows as 07:05.
        startSleep.setText(String.format(Locale.US, "%02d:%02d", g.getEnterSleepHour(), g.getEnterSleepMin()));
        endSleep.setText(String.format(Locale.US, "%02d:%02d", g.getQuitSleepHour(), g.getQuitSleepMin()));
    }

    /**
     * A stored limit of 0 counts as not yet reported and is replaced by HeartRateAlarm.MAX; low()
     * does the same with MIN.
     */
    private static int high() {
        int h = GlobalVarManager.getInstance().getHighHeartLimit();
        return h == 0 ? HeartRateAlarm.MAX : h;
    }

    private static int low() {
        int l = GlobalVarManager.getInstance().getLowHeartLimit();
        return l == 0 ? HeartRateAlarm.MIN : l;
    }

    /** Sends the heart-rate alarm; the automatic measurement stays as the watch has it. */
    private void sendHeartAlarm(boolean on, int up, int down) {
        GlobalVarManager g = GlobalVarManager.getInstance();
        // The limits are cast to byte, so values above 127 keep their low eight bits but read as
        // negative in Java: 150 becomes -106 (0x96). The automatic-measurement flag and value go
        // back unchanged, and the trailing one-argument HeartRateAlarm is the same request
        // onCreate sends.
        AppsBluetoothManager.getInstance(this).sendCommands(Arrays.asList(new HeartRateAlarm(callback, on, (byte) up, (byte) down,
                g.isAutoHeart(), (byte) g.getAutoHeartValue()), new HeartRateAlarm(callback)));
    }

    /** Sends the sleep period with the one end changed; the reminder cycle stays as the watch has it. */
    private void pickSleep(final boolean enter) {
        final GlobalVarManager g = GlobalVarManager.getInstance();
        // The picker opens at the current time of the end being changed, in 24-hour mode. The kept
        // end is read from GlobalVarManager when the user confirms. Picking 22:30 for the enter
        // end with a quit time of 07:00 sends 22, 30, 7, 0 and the unchanged reminder cycle.
        new TimePickerDialog(this, (picker, hour, minute) -> {
            AppsBluetoothManager.getInstance(this).sendCommands(Arrays.asList(new AutoSleep(callback,
                    (byte) (enter ? hour : g.getEnterSleepHour()), (byte) (enter ? minute : g.getEnterSleepMin()),
                    (byte) (enter ? g.getQuitSleepHour() : hour), (byte) (enter ? g.getQuitSleepMin() : minute),
                    (byte) g.getRemindSleepCycle()), new AutoSleep(callback)));
        }, enter ? g.getEnterSleepHour() : g.getQuitSleepHour(), enter ? g.getEnterSleepMin() : g.getQuitSleepMin(), true).show();
    }

    @OnClick({R.id.line_heart_auto, R.id.line_gaoya, R.id.line_diya, R.id.line_rushui, R.id.line_qingxing, R.id.newSearchTitleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_heart_auto:
                // Sends the opposite of what the switch shows and keeps both limits.
                sendHeartAlarm(!switchHeart.isChecked(), high(), low());
                break;
            case R.id.line_gaoya:
                // The picked value replaces only the upper limit; the switch and the lower limit
                // go out as they are shown now.
                PrefRows.pick(this, 100, 200, 5, up -> sendHeartAlarm(switchHeart.isChecked(), up, low()));
                break;
            case R.id.line_diya:
                PrefRows.pick(this, 30, 90, 5, down -> sendHeartAlarm(switchHeart.isChecked(), high(), down));
                break;
            case R.id.line_rushui:
                pickSleep(true);
                break;
            case R.id.line_qingxing:
                pickSleep(false);
                break;
            case R.id.newSearchTitleLeft:
                finish();
                break;
        }
    }

}
