/*
 * Reads the watch's MAC address and name from its info frame and exposes both as JSON.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.text;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info (frame 46): MAC address in bytes 1-6, device name in ASCII from 7.
 */
public class ProfileInfo implements JsonSerializable {
    private String mac;
    private String name;

    public void parseFrom(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // Writes two uppercase hex digits per byte with a colon after all but the sixth,
            // giving six groups such as 0A:1B:2C:3D:4E:5F.
            sb.append(String.format(i < 6 ? "%02X:" : "%02X", u8(data, i)));
        }
        mac = sb.toString();
        name = text(data, 7);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mac", mac);
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
