/*
 * Temperature units with int codes: NONE is 0, CELSIUS 1, FAHRENHEIT 2.
 */
package com.evmero.protocol.model.enums;

public enum ETemperatureUnit {
    NONE(0), CELSIUS(1), FAHRENHEIT(2);

    private final int value;

    ETemperatureUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
