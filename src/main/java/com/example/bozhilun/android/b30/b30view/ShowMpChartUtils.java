/*
 * Fills a given MPAndroidChart BarChart with one green bar data set and locks it into a static,
 * axis-free display. The chart is supplied once through the constructor. Each showLinChartView
 * call builds a fresh data set from the entries, replaces the chart's data and restyles it, then
 * starts a one-second X and 1.5-second Y animation before redrawing.
 */
package com.example.bozhilun.android.b30.b30view;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装mpchart画图
 */
public class ShowMpChartUtils {

    /**
     * Chart that every showLinChartView call writes into; when it is null, nothing is drawn.
     */
    private BarChart stepLinChart;

    public ShowMpChartUtils(BarChart stepLinChart) {
        this.stepLinChart = stepLinChart;
    }

    public void showLinChartView(List<BarEntry> lineEntryList) {
        BarDataSet lineDataSet = new BarDataSet(lineEntryList, "");
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(Color.parseColor("#88d785"));
        // The data set is built before this check, but nothing reaches the chart when it is null.
        if (stepLinChart == null) return;
        Legend legend = stepLinChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(15f);
        legend.setTextColor(Color.BLUE);
        legend.setEnabled(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        BarData lineData = new BarData(dataSets);
        // Bar width is in x-axis units, so bars whose x values are 1 apart fill half of each slot
        // and leave equal gaps between them.
        lineData.setBarWidth(0.5f);
        stepLinChart.setData(lineData);
        stepLinChart.setDoubleTapToZoomEnabled(false);//设置双击是否可以缩放
        stepLinChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);//图例的位置..
        stepLinChart.getLegend().setForm(Legend.LegendForm.CIRCLE);//图例的形状..
        stepLinChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴在下面
        stepLinChart.getXAxis().setDrawGridLines(false);//不画网格线
        stepLinChart.getXAxis().setEnabled(false);//是否显示x轴
        stepLinChart.setPinchZoom(false);//若设置为true,则在XY轴两个方向缩放；反之X,Y轴单独缩放；默认false
        stepLinChart.setScaleEnabled(false);//设置是否可以缩放坐标轴(x轴、Y轴)
        stepLinChart.setTouchEnabled(false);//设置是否可以触摸
        stepLinChart.getDescription().setEnabled(false);//设置是否有描述
        stepLinChart.getAxisRight().setEnabled(false);
        // The left axis is hidden but still sets the lower bound, so bars start at 0.8 and an
        // entry of 0.8 or less shows no visible bar.
        stepLinChart.getAxisLeft().setAxisMinValue(0.8f);
        stepLinChart.getAxisLeft().setDrawGridLines(false);//不画网格线
        stepLinChart.getAxisLeft().setEnabled(false);//左侧Y轴显隐藏
        // Adds half a unit past the last x value so the final 0.5-wide bar is not cut off at the
        // right edge.
        stepLinChart.getXAxis().setSpaceMax(0.5f);
        stepLinChart.animateXY(1000, 1500);//设置动画
        stepLinChart.setTouchEnabled(false);
        stepLinChart.setFocusable(false);
        stepLinChart.invalidate();
    }

}
