/*
 * Wraps a single long timestamp in a mutable bean.
 */
package com.evmero.protocol.model.settings;

public class ChantingSetting {
    /**
     * A long that defaults to 0; no unit or range is checked here.
     */
    private long timestamp;

    public ChantingSetting() {
    }

    public ChantingSetting(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ChantingSetting{" + "timestamp=" + timestamp + "}";
    }
}
