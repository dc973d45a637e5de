/*
 * Builds the health-data menu entries for the new UI and picks which optional entries appear from
 * boolean flags stored in shared preferences. Both methods rebuild one static collection on each
 * call and return that same instance, so every caller holds the same object, and a later call
 * rewrites what an earlier caller received. The list fixes the display order, and the map files
 * the entries under the string key constants declared here.
 */
package com.example.bozhilun.android.b31.model;

import android.content.Context;

import com.example.bozhilun.android.b31.model.NewUIBean.EnumItemBean;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUIConstance {
    public static final String HEART_KEY = "heart_key";
    public static final String SPORT_KEY = "sport_key";
    public static final String SLEEP_KEY = "sleep_key";
    public static final String SPO2_KEY = "spo2_key";
    public static final String HRV_KEY = "hrv_key";
    public static final String BLOOD_KEY = "blood_key";
    public static final String WOMEN_KEY = "women_key";
    /**
     * Static and lazily created. Each call to getMenuMap clears and refills it, so it never keeps
     * entries from an earlier call.
     */
    private static HashMap<String,Object> menuMap;
    private static List<EnumItemBean> menuList;

    public static List<EnumItemBean> getMenuList(Context context){
        if (menuList == null){
            menuList = new ArrayList<>();
        }
        // Without this clear, each repeated call would append the three base entries again.
        menuList.clear();
        menuList.add(EnumItemBean.ITEM_SPORT);//运动
        menuList.add(EnumItemBean.ITEM_HEART);//心率
        menuList.add(EnumItemBean.ITEM_SLEEP);//睡眠

        // A flag that was never stored reads as false, so a fresh install gets only sport, heart
        // and sleep. For example, spo2 true and bp false gives sport, heart, sleep, spo2, hrv:
        // five entries.
        boolean isSupportSpo2 = (boolean) SharedPreferencesUtils.getParam(context,"is_support_spo2",false);
        if (isSupportSpo2 ){
            menuList.add(EnumItemBean.ITEM_SPO2);//血氧
            menuList.add(EnumItemBean.ITEM_HRV);//HRV
        }
        boolean isSupportB31bp = (boolean) SharedPreferencesUtils.getParam(context,"is_b31_bp",false);
        if (isSupportB31bp)
            menuList.add(EnumItemBean.ITEM_BLOOD);//血压

        return menuList;
    }

    /**
     * 获取UI对应的数据
     */
    public static HashMap<String,Object> getMenuMap(Context context){
        if (menuMap == null)
            menuMap = new HashMap<>();
        menuMap.clear();
        menuMap.put(HEART_KEY, EnumItemBean.ITEM_HEART);//心率
        menuMap.put(SPORT_KEY, EnumItemBean.ITEM_SPORT);//运动
        menuMap.put(SLEEP_KEY, EnumItemBean.ITEM_SLEEP);//睡眠
        boolean isSupportSpo2 = (boolean) SharedPreferencesUtils.getParam(context,"is_support_spo2",false);
        if (isSupportSpo2 ){
            menuMap.put(SPO2_KEY, EnumItemBean.ITEM_SPO2);//血氧
            menuMap.put(HRV_KEY, EnumItemBean.ITEM_HRV);//HRV
        }

        boolean isSupportB31bp = (boolean) SharedPreferencesUtils.getParam(context,"is_b31_bp",false);
        if (isSupportB31bp )
            menuMap.put(BLOOD_KEY, EnumItemBean.ITEM_BLOOD);//血压

        // The women entry is added only to the map, so getMenuList never includes it.
        boolean isSupportWomen = (boolean) SharedPreferencesUtils.getParam(context,"is_support_women",false);
        if (isSupportWomen )
            menuMap.put(WOMEN_KEY, EnumItemBean.ITEM_WOMEN);

        return menuMap;
    }

}
