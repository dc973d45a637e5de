/*
 * Result of a setting operation: success, failure, unsupported, or UNKONW.
 */
package com.evmero.protocol.model.enums;

public enum EAllSetStatus {
    SETTING_SUCCESS, SETTING_FAIL, UNSUPPORT, UNKONW
}
