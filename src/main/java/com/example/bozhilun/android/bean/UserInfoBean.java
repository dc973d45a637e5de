/*
 * Reads the user profile saved as JSON under PROFILE_KEY and exposes its fields. Every field is
 * kept as a string, so callers such as the sport screen parse height or weight themselves. read
 * never returns null.
 */
package com.example.bozhilun.android.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The user as the login reply's "data" gives it.
 */
public class UserInfoBean {

    /** Preference key of the profile that the login stores and the watch syncs send. */
    public static final String PROFILE_KEY = "saveuserinfodata";

    private String userid;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String nickName;

    /** The stored profile, or an empty one. */
    public static UserInfoBean read(Context context) {
        Object stored = SharedPreferencesUtils.readObject(context, PROFILE_KEY);
        // The stored object's toString is parsed as JSON. A missing entry, or JSON that parses to
        // null, gives null here; the next line turns that into an empty bean whose getters all
        // return null.
        UserInfoBean user = stored == null ? null : new Gson().fromJson(stored.toString(), UserInfoBean.class);
        return user == null ? new UserInfoBean() : user;
    }

    public String getUserid() {
        return userid;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getNickName() {
        return nickName;
    }
}
