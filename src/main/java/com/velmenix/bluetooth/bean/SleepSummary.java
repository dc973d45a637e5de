/*
 * Decodes one night's sleep totals and reports them as JSON with a derived total. Fields start at
 * byte 0 because the payload carries no type byte.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One night's totals, the payload of the frame-90 stream: year (2 bytes LE), month, day, then deep, light and awake minutes (2 bytes LE each).
 */
public class SleepSummary implements JsonSerializable {
    private int year, month, day, deep, light, awake;

    public void parseFrom(byte[] data) {
        year = u16(data, 0);
        month = u8(data, 2);
        day = u8(data, 3);
        deep = u16(data, 4);
        light = u16(data, 6);
        awake = u16(data, 8);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("year", year);
            json.put("month", month);
            json.put("day", day);
            json.put("deep", deep);
            json.put("light", light);
            json.put("awake", awake);
            // The total is summed here rather than read: deep 90, light 240 and awake 15 give 345
            // minutes.
            json.put("total", deep + light + awake);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
