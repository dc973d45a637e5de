package com.example.bozhilun.android.b30.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Keeps the link of a veep (B30/B31/B36) watch through VPOperateManager: connects the one picked
 * on the search screen or the one saved last, and broadcasts "b31.connected" once its
 * notifications are on, or "b30.disconnected" when the link fails.
 */
public class B30ConnStateService extends Service {

    public class B30Binder extends Binder {
        public B30ConnStateService getService() {
            return B30ConnStateService.this;
        }
    }

    private final IBinder binder = new B30Binder();
    private boolean autoConn = true;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Connects the watch picked on the search screen. */
    public void connB30ConnBle(String mac, String name) {
        conn(mac, name, null);
    }

    /** Connects again, after the password dialog, the watch picked last; tells the dialog how it went. */
    public void continuteConn(String pwd, VerB30PwdListener listener) {
        String mac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        String name = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanya");
        if (mac == null || mac.isEmpty()) {
            listener.verPwdFailed();
            return;
        }
        conn(mac, name, listener);
    }

    /** Connects again the watch saved last, unless automatic reconnection was stopped. */
    public void connectAutoConn(boolean isAuto) {
        if (isAuto) autoConn = true;
        String mac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        String name = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanya");
        if (!autoConn || mac == null || mac.isEmpty() || MyCommandManager.ADDRESS != null) return;
        conn(mac, name, null);
    }

    public void stopAutoConn() {
        autoConn = false;
    }

    private void conn(final String mac, final String name, final VerB30PwdListener listener) {
        MyApp.getInstance().getVpOperateManager().connectDevice(mac, name, new IConnectResponse() {
            @Override
            public void connectState(int code, BleGattProfile profile, boolean isoad) {
                if (code != 0) {
                    MyCommandManager.ADDRESS = null;
                    if (listener != null) listener.verPwdFailed();
                    send("com.example.bozhilun.android.b30.disconnected");
                }
            }
        }, new INotifyResponse() {
            @Override
            public void notifyState(int state) {
                if (state != 0) return;
                MyCommandManager.ADDRESS = mac;
                MyCommandManager.DEVICENAME = name;
                MyApp.getInstance().setMacAddress(mac);
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", mac);
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanya", name);
                if (listener != null) listener.verPwdSucc();
                send("com.example.bozhilun.android.b31.connected");
            }
        });
    }

    private void send(String action) {
        sendBroadcast(new Intent(action));
    }
}
