/*
 * Console for poking the watch directly: three buttons read battery, steps or supported features
 * through the shared VPOperateManager, and a fourth sends whatever hex the user typed as a raw
 * write. Each read passes two callbacks. The shared writeBack only reports whether the command was
 * written, and a per-call listener prints the decoded reply. Both end up in the same status line,
 * so the last callback to arrive wins. The raw write goes straight to the manager's client but
 * reports through writeBack too, so every action shows the same "Write result" line.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.util.VpBleByteUtil;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/**
 * The veep watch's command console (opened by a long press on the home's date): a few reads of
 * the layer with their replies, and a raw command written as hex.
 */
public class InternalTestActivity extends WatchBaseActivity implements View.OnClickListener {

    private TextView writeDataTv, showStatus;
    private EditText etCommand;
    /**
     * Taken from the application once, when the activity is constructed. Every button uses this
     * instance, so raw writes go over the same client and device address as the regular reads.
     */
    private final VPOperateManager vp = MyApp.getInstance().getVpOperateManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_internal_layout);
        writeDataTv = findViewById(R.id.writeDataTv);
        showStatus = findViewById(R.id.operateShowTv);
        etCommand = findViewById(R.id.et_private_command);
        findViewById(R.id.syncBatteryBtn).setOnClickListener(this);
        findViewById(R.id.getStepBtn).setOnClickListener(this);
        findViewById(R.id.supportBtn).setOnClickListener(this);
        findViewById(R.id.btn_private_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each read passes writeBack for the write acknowledgement and its own listener for the
        // decoded data. The status text therefore shows first the write result, then the value
        // once the reply arrives.
        switch (v.getId()) {
            case R.id.syncBatteryBtn:
                vp.readBattery(writeBack, new IBatteryDataListener() {
                    @Override
                    public void onDataChange(BatteryData batteryData) {
                        showStatus.setText("Battery: " + batteryData.getBatteryLevel());
                    }
                });
                break;
            case R.id.getStepBtn:
                vp.readSportStep(writeBack, new ISportDataListener() {
                    @Override
                    public void onSportDataChange(SportData sportData) {
                        showStatus.setText("Steps: " + sportData.getStep());
                    }
                });
                break;
            case R.id.supportBtn:
                vp.readDeviceFunction(writeBack, new IDeviceFuctionDataListener() {
                    @Override
                    public void onFunctionSupportDataChange(FunctionDeviceSupportData data) {
                        // Gson dumps every field of the support data as JSON, so new fields appear
                        // here without any code change.
                        showStatus.setText("Features: " + new Gson().toJson(data));
                    }
                });
                break;
            case R.id.btn_private_send:
                try {
                    // Spaces are removed first, so "AB CD" and "ABCD" give the same bytes. The
                    // bytes are echoed back in display form before sending, so the user sees what
                    // was actually parsed.
                    byte[] command = VpBleByteUtil.HexStringToBinary(etCommand.getText().toString().replace(" ", ""));
                    writeDataTv.setText("Written: " + VpBleByteUtil.byte2HexForShow(command));
                    // A raw write to the protocol's service and write characteristics, skipping
                    // the manager's command builders. The response is forwarded to writeBack so it
                    // reads like the other buttons.
                    vp.getClient().write(vp.getMac(), BaseProtocol.SERVICE_UUID, BaseProtocol.WRITE_UUID, command, new BleWriteResponse() {
                        @Override
                        public void onResponse(int code) {
                            writeBack.onResponse(code);
                        }
                    });
                } catch (NumberFormatException e) {
                    // Only NumberFormatException is caught here. Any other exception from parsing
                    // or writing propagates out of the click handler.
                    showStatus.setText("Not a hex command");
                }
                break;
        }
    }

    /** Whether the watch took the write. */
    private final IBleWriteResponse writeBack = new IBleWriteResponse() {
        @Override
        public void onResponse(int code) {
            // The field initializer runs at construction, so writeBack is set before any click,
            // even though it is declared below onClick.
            showStatus.setText("Write result: " + code);
        }
    };
}
