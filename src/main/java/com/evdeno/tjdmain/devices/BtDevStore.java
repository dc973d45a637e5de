/*
 * Keeps the connected watch's identity and reported device-info fields as strings in ICC_APPData,
 * one key per field. get and set add the "BtDev_" prefix, so "Addr" is stored under "BtDev_Addr",
 * and each public accessor is a one-line call to one of those two helpers. Nothing is cached, so
 * every read goes back to ICC_APPData. InfoCode, TypeClass and Id have setters only.
 */
package com.evdeno.tjdmain.devices;

import com.evdeno.tjdmain.icentre.ICC_APPData;

/**
 * The connected watch's address, name and key and the device-info fields it reported, kept in the
 * "config" preferences (ICC_APPData). A field never set reads as "".
 */
public class BtDevStore {

    private static String get(String key) {
        // Renaming the prefix or a field name would leave values already saved under the old key
        // unread.
        return ICC_APPData.GetInstance().getStringData("BtDev_" + key);
    }

    private static void set(String key, String value) {
        // null is stored as "", so a cleared field reads back like one never set.
        ICC_APPData.GetInstance().setStringData("BtDev_" + key, value == null ? "" : value);
    }

    public static String getConnectedBleAddress() { return get("Addr"); }
    public static void setConnectedBleAddress(String v) { set("Addr", v); }
    public static String getConnectedBleName() { return get("Name"); }
    public static void setConnectedBleName(String v) { set("Name", v); }
    public static String getConnectedBleCode() { return get("Code"); }
    public static void setConnectedBleCode(String v) { set("Code", v); }

    /**
     * DevStatus takes the value "SynOk" here as the sign that device info is stored.
     */
    public static String getDevInfoFlag() { return get("InfoFlag"); }
    public static void setDevInfoFlag(String v) { set("InfoFlag", v); }
    public static void setDevInfoCode(String v) { set("InfoCode", v); }
    /**
     * DevStatus parses this as a decimal number whose bits flag supported functions.
     */
    public static String getSupportCode() { return get("Support"); }
    public static void setSupportCode(String v) { set("Support", v); }
    public static String getDevTypeReserveCode() { return get("TypeReserve"); }
    public static void setDevTypeReserveCode(String v) { set("TypeReserve", v); }
    public static void setDevTypeClass(String v) { set("TypeClass", v); }
    public static String getDevTypeCode() { return get("Type"); }
    public static void setDevTypeCode(String v) { set("Type", v); }
    public static void setDevIdCode(String v) { set("Id", v); }
    public static String getHwVerCode() { return get("HwVer"); }
    public static void setHwVerCode(String v) { set("HwVer", v); }
    public static String getSwVerCode() { return get("SwVer"); }
    public static void setSwVerCode(String v) { set("SwVer", v); }
    public static String getVendorCode() { return get("Vendor"); }
    public static void setVendorCode(String v) { set("Vendor", v); }
}
