/*
 * Decodes one day of activity from a device byte packet into a date and a list of per-record
 * readings, then renders them as JSON. parseFrom fills the fields and replaces the record list,
 * and toJson reads them back, so a fresh instance serializes zeros and an empty detailData array.
 */
package com.velmenix.bluetooth.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyActivity implements JsonSerializable {
    private int year;
    private int month;
    private int day;
    /**
     * Null until parseFrom or setDetails runs; toJson treats null like an empty list.
     */
    private List<ActivityDetail> details;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDetails(List<ActivityDetail> details) {
        this.details = details;
    }

    /**
     * One record of the packet; the outer class reads and writes its private fields directly.
     */
    static class ActivityDetail{

        public int getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(int activityTime) {
            this.activityTime = activityTime;
        }

        public int getHeart() {
            return heart;
        }

        public void setHeart(int heart) {
            this.heart = heart;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        private int activityTime;
        private int heart;
        private int step;
    }

    /*
    Bytes 0-1: year (little endian), 2: month, 3: day.
    From byte 8 on, 4-byte records: activity time, heart rate, steps (2 bytes, little endian).
    * */
    public void parseFrom(byte[] datas){
        // Each header field is read only when the packet reaches it, so a short packet leaves
        // earlier values untouched.
        if (datas.length >= 2) {
            year = (datas[0] & 0xFF) | (datas[1] << 8);
        }
        if (datas.length >= 3) {
            month = (datas[2] & 0xFF);
        }
        if (datas.length >= 4) {
            day = (datas[3] & 0xFF);
        }
        // Bytes 4 to 7 are skipped and a tail under four bytes is dropped: a 17-byte packet gives
        // (17-8)/4 = 2 records, and one under 8 bytes gives zero or a negative count, so nothing
        // is added.
        int detailSize = (datas.length - 8) / 4;
        details = new ArrayList<>();
        for (int i = 0; i < detailSize; i++) {
            ActivityDetail item = new ActivityDetail();
            item.activityTime = (datas[8 + 4 * i] & 0xFF);
            item.heart = (datas[9 + 4 * i] & 0xFF);
            // Little endian, e.g. bytes 0x10, 0x27 give 0x2710 = 10000 steps.
            item.step = (datas[10 + 4 * i] & 0xFF) | ((datas[11 + 4 * i] & 0xFF) << 8);
            details.add(item);
        }
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<ActivityDetail> getDetails() {
        return details;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("year", year);
            json.put("month", month);
            json.put("day", day);
            JSONArray data = new JSONArray();
            if (details != null && details.size() > 0) {
                for (int i = 0; i < details.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("activityTime", details.get(i).activityTime);
                    item.put("heart", details.get(i).heart);
                    item.put("step", details.get(i).step);
                    data.put(item);
                }
            }
            // Written on every call, as an empty array when there are no records.
            json.put("detailData", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
