/*
 * Callback, usable as a lambda, reporting with one boolean whether the watch accepted a setting.
 */
package com.example.bozhilun.android.yak.interfaces;

/**
 * Told whether the watch took a setting.
 */
public interface OnYakIsSuccessListener {
    void isOperateSuccess(boolean isSuccess);
}
