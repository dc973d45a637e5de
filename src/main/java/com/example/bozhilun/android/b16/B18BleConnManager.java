/*
 * A single shared instance creates the SDK's ControllerProvider on the first connB18Device call,
 * with reconnect on. It registers the connect listener and recordKeeper once, and later connects
 * reuse the same provider. recordKeeper parses each reply as JSON and keeps the "data" object of
 * the three known types in dayRecords, under the reply type and day, for detail pages to read
 * through getDayRecord. Adding or removing a listener, and disconnecting, do nothing until the
 * provider exists.
 */
package com.example.bozhilun.android.b16;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.velmenix.bluetooth.BleProfileManager;
import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.command.OnResponseListener;
import com.velmenix.bluetooth.connect.ConnectListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Connects the B16/B18 watch through the B16 SDK (com.velmenix.bluetooth) and tells the search
 * screen with the "b18.conn" broadcast once the watch is ready. Keeps the day records that the
 * watch sends (steps, sleep stages, sleep totals) for the detail pages, one per kind and day.
 */
public class B18BleConnManager {

    /**
     * The broadcast carries the device address in the "B18Params" extra.
     */
    public static final String B18_CONNECTED_ACTION = "com.example.bozhilun.android.b18.conn";
    /** Reply types of the B16 SDK: a day's activity, a night's sleep stages, a night's totals. */
    public static final int DAILY_ACTIVITY = 13, SLEEP_DETAIL = 14, SLEEP_SUMMARY = 11;

    /**
     * volatile, so that the double-checked creation in getB18BleConnManager is seen fully built by
     * other threads.
     */
    private static volatile B18BleConnManager b18BleConnManager;

    private ControllerProvider controllerProvider;

    private final ConnectListener connectListener = new ConnectListener() {
        @Override
        public void onConnectSuccess(BluetoothDevice device) {
            // Only a successful connect is reported; the other connect events do nothing here.
            MyApp.getContext().sendBroadcast(new Intent(B18_CONNECTED_ACTION).putExtra("B18Params", device.getAddress()));
        }

        @Override
        public void connectFail(BluetoothDevice device, int error) {
        }

        @Override
        public void disConnect(BluetoothDevice device) {
        }

        @Override
        public void onConnecting(BluetoothDevice device) {
        }

        @Override
        public void onDeviceNoSupport(BluetoothDevice device) {
        }
    };

    /**
     * The key is "type/yyyy-MM-dd". A later reply for the same type and day replaces the earlier
     * one, and entries stay until clearDayRecords.
     */
    private final Map<String, JSONObject> dayRecords = new HashMap<>();

    private final OnResponseListener recordKeeper = new OnResponseListener() {
        @Override
        public void onResponse(String key) {
            try {
                JSONObject reply = new JSONObject(key);
                // optInt gives 0 when "type" is missing, which matches none of the three kinds. A
                // reply that is not JSON ends in the catch and is dropped.
                int type = reply.optInt("type");
                JSONObject data = reply.optJSONObject("data");
                if (data != null && (type == DAILY_ACTIVITY || type == SLEEP_DETAIL || type == SLEEP_SUMMARY)) {
                    // Month 3 and day 7 of year Y give "Y-03-07", so the key matches a zero-padded
                    // "yyyy-MM-dd" day. Missing fields give "0000-00-00". Locale.US keeps the
                    // digits ASCII.
                    dayRecords.put(type + "/" + String.format(Locale.US, "%04d-%02d-%02d",
                            data.optInt("year"), data.optInt("month"), data.optInt("day")), data);
                }
            } catch (JSONException ignored) {
            }
        }
    };

    private B18BleConnManager() {
    }

    /** The record of the given reply type for the "yyyy-MM-dd" day, or null. */
    public JSONObject getDayRecord(int type, String day) {
        // The day must be zero-padded "yyyy-MM-dd" to match a stored key.
        return dayRecords.get(type + "/" + day);
    }

    /** Hands the watch's replies (on the main thread) to the listener; none before the first connect. */
    public void addResponseListener(OnResponseListener listener) {
        if (controllerProvider != null) {
            controllerProvider.getCommandController().addResponseListener(listener);
        }
    }

    public void removeResponseListener(OnResponseListener listener) {
        if (controllerProvider != null) {
            controllerProvider.getCommandController().removeResponseListener(listener);
        }
    }

    /** Forgets the records the watch sent. */
    public void clearDayRecords() {
        dayRecords.clear();
    }

    public static B18BleConnManager getB18BleConnManager() {
        // The first check avoids locking once the instance exists; the second stops two threads
        // from creating two instances.
        if (b18BleConnManager == null) {
            synchronized (B18BleConnManager.class) {
                if (b18BleConnManager == null) {
                    b18BleConnManager = new B18BleConnManager();
                }
            }
        }
        return b18BleConnManager;
    }

    /** The SDK's controllers, or null before the first connect. */
    public ControllerProvider getControllerProvider() {
        return controllerProvider;
    }

    public void connB18Device(BluetoothDevice bluetoothDevice) {
        if (controllerProvider == null) {
            // The provider is built once, so each listener is registered only once.
            controllerProvider = new BleProfileManager.Builder().setReConnect(true).build(MyApp.getContext());
            controllerProvider.getConnectController().addConnectListener(connectListener);
            controllerProvider.getCommandController().addResponseListener(recordKeeper);
        }
        // Every call starts a connect, including calls made after the first one.
        controllerProvider.getConnectController().connectDevice(bluetoothDevice);
    }

    public boolean isConnected() {
        return controllerProvider != null && controllerProvider.isConnected();
    }

    public void disConnB18Device(Context context) {
        if (controllerProvider != null) {
            // The provider is kept, so the next connB18Device reuses it and its listeners.
            controllerProvider.getConnectController().disConnectDevice();
        }
    }
}
