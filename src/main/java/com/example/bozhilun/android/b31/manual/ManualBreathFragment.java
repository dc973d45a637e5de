/*
 * Starts and stops the watch's SpO2 detection like ManualSpo2Fragment but shows each reading's
 * rate value. ManualMeasureFragment drives start and stop from its button and skips rates of 0 or
 * less.
 */
package com.example.bozhilun.android.b31.manual;

import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual respiratory rate: the SpO2 detection also gives the breath rate. */
public class ManualBreathFragment extends ManualMeasureFragment {

    public static ManualBreathFragment getInstance() {
        return new ManualBreathFragment();
    }

    /**
     * Kept in a field so stopDetect passes the same listener object that startDetect registered.
     */
    private final ISpo2hDataListener listener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData d) {
            showValue(d.getRateValue(), String.valueOf(d.getRateValue()));
        }
    };

    @Override
    protected int titleRes() {
        return R.string.b31_respiratory_rate;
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
