/*
 * Single-method callback, usable as a lambda, that delivers the watch's alarms together as one
 * list.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakAlarmBean;

import java.util.List;

/**
 * Receives all alarms read from a YAK watch.
 */
public interface OnYakAlarmReadListener {
    void readAllAlarmData(List<YakAlarmBean> yakAlarmBeanList);
}
