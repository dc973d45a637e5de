/*
 * Setting and read outcomes, each success or fail, plus UNKONW.
 */
package com.evmero.protocol.model.enums;

public enum EWomenOprateStatus {
    SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
}
