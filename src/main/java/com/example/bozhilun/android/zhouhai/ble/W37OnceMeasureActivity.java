/*
 * Runs a single heart rate and blood pressure measurement on a connected bracelet and shows the
 * readings. Tapping the button starts a 36-second cycle made of four parts: a pulsing animation, a
 * self-repeating runnable that posts a countdown message each second, a delayed message that ends
 * the measurement, and a start command sent through ZHBleOperateManager. Tapping the button again
 * cancels the cycle. Heart info arrives through a listener that initViews registers on the
 * bracelet service and onDestroy removes. The listener passes each reading to the handler, so the
 * text views are only changed inside handleMessage. The static helpers turn raw bytes and device
 * calibration numbers into heart rate, systolic and diastolic values.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.view.CalibrationBpView;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import java.util.Arrays;

public class W37OnceMeasureActivity extends WatchBaseActivity {

    private static final String TAG = "W37OnceMeasureActivity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w37OnceMeasureProgressView)
    CustomCircleProgressBar w37OnceMeasureProgressView;
    @BindView(R.id.showW37OnceMeasureValueTv)
    TextView showW37OnceMeasureValueTv;
    @BindView(R.id.w37OnceMeasureBtn)
    Button w37OnceMeasureBtn;
    @BindView(R.id.onceMeasureHeartValueTv)
    TextView onceMeasureHeartValueTv;
    @BindView(R.id.onceMeasureBpValueTv)
    TextView onceMeasureBpValueTv;
    @BindView(R.id.onceMeasureScheImg)
    ImageView onceMeasureScheImg;
    /**
     * True while a measurement is running. It decides whether the button starts or stops, and
     * stopMeasure sets it back to false.
     */
    private boolean isStart = false;
    /**
     * Seconds shown in the countdown. Message 2 lowers it after each display, and stopMeasure or a
     * null heart info resets it to 36.
     */
    int measureTime = 36;
    /**
     * Created on first use by showCalibrationView and reused after that.
     */
    private CalibrationBpView calibrationBpView;
    /**
     * Taken from the application in initViews and may be null; in that case no listener is
     * registered and onDestroy skips the removal.
     */
    ZhBraceletService zhBraceletService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w37_once_measure_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Handles three message codes: 0 carries a HeartInfo from the listener, 1 ends the measurement
     * after the 36-second delay, and 2 moves the countdown on by one second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    HeartInfo heartInfo = (HeartInfo) msg.obj;
                    // A null reading clears both values to "--" and rewinds the countdown, but the
                    // measurement, animation and runnable keep going.
                    if (null == heartInfo) {
                        //心率
                        onceMeasureHeartValueTv.setText("--");
                        //血压
                        onceMeasureBpValueTv.setText("--");
                        measureTime = 36;
                        return;
                    }

                    onceMeasureHeartValueTv.setText(heartInfo.getHeartInfoHR() + "");
                    // Blood pressure is shown as systolic/diastolic, for example "120/80".
                    onceMeasureBpValueTv.setText(heartInfo.getHeartInfoSBP() + "/" + heartInfo.getHeartInfoDBP());


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 1) {
                //停止测量
                handler.removeMessages(1);
                showW37OnceMeasureValueTv.setText(getResources().getString(R.string.measure) + " " + getResources().getString(R.string.complete));
                stopMeasure();
            }
            if (msg.what == 2) {
                handler.removeMessages(2);
                //测量倒计时
                showW37OnceMeasureValueTv.setText(getResources().getString(R.string.string_measure_left) + " " + (measureTime--) + " " + getResources().getString(R.string.second));
            }
        }
    };

    /**
     * Reschedules itself before sending message 2, so it keeps ticking every second until
     * stopMeasure removes it with removeCallbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每隔1s循环执行run方法
            handler.postDelayed(this, 1000);
            handler.sendEmptyMessage(2);
        }
    };

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.string_manual_detect));
        commentB30BackImg.setVisibility(View.VISIBLE);
        w37OnceMeasureProgressView.setMaxProgress(100);
        w37OnceMeasureProgressView.setTmpTxt(null);

        zhBraceletService = MyApp.getInstance().getZhBraceletService();
        if(zhBraceletService == null){
            return;
        }
        // Heart info is only delivered after the service was found; without it the screen can
        // start a measurement but receives no readings.
        zhBraceletService.addSimplePerformerListenerLis(simplePerformerListener);
    }

    /**
     * Does not touch views; it wraps each HeartInfo in message 0 and leaves the display update to
     * the handler.
     */
    private final SimplePerformerListener simplePerformerListener = new SimplePerformerListener(){
        @Override
        public void onResponseHeartInfo(HeartInfo heartInfo) {
            super.onResponseHeartInfo(heartInfo);
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = heartInfo;
            handler.sendMessage(msg);
        }
    };

    @OnClick({R.id.commentB30BackImg, R.id.w37OnceMeasureBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w37OnceMeasureBtn:
                startOrEndMeasure();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener only when initViews found a service, which is the only case where
        // it was added.
        if(zhBraceletService != null){
            zhBraceletService.removeSimplePerformerListenerLis(simplePerformerListener);
        }
    }

    /**
     * 停止测量或开始测量
     */
    private void startOrEndMeasure() {
        // A null device name counts as not connected: the status text says so and no measurement
        // is started.
        if (MyCommandManager.DEVICENAME == null) {
            showW37OnceMeasureValueTv.setText(getResources().getString(R.string.string_not_coon));
            return;
        }

        if (!isStart) {
            isStart = true;
            startFlick(onceMeasureScheImg);
            w37OnceMeasureBtn.setText(getResources().getString(R.string.string_stop_measure));
            // Schedules the automatic end 36 s from now, matching the starting measureTime of 36,
            // so the countdown is near its end when message 1 arrives.
            handler.sendEmptyMessageDelayed(1, 36 * 1000);
            // The first countdown tick comes one second after the start, and the runnable then
            // repeats itself.
            handler.postDelayed(runnable, 1000);
            ZHBleOperateManager.getInstance().setStartMeasure();
        } else {
            // A manual stop cancels the pending end message so "complete" is not shown later. It
            // also clears the readings, whereas the automatic end keeps the last values.
            handler.removeMessages(1);
            //心率
            onceMeasureHeartValueTv.setText("--");
            //血压
            onceMeasureBpValueTv.setText("--");
            stopMeasure();
        }
    }

    /**
     * 停止测量
     */
    private void stopMeasure() {
        // Shared by the automatic end, the manual stop and syncBpToDevice. It resets the flag,
        // animation, countdown, ticking runnable and button label, then sends the close command to
        // the device.
        isStart = false;
        stopAnimat(onceMeasureScheImg);
        measureTime = 36;
        handler.removeCallbacks(runnable);
        w37OnceMeasureBtn.setText(getResources().getString(R.string.string_start_measure));
        ZHBleOperateManager.getInstance().setCloseMeasure();
    }

    /**
     * 通用分析心率、血压
     *
     * @return 心率、收缩压、舒张压
     */
    static com.example.bozhilun.android.zhouhai.bean.HeartInfo parseHeartInfo(byte[] rawDatas, int deviceVer, int deviceDA, int deviceDB) {
        try {
            // The mask reads the byte as unsigned, giving 0 to 255 instead of -128 to 127.
            int txHeartRate = rawDatas[13] & 0xFF; // 心率
            // 血压动态补偿
            int newDevice_shouSuo = calcPressure(txHeartRate, deviceVer, deviceDA);
            int newDevice_shuZhang = calcScaledPressure(txHeartRate, deviceVer, deviceDA);
            // 返回数值
            com.example.bozhilun.android.zhouhai.bean.HeartInfo result = new com.example.bozhilun.android.zhouhai.bean.HeartInfo(txHeartRate, newDevice_shouSuo, newDevice_shuZhang);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showCalibrationView(){
        if(calibrationBpView == null){
            calibrationBpView = new CalibrationBpView(this);
        }
        // The dialog is shown first and then given its listener; the listener is replaced on every
        // call.
        calibrationBpView.show();
        calibrationBpView.setCalibrationValueListener(new CalibrationBpView.CalibrationValueListener() {
            @Override
            public void calibrationValue(int shousuo, int shuzhang) {
                // Each confirmed pair of systolic and diastolic values is passed to
                // syncBpToDevice.
                syncBpToDevice(shousuo,shuzhang);
            }
        });
    }

    /**
     * When idle, marks a measurement as running, animates the progress ring to 100 over 30 s and
     * sends the two values through W37DataAnalysis, whose callback only logs the returned bytes.
     * When a measurement is already running, it stops instead.
     */
    private void syncBpToDevice(int shousuo, int shuzhang){
        if(!isStart){
            isStart = true;
            w37OnceMeasureBtn.setText(getResources().getString(R.string.string_stop_measure));
            w37OnceMeasureProgressView.setTmpTxt(null);

            w37OnceMeasureProgressView.setScheduleDuring(30*1000);
            w37OnceMeasureProgressView.setProgress(100);

            W37DataAnalysis.getW37DataAnalysis().calibationOnceMeasure(shousuo,shuzhang, (byte[] calibrationBp) -> {
                Log.e(TAG,"------校准="+Arrays.toString(calibrationBp));
            });
        }else{
            stopMeasure();
        }
    }

    /**
     * 开始动画
     *
     * @param view 动画对象
     */
    public static void startFlick(View view) {
        if (null == view)
            return;
        // Scales from 1.4x to 1.0x about the view's centre; with REVERSE and INFINITE it pulses
        // back and forth each second until it is cleared.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 从1.4倍缩小到正常大小，往返循环
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation); // 要缩放的控件
    }

    /**
     * 停止动画
     *
     * @param view 动画控件
     */
    private void stopAnimat(View view) {
        if (null == view)
            return;
        // Clearing the animation is the only way to end the infinite pulse started by startFlick.
        view.clearAnimation();
    }

    /**
     * Maps both valuePressure and deviceVer through the same linear formula, takes the difference
     * and adds deviceDA; an input of 0 returns 0. Example: 80, 70, 120 gives pre1 = 7.664/0.05852
     * → 130, pre2 = 7.346/0.05852 → 125, result 125.
     */
    static int calcPressure(int valuePressure, int deviceVer, int deviceDA) {
        if (valuePressure == 0) {
            return 0;
        } else {
            // Each cast truncates on its own, so the difference can differ by one from a
            // difference taken before rounding.
            int pre1 = (int) (((valuePressure * 0.0318 + 5.12) / 0.05852));
            int pre2 = (int) ((deviceVer * 0.0318 + 5.12) / 0.05852);
            int pre3 = pre1 - pre2 + deviceDA;
            return pre3;
        }
    }

    static int calcScaledPressure(int valuePressure, int deviceVer, int deviceDA) {
        if (valuePressure == 0) {
            return 0;
        } else {
            int pre1 = (int) ((valuePressure * 0.0318 + 5.12) / 0.05852);
            int pre2 = (int) ((deviceVer * 0.0318 + 5.12) / 0.05852);
            int pre3 = pre1 - pre2 + deviceDA;
            // Scales the first result by 0.4/0.62. Example: pre3 = 125 gives 50/0.62 → 80.
            int pre4 = (int) (pre3 * 0.4 / 0.62);// 舒张压
            return pre4;
        }
    }
}
