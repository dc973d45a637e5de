package com.example.bozhilun.android.b30.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.bozhilun.android.commdbserver.CommDBManager;

/**
 * Started by the veep home after a sync: hands the day's records to the upload of the
 * common database, then stops.
 */
public class FriendsUploadServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommDBManager.getCommDBManager().startUploadDbService(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
