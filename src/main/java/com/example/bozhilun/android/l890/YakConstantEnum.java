/*
 * Shared constants: three UUIDs for the device service and its notify and write channels, plus
 * numeric language codes.
 */
package com.example.bozhilun.android.l890;

import java.util.UUID;

public class YakConstantEnum {

     public static UUID YAK_SERVICE_UUID = UUID.fromString("C2E6FAB0-E966-1000-8000-BEF9C223DF6A");
    public static UUID YAK_NOTIFY_UUID = UUID.fromString("C2E6FAB1-E966-1000-8000-BEF9C223DF6A");
    public static UUID YAK_WRITE_UUID = UUID.fromString("C2E6FAB2-E966-1000-8000-BEF9C223DF6A");

    /**
     * Language codes run from 0 to 2.
     */
    public final static int LANGUAGE_SIMPLE_CHINESE = 0x00;
    public final static int LANGUAGE_ENGLISH = 0x01;
    public final static int LANGUAGE_TRADITIONAL_CHINESE = 0x02;
}
