/*
 * Bound service that wraps a BluetoothKit client for the H8 watch. A caller binds, gets the
 * service through H8Binder, sets an H8ConnstateListener and then calls connectBleByMac. The
 * connect outcome goes to that listener, and on success the MAC is saved in MyApp. The client is
 * created in onCreate, which runs before any bind returns, so the connect and disconnect calls can
 * rely on it.
 */
package com.example.bozhilun.android.h8.bleus;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.example.bozhilun.android.MyApp;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * The H8 watch's link: a bound service that connects the watch's GATT by MAC through BluetoothKit
 * and tells the listener set at that moment whether the link came up. The H8 commands are not
 * known, so it sends none.
 */
public class H8BleService extends Service {

    private final IBinder binder = new H8Binder();
    private BluetoothClient bluetoothClient;
    private H8ConnstateListener h8ConnstateListener;

    public class H8Binder extends Binder {
        public H8BleService getService() {
            return H8BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bluetoothClient = new BluetoothClient(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setH8ConnstateListener(H8ConnstateListener h8ConnstateListener) {
        this.h8ConnstateListener = h8ConnstateListener;
    }

    public void connectBleByMac(String mac) {
        bluetoothClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // The listener is read once, when the callback arrives, so a listener set or
                // cleared after the connect started decides who hears the outcome; with none set,
                // the outcome is dropped and the MAC is not saved.
                H8ConnstateListener listener = h8ConnstateListener;
                if (listener == null) return;
                if (code == Constants.REQUEST_SUCCESS) {
                    MyApp.getInstance().setMacAddress(mac);
                    listener.h8ConnSucc();
                } else listener.h8ConnFailed();
            }
        });
    }

    /** Drops the watch's GATT link. */
    public void disconnect(String mac) {
        bluetoothClient.disconnect(mac);
    }
}
