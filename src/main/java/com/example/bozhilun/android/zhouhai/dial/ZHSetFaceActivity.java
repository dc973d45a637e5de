/*
 * Screen that sends one watch-face file to the bracelet. On creation it binds the views, takes the
 * bracelet service from the app singleton, registers a listener for send events, and shows the
 * preview of the W35ThemeBean left in MyApp. If the face file is absent, a background thread
 * copies it from the assets. Tapping the button shows a loading dialog and, 2000 ms later, handler
 * message 0 reads the file and sends its bytes. The listener reports progress to the schedule view
 * and posts the final status as message 1, which updates the button and the status text; onDestroy
 * removes the listener.
 */
package com.example.bozhilun.android.zhouhai.dial;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.FileOperUtils;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.view.CusScheduleView;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import java.io.File;

/**
 * 设置表盘
 */
public class ZHSetFaceActivity extends WatchBaseActivity {

    private static final String TAG = "ZHSetFaceActivity";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.zhSetThemeScheduleView)
    CusScheduleView zhSetThemeScheduleView;
    @BindView(R.id.zhSetFacePreviewImg)
    ImageView zhSetFacePreviewImg;
    @BindView(R.id.zhSetFaceBtn)
    Button zhSetFaceBtn;
    @BindView(R.id.zhFaceTimeTv)
    TextView zhFaceTimeTv;
    /**
     * Comes from MyApp and may be null; every use in this class checks for null first.
     */
    private ZhBraceletService zhBraceletService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zh_set_face_layout);
        ButterKnife.bind(this);

        initViews();
        // The service must be fetched before getDialData, because that method registers the
        // listener only when the service is non-null.
        zhBraceletService = MyApp.getInstance().getZhBraceletService();
        getDialData();
    }

    private void getDialData() {
        if(zhBraceletService != null){
            // Registered here and removed in onDestroy, so the callbacks reach this screen only
            // while it is alive.
            zhBraceletService.addSimplePerformerListenerLis(simplePerformerListener);
        }
        W35ThemeBean w35ThemeBean = MyApp.getInstance().getW35ThemeBean();
        if(w35ThemeBean == null)return;
        zhSetFacePreviewImg.setImageResource(w35ThemeBean.getImgResId());
        // The copy runs off the main thread and is not awaited; setDeviceDial checks isFile again
        // and returns early if the copy has not finished.
        if(!new File(w35ThemeBean.getFile()).exists()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileOperUtils.copyAssetsFile(new File(w35ThemeBean.getFile()).getName());
                }
            }).start();
        }

    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_w35_diai_download));
    }

    /**
     * Created during field initialisation on the main thread, so both messages are handled there
     * and may touch the views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                // Message 0 comes only from the delayed post in onClick; the dialog is closed
                // before sending, whichever way setDeviceDial returns.
                closeLoadingDialog();
                setDeviceDial();
            }

            if(msg.what == 1){
                // Message 1 always carries a Boolean from onResponseClockDialSendState, so the
                // unboxing cast holds.
                boolean status = (boolean) msg.obj;
                zhSetThemeScheduleView.setVisibility(View.GONE);
                zhSetFaceBtn.setVisibility(View.VISIBLE);
                zhSetFaceBtn.setText(status ? getResources().getString(R.string.string_w35_sync_complete)
                        : getResources().getString(R.string.string_w35_sync_train));
                // After a successful send the button stays disabled; after a failure it is
                // re-enabled so the user can send again.
                zhSetFaceBtn.setEnabled(!status);
                zhFaceTimeTv.setText(status ? getResources().getString(R.string.string_w35_sync_complete)
                        : getResources().getString(R.string.string_w35_sync_train));
            }
        }
    };


    @OnClick({R.id.commentB30BackImg, R.id.zhSetFaceBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.zhSetFaceBtn:
                showLoadingDialog("load...");
                // The send does not start at once; the loading dialog shows for 2000 ms, and then
                // message 0 triggers setDeviceDial.
                handler.sendEmptyMessageDelayed(0,2000);
                break;
        }
    }

    private SimplePerformerListener simplePerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseCustomDialData(byte[] data) {
            super.onResponseCustomDialData(data);

        }

        @Override
        public void onResponseCustomDialEffectImg(Bitmap bitmap) {
            super.onResponseCustomDialEffectImg(bitmap);

        }

        @Override
        public void onResponseClockDialSendState(boolean status) {
            super.onResponseClockDialSendState(status);
            Log.e("zdw", "同步完成---status=" + status);
            // The status is posted through the handler instead of setting the views in the
            // callback, so the button and text change on the main thread.
            Message obtain = handler.obtainMessage();
            obtain.obj = status;
            obtain.what = 1;
            handler.sendMessage(obtain);
        }

        @Override
        public void onResponseClockDialSendProgress(int sendedPacket, int maxPacket) {
            super.onResponseClockDialSendProgress(sendedPacket, maxPacket);
            // The range is rescaled to the packet count. For example, sendedPacket 30 and
            // maxPacket 120 show 30 of 120.
            zhSetThemeScheduleView.setAllScheduleValue(maxPacket);
            zhSetThemeScheduleView.setCurrScheduleValue(sendedPacket);
        }
    };


    /**
     * Reads the chosen bean from MyApp again, checks the file and the service, loads the bytes and
     * starts the send. It then swaps the button for the progress view. Each failed check returns
     * quietly and leaves the UI unchanged.
     */
    private void setDeviceDial() {
        try {
            W35ThemeBean w35ThemeBean = MyApp.getInstance().getW35ThemeBean();
            if(w35ThemeBean == null){
                Log.e("zdw","表盘Bean未正确传递");
                return;
            }
            File file = new File(w35ThemeBean.getFile());
            if(!file.isFile()){
                Log.e("zdw","表盘文件不存在,路径===" + w35ThemeBean.getFile());
                return;
            }

            Log.e(TAG, "--file=" + file.getName() + "\n" + file.getAbsoluteFile());


            if (zhBraceletService == null) {
                return;
            }
            byte[] diByte = FileOperUtils.FileToByte(file);
            // An empty byte array means nothing can be sent, so the UI is left as it was.
            if(diByte.length == 0)return;
            Log.e(TAG, "---diByte=" + diByte.length);
            zhBraceletService.SendClockDialData(diByte);

            zhSetFaceBtn.setVisibility(View.GONE);
            zhSetThemeScheduleView.setVisibility(View.VISIBLE);
            // The 0-of-100 start is a placeholder; the first progress callback replaces it with
            // the real packet count.
            zhSetThemeScheduleView.setAllScheduleValue(100);
            zhSetThemeScheduleView.setCurrScheduleValue(0);
            zhFaceTimeTv.setText(getResources().getString(R.string.string_w35_sync) + "...");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in getDialData, so the service holds no callback into a
        // destroyed activity.
        if(zhBraceletService != null){
            zhBraceletService.removeSimplePerformerListenerLis(simplePerformerListener);
        }
    }
}
