/*
 * Starts a firmware update only while the watch is connected and hands the image to the dial
 * controller's transfer. It wraps the caller's callback so each progress step also redraws one
 * ongoing notification under NOTIFICATION_ID, and success removes that notification. The caller is
 * told after the notification changes. setNotificationTarget must come before the first progress
 * step for the notification to open that activity.
 */
package com.velmenix.bluetooth.dfu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.dial.DialFileCallback;

/**
 * Firmware update of the connected watch. The image goes through the same acknowledged file
 * transfer as a dial; a notification shows the progress and opens the notification target.
 */
public class DfuControllerImpl implements IDfuController {
    private static final String CHANNEL = "velmenix_dfu";
    static final int NOTIFICATION_ID = 0x1DF0;

    private final ControllerProvider provider;
    private final Context context;
    /**
     * Null until setNotificationTarget is called; while it is null, tapping the notification opens
     * nothing.
     */
    private Class<? extends DfuNotificationActivity> target;

    public DfuControllerImpl(ControllerProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void setNotificationTarget(Class<? extends DfuNotificationActivity> target) {
        this.target = target;
    }

    @Override
    public boolean startDfu(byte[] firmware, final DialFileCallback callback) {
        if (!provider.isConnected()) {
            return false;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating one with an existing id reuses
        // it, so doing this on every start still leaves a single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Firmware update", NotificationManager.IMPORTANCE_LOW));
        }
        provider.getDialController().pushDialFile(firmware, new DialFileCallback() {
            @Override
            public void pushDialProgress(int progress) {
                // The same id replaces the previous notification, so a transfer shows a single
                // bar; for example, progress 40 draws 40 of 100.
                manager.notify(NOTIFICATION_ID, build(progress));
                callback.pushDialProgress(progress);
            }

            @Override
            public void pushDialSuccess() {
                manager.cancel(NOTIFICATION_ID);
                callback.pushDialSuccess();
            }

            @Override
            public void pushDialLoading() {
                manager.notify(NOTIFICATION_ID, build(0));
                callback.pushDialLoading();
            }
        });
        // True means only that the transfer was handed off; the outcome comes later through the
        // callback.
        return true;
    }

    private Notification build(int progress) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("Firmware update")
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true);
        if (target != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws; API
            // 31 requires FLAG_IMMUTABLE or FLAG_MUTABLE on it.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, target),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
