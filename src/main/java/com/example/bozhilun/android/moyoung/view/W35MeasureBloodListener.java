/*
 * Callback interface that receives two integer values, h and l, per call.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35MeasureBloodListener {

    void measureBloodValue(int h, int l);
}
