/*
 * SpO2 feature switch state: OPEN, CLOSE, NOT_SUPPORT or UNKONW.
 */
package com.evmero.protocol.model.enums;

public enum ESPO2HStatus {
    OPEN, CLOSE, NOT_SUPPORT, UNKONW
}
