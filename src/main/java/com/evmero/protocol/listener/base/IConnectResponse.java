/*
 * Callback that reports a connection code together with a BleGattProfile and the isoad flag.
 */
package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface IConnectResponse {
    void connectState(int code, BleGattProfile profile, boolean isoad);
}
