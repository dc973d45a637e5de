/*
 * Callback, usable as a lambda, handing over the watch's supported functions in one
 * YakFunSupportBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakFunSupportBean;

/**
 * Receives the functions the watch supports.
 */
public interface OnYakSupportFunListener {
    void yakHomeSupportFun(YakFunSupportBean yakFunSupportBean);
}
