/*
 * Adds two hooks to BaseProtocol, a frame handler given its listener and a readData request. Both
 * are empty here, so readData writes nothing and never calls response.
 */
package com.evmero.protocol;

import com.evmero.protocol.listener.base.IListener;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/** Parsers that are handed their listener with each frame and read stored records. */
public class BaseHandler extends BaseProtocol {

    public void handleWithListener(byte[] data, IListener listener) {
    }

    public void readData(BluetoothClient client, String mac, BleWriteResponse response) {
    }
}
