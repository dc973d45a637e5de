/*
 * A lazily created singleton whose one method writes a UserCalibration to MyApp's
 * ZhBraceletService, opens a measurement and echoes the sent values back.
 */
package com.example.bozhilun.android.zhouhai.ble;

import com.example.bozhilun.android.MyApp;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

/**
 * Sends the wearer's reference blood pressure to the W37 and starts a measurement against it.
 */
public class W37DataAnalysis {

    /** Gets the calibration values as they were sent (systolic, diastolic). */
    public interface CalibrationBackListener {
        void backCalibration(byte[] calibrationBp);
    }

    private static W37DataAnalysis w37DataAnalysis;

    public static synchronized W37DataAnalysis getW37DataAnalysis() {
        // synchronized, so two threads calling at once still create a single instance.
        if (w37DataAnalysis == null) w37DataAnalysis = new W37DataAnalysis();
        return w37DataAnalysis;
    }

    public void calibationOnceMeasure(int shousuo, int shuzhang, CalibrationBackListener listener) {
        ZhBraceletService service = MyApp.getInstance().getZhBraceletService();
        // Without a service, it returns without calling the listener at all.
        if (service == null) return;
        service.setUserCalibration(new UserCalibration(0, shousuo, shuzhang));
        service.openMeasurement();
        // The listener is called as soon as the two service calls return, not on a reply from the
        // watch. The values are cast to signed bytes, so 120 and 80 come back as 120 and 80, while
        // 150 would come back as -106.
        if (listener != null) listener.backCalibration(new byte[]{(byte) shousuo, (byte) shuzhang});
    }
}
