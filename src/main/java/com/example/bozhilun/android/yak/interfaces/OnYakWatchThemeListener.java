/*
 * Callback, usable as a lambda, reporting the built-in and custom watch-face counts as two ints.
 */
package com.example.bozhilun.android.yak.interfaces;

/**
 * Receives the number of built-in and custom watch faces.
 */
public interface OnYakWatchThemeListener {
    void onThemeCount(int internalCount, int customerCount);
}
