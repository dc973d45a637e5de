/*
 * Holds mutable static state about the currently connected watch, shared across the app, with
 * deviceType starting at NOONE and both flags starting false.
 */
package com.example.bozhilun.android.bleutil;

import android.bluetooth.BluetoothDevice;

/***
 * 记录当前连接的是哪款手表信息
 */
public class MyCommandManager {

    /*当前设备名字*/
    public static String DEVICENAME;
    /*当前设备地址*/
    public static String ADDRESS;
    /*是否断开*/
    public static boolean deviceDisconnState = false;
    public static BluetoothDevice timeDevice;
    //当前连接的硬件设备类型
    public static DeviceType deviceType = DeviceType.NOONE;
    //手环固件程序升级中
    public static boolean isOta = false;
}
