/*
 * Immutable pair of an ECheckWear status and an open flag, both fixed by the constructor. There
 * are no setters, so each answer needs a new object.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECheckWear;

/** The watch's answer about its wear detection: what was done and whether it is now on. */
public class CheckWearData {
    private final ECheckWear status;
    private final boolean open;

    public CheckWearData(ECheckWear status, boolean open) {
        this.status = status;
        this.open = open;
    }

    public ECheckWear getStatus() {
        return status;
    }

    public boolean isOpen() {
        return open;
    }
}
