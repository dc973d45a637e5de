package com.melrenia.zhbraceletsdk.bean;

/**
 * The wearer's reference heart rate and blood pressure.
 */
public class UserCalibration {
    private int userCalibrationHR;
    private int userCalibrationSBP;
    private int userCalibrationDBP;

    public UserCalibration(int userCalibrationHR, int userCalibrationSBP, int userCalibrationDBP) {
        this.userCalibrationHR = userCalibrationHR;
        this.userCalibrationSBP = userCalibrationSBP;
        this.userCalibrationDBP = userCalibrationDBP;
    }

    public int getUserCalibrationHR() {
        return userCalibrationHR;
    }

    public int getUserCalibrationSBP() {
        return userCalibrationSBP;
    }

    public int getUserCalibrationDBP() {
        return userCalibrationDBP;
    }
}
