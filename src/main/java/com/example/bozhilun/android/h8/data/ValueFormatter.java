/*
 * Formats chart value labels to at most one decimal digit without trailing zeros, so 12.34 shows
 * as "12.3" and 5.0 as "5".
 */
package com.example.bozhilun.android.h8.data;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatter implements IValueFormatter {

    /**
     * Created once and reused for every label drawn.
     */
    private DecimalFormat decimalFormat ;
    public ValueFormatter(){
        decimalFormat = new DecimalFormat("#.#");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return decimalFormat.format(value);
    }
}
