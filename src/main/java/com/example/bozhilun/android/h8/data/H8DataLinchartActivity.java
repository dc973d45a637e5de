/*
 * Shows the H8 step column chart with week, month and year tabs. onCreate binds the views and
 * selects the week tab. Tapping a tab only changes which tab is highlighted; the chart and the
 * x-axis labels keep what the layout gives them.
 */
package com.example.bozhilun.android.h8.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Step chart of the H8 watch by week, month or year.
 */
public class H8DataLinchartActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.newH8DataWeekTv)
    TextView newH8DataWeekTv;
    @BindView(R.id.newH8DataMonthTv)
    TextView newH8DataMonthTv;
    @BindView(R.id.newH8DataYearTv)
    TextView newH8DataYearTv;
    @BindView(R.id.newH8DataStepShowTv)
    TextView newH8DataStepShowTv;
    @BindView(R.id.newH8DataStepChartView)
    ColumnChartView newH8DataStepChartView;
    @BindView(R.id.xTv11)
    TextView xTv11;
    @BindView(R.id.xTv22)
    TextView xTv22;
    @BindView(R.id.xTv33)
    TextView xTv33;
    @BindView(R.id.xTv44)
    TextView xTv44;
    @BindView(R.id.xTv55)
    TextView xTv55;
    @BindView(R.id.xTv66)
    TextView xTv66;
    @BindView(R.id.xTv77)
    TextView xTv77;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h8_data_linchart_layout);
        ButterKnife.bind(this);
        // The week tab is selected before any tap, so exactly one tab is always marked.
        selectTab(0);
    }

    @OnClick({R.id.newH8DataWeekTv, R.id.newH8DataMonthTv, R.id.newH8DataYearTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newH8DataWeekTv:
                selectTab(0);
                break;
            case R.id.newH8DataMonthTv:
                selectTab(1);
                break;
            case R.id.newH8DataYearTv:
                selectTab(2);
                break;
        }
    }


    /** Marks the week (0), month (1) or year (2) tab as the one shown. */
    private void selectTab(int tab) {
        // The array order fixes the tab numbers (0 week, 1 month, 2 year), matching the click
        // handler.
        TextView[] tabs = {newH8DataWeekTv, newH8DataMonthTv, newH8DataYearTv};
        for (int i = 0; i < tabs.length; i++) {
            // Each pass sets both the selected flag and the background, so the earlier tab is
            // reset in the same loop: selectTab(1) marks month and clears week and year.
            tabs[i].setSelected(i == tab);
            tabs[i].setBackgroundResource(i == tab ? R.drawable.newh9data_unselecte_text_shap : R.drawable.newh9data_selecte_text_shap);
        }
    }
}
