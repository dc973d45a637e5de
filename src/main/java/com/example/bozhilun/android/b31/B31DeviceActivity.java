/*
 * Wires every row to one click handler. The back image finishes the activity, the disconnect row
 * asks for confirmation, and any other row is looked up in ROWS and opens the screen at the same
 * index in SCREENS. The firmware text comes from the protocol layer's stored version. The battery
 * is read only when a device address is set, and the reply updates its text. forgetWatch clears
 * the saved device from preferences and from the command manager's static fields, and it is public
 * so other screens can reuse it.
 */
package com.example.bozhilun.android.b31;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.B30CounDownActivity;
import com.example.bozhilun.android.b30.B30LongSitSetActivity;
import com.example.bozhilun.android.b30.B30MessAlertActivity;
import com.example.bozhilun.android.b30.B30ResetActivity;
import com.example.bozhilun.android.b30.B30ScreenStyleActivity;
import com.example.bozhilun.android.b30.B30SettingAlarmActiivty;
import com.example.bozhilun.android.b30.B30SwitchSetActivity;
import com.example.bozhilun.android.b31.ota.B31OtaActivity;
import com.example.bozhilun.android.b36.B36LightActivity;
import com.example.bozhilun.android.b36.B36SwitchActivity;
import com.example.bozhilun.android.b36.CustomHomeThemeActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.SputilVari;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The veep watch's device page (the home's status row opens it): battery and firmware version
 * from the layer, a row for each of the watch's settings screens, and disconnecting, which
 * forgets the watch and goes back to the search screen.
 */
public class B31DeviceActivity extends WatchBaseActivity implements View.OnClickListener {

    /**
     * Parallel to SCREENS: the row at index i opens the screen at index i. Both arrays must keep
     * the same length and order.
     */
    private static final int[] ROWS = {R.id.b31DeviceSwitchTv, R.id.b31DeviceMsgAlertTv, R.id.b31DeviceLongSitTv,
            R.id.b31DeviceAlarmTv, R.id.b31DeviceCountDownTv, R.id.b31DeviceResetPwdTv, R.id.b31DeviceScreenStyleTv,
            R.id.b31DeviceLightTv, R.id.b31DeviceB36SwitchTv, R.id.b31DeviceThemeTv, R.id.b31DeviceMoreSwitchTv,
            R.id.b31DeviceHeartWarnTv, R.id.b31DeviceOtaTv};
    /**
     * Index for index with ROWS; adding a row means adding its screen at the same position.
     */
    private static final Class<?>[] SCREENS = {B30SwitchSetActivity.class, B30MessAlertActivity.class,
            B30LongSitSetActivity.class, B30SettingAlarmActiivty.class, B30CounDownActivity.class, B30ResetActivity.class,
            B30ScreenStyleActivity.class, B36LightActivity.class, B36SwitchActivity.class, CustomHomeThemeActivity.class,
            B31SwitchActivity.class, HeartWaringActivity.class, B31OtaActivity.class};

    private TextView batteryTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_device_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.b31_device);
        findViewById(R.id.commentB30BackImg).setOnClickListener(this);
        findViewById(R.id.b31DeviceDisconnTv).setOnClickListener(this);
        for (int row : ROWS) findViewById(row).setOnClickListener(this);
        batteryTv = findViewById(R.id.b31DeviceBatteryTv);
        ((TextView) findViewById(R.id.b31DeviceVersionTv)).setText(getString(R.string.b31_firmware,
                SpUtil.getString(this, SputilVari.INFO_DEVICE_VERSION_RELEASE, "--")));
        // A null address skips the battery read, so the text keeps the value from the layout.
        if (MyCommandManager.ADDRESS != null) {
            // No write-response callback is passed; only the data listener handles the reply.
            MyApp.getInstance().getVpOperateManager().readBattery(null, new IBatteryDataListener() {
                @Override
                public void onDataChange(BatteryData batteryData) {
                    // The level is multiplied by 25 to give the percentage: a level of 3 shows
                    // 75%.
                    batteryTv.setText(getString(R.string.b31_battery, batteryData.getBatteryLevel() * 25 + "%"));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (v.getId() == R.id.b31DeviceDisconnTv) {
            new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.b31_disconnect_ask)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disconnect();
                        }
                    }).setNegativeButton(R.string.cancle, null).show();
        } else {
            // Linear search over ROWS; an id that is not in ROWS does nothing.
            for (int i = 0; i < ROWS.length; i++) {
                if (ROWS[i] == v.getId()) startActivity(SCREENS[i]);
            }
        }
    }

    /** Forgets the watch, drops the link and opens the search screen in place of the veep screens. */
    private void disconnect() {
        // Forgets the watch first, then opens the search screen, and only then calls
        // removeALLActivity.
        forgetWatch(this);
        startActivity(new Intent(this, SearchDeviceActivity.class));
        MyApp.getInstance().removeALLActivity();
    }

    /** Forgets the watch and stops its automatic reconnection, then drops the link. */
    public static void forgetWatch(Context context) {
        // Overwritten with empty strings rather than removed, so readers of these keys see an
        // empty value.
        SharedPreferencesUtils.saveObject(context, "mylanya", "");
        SharedPreferencesUtils.saveObject(context, "mylanmac", "");
        // Stops automatic reconnection before the link is dropped; the null check covers a service
        // that does not exist.
        if (MyApp.getInstance().getB30ConnStateService() != null) MyApp.getInstance().getB30ConnStateService().stopAutoConn();
        MyApp.getInstance().getVpOperateManager().disconnectWatch(null);
        // Reset after the disconnect call. This activity's battery read tests ADDRESS, and
        // B31HomeActivity reconnects only while DEVICENAME is null.
        MyCommandManager.ADDRESS = null;
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }
}
