/*
 * Drives a screen that takes a one-shot heart rate and blood pressure measurement from a connected
 * device. Each button tap toggles between start and stop. Starting clears the readings, pulses the
 * schedule image and asks YakBleOperateManager to measure with a listener; stopping undoes all
 * three. Readings reach that listener, are wrapped in a Message and posted with a delay to the
 * handler, which writes them into the heart and blood pressure text views. isStart is the only
 * state the toggle reads.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.yak.bean.YakMeasureData;
import com.example.bozhilun.android.yak.interfaces.OnYakMeasureDataListener;

public class YakOnceMeasureActivity extends WatchBaseActivity {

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

    private boolean isMeasure=false;

    /**
     * True between a start and the next stop; startOrEndMeasure branches on it and stopMeasure
     * resets it.
     */
    private boolean isStart=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w37_once_measure_layout);
        ButterKnife.bind(this);

        initViews();
    }

    private void  initViews(){

        commentB30TitleTv.setText(getResources().getString(R.string.string_once_meassure));

        commentB30BackImg.setVisibility(View.VISIBLE);
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it runs
     * on that thread's looper. Listener callbacks can therefore touch views whatever thread they
     * arrive on. Only what == 0 is handled, and msg.obj must then be a YakMeasureData.
     */
    private  final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==0){
                YakMeasureData yakMeasureData= (YakMeasureData) msg.obj;
                onceMeasureHeartValueTv.setText(yakMeasureData.getHeartValue()+"");
                // Blood pressure is shown as high/low, so a high value of 120 and a low value of
                // 80 give "120/80".
                onceMeasureBpValueTv.setText(yakMeasureData.getHeightBpValue()+"/"+yakMeasureData.getLowBpValue());
            }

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

    /**
     * When no device name is known it returns before touching isStart, so a tap while disconnected
     * only shows the not-connected text and the next tap still tries to start.
     */
    private void startOrEndMeasure() {
        //没有连接设备，不可以测量，弹出提示
        if (MyCommandManager.DEVICENAME == null) {
            showW37OnceMeasureValueTv.setText(getResources().getString(R.string.string_not_coon));
            return;
        }
        // isStart is set before the manager call, so a second tap takes the stop branch even if no
        // reading has arrived yet.
        if (!isStart) {
            isStart=true;
            onceMeasureHeartValueTv.setText("--");
            onceMeasureBpValueTv.setText("--");
            startFlick(onceMeasureScheImg);
            w37OnceMeasureBtn.setText(getResources().getString(R.string.string_stop_measure));
            YakBleOperateManager.getInstance().yakOnceMeasure(true,new OnYakMeasureDataListener() {
                @Override
                public void onYakMeasureData(YakMeasureData data) {
                    Message message=handler.obtainMessage();
                    message.obj=data;
                    message.what=0;
                    // Each reading waits 300 ms in the queue before it reaches the views.
                    handler.sendMessageDelayed(message,300);
                }
            });
        } else {
            // On the second tap both readings go back to "--" before the measurement is stopped.
            onceMeasureHeartValueTv.setText("--");
            onceMeasureBpValueTv.setText("--");
            stopMeasure();
        }
    }


    private void stopMeasure() {
        isStart=false;
        stopAnimat(onceMeasureScheImg);
        w37OnceMeasureBtn.setText(getResources().getString(R.string.string_start_measure));
        // The stop request passes an empty listener, so anything delivered to it is discarded.
        YakBleOperateManager.getInstance().yakOnceMeasure(false,new OnYakMeasureDataListener() {
            @Override
            public void onYakMeasureData(YakMeasureData data) {

            }
        });
    }


    //开启动画
    public static void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Scales from 1.4x to 1.0x about the view's centre. With INFINITE repeats and REVERSE mode
        // it goes 1.4→1.0 in one second and back again, a two-second pulse that runs until
        // cleared.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation);
    }

    //结束动画
    private void stopAnimat(View view) {
        if (null == view) {
            return;
        }
        // Cancels the endless pulse started by startFlick.
        view.clearAnimation();
    }


}
