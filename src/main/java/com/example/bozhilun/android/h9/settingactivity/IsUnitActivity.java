/*
 * Lets the user switch between metric and imperial units. The choice is kept in the "isSystem"
 * preference and sent to the H9 watch as a Unit command on every change. The switch is on for
 * imperial, the inverse of the stored flag.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.protocol.command.device.Unit;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Metric or imperial units: the app's unit ("isSystem", true for metric), also sent to the H9 watch.
 */
public class IsUnitActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.text_unit)
    TextView textUnit;
    @BindView(R.id.switch_unit)
    Switch switchUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_unit_layout);
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_unit);
        boolean metric = (boolean) SharedPreferencesUtils.getParam(this, "isSystem", true);
        switchUnit.setSaveEnabled(false); // the page shown again takes the kept unit, not the view's old state
        // The switch is set before its listener is attached, so showing the stored unit neither
        // rewrites the preference nor sends a command.
        switchUnit.setChecked(!metric);
        showUnit(!metric);
        switchUnit.setOnCheckedChangeListener((b, imperial) -> {
            showUnit(imperial);
            SharedPreferencesUtils.setParam(this, "isSystem", !imperial);
            // The watch gets 1 for imperial and 0 for metric. No callback is passed, so this page
            // does not report a failed send.
            AppsBluetoothManager.getInstance(this).sendCommand(new Unit(null, (byte) (imperial ? 1 : 0)));
        });
    }

    private void showUnit(boolean imperial) {
        textUnit.setText(imperial ? R.string.string_unit_imperial : R.string.string_unit_metric);
    }

    @OnClick({R.id.image_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

}
