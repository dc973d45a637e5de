/*
 * Callback with a single notification, a reset, that takes no arguments.
 */
package com.example.bozhilun.android.l890.listener;

public interface BasicListener {

    void onReset();
}
