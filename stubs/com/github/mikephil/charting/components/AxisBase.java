// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** An axis: its range, its label values and how its line, grid and labels look. */
public abstract class AxisBase extends ComponentBase {
    /**
     * Labels always get at most one decimal. MPAndroidChart's default axis formatter chooses the
     * number of decimals from the spacing of the computed labels.
     */
    private static final IAxisValueFormatter DEFAULT_FORMATTER = new IAxisValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("#.#");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return format.format(value);
        }
    };

    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, forceLabels;
    private boolean customMin, customMax;
    private int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    private float gridLineWidth = 1f, axisLineWidth = 1f, spaceMin, spaceMax, granularity;
    private DashPathEffect gridDashPathEffect;
    public float mAxisMinimum, mAxisMaximum;
    public float[] mEntries = new float[0];

    public IAxisValueFormatter getValueFormatter() { return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { this.valueFormatter = formatter; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { this.drawLabels = enabled; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { this.gridColor = color; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { this.axisLineColor = color; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float widthDp) { this.gridLineWidth = widthDp; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float widthDp) { this.axisLineWidth = widthDp; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public int getLabelCount() { return labelCount; }
    public float getSpaceMin() { return spaceMin; }
    public void setSpaceMin(float space) { this.spaceMin = space; }
    public float getSpaceMax() { return spaceMax; }
    public void setSpaceMax(float space) { this.spaceMax = space; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        mAxisMinimum = min;
    }

    /** Older name of setAxisMinimum. */
    public void setAxisMinValue(float min) { setAxisMinimum(min); }

    public void setAxisMaximum(float max) {
        customMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMaxValue(float max) { setAxisMaximum(max); }
    public void resetAxisMinimum() { customMin = false; }
    public void resetAxisMaximum() { customMax = false; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }

    /** Sets the range from the data's min and max, unless fixed by the app, and the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin - spaceMin;
        float max = customMax ? mAxisMaximum : dataMax + spaceMax;
        // For an empty range MPAndroidChart widens both ends by 1, so data that is all 5 spans 4
        // to 6. Here only the maximum moves, giving 5 to 6. An inverted custom range, such as min
        // 10 and max 3, also becomes 10 to 11.
        if (max <= min) max = min + 1f;
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeEntries();
    }

    protected void computeEntries() {
        float range = mAxisMaximum - mAxisMinimum;
        if (forceLabels) {
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) mEntries[i] = mAxisMinimum + range * i / (labelCount - 1);
            return;
        }
        float step = Math.max(range / labelCount, granularity);
        double mag = Math.pow(10, Math.floor(Math.log10(step)));
        float nice = (float) (Math.ceil(step / mag) * mag);
        if (nice <= 0) nice = 1f;
        float first = (float) Math.ceil(mAxisMinimum / nice) * nice;
        int n = first > mAxisMaximum ? 0 : (int) Math.floor((mAxisMaximum - first) / nice) + 1;
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = first + i * nice;
    }

    public String getFormattedLabel(int index) {
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
