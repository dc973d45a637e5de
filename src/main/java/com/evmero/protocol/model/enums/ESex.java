/*
 * Sex choice constants MEN, MAN and WOMEN, identified by name only.
 */
package com.evmero.protocol.model.enums;

public enum ESex {
    MEN, MAN, WOMEN
}
