/*
 * Temperature scale for weather, with C as 0 and F as 1, plus a lookup by code.
 */
package com.evmero.protocol.model.enums;

public enum EWeatherType {
    C(0), F(1);

    private final int value;

    EWeatherType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values give the first constant. */
    public static EWeatherType getWeatherTypeByValue(int value) {
        // So 1 gives F, and any other code, such as 2, gives C.
        for (EWeatherType e : values()) {
            if (e.value == value) return e;
        }
        return C;
    }
}
