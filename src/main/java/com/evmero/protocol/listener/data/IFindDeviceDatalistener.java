/*
 * Receives a FindDeviceData object. Unlike IFindDevicelistener, it passes data rather than bare
 * state calls.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FindDeviceData;

public interface IFindDeviceDatalistener extends IListener {
    void onFindDevice(FindDeviceData findDeviceData);
}
