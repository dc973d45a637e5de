/*
 * Heart readings from the watch are shown through showValue while the last positive one is held in
 * a field. When the measurement stops, by the button or by leaving the page, that value is saved
 * once with the watch address and the date and minute of the stop.
 */
package com.example.bozhilun.android.b31.manual;

import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.model.datas.HeartData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.MeasureHeartBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Manual heart rate: the button starts or stops the watch's heart detection; the last rate of a
 * measurement is kept as a MeasureHeartBean, which ManualMeaureHeartActivity lists.
 */
public class ManualHeartFragment extends ManualMeasureFragment {

    public static ManualHeartFragment getInstance() {
        return new ManualHeartFragment();
    }

    /**
     * Last rate above 0 in the running measurement, where 0 means there is nothing to save;
     * readings 0, 72, 75, 0 leave 75.
     */
    private int last;

    private final IHeartDataListener listener = new IHeartDataListener() {
        @Override
        public void onDataChange(HeartData d) {
            if (d.getData() > 0) last = d.getData();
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
        String mac = MyApp.getInstance().getMacAddress();
        // Without a positive reading or a known address nothing is saved and last keeps its value.
        if (last <= 0 || mac == null) return;
        MeasureHeartBean reading = new MeasureHeartBean();
        reading.setMacStr(mac);
        reading.setMeasureDate(WatchUtils.getCurrentDate());
        // Locale.US keeps the digits ASCII, giving for example 09:30.
        reading.setMeasureTime(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        reading.setHeartValue(String.valueOf(last));
        reading.save();
        // Cleared so a later stop saves nothing unless new readings arrive.
        last = 0;
    }
}
