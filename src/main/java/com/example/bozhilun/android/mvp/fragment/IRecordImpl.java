/*
 * Loads stored per-day detail records by fetching a JSON string from B30HalfHourDao for a mac, a
 * day and a record type, then parsing it with Gson. The step, heart and blood methods parse typed
 * lists through TypeToken, while the sleep method parses a single object. Each result is passed to
 * the listener directly on the calling thread. Any exception is only printed, so in that case the
 * listener is never called.
 */
package com.example.bozhilun.android.mvp.fragment;

import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IRecordImpl implements IB31RecordModel {
    @Override
    public void getStepDetailData(String mac, String day, DbDataListener<List<CusVPHalfSportData>> listener) {
        try {
            // The type key "sport" selects the stored step record; the heart and blood methods use
            // "rate" and "bp".
            String findData = B30HalfHourDao.getInstance().findOriginData(mac, day, "sport");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CusVPHalfSportData objects instead of generic maps.
            List<CusVPHalfSportData> db = gson.fromJson(findData, new TypeToken<List<CusVPHalfSportData>>() {
            }.getType());
            // If findOriginData returns null, Gson's fromJson returns null and the listener
            // receives null.
            listener.commDbData(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHeartDetailData(String mac, String day, DbDataListener<List<CusVPHalfRateData>> listener) {
        try {
            String findData = B30HalfHourDao.getInstance().findOriginData(mac, day, "rate");
            Gson gson = new Gson();
            List<CusVPHalfRateData> db = gson.fromJson(findData, new TypeToken<List<CusVPHalfRateData>>() {
            }.getType());
            listener.commDbData(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBloodDetailData(String mac, String day, DbDataListener<List<CusVPHalfHourBpData>> listener) {
        try {
            String findData = B30HalfHourDao.getInstance().findOriginData(mac, day, "bp");
            Gson gson = new Gson();
            List<CusVPHalfHourBpData> db = gson.fromJson(findData, new TypeToken<List<CusVPHalfHourBpData>>() {
            }.getType());
            listener.commDbData(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSleepDetailData(int sleepData, String mac, String day, DbDataListener<CusVPSleepData> listener) {
        try {
            // Example: sleepData 0 reads "sleep", while 1 or any other value reads
            // "precision_sleep".
            String type = sleepData == 0 ? "sleep" : "precision_sleep";
            String findData = B30HalfHourDao.getInstance().findOriginData(mac, day, type);
            Gson gson = new Gson();
            CusVPSleepData db = gson.fromJson(findData, CusVPSleepData.class);
            listener.commDbData(db);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
