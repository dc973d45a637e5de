/*
 * Callback that receives a watch time value as an untyped Object.
 */
package com.example.bozhilun.android.h8.utils.test;

public interface TimeInterface {

    void getWatchTime(Object str);
}
