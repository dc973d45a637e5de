/*
 * Callback, usable as a lambda, handing over the watch's app-alert switches in one
 * AppAlertStatusBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

/**
 * Receives which app alerts the watch shows.
 */
public interface YakAppAlertStatusListener {
    void onResult(AppAlertStatusBean appAlertStatusBean);
}
