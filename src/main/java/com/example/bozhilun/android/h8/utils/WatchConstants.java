package com.example.bozhilun.android.h8.utils;

/**
 * App-wide connection flags.
 */
public class WatchConstants {

    /** Set when a watch was just connected from the search screen; the home screen then syncs once. */
    public static boolean isScanConn = false;

    /** Set when an H8 watch got connected. */
    public static boolean H8ConnectState = false;
}
