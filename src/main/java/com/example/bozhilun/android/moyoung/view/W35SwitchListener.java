/*
 * Callback interface with three methods, each receiving one boolean status flag.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35SwitchListener {

    void timeSystemStatus(boolean systemType);

    void sedentaryStatus(boolean sedentary);


    void metricStatus(boolean unit);
}
