/*
 * Derives two HRV figures from a list of records; both methods accept null or an empty list.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HRVOriginData;

import java.util.ArrayList;
import java.util.List;

/** HRV records carry ten per-beat heart rates each (CSV in rate, valid 30..210 bpm). */
public class HrvScoreUtil {

    /** RR intervals in ms (60000 / bpm) of all valid beats, in order, for the Lorenz plot. */
    public double[] getLorenData(List<HRVOriginData> list) {
        List<Double> rr = new ArrayList<>();
        if (list != null) {
            for (HRVOriginData d : list) {
                // A null or empty rate string skips the record; an entry that is not an integer
                // throws NumberFormatException.
                if (d.getRate() == null || d.getRate().isEmpty()) continue;
                for (String s : d.getRate().split(",")) {
                    int bpm = Integer.parseInt(s.trim());
                    // 75 bpm gives 800 ms; out-of-range beats are dropped, not clamped.
                    if (bpm >= 30 && bpm <= 210) rr.add(60000.0 / bpm);
                }
            }
        }
        // Copies the intervals into a primitive array in the order the beats were read.
        double[] out = new double[rr.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = rr.get(i);
        }
        return out;
    }

    /** Average of the non-zero HRV values, 0 when there are none. */
    public static int getSocre(List<HRVOriginData> list) {
        int sum = 0, n = 0;
        if (list != null) {
            for (HRVOriginData d : list) {
                if (d.getHrvValue() > 0) {
                    sum += d.getHrvValue();
                    n++;
                }
            }
        }
        // Rounds half up through float: 40 and 41 give 41.
        return n == 0 ? 0 : Math.round((float) sum / n);
    }
}
