/*
 * Turns a day's half-hour blood pressure records into the {time: {low: high}} entries that
 * CusB30CusBloadView draws, one bar per record.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;

import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screens' blood pressure chart: the same bars as CusB30CusBloadView.
 */
public class B30CusBloadView extends CusB30CusBloadView {

    public B30CusBloadView(Context context) {
        super(context);
    }

    public B30CusBloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A day's half-hour blood pressures over 48 slots; returns the last one, or null. */
    public CusVPHalfHourBpData setHalfHourBps(List<CusVPHalfHourBpData> bps) {
        List<Map<String, Map<Integer, Integer>>> chart = new ArrayList<>();
        CusVPHalfHourBpData last = null;
        // Records fill the slots by list position, not by their time, so the first record is
        // always drawn in the leftmost slot; a null list gives an empty chart and a null return.
        for (int i = 0; bps != null && i < bps.size(); i++) {
            last = bps.get(i);
            Map<Integer, Integer> value = new HashMap<>();
            value.put(last.getLowValue(), last.getHighValue());
            Map<String, Map<Integer, Integer>> point = new HashMap<>();
            point.put(last.getTime(), value);
            chart.add(point);
        }
        // The axis always has at least 48 slots, so up to 48 records each keep the width of a half
        // hour; more records widen the axis to one slot per record.
        setxVSize(48);
        setResultMapData(chart);
        return last;
    }
}
