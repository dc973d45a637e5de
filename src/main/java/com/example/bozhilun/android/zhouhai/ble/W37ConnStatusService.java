/*
 * A bound service: clients get it through W37Binder.getService, then call connBleForSearch or
 * w37AutoBleDevice, and both connect through MyApp's single W37BleOperateManager. On connect it
 * stores the address and name in MyCommandManager and MyApp and saves the MAC. On every disconnect
 * it clears the shared device name. The action it broadcasts is chosen by bleName.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Keeps the link of the watches that go through {@link W37BleOperateManager} (YAK, XWatch, SWatch):
 * connects the one picked on the search screen or the one saved last, and broadcasts its family's
 * "connected" or "disconnect" action.
 */
public class W37ConnStatusService extends Service {

    public class W37Binder extends Binder {
        public W37ConnStatusService getService() {
            return W37ConnStatusService.this;
        }
    }

    private final IBinder binder = new W37Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Connects the watch picked on the search screen; bleName tells its family ("yak", "XWatch", "SWatch"). */
    public void connBleForSearch(String mac, final String bleName) {
        // bleName must not be null, since the listener calls equals on it for every state change.
        MyApp.getInstance().getW37BleOperateManager().connBleDeviceByMac(mac, new W37BleOperateManager.ConnStateListener() {
            @Override
            public void onConnState(String m, boolean connected) {
                if (connected) {
                    // The shared address and name are set before the broadcast, so receivers
                    // reading MyCommandManager already see the new device.
                    MyCommandManager.ADDRESS = m;
                    MyCommandManager.DEVICENAME = bleName;
                    MyApp.getInstance().setMacAddress(m);
                    // Only the MAC is saved here; the "mylanya" name read back by w37AutoBleDevice
                    // is not written by this service.
                    SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", m);
                    // Any name other than "XWatch" or "SWatch", including the "" that
                    // w37AutoBleDevice may pass, gets the YAK actions.
                    if (bleName.equals("XWatch")) send("com.example.bozhilun.android.x_watch_connected");
                    else if (bleName.equals("SWatch")) send("com.example.bozhilun.android.s_watch_connected");
                    else send("com.example.bozhilun.android.yak.connected");
                } else {
                    // A null DEVICENAME is what W37HomeActivity.doAutoConn checks before starting
                    // a reconnect.
                    MyCommandManager.DEVICENAME = null;
                    if (bleName.equals("XWatch")) send("com.example.bozhilun.android.x_watch_disconnect");
                    else if (bleName.equals("SWatch")) send("com.example.bozhilun.android.s_watch_disconnect");
                    else send("com.example.bozhilun.android.yak.disconnect");
                }
            }
        });
    }

    /** Connects again the watch saved last ("mylanmac", "mylanya"). */
    public void w37AutoBleDevice() {
        String mac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        String name = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanya");
        // With no saved MAC, nothing is connected and nothing is broadcast.
        if (mac == null || mac.isEmpty()) return;
        // A missing name becomes "" so the equals calls in the listener do not fail; that device
        // is then treated as YAK.
        connBleForSearch(mac, name == null ? "" : name);
    }

    private void send(String action) {
        sendBroadcast(new Intent(action));
    }
}
