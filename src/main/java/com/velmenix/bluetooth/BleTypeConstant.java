/*
 * Integer codes identifying the kinds of data records exchanged with a device, such as real-time
 * steps, sleep totals and charts, sport history, ten-minute data, map data, device info and HRV.
 */
package com.velmenix.bluetooth;

/**
 * Values run from 1 to 14 with no gaps or repeats.
 */
public class BleTypeConstant {
    public static final int REAL_STEP_DATA = 1;// 实时步数
    public static final int SLEEP_TOTAL_DATA = 2;// 睡眠总数
    public static final int SPORT_HISTORY_DATA = 3;// 运动历史
    public static final int EXERCISE_DATA = 4;// 运动数据
    public static final int TEN_MINUTE_DATA = 5;// 十分钟数据
    public static final int TEN_MINUTE_LIST_DATA = 6;// 十分钟数据列表
    public static final int MAP_DATA = 7;// 地图数据

    public static final int DEVICE_INFO = 8;// 设备信息

    public static final int SINGLE_CIRCLE_DATA = 9;// 单圈数据
    public static final int SLEEP_CHART_DATA = 10;// 睡眠图表数据
    public static final int SINGLE_EXERCISE_DATA = 11;//单项数据
    public static final int DEVICE_EXERCISE_MODE_STAUTS_DATA = 12;// 设备锻炼模式状态
    public static final int ALL_DAY_TEN_MINUTE_DATA = 13;// 全天每10分钟数据
    public static final int HRV_DATA = 14;// HRV数据
}
