/*
 * One callback that hands over all the reminder settings at once, in an immutable bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakLongSitBean;

/**
 * Receives the sedentary reminder read from a YAK watch.
 */
public interface OnLongSitListener {
    void longSitData(YakLongSitBean bean);
}
