/*
 * Reports find-device outcomes through four callbacks without data: unsupported, finding, found
 * and not found.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindDevicelistener extends IListener {
    void unSupportFindDeviceByPhone();
    void findingDevice();
    void findedDevice();
    void unFindDevice();
}
