/*
 * A bound service whose binder hands callers this instance, which they drive through
 * connB30ConnBle, continuteConn and connectAutoConn. Every connect goes through conn, which gives
 * VPOperateManager the password and its listener before it opens the link. The link result, the
 * password answer, the feature packets and later drops each arrive in their own callback. These
 * callbacks share linked (the address with an open link), ready (whether this connection's feature
 * broadcast has gone out), autoConn, and the static MyCommandManager.ADDRESS and DEVICENAME, which
 * other code reads as the connected watch.
 */
package com.example.bozhilun.android.b30.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Keeps the link of a veep (B30/B31/B36) watch through VPOperateManager: connects the one picked
 * on the search screen or the one saved last, and broadcasts "b31.connected" (with
 * "connectState-first") once the watch accepts the password, "siswatch.CHANGEPASS" when it refuses
 * it, "b31.connected" again once the watch's feature list is kept in the app's preferences, and
 * "b30.disconnected" when the link fails or drops.
 */
public class B30ConnStateService extends Service {

    /**
     * A local binder: a caller in the same process casts the IBinder from onBind and calls
     * getService to reach this instance.
     */
    public class B30Binder extends Binder {
        public B30ConnStateService getService() {
            return B30ConnStateService.this;
        }
    }

    private final IBinder binder = new B30Binder();
    /**
     * Starts true. stopAutoConn clears it and only connectAutoConn(true) sets it again, so
     * connectAutoConn(false) respects an earlier stop.
     */
    private boolean autoConn = true;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Connects the watch picked on the search screen with the password the app keeps ("b30pwd"). */
    public void connB30ConnBle(String mac, String name) {
        // "0000" is used when no password has been accepted yet. With no listener, a refused
        // password is broadcast as CHANGEPASS instead of being reported to a dialog.
        conn(mac, name, (String) SharedPreferencesUtils.getParam(MyApp.getContext(), "b30pwd", "0000"), null);
    }

    /**
     * Sends the password typed in the search screen's dialog to the watch picked last (on the
     * link still up, else connecting again); tells the dialog how it went.
     */
    public void continuteConn(String pwd, VerB30PwdListener listener) {
        // Address and name that conn saved on the last successful link.
        String mac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        String name = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanya");
        // With no saved watch there is nothing to send the password to, so the dialog fails at
        // once.
        if (mac == null || mac.isEmpty()) {
            listener.verPwdFailed();
            return;
        }
        // linked matches only while dropListener has not seen that address disconnect; in that
        // case only the password is sent again, with no new connect.
        if (mac.equals(linked)) MyApp.getInstance().getVpOperateManager().confirmDevicePwd(null, pwdListener(mac, name, pwd, listener), pwd);
        else conn(mac, name, pwd, listener);
    }

    /** Connects again the watch saved last, unless automatic reconnection was stopped. */
    public void connectAutoConn(boolean isAuto) {
        if (isAuto) autoConn = true;
        String mac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        String name = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanya");
        // Skips when reconnection is stopped, when no watch was saved, or when a watch is already
        // the connected one (ADDRESS is set on an accepted password and cleared on a failed link
        // or a drop).
        if (!autoConn || mac == null || mac.isEmpty() || MyCommandManager.ADDRESS != null) return;
        connB30ConnBle(mac, name);
    }

    public void stopAutoConn() {
        autoConn = false;
    }

    /** The address whose link is up, password accepted or not. */
    private String linked;

    private void conn(final String mac, final String name, String pwd, final VerB30PwdListener listener) {
        final VPOperateManager vpm = MyApp.getInstance().getVpOperateManager();
        // Registered before connectDevice, so the password answer has a listener whenever it
        // arrives.
        vpm.setDevicePwd(pwd, pwdListener(mac, name, pwd, listener));
        vpm.connectDevice(mac, name, new IConnectResponse() {
            @Override
            public void connectState(int code, BleGattProfile profile, boolean isoad) {
                // Any non-zero code is a failed link: the connected address is cleared, a waiting
                // dialog fails, and the screens hear disconnected.
                if (code != 0) {
                    MyCommandManager.ADDRESS = null;
                    if (listener != null) listener.verPwdFailed();
                    send("com.example.bozhilun.android.b30.disconnected");
                    return;
                }
                // The link is up but the password is not yet confirmed. The address is still saved
                // as the last watch, so connectAutoConn and continuteConn reuse it even if the
                // password is then refused.
                linked = mac;
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", mac);
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanya", name);
                // One drop listener per link; dropListener itself filters by address.
                vpm.getClient().registerConnectStatusListener(mac, dropListener);
            }
        }, new INotifyResponse() {
            // Notify state is ignored; readiness comes only from the password and feature
            // callbacks.
            @Override
            public void notifyState(int state) {
            }
        });
    }

