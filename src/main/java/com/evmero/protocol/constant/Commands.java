/*
 * Holds the request frame for stored drink records, built with CommandCode.frame.
 */
package com.evmero.protocol.constant;

import com.evmero.protocol.command.CommandCode;

public class Commands {
    /** 0x83 stored drink records. */
    public static final byte[] READ_DRINK_DATA = CommandCode.frame(0x83, 0x01);
}
