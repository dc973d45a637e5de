/*
 * Holds ready-made 20-byte request frames for fatigue detection and find-device, each built by
 * CommandCode.frame from an opcode and an operation byte.
 */
package com.evmero.protocol.command;

public class BleCommands {
    /** 0x81 fatigue detection, 1 starts and 0 stops. */
    public static final byte[] FATIGUE_START = CommandCode.frame(0x81, 0x01);
    public static final byte[] FATIGUE_STOP = CommandCode.frame(0x81, 0x00);
    /** 0xB6 find device: 1 open, 0 close, 2 read; the reply echoes it in byte 2. */
    public static final byte[] FIND_DEVICE_OPEN = CommandCode.frame(0xB6, 0x01);
    public static final byte[] FIND_DEVICE_CLOSE = CommandCode.frame(0xB6, 0x00);
    /**
     * Differs from the open and close frames only in byte 1.
     */
    public static final byte[] FIND_DEVICE_READ = CommandCode.frame(0xB6, 0x02);
}
