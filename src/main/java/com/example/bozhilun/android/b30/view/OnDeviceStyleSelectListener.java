/*
 * A single callback that carries the index of the chosen style within its list.
 */
package com.example.bozhilun.android.b30.view;

/**
 * Tells which watch style of a list was chosen.
 */
public interface OnDeviceStyleSelectListener {

    void onItemStyleSelect(int position);
}
