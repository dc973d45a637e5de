/*
 * Filled by the service from each scan result with the name, address and signal strength.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** A watch found by discovery. */
public class BluetoothScanDevice implements Serializable {
    public String name;
    public String address;
    public int rssi;
}
