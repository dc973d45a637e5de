// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content rectangle inside it where data is drawn. */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth, chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        // Leaves the content rectangle as it was; the library re-applies the current offsets to
        // the new size.
        chartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        content.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentLeft() { return content.left; }
    public float contentRight() { return content.right; }
    public float contentTop() { return content.top; }
    public float contentBottom() { return content.bottom; }
    public float contentWidth() { return content.width(); }
    public float contentHeight() { return content.height(); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
}
