/*
 * Wraps a result flag, an integer type code and a payload of any type, set through the constructor
 * or setters, and turns them into a JSON object with the keys response, type and data.
 */
package com.velmenix.bluetooth.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBean<T> implements JsonSerializable {
    private boolean response;
    private int type;
    private T data;

    public ResponseBean() {
    }

    public ResponseBean(boolean response, int type, T data) {
        this.response = response;
        this.type = type;
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public boolean isResponse() {
        return response;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("response", response);
            json.put("type", type);
            // The payload is put as the object itself; with org.json a null payload leaves no data
            // key.
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
