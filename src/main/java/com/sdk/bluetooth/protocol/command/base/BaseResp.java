/*
 * Mutable holder for an int step and a byte array, 0 and null by default; the array is stored and
 * returned without copying.
 */
package com.sdk.bluetooth.protocol.command.base;

/** One step of reassembly: its state and, once a frame is whole, the frame. */
public class BaseResp {
    private int step;
    private byte[] resp;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public byte[] getResp() {
        return resp;
    }

    public void setResp(byte[] resp) {
        this.resp = resp;
    }
}
