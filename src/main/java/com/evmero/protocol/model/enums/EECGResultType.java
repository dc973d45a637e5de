/*
 * DATA_FORM_APP, DATA_FORM_AUTO or DATA_FORM_HANDLER origin tags, with no attached codes.
 */
package com.evmero.protocol.model.enums;

public enum EECGResultType {
    DATA_FORM_APP, DATA_FORM_AUTO, DATA_FORM_HANDLER
}
