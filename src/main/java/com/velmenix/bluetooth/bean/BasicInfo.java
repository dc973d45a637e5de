/*
 * Decodes the live totals frame into fields and exposes them as JSON under the same names.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live totals (frame 51): steps (4 bytes LE) at 1, distance in metres at 5, calories at 7 (2 bytes LE each), heart rate at 9, battery at 10.
 */
public class BasicInfo implements JsonSerializable {
    private long steps;
    private int distance, calories, heartRate, battery;

    public void parseFrom(byte[] data) {
        // Steps are built from two 16-bit halves, with the one at byte 3 shifted up 16 bits;
        // halves 4464 and 1 give 65536 + 4464 = 70000. The long cast keeps a high half of 32768 or
        // more from turning negative after the shift.
        steps = u16(data, 1) | ((long) u16(data, 3) << 16);
        distance = u16(data, 5);
        calories = u16(data, 7);
        heartRate = u8(data, 9);
        battery = u8(data, 10);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("steps", steps);
            json.put("distance", distance);
            json.put("calories", calories);
            json.put("heartRate", heartRate);
            json.put("battery", battery);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
