/*
 * Decodes schedule records into JSON. parseFrom reads one record from a single-record frame, and
 * parseList reads a counted list, which listToJson turns into a JSON array in the same order. Both
 * go through read, which takes the offset where a 7-byte record starts.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One schedule record of 7 bytes: year (2 bytes LE), month, day, hour, minute, type. Frames 56/57
 * carry one at byte 1; frame 82 carries a count at byte 1 and the records from byte 2.
 */
public class ScheduleRecord implements JsonSerializable {
    private static final int SIZE = 7;
    private int year, month, day, hour, minute, type;

    public void parseFrom(byte[] data) {
        // In single-record frames, the record starts right after the type byte.
        read(data, 1);
    }

    private void read(byte[] data, int at) {
        year = u16(data, at);
        month = u8(data, at + 2);
        day = u8(data, at + 3);
        hour = u8(data, at + 4);
        minute = u8(data, at + 5);
        type = u8(data, at + 6);
    }

    /** Reads as many of the announced records as the frame holds whole. */
    public static List<ScheduleRecord> parseList(byte[] data) {
        List<ScheduleRecord> list = new ArrayList<>();
        int count = u8(data, 1);
        // Stops at the last whole record: with count 3 and 20 bytes it reads two, since a third
        // would need 23 bytes.
        for (int i = 0; i < count && 2 + (i + 1) * SIZE <= data.length; i++) {
            ScheduleRecord record = new ScheduleRecord();
            // Record i starts at 2 + 7i, so the second record begins at byte 9.
            record.read(data, 2 + i * SIZE);
            list.add(record);
        }
        return list;
    }

    public static JSONArray listToJson(List<ScheduleRecord> list) {
        JSONArray array = new JSONArray();
        for (ScheduleRecord record : list) {
            array.put(record.toJson());
        }
        return array;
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
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
