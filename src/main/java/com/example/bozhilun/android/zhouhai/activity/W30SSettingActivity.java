/*
 * Each row of SWITCHES drives one toggle. onCreate first sets the toggle from the row's preference
 * key, falling back to the row's default. On a change, setWatch saves the new value under that
 * same key and sends it to the watch through the ZHBleOperateManager singleton. The remaining rows
 * only start other screens; the camera opens after the CAMERA permission. disconnect drops the
 * link, empties the saved device name and resets the shared MyCommandManager fields before
 * returning to the search screen.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.example.bozhilun.android.zhouhai.dial.ZhThmeActivity;
import com.example.bozhilun.android.zhouhai.ota.NewW30OTAActivity;
import com.example.bozhilun.android.zhouhai.ota.NewW37OTAActivity;
import com.example.bozhilun.android.zhouhai.wxsport.WXSportActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

/**
 * The W30/W37 device page (extra "is18i" names the watch): the watch settings that
 * ZHBleOperateManager writes, kept in the app's preferences to show them again, rows to the
 * family's screens, and disconnect.
 */
public class W30SSettingActivity extends WatchBaseActivity implements View.OnClickListener {

    /** Switch id, preference key, default. "w30sunit" is the record page's unit (true: km). */
    private static final Object[][] SWITCHES = {
            {R.id.w30sUnitSwitch, "w30sunit", true},
            {R.id.w30sTimeSwitch, "is24Hour", true},
            {R.id.w30sRaiseSwitch, "w30sRaiseWake", false},
            {R.id.w30sDisturbSwitch, "w30sNotDisturb", false}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30s_setting_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(getIntent().getStringExtra("is18i"));
        // The casts rely on each row having the shape int id, String key, boolean default; a row
        // of another shape throws ClassCastException as soon as the screen opens.
        for (Object[] s : SWITCHES) {
            CompoundButton button = findViewById((int) s[0]);
            // The saved value is applied before the listener is attached, so restoring it neither
            // writes the preference again nor sends a command to the watch.
            button.setChecked((boolean) SharedPreferencesUtils.getParam(this, (String) s[1], s[2]));
            // The lambda captures its own row s, so each switch saves under its own key, and
            // setWatch then picks the watch command by the button's id.
            button.setOnCheckedChangeListener((b, isChecked) -> setWatch(b.getId(), (String) s[1], isChecked));
        }
        // Every listed id must exist in the layout; findViewById would return null for a missing
        // one and setOnClickListener would throw.
        for (int id : new int[]{R.id.commentB30BackImg, R.id.w30sAlarmRow, R.id.w30sW30OtaRow, R.id.w30sW37OtaRow,
                R.id.w30sDialRow, R.id.w30sStepHistoryRow, R.id.w30sWxSportRow, R.id.w30sDisconnRow, R.id.w30sTakePhotoRow}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Any id other than the first three falls through to setNotDisturb, so a row added to SWITCHES
     * also needs its own branch here.
     */
    private void setWatch(int id, String key, boolean on) {
        SharedPreferencesUtils.setParam(this, key, on);
        ZHBleOperateManager manager = ZHBleOperateManager.getInstance();
        // For example, turning the unit switch on saves true under "w30sunit" and calls
        // setUnit(true), which the SWITCHES comment reads as km.
        if (id == R.id.w30sUnitSwitch) manager.setUnit(on);
        else if (id == R.id.w30sTimeSwitch) manager.setTimeType(on);
        else if (id == R.id.w30sRaiseSwitch) manager.setScreenLight(on);
        else manager.setNotDisturb(on);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w30sAlarmRow:
                startActivity(W30SAlarmClockActivity.class);
                break;
            case R.id.w30sW30OtaRow:
                startActivity(NewW30OTAActivity.class);
                break;
            case R.id.w30sW37OtaRow:
                startActivity(NewW37OTAActivity.class);
                break;
            case R.id.w30sDialRow:
                startActivity(ZhThmeActivity.class);
                break;
            case R.id.w30sStepHistoryRow:
                startActivity(StepHistoryDataActivity.class);
                break;
            case R.id.w30sWxSportRow:
                startActivity(WXSportActivity.class);
                break;
            case R.id.w30sTakePhotoRow: // the camera, once it may be used, as the YAK device page opens it
                // With the permission already held, the camera opens at once. Otherwise it is
                // requested, and the camera opens only from onGranted; no onDenied is set, so a
                // denial does nothing here.
                if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) startActivity(W30sCameraActivity.class);
                else AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA)
                        .onGranted(data -> startActivity(W30sCameraActivity.class)).start();
                break;
            case R.id.w30sDisconnRow:
                disconnect();
                break;
        }
    }

    /** Forgets the watch, drops the link and goes back to the search screen. */
    private void disconnect() {
        // After this, MyCommandManager.DEVICENAME is null, and W37HomeActivity.doAutoConn starts
        // reconnecting only when it sees that.
        ZHBleOperateManager.getInstance().disZHDevice();
        SharedPreferencesUtils.saveObject(this, "mylanya", "");
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
        startActivity(SearchDeviceActivity.class);
        MyApp.getInstance().removeALLActivity();
    }
}
