/*
 * Callback interface that hands back two int values through backValue.
 */
package com.example.bozhilun.android.view;

public interface OnDoubleValueListener {
    void backValue(int typeValue, int stepValue);
}
