/*
 * Single-method callback, usable as a lambda, handing over one blood-sugar reading as a bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;

/**
 * Receives the blood-sugar reading.
 */
public interface OnYakBloodSugarListener {
    void yakBloodSugarData(YakBloodSugarBean sugarBean);
}
