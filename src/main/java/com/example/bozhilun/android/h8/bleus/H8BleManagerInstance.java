/*
 * Keeps one process-wide holder for the H8 BLE service, together with the ServiceConnection that
 * fills it in. The service field is set when the binding arrives and cleared when the service goes
 * away, so it is null both before binding and after a disconnect.
 */
package com.example.bozhilun.android.h8.bleus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands out the bound {@link H8BleService}; MyApp binds the service with {@link #connection}.
 */
public class H8BleManagerInstance {

    private static H8BleManagerInstance h8BleManagerInstance;
    private H8BleService h8BleService;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binders of any other type are ignored, and the field stays null.
            if (service instanceof H8BleService.H8Binder) {
                h8BleService = ((H8BleService.H8Binder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            h8BleService = null;
        }
    };

    public static synchronized H8BleManagerInstance getH8BleManagerInstance() {
        if (h8BleManagerInstance == null) h8BleManagerInstance = new H8BleManagerInstance();
        return h8BleManagerInstance;
    }

    /** The bound service, or null until it is bound. */
    public H8BleService getH8BleService() {
        return h8BleService;
    }
}
