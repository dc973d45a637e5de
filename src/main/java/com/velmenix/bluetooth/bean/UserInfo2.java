/*
 * Decodes the user profile stored on the watch and exposes its five fields as JSON under the same
 * names.
 */
package com.velmenix.bluetooth.bean;

import static com.velmenix.bluetooth.util.ByteUtils.u16;
import static com.velmenix.bluetooth.util.ByteUtils.u8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User profile held by the watch (frame 54): gender at 1, age at 2, height cm at 3, weight kg at 4, step goal (2 bytes LE) at 5.
 */
public class UserInfo2 implements JsonSerializable {
    private int gender, age, height, weight, stepGoal;

    public void parseFrom(byte[] data) {
        gender = u8(data, 1);
        age = u8(data, 2);
        // Height and weight take one byte each, so each carries at most 256 distinct values.
        height = u8(data, 3);
        weight = u8(data, 4);
        // The step goal takes two bytes, 5 and 6, which makes it the last field read.
        stepGoal = u16(data, 5);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("gender", gender);
            json.put("age", age);
            json.put("height", height);
            json.put("weight", weight);
            json.put("stepGoal", stepGoal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
