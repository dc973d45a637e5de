/*
 * Connects ManualMeasureFragment's button to the watch's SpO2 detection and shows each reading
 * above 0 with a percent sign, so 97 shows as "97%". ManualBreathFragment uses the same detection
 * calls but shows the rate value.
 */
package com.example.bozhilun.android.b31.manual;

import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual SpO2: the button starts or stops the watch's SpO2 detection. */
public class ManualSpo2Fragment extends ManualMeasureFragment {

    public static ManualSpo2Fragment getInstance() {
        return new ManualSpo2Fragment();
    }

    /**
     * Kept per fragment so start and stop pass the same listener object.
     */
    private final ISpo2hDataListener listener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData d) {
            showValue(d.getValue(), d.getValue() + "%");
        }
    };

    @Override
    protected int titleRes() {
        return R.string.b31_spo2;
    }

    @Override
    protected void startDetect() {
        MyApp.getInstance().getVpOperateManager().startDetectSPO2H(null, listener);
    }

    @Override
    protected void stopDetect() {
        MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, listener);
    }
}
