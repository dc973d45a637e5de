/*
 * Each identifier comes from a four-hex-digit short id placed in the Bluetooth base UUID. This
 * makes 2902 the standard client configuration descriptor, the one written to turn notifications
 * on.
 */
package com.melrenia.zhbraceletsdk.service;

import java.util.UUID;

/**
 * The bracelet's GATT services and characteristics: main (commands and data), theme (dial
 * transfer) and OTA. Their values are this project's choice.
 */
class BleUuids {
    static final UUID uuidSeq1 = uuid("ab01");
    static final UUID uuidSeq2 = uuid("ab02");
    static final UUID uuidSeq3 = uuid("ab03");
    /**
     * These are aliases, so uuidDataService is the same object as uuidSeq1 and uuidDataWrite the
     * same as uuidSeq2.
     */
    static final UUID uuidDataService = uuidSeq1;
    static final UUID uuidDataWrite = uuidSeq2;
    static final UUID uuid1601 = uuid("1601");
    static final UUID uuid1602 = uuid("1602");
    static final UUID uuid1603 = uuid("1603");
    static final UUID uuid3d01 = uuid("3d01");
    static final UUID uuid3d02 = uuid("3d02");
    static final UUID clientConfigUuid = uuid("2902");

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
