/*
 * Lets each parsed frame turn its fields into a JSONObject.
 */
package com.velmenix.bluetooth.bean;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
