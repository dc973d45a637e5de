// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
