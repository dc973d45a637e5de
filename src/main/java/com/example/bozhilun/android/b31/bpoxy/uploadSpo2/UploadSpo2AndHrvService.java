/*
 * Sends today's stored SpO2 and HRV records for the bound watch to the server, then stops itself.
 * onStartCommand parses each stored JSON string into an array per kind, and upload posts a
 * non-empty array with userId, deviceCode and rtc. The pending counter tracks requests in flight,
 * and the service stops either at once when nothing was sent, or in the callback of the last
 * request that finishes.
 */
package com.example.bozhilun.android.b31.bpoxy.uploadSpo2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.commdbserver.SyncDbUrls;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.OkHttpTool;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Started by the veep home after a sync: sends today's stored SpO2 and HRV records of the bound
 * watch to the server (per kind one day: userId, deviceCode, rtc and the records), then stops.
 */
public class UploadSpo2AndHrvService extends Service {

    /**
     * Number of upload requests started and not yet answered. stopSelf runs when this returns to
     * zero.
     */
    private int pending;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String mac = WatchUtils.getSherpBleMac(this);
        String day = WatchUtils.getCurrentDate();
        // Reset on every start, because each start command builds its own uploads from scratch.
        pending = 0;
        try {
            if (!WatchUtils.isEmpty(mac)) {
                JSONArray spo2 = new JSONArray();
                for (B31Spo2hBean b : LitePal.where("bleMac = ? and dateStr = ?", mac, day).find(B31Spo2hBean.class))
                    spo2.put(new JSONObject(b.getSpo2hOriginData()));
                JSONArray hrv = new JSONArray();
                for (B31HRVBean b : LitePal.where("bleMac = ? and dateStr = ?", mac, day).find(B31HRVBean.class))
                    hrv.put(new JSONObject(b.getHrvDataStr()));
                upload(SyncDbUrls.uploadSpo2Url(), mac, day, spo2);
                upload(SyncDbUrls.uploadHrvUrl(), mac, day, hrv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached with zero pending when there is no bound watch, when both arrays are empty, or
        // after a parse failure. Stopping here keeps the service from staying alive with nothing
        // to wait for.
        if (pending == 0) stopSelf();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service on
        // its own.
        return START_NOT_STICKY;
    }

    private void upload(String url, String mac, String day, JSONArray records) throws JSONException {
        // An empty kind sends nothing and doesn't touch pending, so one empty kind still lets the
        // other one finish the service.
        if (records.length() == 0) return;
        JSONObject body = new JSONObject().put("userId", SharedPreferencesUtils.readObject(this, "userId"))
                .put("deviceCode", mac).put("rtc", day).put("data", records);
        // Incremented before the request goes out, so a quick reply cannot bring the counter below
        // zero or stop the service while the other request still runs.
        pending++;
        OkHttpTool.getInstance().doRequest(url, body.toString(), "uploadSpo2AndHrv", new OkHttpTool.HttpResult() {
            @Override
            public void onResult(String result) {
                // Any result counts as done, whatever the server sent. After both uploads the
                // counter returns to zero and the service stops.
                if (--pending == 0) stopSelf();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
