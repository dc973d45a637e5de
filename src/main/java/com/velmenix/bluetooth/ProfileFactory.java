/*
 * Returns a new GattConstants profile when the GATT server offers its service with read and write
 * characteristics, and null otherwise.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothGatt;

public class ProfileFactory {

    public static GattConstants createProfile(BluetoothGatt gatt) {
        if (GattConstants.isSupported(gatt)) {
            return new GattConstants();
        }
        return null;
    }
}
