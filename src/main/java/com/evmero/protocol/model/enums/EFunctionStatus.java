/*
 * Feature support state; CustomSettingData stores one per feature field.
 */
package com.evmero.protocol.model.enums;

public enum EFunctionStatus {
    SUPPORT, SUPPORT_OPEN, SUPPORT_CLOSE, UNSUPPORT
}
