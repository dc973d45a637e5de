/*
 * Watch-face element kinds, with int codes 0 to 4 and a reverse lookup by code.
 */
package com.evmero.protocol.model.enums;

public enum EWatchUIElementType {
    NONE(0), DATE(1), SLEEP(2), HEART(3), STEP(4);

    private final int value;

    EWatchUIElementType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values give the first constant. */
    public static EWatchUIElementType getEWatchUIElementType(int value) {
        // Scans values() in order; 3 returns HEART, while -1 reaches the NONE fallback.
        for (EWatchUIElementType e : values()) {
            if (e.value == value) return e;
        }
        return NONE;
    }
}
