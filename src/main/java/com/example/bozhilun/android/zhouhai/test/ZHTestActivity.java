/*
 * Lets a user connect to a bracelet through the shared ZhBraceletService and send find-device,
 * language and time-sync commands from four buttons, while logging what the bracelet reports. The
 * device address comes from the launching intent's "bleMac" extra, read in onCreate after the
 * views are wired. Pressing the connect button registers both listeners and then connects. When
 * onConnect fires, the connector listener posts an empty message to the handler, which sends a
 * find-device command. Data callbacks are turned into JSON with one shared Gson instance and
 * written to the log.
 */
package com.example.bozhilun.android.zhouhai.test;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;
import com.melrenia.zhbraceletsdk.linstener.ConnectorListener;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

public class ZHTestActivity extends WatchBaseActivity implements View.OnClickListener {

    private static final String TAG = "ZHTestActivity";
    private Button connBtn, findPhoneBtn, languageBtn, timeBtn;

    private String bleMac;

    private Gson gson = new Gson();

    /**
     * Taken from the application singleton when the activity object is constructed, so the service
     * must already exist by then; every command and both listeners here go through this one
     * instance.
     */
    private ZhBraceletService zhBraceletService = MyApp.getInstance().getZhBraceletService();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zh_test_layout);
        initViews();

        // Read after initViews; if the extra is absent, bleMac stays null and is passed to
        // connectDevice as is.
        bleMac = getIntent().getStringExtra("bleMac");

    }

    private void initViews(){
        connBtn = (Button) findViewById(R.id.zhConnBtn);
        findPhoneBtn = (Button) findViewById(R.id.zhFindPhoneBtn);
        languageBtn = (Button) findViewById(R.id.zhLanguageBtn);
        timeBtn = (Button) findViewById(R.id.zhSyncBtn);

        findPhoneBtn.setOnClickListener(this);
        languageBtn.setOnClickListener(this);
        timeBtn.setOnClickListener(this);
        connBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the four buttons registered in initViews reach this switch; any other id matches no
        // case and does nothing.
        switch (v.getId()){
            case R.id.zhConnBtn:
                connBle();
                break;
            case R.id.zhFindPhoneBtn:
                zhBraceletService.findDevice();
                break;
            case R.id.zhLanguageBtn:
                zhBraceletService.setLanguagen(1);
                break;
            case R.id.zhSyncBtn:
                zhBraceletService.syncTime();
                break;
        }
    }

    /**
     * Listeners are added before connectDevice so that the connect and data callbacks are in place
     * when the link comes up; pressing the button again calls the add methods again with the same
     * listener objects.
     */
    private void connBle(){
        zhBraceletService.addConnectorListener(connectorListener);
        zhBraceletService.addSimplePerformerListenerLis(simplePerformerListener);
        zhBraceletService.connectDevice(bleMac);
    }

    /**
     * Created with the activity on the main thread, so it runs on the main looper; any message,
     * whatever its what value, results in a find-device command.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            zhBraceletService.findDevice();//查找设备


        }
    };


    private final ConnectorListener connectorListener = new ConnectorListener() {
        @Override
        public void onConnect() {
            Log.e(TAG,"-----onConnect------");
            // Hands the find-device request to the handler's queue instead of calling the service
            // directly from this callback.
            handler.sendEmptyMessage(0);

        }

        @Override
        public void onDisconnect() {//    断开连接
            Log.e(TAG,"-----onDisconnect------");

        }

        @Override
        public void onConnectFailed() {//    连接错误
            Log.e(TAG,"-----onConnectFailed------");

        }
    };

    /**
     * Most overrides call the super implementation first and then log the payload as JSON;
     * onResponseDeviceInfo skips the super call.
     */
    private final SimplePerformerListener simplePerformerListener = new SimplePerformerListener() {

        @Override
        public void onResponseDeviceInfo(DeviceInfo deviceInfo) {
            Log.e(TAG,"-----设备信息=" + gson.toJson(deviceInfo));

        }

        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            super.onResponseMotionInfo(motionInfo);
            Log.e(TAG,"-------onResponseMotionInfo=" + gson.toJson(motionInfo));
        }

        @Override
        public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
            super.onResponseWoHeartInfo(woHeartInfo);
            Log.e(TAG,"-------onResponseWoHeartInfo=" + gson.toJson(woHeartInfo));
        }

        @Override
        public void onResponseHeartInfo(HeartInfo heartInfo) {
            super.onResponseHeartInfo(heartInfo);
            Log.e(TAG,"---------onResponseHeartInf=" + gson.toJson(heartInfo));
        }

        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            super.onResponseSleepInfo(sleepInfo);
            Log.e(TAG,"---------onResponseSleepInfo=" + gson.toJson(sleepInfo));
        }

        @Override
        public void onResponseComplete() {
            super.onResponseComplete();
            Log.e(TAG,"-----onResponseComplete=");
        }

        @Override
        public void onResponseMusicControlCmd(int cmd) {
            super.onResponseMusicControlCmd(cmd);
            Log.e(TAG,"------onResponseMusicControlCmd=" + cmd);
        }

        @Override
        public void onResponsePhoto() {
            super.onResponsePhoto();
            Log.e(TAG,"------onResponsePhoto------");
        }

        @Override
        public void onResponseCloseCall() {
            super.onResponseCloseCall();
            Log.e(TAG,"------onResponseCloseCall------");
        }


        // The dial image only goes to the super implementation; nothing is logged for it.
        @Override
        public void onResponseCustomDialEffectImg(Bitmap bitmap) {
            super.onResponseCustomDialEffectImg(bitmap);
        }

        @Override
        public void onResponseFindPhone() {
            super.onResponseFindPhone();
            Log.e(TAG,"------onResponseFindPhone------");
        }
    };




}
