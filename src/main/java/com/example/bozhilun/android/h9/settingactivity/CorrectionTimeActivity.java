package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h9.utils.H9CorrectionTimeView_Change;

/**
 * TODO
 */
public class CorrectionTimeActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.btn_ishour)
    Button btnIshour;
    @BindView(R.id.btn_ismin)
    Button btnIsmin;
    @BindView(R.id.btn_reduce)
    Button btnReduce;
    @BindView(R.id.btn_plus)
    Button btnPlus;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.textGuide)
    TextView textGuide;
    @BindView(R.id.h9_correction_view)
    H9CorrectionTimeView_Change h9CorrectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_time_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_ishour, R.id.btn_ismin, R.id.btn_complete, R.id.textGuide, R.id.image_back, R.id.return_zero})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ishour:
                break;
            case R.id.btn_ismin:
                break;
            case R.id.btn_complete:
                break;
            case R.id.textGuide:
                break;
            case R.id.image_back:
                break;
            case R.id.return_zero:
                break;
        }
    }

}
