// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The services a connected device offers, as service discovery found them. */
public class BleGattProfile {
    private final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = new ArrayList<>(services);
    }

    /**
     * Gives platform BluetoothGattService objects, where BluetoothKit's profile lists its own
     * BleGattService wrappers.
     */
    public List<BluetoothGattService> getServices() {
        return services;
    }

    public boolean containsCharacter(UUID service, UUID character) {
        for (BluetoothGattService s : services) {
            if (s.getUuid().equals(service) && s.getCharacteristic(character) != null) return true;
        }
        return false;
    }
}
