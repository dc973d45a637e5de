/*
 * Turns x-axis values of a bar or line chart into text labels. It takes the integer part of the
 * value as an index into the label list given at construction. For example, 2.7 yields the label
 * at index 2. An index outside the list yields an empty label, and a null list yields null.
 */
package com.example.bozhilun.android.h8.data;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class YakBarXFormartValue implements IAxisValueFormatter {

    private boolean isFloat = false;
    private BarLineChartBase<?> chart;

    private List<String> xListValues;


    public YakBarXFormartValue(BarLineChartBase<?> chart,List<String> xListValues) {
        this.chart = chart;
        this.xListValues = xListValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // integer part of the axis value is used as the label index
        String valuexx = StringUtils.substringBefore(String.valueOf(value), ".");
        if (xListValues != null){
            // Negative fractions survive the string cut: -0.5 becomes "-0" and parses to 0, so it
            // maps to the first label.
            int index = Integer.parseInt(valuexx);
            if (index >= 0 && xListValues.size()>index) {
                return xListValues.get(index);
            }else {
                return "";
            }
        }
        // Reached only when no label list was supplied.
        return null;
    }


}
