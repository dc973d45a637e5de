/*
 * Decodes one workout's start time, sport type and value series and exposes them as JSON.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One workout, the payload of the frame-89 stream: year (2 bytes LE), month, day, hour, minute,
 * value count, sport type (ForgingTypeConstants), then the values (2 bytes LE each) from byte 8.
 */
public class SportRecord implements JsonSerializable {
    private int year, month, day, hour, minute, sportType;
    /**
     * Every parseFrom call appends to this array.
     */
    private final JSONArray values = new JSONArray();

    public void parseFrom(byte[] data) {
        year = u16(data, 0);
        month = u8(data, 2);
        day = u8(data, 3);
        hour = u8(data, 4);
        minute = u8(data, 5);
        // The type is read from byte 7, even though the count sits before it at byte 6.
        sportType = u8(data, 7);
        int count = u8(data, 6);
        // Each value needs both its bytes inside the data. With count 5 and 14 bytes, values are
        // read at 8, 10 and 12, and the loop stops there because 15 is not below 14.
        for (int i = 0; i < count && 8 + i * 2 + 1 < data.length; i++) {
            values.put(u16(data, 8 + i * 2));
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("year", year);
            json.put("month", month);
            json.put("day", day);
            json.put("hour", hour);
            json.put("minute", minute);
            json.put("sportType", sportType);
            json.put("values", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
