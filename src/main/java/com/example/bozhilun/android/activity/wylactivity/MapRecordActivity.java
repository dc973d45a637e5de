/*
 * Screen for one recorded ride or run. ButterKnife fills the annotated view fields from the
 * layout, and the annotated click method handles taps. The code here writes no data into the
 * views, so they show the layout's own content.
 */
package com.example.bozhilun.android.activity.wylactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity;

/**
 * One recorded ride or run: time, distance, pace and calories.
 */
public class MapRecordActivity extends BaseActivity {

    @BindView(R.id.huwaiqixing_years)
    TextView Starttime;
    @BindView(R.id.qichekong_qizhiliangyy)
    TextView Kongqi;
    @BindView(R.id.qiche_kongqiyu)
    ImageView TianqiImage;
    @BindView(R.id.qiche_wendu)
    TextView Wendu;
    @BindView(R.id.test_chronometer_times)
    Chronometer Duration;
    @BindView(R.id.test_full_kilometer)
    TextView Fullkilometer;
    @BindView(R.id.test_peisu)
    TextView Pace;
    @BindView(R.id.test_xiaohao_kclal)
    TextView Consume;
    @BindView(R.id.qiche_mypmyy)
    LinearLayout linearLayoutONE;
    @BindView(R.id.qichemypm_www)
    LinearLayout linearLayoutTwo;
    @BindView(R.id.test_huwaiqixing_ditut)
    RelativeLayout linearLayoutThere;
    @BindView(R.id.qixingshu_waipao_bustar)
    LinearLayout Back;
    @BindView(R.id.qixingfugai_hostory)
    ImageView fugaiwu;
    @BindView(R.id.shuwaipao_buhuwai)
    TextView BIAOTI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_record_layout);
        // bind looks the views up in the content view, so it must come after setContentView.
        ButterKnife.bind(this);
    }

    /**
     * Both ids are bound to this one method, and the switch chooses the action by the id of the
     * tapped view.
     */
    @OnClick({R.id.qixingshu_waipao_bustar, R.id.huwaiq_ixingbubao_fengxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qixingshu_waipao_bustar:
                // The back bar closes the screen.
                finish();
                break;
            case R.id.huwaiq_ixingbubao_fengxiang:
                break;
        }
    }

}
