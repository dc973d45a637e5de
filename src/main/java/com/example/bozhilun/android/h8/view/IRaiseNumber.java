/*
 * Contract for setting an int or float start and end range, a duration and an end listener, then
 * starting.
 */
package com.example.bozhilun.android.h8.view;

public interface IRaiseNumber {

    void setDuration(long duration);

    void start();

    void setInteger(int start, int end);

    void setFloat(float start, float end);

    void setOnEndListener(RiseNumberTextView.EndListener endListener);
}
