// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Draws each entry as a bar from the zero line (or the axis minimum) to its value. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            float base = Math.max(getAxis(set.getAxisDependency()).getAxisMinimum(), Math.min(0f, getAxis(set.getAxisDependency()).getAxisMaximum()));
            // Each entry becomes one rectangle drawn from its getY() value. Unlike
            // MPAndroidChart's BarChart, a stacked entry is not split into its segments.
            for (int i = 0; i < visibleCount(set); i++) {
                BarEntry e = set.getEntryForIndex(i);
                paint.setColor(set.getColor(i));
                float top = t.pixelY(e.getY() * phaseY), bottom = t.pixelY(base);
                c.drawRect(t.pixelX(e.getX() - half), Math.min(top, bottom), t.pixelX(e.getX() + half), Math.max(top, bottom), paint);
            }
        }
    }
}
