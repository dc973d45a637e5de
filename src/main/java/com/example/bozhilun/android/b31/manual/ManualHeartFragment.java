package com.example.bozhilun.android.b31.manual;

import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.model.datas.HeartData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual heart rate: the button starts or stops the watch's heart detection. */
public class ManualHeartFragment extends ManualMeasureFragment {

    public static ManualHeartFragment getInstance() {
        return new ManualHeartFragment();
    }

    private final IHeartDataListener listener = new IHeartDataListener() {
        @Override
        public void onDataChange(HeartData d) {
            showValue(d.getData(), String.valueOf(d.getData()));
        }
    };

    @Override
    protected int titleRes() {
        return R.string.b31_heart;
    }

    @Override
    protected void startDetect() {
        MyApp.getInstance().getVpOperateManager().startDetectHeart(null, listener);
    }

    @Override
    protected void stopDetect() {
        MyApp.getInstance().getVpOperateManager().stopDetectHeart(null, listener);
    }
}
