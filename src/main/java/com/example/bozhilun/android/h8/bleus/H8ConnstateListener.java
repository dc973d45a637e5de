/*
 * Exactly one of the two methods is called per connect attempt, and only while a listener is set.
 */
package com.example.bozhilun.android.h8.bleus;

/**
 * Told whether the H8 watch's GATT link came up after {@link H8BleService#connectBleByMac}.
 */
public interface H8ConnstateListener {

    void h8ConnSucc();

    void h8ConnFailed();
}
