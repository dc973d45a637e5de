/*
 * Selects ECG data as ALL, MANUALLY or AUTO; there are no explicit codes.
 */
package com.evmero.protocol.model.enums;

public enum EEcgDataType {
    ALL, MANUALLY, AUTO
}
