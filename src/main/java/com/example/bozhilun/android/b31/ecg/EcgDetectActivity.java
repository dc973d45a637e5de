/*
 * Runs an ECG measurement on the watch and keeps its result. The start image toggles between
 * starting and stopping through the shared listener. That listener clears the sample buffer and
 * records the frequency when an info packet arrives, adds each batch of ADC samples, and shows
 * progress. On a successful result, saveResult stores the averages, the samples and the frequency
 * as an EcgSourceBean for this watch and today, and swaps to the results layout. Delete removes
 * that stored row. Details hands the bean to the result screen through the application object.
 * Closing the screen stops a measurement still in progress.
 */
package com.example.bozhilun.android.b31.ecg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.bean.EcgDetectResultBean;
import com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.CusScheduleView;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG measurement on the watch. A successful result is stored as an EcgSourceBean of the watch and
 * day, with the samples and their frequency the watch sent since its start packet, which the record
 * list shows; delete drops it again, details opens the result screen.
 */
public class EcgDetectActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.detectEcgImgView)
    ImageView detectEcgImgView;
    @BindView(R.id.ecgDetectScheduleView)
    CusScheduleView ecgDetectScheduleView;
    @BindView(R.id.showEcgDetectStatusTv)
    TextView showEcgDetectStatusTv;
    @BindView(R.id.detectEcgHeartTv)
    TextView detectEcgHeartTv;
    @BindView(R.id.detectEcgQtTv)
    TextView detectEcgQtTv;
    @BindView(R.id.detectEcgHrvTv)
    TextView detectEcgHrvTv;
    @BindView(R.id.showDetectCompleteLayout)
    LinearLayout showDetectCompleteLayout;
    @BindView(R.id.showDetectLayout)
    LinearLayout showDetectLayout;
    @BindView(R.id.detectEcgPlayImgView)
    ImageView detectEcgPlayImgView;

    /**
     * Set by the start/stop tap and cleared by any result. It decides whether the next tap starts
     * or stops a measurement, and whether onDestroy sends a stop.
     */
    private boolean detecting;
    /**
     * The row saved for the last successful result. It is null before the first success and after
     * delete, and the details button does nothing while it is null.
     */
    private EcgSourceBean savedBean;
    /**
     * Samples since the last info packet, in arrival order. They are stored as a JSON array with
     * the result.
     */
    private final List<Integer> samples = new ArrayList<>();
    private int frequency;

    private final IECGDetectListener ecgDetectListener = new IECGDetectListener() {
        @Override
        public void onEcgDetectInfoChange(EcgDetectInfo info) {
            // The info packet comes at the start of a measurement. Clearing here keeps an earlier
            // or aborted run's samples out of the new record.
            showEcgDetectStatusTv.setText(R.string.b31_measuring);
            frequency = info.getFrequency();
            samples.clear();
        }

        @Override
        public void onEcgDetectStateChange(EcgDetectState state) {
            // Progress is compared with the full value of 100 set in onCreate.
            ecgDetectScheduleView.setCurrScheduleValue(state.getProgress());
        }

        @Override
        public void onEcgDetectResultChange(EcgDetectResult result) {
            detecting = false;
            // A failed result stores nothing and keeps the measuring layout, showing the
            // wear-the-watch prompt instead.
            if (!result.isSuccess()) {
                showEcgDetectStatusTv.setText(R.string.b31_wear_watch);
                return;
            }
            saveResult(result);
        }

        @Override
        public void onEcgADCChange(int[] adc) {
            for (int sample : adc) {
                samples.add(sample);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_detect_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("ECG");
        // Full value for the progress view, against which setCurrScheduleValue's progress is
        // drawn.
        ecgDetectScheduleView.setAllScheduleValue(100);
        showDetectCompleteLayout.setVisibility(View.GONE);
    }

    private void saveResult(EcgDetectResult result) {
        // Only the three averages go into the result JSON. The samples and frequency are stored
        // alongside them so the trace can be drawn again later.
        EcgDetectResultBean resultBean = new EcgDetectResultBean();
        resultBean.setAveHeart(result.getAveHeart());
        resultBean.setAveQT(result.getAveQT());
        resultBean.setAveHrv(result.getAveHrv());
        savedBean = new EcgSourceBean();
        savedBean.setBleMac(MyApp.getInstance().getMacAddress());
        savedBean.setDetectDate(WatchUtils.getCurrentDate());
        savedBean.setEcgDetectResult(new Gson().toJson(resultBean));
        savedBean.setEcgData(new Gson().toJson(samples));
        savedBean.setFrequency(frequency);
        // LitePal saves the row and the bean keeps it, so delete removes exactly this record.
        savedBean.save();
        detectEcgHeartTv.setText(String.valueOf(result.getAveHeart()));
        detectEcgQtTv.setText(String.valueOf(result.getAveQT()));
        detectEcgHrvTv.setText(String.valueOf(result.getAveHrv()));
        showDetectLayout.setVisibility(View.GONE);
        showDetectCompleteLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.commentB30BackImg, R.id.detectEcgImgView, R.id.detectEcgPlayImgView,
            R.id.detectEcgDeleteBtn, R.id.detectEcgDetailBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.commentB30BackImg) {
            finish();
        } else if (id == R.id.detectEcgImgView || id == R.id.detectEcgPlayImgView) {
            // A second tap stops the measurement. A result also resets detecting, so the tap after
            // a result starts a new run.
            detecting = !detecting;
            if (detecting) {
                MyApp.getInstance().getVpOperateManager().startDetectECG(null, true, ecgDetectListener, false);
            } else {
                MyApp.getInstance().getVpOperateManager().stopDetectECG(null, true, ecgDetectListener, false);
            }
        } else if (id == R.id.detectEcgDeleteBtn) {
            // The layouts are reset even when nothing was saved, so the measuring layout always
            // returns.
            if (savedBean != null) {
                savedBean.delete();
                savedBean = null;
            }
            showDetectCompleteLayout.setVisibility(View.GONE);
            showDetectLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.detectEcgDetailBtn && savedBean != null) {
            // The bean is handed over through the application object rather than the intent, and
            // EcgResultActivity is expected to read it from there.
            MyApp.getInstance().setEcgSourceBean(savedBean);
            startActivity(new Intent(this, EcgResultActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Only a measurement still running is stopped, so leaving after a result sends no extra
        // command.
        if (detecting) {
            MyApp.getInstance().getVpOperateManager().stopDetectECG(null, true, ecgDetectListener, false);
        }
        super.onDestroy();
    }
}
