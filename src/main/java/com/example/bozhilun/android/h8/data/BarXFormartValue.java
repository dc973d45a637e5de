/*
 * Turns numeric chart-axis positions into text labels, using the whole-number part of each value
 * as an index into a list of label strings.
 */
package com.example.bozhilun.android.h8.data;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BarXFormartValue  implements IAxisValueFormatter {

    
    private BarLineChartBase<?> chart;

    private List<String> xListValues;
    private boolean isFloat = false;
    
    public BarXFormartValue(BarLineChartBase<?> chart,  List<String> xListValues) {
        
        this.chart = chart;

        this.xListValues = xListValues;

    }
    
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String valueStr =String.valueOf(value);
        // String.valueOf(3f) gives "3.0", and the text before the dot, "3", is the index; with
        // five labels that returns entry 3, while 7f yields an empty label.
        valueStr = StringUtils.substringBefore(valueStr,".");
        if (xListValues!=null){
            return Integer.parseInt(valueStr) < xListValues.size()?xListValues.get(Integer.parseInt(valueStr)):"";
        }
        return null;

    }


}
