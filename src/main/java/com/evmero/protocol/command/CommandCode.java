/*
 * Defines the fixed request frames sent to the watch and the frame helper that builds most of
 * them. Each built frame is a 20-byte array with the opcode in byte 0, the operation in byte 1 and
 * every other byte zero. QUERY_ALARM is the exception: an 11-byte literal whose operation sits in
 * byte 10.
 */
package com.evmero.protocol.command;

/** Fixed request frames; byte 0 is the opcode the watch answers with. */
public class CommandCode {
    /** 0xAB alarms, operation byte 10 = 6 (read). */
    public static final byte[] QUERY_ALARM = {(byte) 0xAB, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x06};
    /** 0x91 blood-pressure setting, operation 2 (read). */
    public static final byte[] QUERY_BP_SETTING = frame(0x91, 0x02);
    /** 0xA8 live step count. */
    public static final byte[] READ_CURRENT_STEP = frame(0xA8, 0x00);
    /** 0xA9 the day's step, distance and calorie totals. */
    public static final byte[] READ_SPORT_DATA = frame(0xA9, 0x00);
    /** 0x80 live SpO2, 1 starts and 0 stops. */
    public static final byte[] START_DETECT_SPO2H = frame(0x80, 0x01);
    public static final byte[] STOP_DETECT_SPO2H = frame(0x80, 0x00);

    /** 0xD0 manual heart detection, 1 starts and 0 stops; the watch notifies 0xD0, rate. */
    public static final byte[] START_DETECT_HEART = frame(0xD0, 0x01);
    public static final byte[] STOP_DETECT_HEART = frame(0xD0, 0x00);
    /** 0xB8 custom settings (the switches), operation 2 (read). */
    public static final byte[] READ_CUSTOM_SETTING = frame(0xB8, 0x02);
    /** 0x8A heart-rate warning, operation 2 (read). */
    public static final byte[] READ_HEART_WARING = frame(0x8A, 0x02);
    /** 0x8B wear detection, operation 2 (read). */
    public static final byte[] READ_CHECK_WEAR = frame(0x8B, 0x02);

    /**
     * The byte casts keep only the low eight bits, so 0xD0 is stored as (byte) -48 and values
     * above 255 wrap. Every call allocates a new zeroed array.
     */
    public static byte[] frame(int opcode, int operation) {
        byte[] b = new byte[20];
        b[0] = (byte) opcode;
        b[1] = (byte) operation;
        return b;
    }
}
