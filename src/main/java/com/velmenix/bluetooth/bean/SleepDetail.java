/*
 * Decodes a night's sleep-stage stream into its start date and time and a per-minute stage list,
 * both reported as JSON. The layout starts at byte 0 because the payload has no type byte.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A night's sleep stages, the payload of the frame-245 stream: year (2 bytes LE), month, day,
 * start hour, start minute, then one stage byte per minute from byte 6.
 */
public class SleepDetail implements JsonSerializable {
    private int year, month, day, hour, minute;
    /**
     * Every parseFrom call appends to this array rather than replacing it.
     */
    private final JSONArray stages = new JSONArray();

    public void parseFrom(byte[] data) {
        year = u16(data, 0);
        month = u8(data, 2);
        day = u8(data, 3);
        hour = u8(data, 4);
        minute = u8(data, 5);
        for (int i = 6; i < data.length; i++) {
            // Every byte after the 6-byte header is one stage, masked to 0 to 255, so 66 bytes
            // give 60 stages, one hour from the start time.
            stages.put(data[i] & 0xFF);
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
            json.put("stages", stages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
