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

/**
 * Metric or imperial units on the H9 watch.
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
        switchUnit.setOnCheckedChangeListener((b, imperial) -> {
            textUnit.setText(imperial ? R.string.string_unit_imperial : R.string.string_unit_metric);
            AppsBluetoothManager.getInstance(this).sendCommand(new Unit(null, (byte) (imperial ? 1 : 0)));
        });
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
