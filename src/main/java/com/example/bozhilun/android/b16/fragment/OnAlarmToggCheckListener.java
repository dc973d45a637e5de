/*
 * Callback that receives a list position and its new checked state.
 */
package com.example.bozhilun.android.b16.fragment;

public interface OnAlarmToggCheckListener {


    void onPostionCheck(int position, boolean isChecked);

}
