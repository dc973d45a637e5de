/*
 * An immutable holder: all three fields are final and set once by the only constructor, and there
 * are no setters.
 */
package com.evmero.protocol.model.settings;

/** The heart-rate warning: the watch alerts above heartHigh or below heartLow while it is open. */
public class HeartWaringSetting {
    private final int heartHigh;
    private final int heartLow;
    private final boolean open;

    /**
     * There is no check that heartHigh exceeds heartLow; values are stored as given.
     */
    public HeartWaringSetting(int heartHigh, int heartLow, boolean open) {
        this.heartHigh = heartHigh;
        this.heartLow = heartLow;
        this.open = open;
    }

    public int getHeartHigh() {
        return heartHigh;
    }

    public int getHeartLow() {
        return heartLow;
    }

    public boolean isOpen() {
        return open;
    }
}
