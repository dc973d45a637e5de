/*
 * Bound service for the bracelet: onBind hands every client the same ZhBinder, whose getService
 * returns this instance. A bound caller then reaches the language, music and dial calls through
 * the overrides here, which only pass on to the superclass.
 */
package com.melrenia.zhbraceletsdk.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.melrenia.zhbraceletsdk.bean.MusicInfo;

/**
 * The bracelet service the app binds (MyApp.startZhouHaiService): BraceletBleService with a binder
 * that hands it out, and its package-private calls the app uses made public.
 */
public class ZhBraceletService extends BraceletBleService {
    /**
     * One binder for the service's life; every bind gets this same object.
     */
    private final IBinder zhBinder = new ZhBinder();

    public class ZhBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return zhBinder;
    }

    @Override
    public void setLanguagen(int languagen) {
        super.setLanguagen(languagen);
    }

    @Override
    public void syncMusicInfo(MusicInfo musicInfo) {
        super.syncMusicInfo(musicInfo);
    }

    @Override
    public void SendClockDialData(byte[] buffer) {
        super.SendClockDialData(buffer);
    }
}
