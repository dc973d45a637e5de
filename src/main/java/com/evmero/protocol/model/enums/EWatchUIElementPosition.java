/*
 * Screen position of a watch-face element, with int codes 0 to 2 and a reverse lookup.
 */
package com.evmero.protocol.model.enums;

public enum EWatchUIElementPosition {
    TOP(0), CENTER(1), BOTTOM(2);

    private final int value;

    EWatchUIElementPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values give the first constant. */
    public static EWatchUIElementPosition getWatchUIElementPosition(int value) {
        // Linear scan of values(); for example, 1 returns CENTER and 9 falls through.
        for (EWatchUIElementPosition e : values()) {
            if (e.value == value) return e;
        }
        return TOP;
    }
}
