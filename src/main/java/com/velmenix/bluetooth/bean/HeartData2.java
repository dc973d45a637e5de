/*
 * Collects one day's heart rates from a multi-packet stream into JSON. parseFrom takes the first
 * packet, setting the date and starting the list, and appendFrame adds each later packet in the
 * order given. The count and index bytes are never read, so the caller must call parseFrom first
 * and append the rest in index order.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Heart rates of a day (frame 83, several packets with count at 2 and index at 3). The first
 * packet holds year (2 bytes LE) at 4, month at 6, day at 7 and rates from 8; later packets hold
 * rates from 4, one byte each.
 */
public class HeartData2 implements JsonSerializable {
    private int year, month, day;
    private final JSONArray hearts = new JSONArray();

    public void parseFrom(byte[] data) {
        year = u16(data, 4);
        month = u8(data, 6);
        day = u8(data, 7);
        add(data, 8);
    }

    public void appendFrame(byte[] data) {
        add(data, 4);
    }

    private void add(byte[] data, int from) {
        for (int i = from; i < data.length; i++) {
            // Masked to 0 to 255 so that rates above 127 do not come out negative.
            hearts.put(data[i] & 0xFF);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("year", year);
            json.put("month", month);
            json.put("day", day);
            json.put("hearts", hearts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
