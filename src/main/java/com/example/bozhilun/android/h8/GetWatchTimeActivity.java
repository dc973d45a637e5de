/*
 * Fills only the phone-time label: each tap on the search button writes the current phone time
 * into showSysTimeTv, formatted with the device's default locale.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Compares the phone's time with the watch's and shows both.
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
        // A new formatter on each tap keeps SimpleDateFormat, which isn't thread-safe, local. The
        // pattern gives a 24-hour clock with seconds.
        showSysTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

}
