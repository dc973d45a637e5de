package com.melrenia.zhbraceletsdk.bean;

/**
 * The wearer: age, height (cm), weight (kg), sex (true: male).
 */
public class UserInfo {
    private int age;
    private int userHeight;
    private int userWeight;
    private boolean sex;

    public UserInfo(int age, int userHeight, int userWeight, boolean sex) {
        this.age = age;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public boolean getSex() {
        return sex;
    }
}
