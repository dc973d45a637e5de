/*
 * Decodes the firmware version reply into a DeviceVersion, which getVersion hands out, and reports
 * its fields as JSON.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.text;
import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Firmware version (frame 26): object type at 1, version (2 bytes LE) at 2, sub code at 4, model
 * name in ASCII from 5.
 */
public class VersionInfo implements JsonSerializable {
    /**
     * One object serves this instance for its whole life; each parseFrom sets its fields again,
     * and getVersion returns this same object rather than a snapshot.
     */
    private final DeviceVersion version = new DeviceVersion();

    public void parseFrom(byte[] data) {
        version.setObjectType(u8(data, 1));
        version.setVer(u16(data, 2));
        version.setSubcode(u8(data, 4));
        // The model text begins right after the sub code byte.
        version.setModel(text(data, 5));
    }

    public DeviceVersion getVersion() {
        return version;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", version.getModel());
            json.put("subcode", version.getSubcode());
            json.put("ver", version.getVer());
            json.put("object", version.getObjectType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
