/*
 * Turns the alarm list into one JSON object per alarm and returns them under "alarms".
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watch's alarms, the payload of the frame-86 stream: a count, then 4 bytes per alarm (hour,
 * minute, repeat-day mask, enabled).
 */
public class AlarmSettings implements JsonSerializable {
    /**
     * Each parseFrom call appends to this array, so parsing twice keeps both sets.
     */
    private final JSONArray alarms = new JSONArray();

    public void parseFrom(byte[] data) {
        int count = u8(data, 0);
        try {
            // Stops at the announced count or at the last alarm the data holds whole. With count 3
            // and 10 bytes it reads two alarms, since a third would need bytes 9 to 12.
            for (int i = 0; i < count && 1 + (i + 1) * 4 <= data.length; i++) {
                int at = 1 + i * 4;
                JSONObject alarm = new JSONObject();
                alarm.put("hour", u8(data, at));
                alarm.put("minute", u8(data, at + 1));
                alarm.put("repeat", u8(data, at + 2));
                alarm.put("enabled", u8(data, at + 3) != 0);
                alarms.put(alarm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("alarms", alarms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
