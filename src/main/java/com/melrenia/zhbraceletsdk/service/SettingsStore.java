/*
 * Wraps one private SharedPreferences file with a typed getter or setter per key. Each setter
 * opens its own editor and calls apply(), which updates the in-memory value at once and writes to
 * disk in the background, so a read right after a set sees the new value. Several setters in a row
 * are separate commits, not one transaction. A getter and setter for the same key repeat the same
 * string literal, so both must change together.
 */
package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bracelet's settings and what it reported, kept in SharedPreferences under the setting's name.
 */
class SettingsStore {
    /**
     * The framework returns the same preferences object for a given name, so several stores on one
     * context share their values.
     */
    private final SharedPreferences prefs;

    SettingsStore(Context context) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        prefs = context.getSharedPreferences("zh_bracelet_settings", Context.MODE_PRIVATE);
    }

    String getBleMac() {
        // An empty string marks that no address is saved, so callers test for "" rather than null.
        return prefs.getString("BleMac", "");
    }

    void setBleMac(String value) {
        prefs.edit().putString("BleMac", value).apply();
    }

    String getNvStartDate() {
        return prefs.getString("NvStartDate", "");
    }

    void setNvStartDate(String value) {
        prefs.edit().putString("NvStartDate", value).apply();
    }

    void setClockType(boolean value) {
        prefs.edit().putBoolean("ClockType", value).apply();
    }

    boolean isCycleDeviceSwitch() {
        // A missing key reads as false, as with every boolean getter here.
        return prefs.getBoolean("CycleDeviceSwitch", false);
    }

    void setCycleDeviceSwitch(boolean value) {
        prefs.edit().putBoolean("CycleDeviceSwitch", value).apply();
    }

    void setDeviceUnit(boolean value) {
        prefs.edit().putBoolean("DeviceUnit", value).apply();
    }

    void setNotDisturb(boolean value) {
        prefs.edit().putBoolean("NotDisturb", value).apply();
    }

    void setTaiwan(boolean value) {
        prefs.edit().putBoolean("Taiwan", value).apply();
    }

    void setWointMeasurementHeart(boolean value) {
        prefs.edit().putBoolean("WointMeasurementHeart", value).apply();
    }

    void setDeviceIsThemeTransmission(boolean value) {
        prefs.edit().putBoolean("DeviceIsThemeTransmission", value).apply();
    }

    void setUserSexFlag(boolean value) {
        prefs.edit().putBoolean("UserSexFlag", value).apply();
    }

    boolean isDeviceScreensaver() {
        // Reads false until something stores DeviceScreensaver.
        return prefs.getBoolean("DeviceScreensaver", false);
    }

    void setNewLanguage(int value) {
        prefs.edit().putInt("NewLanguage", value).apply();
    }

    int getNvCycle() {
        // Integer getters return 0 when the key is absent, so a stored 0 and a missing value look
        // the same.
        return prefs.getInt("NvCycle", 0);
    }

    void setNvCycle(int value) {
        prefs.edit().putInt("NvCycle", value).apply();
    }

    int getNvLength() {
        return prefs.getInt("NvLength", 0);
    }

    void setNvLength(int value) {
        prefs.edit().putInt("NvLength", value).apply();
    }

    void setStepTarget(int value) {
        prefs.edit().putInt("StepTarget", value).apply();
    }

    void setUserCalibrationHr(int value) {
        prefs.edit().putInt("UserCalibrationHr", value).apply();
    }

    void setUserCalibrationSbp(int value) {
        prefs.edit().putInt("UserCalibrationSbp", value).apply();
    }

    void setUserCalibrationDbp(int value) {
        prefs.edit().putInt("UserCalibrationDbp", value).apply();
    }

    void setUserHeight(int value) {
        prefs.edit().putInt("UserHeight", value).apply();
    }

    void setUserWeight(int value) {
        prefs.edit().putInt("UserWeight", value).apply();
    }

    void setUserSex(int value) {
        // Stored as an int, separate from the boolean UserSexFlag key; setting one does not update
        // the other.
        prefs.edit().putInt("UserSex", value).apply();
    }

    int getDeviceCycleJingqi() {
        // Each DeviceCycle key has its own getter and setter with a default of 0, and the key
        // strings must be spelled exactly as written, Anqunqiyi and Anquanqier included.
        return prefs.getInt("DeviceCycleJingqi", 0);
    }

    void setDeviceCycleJingqi(int value) {
        prefs.edit().putInt("DeviceCycleJingqi", value).apply();
    }

    int getDeviceCycleAnqunqiyi() {
        return prefs.getInt("DeviceCycleAnqunqiyi", 0);
    }

    void setDeviceCycleAnqunqiyi(int value) {
        prefs.edit().putInt("DeviceCycleAnqunqiyi", value).apply();
    }

    int getDeviceCycleWeixianqi() {
        return prefs.getInt("DeviceCycleWeixianqi", 0);
    }

    void setDeviceCycleWeixianqi(int value) {
        prefs.edit().putInt("DeviceCycleWeixianqi", value).apply();
    }

    int getDeviceCycleAnquanqier() {
        return prefs.getInt("DeviceCycleAnquanqier", 0);
    }

    void setDeviceCycleAnquanqier(int value) {
        prefs.edit().putInt("DeviceCycleAnquanqier", value).apply();
    }

    int getScreensaverColor() {
        // Defaults to 0xFFFFFFFF, all bits set, which as an Android ARGB colour int is opaque
        // white.
        return prefs.getInt("ScreensaverColor", 0xFFFFFFFF);
    }

    int getScreensaverIsUserImager() {
        return prefs.getInt("ScreensaverIsUserImager", 0);
    }

    void setScreensaverIsUserImager(int value) {
        prefs.edit().putInt("ScreensaverIsUserImager", value).apply();
    }

    int getScreensaverXTime() {
        return prefs.getInt("ScreensaverXTime", 0);
    }

    int getScreensaverYTime() {
        return prefs.getInt("ScreensaverYTime", 0);
    }

    void setDeviceThemeTransmissionVersion(int value) {
        prefs.edit().putInt("DeviceThemeTransmissionVersion", value).apply();
    }

    int getClockDialDataFormat() {
        return prefs.getInt("ClockDialDataFormat", 0);
    }

    void setClockDialDataFormat(int value) {
        prefs.edit().putInt("ClockDialDataFormat", value).apply();
    }

    int getDeviceMtuNum() {
        // Defaults to 20 rather than 0, the same 20-byte size that getPacketCount in BleDataUtils
        // uses.
        return prefs.getInt("DeviceMtuNum", 20);
    }

    void setDeviceMtuNum(int value) {
        prefs.edit().putInt("DeviceMtuNum", value).apply();
    }

    void setScreenShape(int value) {
        prefs.edit().putInt("ScreenShape", value).apply();
    }

    void setScreensaverResolutionWidth(int value) {
        prefs.edit().putInt("ScreensaverResolutionWidth", value).apply();
    }

    void setScreensaverResolutionHeight(int value) {
        prefs.edit().putInt("ScreensaverResolutionHeight", value).apply();
    }

    void setScreensaverTimeWidth(int value) {
        prefs.edit().putInt("ScreensaverTimeWidth", value).apply();
    }

    void setScreensaverTimeHeight(int value) {
        prefs.edit().putInt("ScreensaverTimeHeight", value).apply();
    }
}
