/*
 * Keeps each watch switch in the preferences under a key made from its view id. Find-phone,
 * automatic blood pressure and the 12/24-hour clock are also sent to the watch through the
 * VPOperateManager. switchToWatch is static, so other screens can reuse it with their own view
 * ids.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.R;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IBPFunctionListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.datas.BpFunctionData;
import com.evmero.protocol.model.datas.FindDeviceData;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.Calendar;

import butterknife.ButterKnife;

/**
 * The veep watch's switches: each is kept in the preferences; find-phone, automatic blood pressure
 * and the 24-hour clock are also written to the watch.
 */
public class B30SwitchSetActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ToggleButton b30CheckWearToggleBtn;
    ToggleButton b30AutoHeartToggleBtn;
    ToggleButton b30AutoBloadToggleBtn;
    ToggleButton b30SwitchFindPhoneToggleBtn;
    ToggleButton b30SecondToggleBtn;
    ToggleButton b30SwitchDisAlertTogg;
    ToggleButton b30SwitchTimeTypeTogg;
    RelativeLayout disconn_alarm;
    RelativeLayout secondwatch;
    ImageView commentB30ShareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_switch_set_layout);
        ButterKnife.bind(this);
        // Each toggle is restored before its listener is attached, so restoring the saved state
        // neither writes it back nor sends it to the watch.
        for (ToggleButton t : new ToggleButton[]{b30CheckWearToggleBtn, b30AutoHeartToggleBtn, b30AutoBloadToggleBtn,
                b30SwitchFindPhoneToggleBtn, b30SecondToggleBtn, b30SwitchDisAlertTogg, b30SwitchTimeTypeTogg}) {
            // Switches that were never saved start off.
            t.setChecked((boolean) SharedPreferencesUtils.getParam(this, key(t), false));
            t.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The key is "b30_" plus the view id's resource name, for example "b30_b30AutoHeartToggleBtn".
     * Renaming an id in the layout therefore loses the saved value.
     */
    private String key(CompoundButton button) {
        return "b30_" + getResources().getResourceEntryName(button.getId());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The preference is written before the watch call and does not depend on it, so it keeps
        // the new state even if the watch never applies it.
        SharedPreferencesUtils.setParam(this, key(button), isChecked);
        switchToWatch(button.getId(), isChecked);
    }

    /** Writes the switches the watch layer has a call for. */
    public static void switchToWatch(int id, boolean isChecked) {
        VPOperateManager vpm = MyApp.getInstance().getVpOperateManager();
        if (id == R.id.b30SwitchFindPhoneToggleBtn) {
            vpm.settingFindDevice(null, new IFindDeviceDatalistener() {
                @Override
                public void onFindDevice(FindDeviceData data) {
                }
            }, isChecked);
        } else if (id == R.id.b30AutoBloadToggleBtn) {
            vpm.settingBpFunction(null, new IBPFunctionListener() {
                @Override
                public void onDataChange(BpFunctionData data) {
                }
            }, isChecked);
        } else if (id == R.id.b30SwitchTimeTypeTogg || id == R.id.b36SwitchTimeTypeTogg) {
            // The 12/24-hour mode is sent along with the phone's current clock, so flipping this
            // switch also sets the watch time to now. Calendar months start at 0, hence the +1.
            Calendar c = Calendar.getInstance();
            vpm.settingTime(null, new IResponseListener() {
                @Override
                public void response(int state) {
                }
            }, new DeviceTimeSetting(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                    isChecked ? ETimeMode.MODE_24 : ETimeMode.MODE_12));
        }
    }

    public void onViewClicked() {
        finish();
    }
}
