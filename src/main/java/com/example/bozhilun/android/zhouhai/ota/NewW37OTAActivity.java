package com.example.bozhilun.android.zhouhai.ota;

import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * W37 firmware update: puts the watch into its DFU mode.
 */
public class NewW37OTAActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.progressNumberTv)
    TextView progressNumberTv;
    @BindView(R.id.otaProgressBar)
    ProgressBar otaProgressBar;
    @BindView(R.id.up_prooss)
    LinearLayout upProoss;
    @BindView(R.id.otaStartBtn)
    Button otaStartBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_w37_o_t_a_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.commentB30BackImg, R.id.otaStartBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.otaStartBtn:
                if (MyApp.getInstance().getZhBraceletService() != null) MyApp.getInstance().getZhBraceletService().inputDfu();
                break;
        }
    }
}
