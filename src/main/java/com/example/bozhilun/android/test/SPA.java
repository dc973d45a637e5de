/*
 * Activity that shows an empty TextView and, on creation, reads the JSON text named 20200728.json
 * through GetJsonDataUtil. It then walks that text's "day" array. Each entry's mTime and
 * oxygenValue are logged, and the same values go as a newline-terminated line to writeTxtToFile
 * along with the app's external files directory.
 */
package com.example.bozhilun.android.test;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.GetJsonDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPA extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(SPA.this);
        setContentView(textView);
        initData();
    }

    private void initData() {
        String filePath = getExternalFilesDir(null).getPath() + "/";
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String spo2 = getJsonDataUtil.getJson(MyApp.getInstance().getApplicationContext(), "20200728.json");
        // With no text there is nothing to parse or write, so setup just ends.
        if (spo2 == null) {
            return;
        }
        // A malformed document, a missing key or a wrong value type throws here, and the remaining
        // entries are abandoned; the exception is only printed.
        try {
            JSONObject obj = new JSONObject(spo2);
            JSONArray jsonArray = obj.getJSONArray("day");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Log.e("TAG","时间:" + object.getString("mTime") + "  血氧值:" + object.getInt("oxygenValue"));
                String str = "时间:" + object.getString("mTime") + "  血氧值:" + object.getInt("oxygenValue") + "\n";
                getJsonDataUtil.writeTxtToFile(str, filePath, "20200728.json");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
