package com.example.bozhilun.android.b18i.b18isupport;

import com.example.bozhilun.android.b18i.b18ibean.Axis;

/**
 *
 * 图表关联接口
 */

public interface Chart
{
    /**
     * 获取X轴
     * @return  X轴对象
     */
    Axis getAxisX();
    /**
     * 获取Y轴
     * @return  Y轴对象
     */
    Axis getAxisY();

    /**
     * 设置x轴
     * @param axisX
     */
    void setAxisX(Axis axisX);

    /**
     * 设置Y轴
     * @param axisY
     */
    void setAxisY(Axis axisY);

}
