/*
 * Identifies the connected watch family, with NOONE meaning no device.
 */
package com.example.bozhilun.android.bleutil;

/***
 * 已连接的设备类型
 */
public enum DeviceType {
    EVMERO,
    ZHOUHAI,
    MOY,
    XWATCH,
    SWATCH,
    //YAK表盘
    YAK,
    //没有连接设备
    NOONE
}
