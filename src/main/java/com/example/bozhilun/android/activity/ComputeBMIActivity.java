package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * TODO
 */
public class ComputeBMIActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.bmiHeightEdit)
    EditText bmiHeightEdit;
    @BindView(R.id.bmiWeightEdit)
    EditText bmiWeightEdit;
    @BindView(R.id.computeBmiResult)
    TextView computeBmiResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compute_bmi_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.commentB30BackImg, R.id.computeBmiBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                break;
            case R.id.computeBmiBtn:
                break;
        }
    }

}
