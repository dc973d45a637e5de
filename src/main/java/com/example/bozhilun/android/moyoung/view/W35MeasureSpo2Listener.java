/*
 * Callback interface that receives one integer SpO2 reading per call.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35MeasureSpo2Listener {

    void measureSpo2Value(int spo2);
}
