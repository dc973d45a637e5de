/*
 * Splits raw bytes into an unsigned first-byte opcode and a copy of the rest.
 */
package com.realsil.sdk.dfu.usb;

/** A packet from the device: an opcode byte, then its payload. */
public class ResponsePacket {
    public final int opcode;
    public final byte[] payload;

    private ResponsePacket(int opcode, byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    /** Null for no data. */
    public static ResponsePacket parse(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // A one-byte packet gives an empty payload; the data 0x81 0x02 gives opcode 129 and
        // payload {2}.
        byte[] payload = new byte[data.length - 1];
        System.arraycopy(data, 1, payload, 0, payload.length);
        return new ResponsePacket(data[0] & 0xFF, payload);
    }
}
