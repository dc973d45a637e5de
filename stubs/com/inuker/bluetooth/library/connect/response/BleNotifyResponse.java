// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
