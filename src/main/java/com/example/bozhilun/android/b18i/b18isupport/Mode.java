package com.example.bozhilun.android.b18i.b18isupport;

/**
 * 辅助线模式
 */

public interface Mode
{
    //下方坐标轴水平辅助线模式
    int ACROSS = 1;
    //双坐标十字辅助线模式
    int INTERSECT = 2;

    // X轴坐标显示前置辅助十字线与后置辅助线
    int X_ACROSS = 3;
    // Y轴下方坐标轴显示辅助线模式（Y值数值）
    int Y_ACROSS = 4;

}
