/*
 * Passes high, low and open to the setting's constructor in that order and keeps only the final
 * status itself, so an instance can stand wherever the setting type is expected.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.settings.HeartWaringSetting;

/** The watch's heart-rate warning after a read or a setting, and whether that succeeded. */
public class HeartWaringData extends HeartWaringSetting {
    private final EOprateStauts status;

    public HeartWaringData(EOprateStauts status, int heartHigh, int heartLow, boolean open) {
        super(heartHigh, heartLow, open);
        this.status = status;
    }

    public EOprateStauts getStatus() {
        return status;
    }
}
