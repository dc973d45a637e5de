package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * TODO
 */
public class GetWatchTimeActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.showWatchTimeTv)
    TextView showWatchTimeTv;
    @BindView(R.id.showAnalysisTimeTv)
    TextView showAnalysisTimeTv;
    @BindView(R.id.showSysTimeTv)
    TextView showSysTimeTv;
    @BindView(R.id.searchWatchBtn)
    Button searchWatchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_watch_time_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.searchWatchBtn})
    public void onViewClicked() {
    }

}
