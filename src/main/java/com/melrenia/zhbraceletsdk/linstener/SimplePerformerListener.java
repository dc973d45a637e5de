/*
 * Base callback class with empty bodies: an app subclasses it and overrides only the reports it
 * handles. Each report object arrives already built.
 */
package com.melrenia.zhbraceletsdk.linstener;

import android.graphics.Bitmap;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

/**
 * What the bracelet reports; every method does nothing, so a listener overrides only what it needs.
 */
public class SimplePerformerListener {

    public void onResponseComplete() {
    }

    /**
     * cmd is a raw int; no constants for its values are defined here.
     */
    public void onResponseMusicControlCmd(int cmd) {
    }

    /**
     * Receives the packets sent so far and the total, so sendedPacket 10 of maxPacket 40 means a
     * quarter of the dial is sent.
     */
    public void onResponseClockDialSendProgress(int sendedPacket, int maxPacket) {
    }

    /**
     * Does nothing by default; a listener that needs the final result of a dial transfer overrides
     * it.
     */
    public void onResponseClockDialSendState(boolean status) {
    }

    public void onResponseCustomDialEffectImg(Bitmap bitmap) {
    }

    public void onResponseCustomDialData(byte[] data) {
    }

    public void onResponseDeviceInfo(DeviceInfo deviceInfo) {
    }

    public void onResponseHeartInfo(HeartInfo heartInfo) {
    }

    public void onResponseMotionInfo(MotionInfo motionInfo) {
    }

    public void onResponseSleepInfo(SleepInfo sleepInfo) {
    }

    public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
    }

    public void onResponsePhoto() {
    }

    public void onResponseFindPhone() {
    }

    public void onResponseCloseCall() {
    }
}
