/*
 * Reports a found OAD device address with its ECpuType, or an unknown CPU.
 */
package com.evmero.protocol.listener.oad;

import com.evmero.protocol.model.enums.ECpuType;

public interface OnFindOadDeviceListener {
    void findOadDevice(String oadAddress, ECpuType cpuType);
    void unKnowCpu();
}
