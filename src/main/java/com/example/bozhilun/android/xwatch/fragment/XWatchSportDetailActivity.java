/*
 * Shows one day's step detail, starting on the current date; the two arrows move the shown day one
 * step back or forward. The date text is the screen's only state: each arrow click passes it to
 * WatchUtils.obtainAroundDate and writes back the neighbouring date.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class XWatchSportDetailActivity extends WatchBaseActivity {

    TextView xWatchTitleTv;
    TextView stepCurrDateTv;
    RelativeLayout xWatchChartTopRel;
    CusStepDetailView cusStepDView;
    RecyclerView xWatchSportDetailRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwatch_sport_detail);
        ButterKnife.bind(this);
        stepCurrDateTv.setText(WatchUtils.getCurrentDate());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.xWatchBackImg:
                finish();
                break;
            case R.id.stepCurrDateLeft:
            case R.id.stepCurrDateRight:
                // Left passes true and right passes false. The text must stay in the format
                // WatchUtils produces, because the next click reads it back.
                stepCurrDateTv.setText(WatchUtils.obtainAroundDate(stepCurrDateTv.getText().toString(), view.getId() == R.id.stepCurrDateLeft));
                break;
        }
    }
}
