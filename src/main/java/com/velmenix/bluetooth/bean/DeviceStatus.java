/*
 * Reads the watch's battery percentage and charging flag and exposes them as JSON.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Watch state (frame 77): battery percent at 1, charging flag at 2.
 */
public class DeviceStatus implements JsonSerializable {
    private int battery;
    private boolean charging;

    public void parseFrom(byte[] data) {
        battery = u8(data, 1);
        // Any nonzero byte counts as charging.
        charging = u8(data, 2) != 0;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("battery", battery);
            json.put("charging", charging);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
