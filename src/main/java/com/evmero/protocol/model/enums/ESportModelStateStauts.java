/*
 * Sport-model device states: DEVICE_FREE, DEVICE_HAD_START_BEFORE, DEVICE_BUSY and UNKNOW.
 */
package com.evmero.protocol.model.enums;

public enum ESportModelStateStauts {
    DEVICE_FREE, DEVICE_HAD_START_BEFORE, DEVICE_BUSY, UNKNOW
}
