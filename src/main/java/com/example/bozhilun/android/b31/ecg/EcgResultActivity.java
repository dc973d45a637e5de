/*
 * Reads the ECG record held by MyApp, fills the report texts, and hands the decoded samples to
 * EcgHeartRealthView and their count to CusScheduleView. Playback is driven by the clock: a
 * Runnable on the main-thread Handler works out how many samples should have been shown since
 * playStart and pushes that index to both views every 40 ms. The fields played, playStart and
 * playing are shared by the tick, the play button and stopPlay. Pausing keeps played, so the next
 * start moves playStart back and resumes from that sample.
 */
package com.example.bozhilun.android.b31.ecg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.bean.EcgDetectResultBean;
import com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.view.CusScheduleView;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The ECG record chosen (MyApp.getEcgSourceBean): its trace with the frequency, paper speed and
 * gain it is drawn at, its average heart rate, QT and HRV. Play runs through the trace in the
 * time it was measured, the progress bar following it; a second tap pauses.
 */
public class EcgResultActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.ecgResultFrequencyTv)
    TextView ecgResultFrequencyTv;
    @BindView(R.id.ecgResultSpeedTv)
    TextView ecgResultSpeedTv;
    @BindView(R.id.ecgResultGainTv)
    TextView ecgResultGainTv;
    @BindView(R.id.ecgResultReportHeartTv)
    TextView ecgResultReportHeartTv;
    @BindView(R.id.ecgResultReportQTTv)
    TextView ecgResultReportQTTv;
    @BindView(R.id.ecgResultReportHRVTv)
    TextView ecgResultReportHRVTv;
    @BindView(R.id.ecgResultDescTv)
    TextView ecgResultDescTv;
    @BindView(R.id.ecgResultPlayImg)
    ImageView ecgResultPlayImg;
    @BindView(R.id.ecgHeartResultView)
    EcgHeartRealthView ecgHeartResultView;
    @BindView(R.id.ecgResultScheduleView)
    CusScheduleView ecgResultScheduleView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty so the length checks in the tick and on the play button still hold when there
     * is no record or no sample data.
     */
    private int[] samples = new int[0];
    private int frequency;
    /**
     * Index of the next sample to show, from 0 to samples.length; it equals the length once
     * playback has reached the end.
     */
    private int played;
    /**
     * Uptime at which sample 0 would have been shown.
     */
    private long playStart;
    private boolean playing;

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            // Elapsed milliseconds times samples per second gives the index: at 250 Hz, 2000 ms
            // after playStart gives 500, capped at the sample count; the long product keeps this
            // from overflowing int.
            played = (int) Math.min(samples.length, (SystemClock.uptimeMillis() - playStart) * frequency / 1000);
            ecgHeartResultView.setPlayIndex(played);
            ecgResultScheduleView.setCurrScheduleValue(played);
            // Each 40 ms tick moves about 10 samples at 250 Hz; reaching the end stops playback
            // and restores the start image.
            if (played < samples.length) {
                handler.postDelayed(this, 40);
            } else {
                stopPlay();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_result_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("ECG");
        EcgSourceBean bean = MyApp.getInstance().getEcgSourceBean();
        // Without a record the screen keeps its layout defaults and samples stays empty, so the
        // play button does nothing.
        if (bean == null) {
            return;
        }
        EcgDetectResultBean result = new Gson().fromJson(bean.getEcgDetectResult(), EcgDetectResultBean.class);
        ecgResultReportHeartTv.setText(String.valueOf(result.getAveHeart()));
        ecgResultReportQTTv.setText(String.valueOf(result.getAveQT()));
        ecgResultReportHRVTv.setText(String.valueOf(result.getAveHrv()));
        ecgResultDescTv.setText(bean.getDetectDate());
        if (bean.getEcgData() != null) {
            samples = new Gson().fromJson(bean.getEcgData(), int[].class);
        }
        frequency = bean.getFrequency();
        ecgResultFrequencyTv.setText(frequency + " Hz");
        ecgResultSpeedTv.setText(EcgHeartRealthView.PAPER_SPEED + " mm/s");
        ecgResultGainTv.setText(EcgHeartRealthView.GAIN + " mm/mV");
        ecgHeartResultView.setEcgData(samples, frequency);
        ecgResultScheduleView.setAllScheduleValue(samples.length);
    }

    private void stopPlay() {
        playing = false;
        handler.removeCallbacks(playTick);
        ecgResultPlayImg.setImageResource(R.drawable.detect_heart_start);
    }

    @OnClick({R.id.commentB30BackImg, R.id.ecgResultPlayImg, R.id.ecgResultReportTv,
            R.id.ecgResultHeartLayout, R.id.ecgResultQTLayout, R.id.ecgResultHRVLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.ecgResultPlayImg) {
            if (playing) {
                stopPlay();
            } else if (samples.length > 0 && frequency > 0) {
                // A finished playback starts over from the first sample.
                if (played >= samples.length) {
                    played = 0;
                }
                // Moves the start back by the time the played samples take, so playback resumes
                // where it paused: 500 samples at 250 Hz move it 2000 ms back.
                playStart = SystemClock.uptimeMillis() - played * 1000L / frequency;
                playing = true;
                ecgResultPlayImg.setImageResource(R.drawable.detect_heart_pause);
                // Runs the first tick at once, and that tick posts the ones that follow.
                playTick.run();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so it does not run against the views of a destroyed screen.
        handler.removeCallbacks(playTick);
        super.onDestroy();
    }
}
