/*
 * Clock display choice of 12 or 24 hours; DeviceTimeSetting defaults to MODE_24.
 */
package com.evmero.protocol.model.enums;

public enum ETimeMode {
    MODE_12, MODE_24
}
