package com.example.bozhilun.android.b18i.b18isupport;

/**
 * 点击监听
 */

public interface OnPointSelectListener
{
    /**
     * 点击
     * @param position  点击的坐标
     * @param xValue    X的值
     * @param yValue    Y的值
     */
    void onPointSelect(int position, String xValue, String yValue);
}
