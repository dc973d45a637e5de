/*
 * Callback contract that receives H9 watch step data as a string.
 */
package com.example.bozhilun.android.h8.utils.test;

/**
 * H9同步蓝牙数据
 */
public interface GetWatchStepInterface {

    public void getH9WatchSteps(String str);
}
