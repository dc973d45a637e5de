/*
 * Wraps a single EFindDeviceStatus with a getter, setter and toString; the status is null until
 * set, and toString then prints null.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFindDeviceStatus;

public class FindDeviceData {
    private EFindDeviceStatus status;

    public EFindDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(EFindDeviceStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FindDeviceData{" + "status=" + status + "}";
    }
}
