/*
 * Measures breath rate through the watch's SpO2 detection: a tap toggles the measuring flag and
 * starts or stops detection with one shared listener. That listener moves the progress ring and
 * shows the rate once the watch sends one, and onDestroy stops a detection that is still running.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.TmpCustomCircleProgressBar;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Manual respiratory rate: the watch's SpO2 detection also gives the breath rate. */
public class B31RespiratoryRateActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b31MeaureRateProgressView)
    TmpCustomCircleProgressBar b31MeaureRateProgressView;
    @BindView(R.id.showB31RateStateTv)
    TextView showB31RateStateTv;
    @BindView(R.id.b31MeaureRateStartImg)
    ImageView b31MeaureRateStartImg;

    /**
     * Set between a start tap and the next; decides whether onDestroy must still send a stop.
     */
    private boolean measuring;

    private final ISpo2hDataListener spo2hDataListener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData data) {
            b31MeaureRateProgressView.setProgress(data.getCheckingProgress());
            // A zero rate means no result yet, so the measuring text stays until a positive rate
            // arrives; a rate of 16, for example, replaces it with "16".
            if (data.getRateValue() > 0) {
                showB31RateStateTv.setText(String.valueOf(data.getRateValue()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_respiratory_rate_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_respiratory_rate);
        b31MeaureRateProgressView.setMaxProgress(100);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.b31MeaureRateStartImg})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.b31MeaureRateStartImg) {
            // One image both starts and stops, alternating with each tap.
            measuring = !measuring;
            if (measuring) {
                showB31RateStateTv.setText(R.string.b31_measuring);
                MyApp.getInstance().getVpOperateManager().startDetectSPO2H(null, spo2hDataListener);
            } else {
                MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only a detection this page left running, so the watch does not keep reporting to a
        // page that is gone.
        if (measuring) {
            MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
        }
        super.onDestroy();
    }
}
