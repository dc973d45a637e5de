package com.evdeno.tjdmain.devices;

/** GATT UUIDs used by the tjdmain links. */
public class GattUuids {
    /** Client Characteristic Configuration descriptor. */
    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";
}
