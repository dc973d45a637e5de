// Stands in for the native ECG filter (com.vp.cso.hrvreport.JNIChange), a vendor library that can't be had:
// pure Java, it passes the samples through unfiltered.
package com.vp.cso.hrvreport;

public class JNIChange {

    /**
     * Writes the first {@code length} samples of {@code origin} to {@code out} as they are; the power
     * samples and the filter's rate, band and gain parameters have no effect here.
     */
    public void ecgFilter(int[] origin, int[] power, int[] out, int sampleRate, int highCut, int lowCut,
                          int notch, float gain, int length, int p1, int p2, int p3) {
        System.arraycopy(origin, 0, out, 0, Math.min(length, Math.min(origin.length, out.length)));
    }
}
