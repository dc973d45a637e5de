package com.example.bozhilun.android.b31.ecg;

import android.os.Bundle;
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

/** The ECG record chosen (MyApp.getEcgSourceBean): its average heart rate, QT and HRV. */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_result_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("ECG");
        EcgSourceBean bean = MyApp.getInstance().getEcgSourceBean();
        if (bean == null) {
            return;
        }
        EcgDetectResultBean result = new Gson().fromJson(bean.getEcgDetectResult(), EcgDetectResultBean.class);
        ecgResultReportHeartTv.setText(String.valueOf(result.getAveHeart()));
        ecgResultReportQTTv.setText(String.valueOf(result.getAveQT()));
        ecgResultReportHRVTv.setText(String.valueOf(result.getAveHrv()));
        ecgResultDescTv.setText(bean.getDetectDate());
    }

    @OnClick({R.id.commentB30BackImg, R.id.ecgResultPlayImg, R.id.ecgResultReportTv,
            R.id.ecgResultHeartLayout, R.id.ecgResultQTLayout, R.id.ecgResultHRVLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        }
    }
}
