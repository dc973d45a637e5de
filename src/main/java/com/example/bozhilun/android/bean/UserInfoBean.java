package com.example.bozhilun.android.bean;

/**
 * The user as the login reply's "data" gives it.
 */
public class UserInfoBean {

    private String userid;
    private String sex;
    private String birthday;
    private String height;
    private String weight;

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
}
