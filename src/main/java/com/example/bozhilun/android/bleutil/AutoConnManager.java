/*
 * Starts a reconnect to the last paired watch by choosing a routine for each device family from
 * the given DeviceType, but only after a location-permission check and a 4-second throttle. Each
 * routine first needs a non-empty MAC saved under "mylanmac", then hands off to a service or
 * operate manager reached through MyApp or a singleton. When the needed service is not there yet,
 * the EVMERO, XWATCH/SWATCH and ZHOUHAI routines schedule one retry on the shared handler a second
 * later. The manager is a lazily built singleton, so every caller shares the handler and the
 * throttle timestamp.
 */
package com.example.bozhilun.android.bleutil;

import android.Manifest;
import android.os.Handler;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

/***
 * 自动重连设备管理类
 */
public class AutoConnManager {

    private static AutoConnManager mAutoConnManager;

    /**
     * Built with the no-argument constructor, so delayed retries run on the Looper of the thread
     * that first calls getInstance.
     */
    private Handler handler = new Handler();

    public static AutoConnManager getInstance() {
        if (mAutoConnManager == null) {
            synchronized (AutoConnManager.class) {
                if (mAutoConnManager == null) {
                    mAutoConnManager = new AutoConnManager();
                }
            }
        }
        return mAutoConnManager;
    }

    /**
     * Time in ms of the last call that passed both guards; it starts at 0, so the first call is
     * never throttled.
     */
    private long lastConnTime = 0;

    /**
     * 开启自动重连
     */
    public void startAutoConn(DeviceType type) {
        if (!AndPermission.hasPermissions(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        // Calls within 4000 ms of the last accepted one are dropped: if a call is accepted at
        // t=10000, one at t=13999 returns here and one at t=14000 goes through.
        if (System.currentTimeMillis() - lastConnTime < 4 * 1000)
            return;

        // The time is stamped before the switch, so a NOONE type, which matches no case, still
        // starts a new 4-second window.
        lastConnTime = System.currentTimeMillis();
        Log.e("zdw", "DeviceType====" + type);
        switch (type) {
            case EVMERO:
                autoConnEVMERO();
                break;
            case XWATCH:
            case SWATCH:
                autoConnXWATCH();
                break;
            case ZHOUHAI:
                autoConnZHOUHAI();
                break;
            case MOY:
                autoConnMOY();
                break;
            case YAK:
                autoConnYAK();
                break;
        }

    }

    /**
     * 维博设备自动回连
     */
    private void autoConnEVMERO() {
        String bleMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        Log.e("zdw", "bleMac====" + bleMac);
        if (WatchUtils.isEmpty(bleMac)) return;
        if (MyApp.getInstance().getB30ConnStateService() != null) {
            MyApp.getInstance().getB30ConnStateService().connectAutoConn(true);
        } else {
            // If the service is not yet available, retries once after 1 second; a second null at
            // that point skips the reconnect.
            handler.postDelayed(() -> {
                if (MyApp.getInstance().getB30ConnStateService() != null)
                    MyApp.getInstance().getB30ConnStateService().connectAutoConn(true);
            }, 1000);
        }
    }

    /**
     * YAK设备自动回连
     */
    private void autoConnYAK() {
        String bleMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        if (WatchUtils.isEmpty(bleMac)) return;
        String deviceTypeNameByProtocol = MyApp.getInstance().getDeviceTypeNameByProtocol();
        // Only the protocol name "yak_second" sends the saved MAC to the BZL service; any other or
        // empty name connects through YakBleOperateManager with MyApp's MAC address instead of the
        // saved one.
        if(!WatchUtils.isEmpty(deviceTypeNameByProtocol) && "yak_second".equals(deviceTypeNameByProtocol)){
            MyApp.getInstance().getBzlService().startAutoReconnect(bleMac);
        }else {
            YakBleOperateManager.getInstance().connYakDevice(MyApp.getInstance().getMacAddress());
        }

    }

    /**
     * 周海设备自动回连
     */
    private void autoConnZHOUHAI() {
        String bleMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        if (WatchUtils.isEmpty(bleMac)) return;
        if (MyApp.getInstance().getZhBraceletService() != null) {
            ZHBleOperateManager.getInstance().connZHDevice(bleMac);
        } else {
            // Unlike the EVMERO and XWATCH retries, this delayed call does not check the service
            // again and connects after 1 second either way.
            handler.postDelayed(() -> {
                ZHBleOperateManager.getInstance().connZHDevice(bleMac);
            }, 1000);
        }
    }

    /**
     * MOY的设备自动回连
     */
    private void autoConnMOY() {
        String bleMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        if (WatchUtils.isEmpty(bleMac)) return;
        // The saved MAC only decides whether the call is made; autoConnSearch receives no address.
        W35OperateManager.getInstance(MyApp.getContext()).autoConnSearch();
    }

    /**
     * XWATCH、SWATCH设备自动回连
     */
    private void autoConnXWATCH() {
        String bleMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        if (WatchUtils.isEmpty(bleMac)) return;
        // The W37 service is checked before it is called; a null on retry skips the reconnect.
        if (MyApp.getInstance().getW37ConnStatusService() != null) {
            MyApp.getInstance().getW37ConnStatusService().w37AutoBleDevice();
        } else {
            handler.postDelayed(() -> {
                if (MyApp.getInstance().getW37ConnStatusService() != null)
                    MyApp.getInstance().getW37ConnStatusService().w37AutoBleDevice();
            }, 1000);
        }
    }
}
