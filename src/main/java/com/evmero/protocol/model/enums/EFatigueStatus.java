/*
 * Switch state OPEN or CLOSE, plus NOT_SUPPORT and UNKONW.
 */
package com.evmero.protocol.model.enums;

public enum EFatigueStatus {
    OPEN, CLOSE, NOT_SUPPORT, UNKONW
}
