/*
 * Feeds CusBloodChartView's blood pressure lines through updateView; the zoom flag is only stored.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood pressure over days: CusBloodChartView's high and low lines, fed with one
 * {diastolic: systolic} pair and one date label per point.
 */
public class B30BloadDataView extends CusBloodChartView {

    private boolean isScal;

    public B30BloadDataView(Context context) {
        super(context);
    }

    public B30BloadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateView(List<SparseIntArray> bloodList, List<String> dateList) {
        // The date labels are passed as a new list, so later changes to the caller's list do not
        // reach the chart.
        setBpXList(new ArrayList<>(dateList));
        setBloodSourceList(bloodList);
    }

    /** Whether the chart may be zoomed; kept, the chart always shows every point. */
    public void setScal(boolean isScal) {
        this.isScal = isScal;
    }
}
