// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.callback;

import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;
import java.util.List;

public interface CRPDeviceWatchFaceStoreCallback {
    void onWatchFaceStoreChange(List<CRPWatchFaceInfo> list);

    void onError(String message);
}
