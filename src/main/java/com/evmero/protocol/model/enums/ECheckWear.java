/*
 * Open, close and read outcomes, each success or fail, plus UNKONW.
 */
package com.evmero.protocol.model.enums;

public enum ECheckWear {
    OPEN_SUCCESS, OPEN_FAIL, CLOSE_SUCCESS, CLOSE_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
}
