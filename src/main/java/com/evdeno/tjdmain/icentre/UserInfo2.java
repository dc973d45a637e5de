/*
 * Stores the user's profile in ICC_APPData. User id and name use fixed keys, while gender, unit,
 * time, birthday, height and weight use keys that embed the current user id. The per-user
 * accessors call getUserId on every call, so changing the id switches them to another user's
 * values. initDefaultInfo seeds a first-run profile, and TrackPoint carries one location sample
 * for TrackRecorder.
 */
package com.evdeno.tjdmain.icentre;

import android.content.Context;

import com.evdeno.comm.utils.CountryUtils;
import com.evdeno.comm.utils.TimeUtils;

/**
 * 用户信息
 */

public class UserInfo2 {

    static public class TrackPoint {
        public double longitude;//经度
        public double latitude;//纬度
        public double altitude;//高度
        public float speed;//速度
        public float angle;//角度
        public int starNum;//卫星数量
        public int signalLevel;//信号强度
    }



    /**
     * Initialize default values in config context.
     */
    public static void initDefaultInfo(Context context) {
        String userId = getUserId();
        // An empty id, which is the getStringData default, marks the first run.
        if (userId.isEmpty() || userId.equals("")) {//first time run
            // Must come before the per-user setters below, because they build their keys from
            // getUserId.
            setUserId("0000000000");
            setName("user");
            setBirthday(TimeUtils.getCurrentTime("yyyy-MM-dd"));
            setGender("0");

            String country=CountryUtils.getCountryCode(context);
            // Country code "CN" gets metric defaults; any other code gets inch and pound defaults.
            if(country.equals("CN")){
                setUnit("CM KG");
                setTime("0");
                setHeight("170CM");
                setWeight("60KG");
            }else{
                setUnit("IN LB");
                setTime("0");
                // Stored as the text 5'7" followed by "ft-in".
                setHeight("5\'7\"ft-in");
                setWeight("132LB");

            }

        }

    }

    /**
     * Returns "" until an id has been stored.
     */
    public static String getUserId() {
        return ICC_APPData.GetInstance().getStringData("myInfo_UserId");
    }

    public static void setUserId(String userId) {
        ICC_APPData.GetInstance().setStringData("myInfo_UserId", userId);
    }

    public static String getName() {
        return ICC_APPData.GetInstance().getStringData("myInfo_name");
    }

    public static void setName(String name) {
        ICC_APPData.GetInstance().setStringData("myInfo_name", name);
    }

    /**
     * With id "0000000000" this reads key "ICC.DB.myInfo_gender.ID.0000000000".
     */
    public static String getGender() {
        return ICC_APPData.GetInstance().getDbString("myInfo_gender", getUserId());
    }

    public static void setGender(String gender) {
        ICC_APPData.GetInstance().setDbString("myInfo_gender", getUserId(), gender);
    }

    public static String getUnit() {
        return ICC_APPData.GetInstance().getDbString("myInfo_unit", getUserId());
    }

    public static void setUnit(String unit) {
        ICC_APPData.GetInstance().setDbString("myInfo_unit", getUserId(), unit);
    }

    public static String getTime() {
        return ICC_APPData.GetInstance().getDbString("myInfo_time", getUserId());
    }

    public static void setTime(String time) {
        ICC_APPData.GetInstance().setDbString("myInfo_time", getUserId(), time);
    }

    public static String getBirthday() {
        return ICC_APPData.GetInstance().getDbString("myInfo_birthday", getUserId());
    }

    public static void setBirthday(String birthday) {
        ICC_APPData.GetInstance().setDbString("myInfo_birthday", getUserId(), birthday);
    }

    public static String getHeight() {
        return ICC_APPData.GetInstance().getDbString("myInfo_height", getUserId());
    }

    public static void setHeight(String height) {
        ICC_APPData.GetInstance().setDbString("myInfo_height", getUserId(), height);
    }

    public static String getWeight() {
        return ICC_APPData.GetInstance().getDbString("myInfo_weight", getUserId());
    }

    public static void setWeight(String weight) {
        ICC_APPData.GetInstance().setDbString("myInfo_weight", getUserId(), weight);
    }

}
