/*
 * Two detect models, public or private, with no attached codes.
 */
package com.evmero.protocol.model.enums;

public enum EBPDetectModel {
    DETECT_MODEL_PUBLIC, DETECT_MODEL_PRIVATE
}
