package com.example.bozhilun.android.xwatch.ble;

/**
 * The XWatch's notification switches, handed to XWatchNotiListener; nothing reads its members yet.
 */
public class XWatchNotiBean {
}
