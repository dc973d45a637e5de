/*
 * Callback, usable as a lambda, handing over the day's heart-rate record in one
 * YakDetailHeartBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;

/**
 * Receives the day's heart-rate record.
 */
public interface OnYakDetailHeartListener {
    void yakDetailHeartData(YakDetailHeartBean yakDetailHeartBean);
}
