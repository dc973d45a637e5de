/*
 * Byte codes 0 to 3 for successive reassembly states, plus -1, outside that run, for an error.
 */
package com.sdk.bluetooth.protocol;

/** States of frame reassembly in PackRecevieHelper. */
public class PackageConstant {
    public static final byte RECEVIE_ERROT = -1;
    public static final byte RECEVIE_INIT = 0;
    public static final byte RECEVIE_START = 1;
    public static final byte RECEVIE_ING = 2;
    public static final byte RECEVIE_END = 3;
}
