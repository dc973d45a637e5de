/*
 * Summarises one day's SpO2 records for a chosen type, reading the matching getter for each record
 * through value().
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.enums.ESpo2hDataType;

import java.util.List;

public class Spo2hOriginUtil {
    private final List<Spo2hOriginData> list;

    public Spo2hOriginUtil(List<Spo2hOriginData> list) {
        this.list = list;
    }

    /** {minimum, maximum, average} of the day's non-zero values of the type; zeros without data. */
    public int[] getOnedayDataArr(ESpo2hDataType type) {
        // min starts at MAX_VALUE so that the first positive value replaces it.
        int min = Integer.MAX_VALUE, max = 0, sum = 0, n = 0;
        for (Spo2hOriginData d : list) {
            int v = value(d, type);
            // Zero and negative values are skipped: 95, 0, 97 gives {95, 97, 96}.
            if (v <= 0) continue;
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
            n++;
        }
        // The average truncates, and without any positive value all three entries are 0.
        return n == 0 ? new int[]{0, 0, 0} : new int[]{min, max, sum / n};
    }

    private static int value(Spo2hOriginData d, ESpo2hDataType type) {
        switch (type) {
            case TYPE_BREATH: return d.getRespirationRate();
            case TYPE_HEART: return d.getCardiacLoad();
            case TYPE_SLEEP: return d.getSportValue();
            case TYPE_LOWSPO2H: return d.getHypoxiaTime();
            // Types without their own case read the oxygen value.
            default: return d.getOxygenValue();
        }
    }
}
