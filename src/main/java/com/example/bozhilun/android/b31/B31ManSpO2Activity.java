package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.TmpCustomCircleProgressBar;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Manual SpO2 measurement: the start image starts (or stops) the watch's SpO2 detection. */
public class B31ManSpO2Activity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b31MeaureSpo2ProgressView)
    TmpCustomCircleProgressBar b31MeaureSpo2ProgressView;
    @BindView(R.id.b31MeaureStartImg)
    ImageView b31MeaureStartImg;
    @BindView(R.id.showSpo2ResultTv)
    TextView showSpo2ResultTv;
    @BindView(R.id.spo2ShowGifImg)
    ImageView spo2ShowGifImg;
    @BindView(R.id.measureSpo2RecyclerView)
    RecyclerView measureSpo2RecyclerView;

    private boolean measuring;

    private final ISpo2hDataListener spo2hDataListener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData data) {
            b31MeaureSpo2ProgressView.setProgress(data.getCheckingProgress());
            if (data.getValue() > 0) {
                showSpo2ResultTv.setText(data.getValue() + "%");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_man_spo2_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_spo2);
        b31MeaureSpo2ProgressView.setMaxProgress(100);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.b31MeaureStartImg})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.b31MeaureStartImg) {
            measuring = !measuring;
            if (measuring) {
                showSpo2ResultTv.setText(R.string.b31_measuring);
                MyApp.getInstance().getVpOperateManager().startDetectSPO2H(null, spo2hDataListener);
            } else {
                MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (measuring) {
            MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
        }
        super.onDestroy();
    }
}
