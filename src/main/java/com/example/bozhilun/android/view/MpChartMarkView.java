/*
 * Chart marker inflated from the given layout. refreshContent builds the text from the entry and
 * then lets MarkerView handle the rest.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * The bubble over a selected chart point: its x label (the entry's x is the label index) and its
 * value, as hours for the sleep chart.
 */
public class MpChartMarkView extends MarkerView {

    private final List<String> xList;
    private final boolean isSleep;
    private final TextView markTv;

    public MpChartMarkView(Context context, int layoutResource, List<String> xList, boolean isSleep) {
        super(context, layoutResource);
        this.xList = xList;
        this.isSleep = isSleep;
        markTv = findViewById(R.id.mpChartMarkTv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an index into xList, so an x of 2.0 picks the third label.
        int index = (int) e.getX();
        // A null list or an out-of-range index drops the label instead of throwing; the value is
        // still shown.
        String label = xList != null && index >= 0 && index < xList.size() ? xList.get(index) + " " : "";
        // Sleep shows the raw float followed by h, such as 7.5h. Other charts round to a whole
        // number, so 72.6 shows 73.
        markTv.setText(label + (isSleep ? e.getY() + "h" : String.valueOf(Math.round(e.getY()))));
        // Called after setText so the marker is measured with the new text.
        super.refreshContent(e, highlight);
    }
}
