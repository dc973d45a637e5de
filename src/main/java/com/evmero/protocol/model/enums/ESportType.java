/*
 * Sport kinds, each carrying an int code from 0 for NONE to 3 for CYCLING.
 */
package com.evmero.protocol.model.enums;

public enum ESportType {
    NONE(0), RUN(1), WALK(2), CYCLING(3);

    private final int value;

    ESportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
