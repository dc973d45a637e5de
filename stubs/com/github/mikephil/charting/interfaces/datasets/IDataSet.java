// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** A list of entries with its label, colours and value text settings. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    String getLabel();
    int getColor();
    int getColor(int index);
    boolean isVisible();
    boolean isDrawValuesEnabled();
    int getValueTextColor();
    float getValueTextSize();
    IValueFormatter getValueFormatter();
    YAxis.AxisDependency getAxisDependency();
    void calcMinMax();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
