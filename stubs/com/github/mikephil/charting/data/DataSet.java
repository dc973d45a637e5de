// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Base of the data sets: entries, label, colours, value text and the min/max of the entries. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    /**
     * Prints at most one decimal and no grouping, e.g. 5 gives "5" and 1234.56 gives "1234.6"; the
     * library's default formatter gives "5.0" and "1,234.6".
     */
    private static final IValueFormatter DEFAULT_FORMATTER = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("#.#");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    };

    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean visible = true, drawValues = true, drawIcons = true, highlightEnabled = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private float xMin, xMax, yMin, yMax;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    /**
     * A null entry is added and then fails in calcMinMax; the library returns false for null.
     */
    public boolean addEntry(T e) {
        boolean added = mValues.add(e);
        calcMinMax();
        return added;
    }

    public void clear() {
        mValues.clear();
        calcMinMax();
    }

    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    public List<Integer> getColors() { return colors; }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        // Copies the list, while the library keeps the caller's list, so later edits to that list
        // do not reach this set.
        this.colors = new ArrayList<>(colors);
    }

    @Override public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean drawIcons) { this.drawIcons = drawIcons; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }
    @Override public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { this.valueTextColor = color; }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float sizeDp) { this.valueTextSize = sizeDp; }
    @Override public IValueFormatter getValueFormatter() { return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter; }
    public void setValueFormatter(IValueFormatter formatter) { this.valueFormatter = formatter; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
}
