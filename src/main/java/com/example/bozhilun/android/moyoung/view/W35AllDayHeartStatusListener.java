/*
 * Single-method callback interface that reports one boolean status value per call.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35AllDayHeartStatusListener {

     void allDayHeartStatus(boolean status);
}
