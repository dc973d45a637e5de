/*
 * Callback, usable as a lambda, handing over the blood-pressure and blood-sugar limits together in
 * one bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;

/**
 * Receives the blood-pressure and blood-sugar limits.
 */
public interface OnYakMaxAndMinBpSugarListener {
    void bpSugarMaxAndMinData(YakBpSugarMaxAndMinBean bean);
}
