/*
 * Callback, usable as a lambda, handing over the firmware version's name and code as strings.
 */
package com.example.bozhilun.android.yak.interfaces;

/**
 * Receives the firmware version name and code.
 */
public interface OnYakVersionListener {
    void onVersionNameAdCode(String name, String adCode);
}
