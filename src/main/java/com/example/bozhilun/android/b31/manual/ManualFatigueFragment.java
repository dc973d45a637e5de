/*
 * Connects ManualMeasureFragment's button to the watch's fatigue detection and shows each
 * FatigueData value above 0 as a plain number. ManualMeasureFragment decides when start and stop
 * are called, including when the page is left.
 */
package com.example.bozhilun.android.b31.manual;

import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual fatigue: the button starts or stops the watch's fatigue detection. */
public class ManualFatigueFragment extends ManualMeasureFragment {

    public static ManualFatigueFragment getInstance() {
        return new ManualFatigueFragment();
    }

    /**
     * One listener per fragment, passed to both start and stop so the stop refers to the same
     * registration.
     */
    private final IFatigueDataListener listener = new IFatigueDataListener() {
        @Override
        public void onFatigueDataListener(FatigueData d) {
            showValue(d.getValue(), String.valueOf(d.getValue()));
        }
    };

    @Override
    protected int titleRes() {
        return R.string.b31_fatigue;
    }

    @Override
    protected void startDetect() {
        MyApp.getInstance().getVpOperateManager().startDetectFatigue(null, listener);
    }

    @Override
    protected void stopDetect() {
        MyApp.getInstance().getVpOperateManager().stopDetectFatigue(null, listener);
    }
}
