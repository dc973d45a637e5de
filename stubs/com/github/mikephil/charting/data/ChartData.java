// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart and the min/max over all of them. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float xMin, xMax, yMin, yMax;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T set) {
        mDataSets.add(set);
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    /**
     * Each set is cast to DataSet, so a set that only implements IDataSet throws
     * ClassCastException here, where the library calls the interface method.
     */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) ((DataSet<?>) set).setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) ((DataSet<?>) set).setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) ((DataSet<?>) set).setValueTextSize(size);
    }

    public void setValueFormatter(com.github.mikephil.charting.formatter.IValueFormatter formatter) {
        for (T set : mDataSets) ((DataSet<?>) set).setValueFormatter(formatter);
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
}
