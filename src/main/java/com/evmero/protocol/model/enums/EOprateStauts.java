/*
 * Generic operation result: OPRATE_SUCCESS, OPRATE_FAIL or UNKNOW.
 */
package com.evmero.protocol.model.enums;

public enum EOprateStauts {
    OPRATE_SUCCESS, OPRATE_FAIL, UNKNOW
}