    /**
     * The watch's answer to the password: accepted, the watch is the app's connected one
     * ("b31.connected" with "connectState-first") and its feature list is asked; refused, the
     * dialog that sent it is told, or the search screen asks for one ("siswatch.CHANGEPASS").
     */
    private IPwdDataListener pwdListener(final String mac, final String name, final String pwd, final VerB30PwdListener listener) {
        return new IPwdDataListener() {
            @Override
            public void onPwdDataChange(PwdData data) {
                // Any status other than OPRATE_SUCCESS counts as a refusal.
                if (data.getStatus() != EOprateStauts.OPRATE_SUCCESS) {
                    if (listener != null) listener.verPwdFailed();
                    else send("com.example.bozhilun.android.siswatch.CHANGEPASS");
                    return;
                }
                // Only from here is this watch the app's connected one for other code.
                MyCommandManager.ADDRESS = mac;
                MyCommandManager.DEVICENAME = name;
                MyApp.getInstance().setMacAddress(mac);
                // The accepted password is kept so that later connB30ConnBle calls send it.
                SharedPreferencesUtils.setParam(MyApp.getContext(), "b30pwd", pwd);
                if (listener != null) listener.verPwdSucc();
                // Reset before the feature read, so this connection sends its second connected
                // broadcast exactly once.
                ready = false;
                MyApp.getInstance().getVpOperateManager().readDeviceFunction(null, functionListener);
                // Goes out right away, before any feature packet, so screens always get this first
                // broadcast ahead of the one from functionListener.
                sendBroadcast(new Intent("com.example.bozhilun.android.b31.connected").putExtra("connectState-first", "1"));
            }
        };
    }

    private boolean ready;

    /**
     * The feature list, under the names the veep screens read; its second packet (breath, HRV,
     * ECG: the last that the screens read) makes the home build its buttons and sync.
     */
    private final IDeviceFuctionDataListener functionListener = new IDeviceFuctionDataListener() {
        @Override
        public void onFunctionSupportDataChange(FunctionDeviceSupportData d) {
            // Every packet rewrites all the flags, and on() turns a missing status into false, so
            // a packet that leaves a feature out writes false for it until a later packet carries
            // it.
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_support_spo2", on(d.getSpo2H()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_b31_bp", on(d.getBp()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_b31_heart", on(d.getBeathFunction()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_b31s_fatigue", on(d.getFatigue()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_support_ecg", on(d.getEcg()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "is_support_women", on(d.getWomen()));
            SharedPreferencesUtils.setParam(MyApp.getContext(), "vp_origin_protcol_version", d.getOriginProtcolVersion());
            // Only a packet that carries the breath status counts as the last one, and ready stops
            // repeats within the same connection.
            if (ready || d.getBeathFunction() == null) return;
            ready = true;
            send("com.example.bozhilun.android.b31.connected");
        }
    };

    private static boolean on(EFunctionStatus status) {
        // Null counts as unsupported; every other status counts as supported.
        return status != null && status != EFunctionStatus.UNSUPPORT;
    }

    /** The link of a connected watch went down. */
    private final BleConnectStatusListener dropListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Only disconnect events matter.
            if (status != Constants.STATUS_DISCONNECTED) return;
            // Clearing linked makes continuteConn connect again instead of only resending the
            // password.
            if (mac.equals(linked)) linked = null;
            // A link whose password was never accepted drops without a broadcast, because ADDRESS
            // was never set to it.
            if (!mac.equals(MyCommandManager.ADDRESS)) return;
            MyCommandManager.ADDRESS = null;
            MyCommandManager.DEVICENAME = null;
            send("com.example.bozhilun.android.b30.disconnected");
        }
    };

    private void send(String action) {
        sendBroadcast(new Intent(action));
    }
}
