/*
 * Callback taking an int position and a boolean, whose meaning each caller defines as listed
 * below.
 */
package com.example.bozhilun.android.yak.interfaces;

/**
 * Told of a switch or limit at a position: an alarm row's switch, or the saved days and whether they reached the limit.
 */
public interface YakAlarmCheckListener {
    void checkListener(int position, boolean checked);
}
