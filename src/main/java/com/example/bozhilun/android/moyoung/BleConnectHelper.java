/*
 * An eagerly created singleton with a private constructor, so getInstance always returns the same
 * object.
 */
package com.example.bozhilun.android.moyoung;

/**
 * The W35 connection helper that W35OperateManager takes on each getInstance; it holds no state of
 * its own yet.
 */
public class BleConnectHelper {
    private static final BleConnectHelper INSTANCE = new BleConnectHelper();

    private BleConnectHelper() {
    }

    public static BleConnectHelper getInstance() {
        return INSTANCE;
    }
}
