/*
 * Static helpers that send each kind of device response to every registered
 * SimplePerformerListener, with one method per listener callback. Each method walks the list by
 * index in order, on the caller's thread, so an empty list does nothing. An exception thrown by a
 * listener leaves the method, and later listeners in the list do not get that response. The
 * callers own the lists, and nothing here copies or changes them.
 */
package com.melrenia.zhbraceletsdk.service;

import android.graphics.Bitmap;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;

import java.util.ArrayList;

class ResponseDispatcher {

    /**
     * Gives no payload, only the event; the other no-argument methods near the end of the class
     * work the same way.
     */
    static void notifyResponseComplete(ArrayList<SimplePerformerListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseComplete();
        }
    }

    static void notifyMusicControlCmd(ArrayList<SimplePerformerListener> listeners, int data) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseMusicControlCmd(data);
        }
    }

    /**
     * Passes both counts through unchanged, so every listener sees the same gross and progress
     * pair for one transfer step.
     */
    static void notifyClockDialSendProgress(ArrayList<SimplePerformerListener> listeners, int gross, int progress) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseClockDialSendProgress(gross, progress);
        }
    }

    /**
     * Every listener receives the same Bitmap instance, so a listener that recycles or draws on it
     * affects the ones after it.
     */
    static void notifyCustomDialEffectImg(ArrayList<SimplePerformerListener> listeners, Bitmap customDialEffectImg) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseCustomDialEffectImg(customDialEffectImg);
        }
    }

    static void notifyDeviceInfo(ArrayList<SimplePerformerListener> listeners, DeviceInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseDeviceInfo(info);
        }
    }

    static void notifyHeartInfo(ArrayList<SimplePerformerListener> listeners, HeartInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseHeartInfo(info);
        }
    }

    static void notifyMotionInfo(ArrayList<SimplePerformerListener> listeners, MotionInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseMotionInfo(info);
        }
    }

    static void notifySleepInfo(ArrayList<SimplePerformerListener> listeners, SleepInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseSleepInfo(info);
        }
    }

    static void notifyWoHeartInfo(ArrayList<SimplePerformerListener> listeners, WoHeartInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseWoHeartInfo(info);
        }
    }

    static void notifyClockDialSendState(ArrayList<SimplePerformerListener> listeners, boolean isClockState) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseClockDialSendState(isClockState);
        }
    }

    /**
     * All listeners share one array reference, so a listener that changes the bytes changes what
     * the later listeners read.
     */
    static void notifyCustomDialData(ArrayList<SimplePerformerListener> listeners, byte[] RLE) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseCustomDialData(RLE);
        }
    }

    static void notifyPhoto(ArrayList<SimplePerformerListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponsePhoto();
        }
    }

    static void notifyFindPhone(ArrayList<SimplePerformerListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseFindPhone();
        }
    }

    static void notifyCloseCall(ArrayList<SimplePerformerListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            SimplePerformerListener sl = listeners.get(i);
            sl.onResponseCloseCall();
        }
    }
}
