/*
 * Status constants NONE, MENES, PREREADY, PREING and MAMAMI, with no codes.
 */
package com.evmero.protocol.model.enums;

public enum EWomenStatus {
    NONE, MENES, PREREADY, PREING, MAMAMI
}
