/*
 * Callback interface with separate methods for in-progress and completed integer readings.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35OnceMeasureHeartListener {

    void onMeasureComplete(int hr);

    void onMeasuring(int hr);
}
