package com.example.bozhilun.android.b18i.b18isupport;

/**
 *
 * 曲线图选择监听接口
 */

public interface OnChartSelectedListener
{
    /**
     * 正在选择
     * @param selecting true存在选择 false没有在选择
     */
    void onChartSelected(boolean selecting);
}
