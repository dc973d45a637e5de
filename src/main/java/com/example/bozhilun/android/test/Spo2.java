/*
 * Loads spo2.json through GetJsonDataUtil, using the application context from MyApp. It then
 * prints each entry of the "day" array as a time and a blood oxygen value.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.util.GetJsonDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Spo2 {

    public static void main(String[] args) {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String spo2 = getJsonDataUtil.getJson(MyApp.getInstance().getApplicationContext(), "spo2.json");
        if (spo2 == null) {
            return;
        }
        // One catch covers the whole loop, so the first malformed entry or missing key stops every
        // entry after it.
        try {
            JSONObject obj = new JSONObject(spo2);
            JSONArray jsonArray = obj.getJSONArray("day");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                System.out.println("时间:" + object.getString("mTime") + "  血氧值:" + object.getInt("oxygenValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
