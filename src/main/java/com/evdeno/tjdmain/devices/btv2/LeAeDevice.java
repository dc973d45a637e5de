/*
 * Wraps one BLE peripheral's GATT connection. connect opens a GATT client, GattCallback moves
 * connState through connected, service discovery and notification enabling, and disconnect, close
 * and release tear it down. Outgoing strings go through sendString: a single string is written
 * directly when the CommandQueue is empty, and anything else goes through the queue, which
 * advances each time a write succeeds. The data channel is chosen by which service the peripheral
 * exposes, and that choice also sets txMode, which decides whether text is written as it is or
 * converted to bytes. Incoming values are offered to DeviceCallback first and are otherwise
 * broadcast as app-local intents once a Context is attached.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LeAeDevice {	
    private static final String TAG = "LeAEDevice";

    // connection states held in connState
    private static final int STATE_DISCONNECTED = 1;
    /**
     * The values are distinct powers of two, but they are only ever compared for equality and
     * never combined as masks.
     */
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 4;
    private static final int STATE_DISCONNECTING = 8;
    private static final int STATE_CLOSED = 16;

    protected BluetoothDevice device;
    protected String deviceName;
    protected String deviceAddress;
    protected int deviceType;
    protected byte[] rawData;
    protected int rssi;
    protected List<BluetoothGattService> services;

    private final Object stateLock = new Object();
    private final Object dataLock = new Object();
    /**
     * Guarded by stateLock in connect, disconnect, isConnected and GattCallback. close,
     * releaseGatt and release write it without the lock, and getConnState, writeCharacteristic and
     * setNotification read it without the lock.
     */
    private int connState = STATE_DISCONNECTED;
    private DeviceCallback callback;
    private GattCallback gattCallback = new GattCallback();
    protected BluetoothGatt gatt;

    private int mode = 1; //1: txMode follows the watch's service (18B0 text, 18D0 bytes)
    private int txMode = 1; //data type for send and receive:1---converted bytes, 0---String
    private String pendingText= "";
    private List<String> pendingList = new ArrayList<>();
    public boolean manualDisconnect = false;

    private Context appContext = null;
    private boolean broadcastEnabled = false;

    /**
     * In text mode this accumulates notification chunks until a '#' arrives. In byte mode it
     * briefly holds one converted value before that value is broadcast.
     */
    String receivedData = "";

    /**
     * Defaults in milliseconds, handed to CommandQueue on each enqueue. The delay is waited before
     * each queued send, and the timeout moves the queue on when no write confirmation comes.
     */
    int sendDelay = 300;  //MS
    int sendTimeout =3000; //MS
    /**
     * Read by RssiMonitorTask, which sleeps this many seconds between readRssi calls while
     * is_rssiMonitor_On stays true.
     */
    int rssiIntervalSec = 2;
    boolean is_rssiMonitor_On = false;

    /**
     * Caches name, address and type from btDev. btDev must be non-null, because its getters are
     * called directly.
     */
    public LeAeDevice(BluetoothDevice btDev) {
        this.device = btDev;
        this.rawData = null;
        this.rssi = 0;
        this.deviceName = btDev.getName();
        this.deviceAddress = btDev.getAddress();
        this.deviceType = btDev.getType();
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceAddress() {
        return this.deviceAddress;
    }

    public int getTxMode() {
        return txMode;
    }
    
    public int getConnState() {
        return connState;
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            return connState == STATE_CONNECTED;
        }
    }

    /**
     * Registers a device-level callback listener.
     *
     * @param callback callback instance
     */
    public void setCallback(DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * Acts only from STATE_DISCONNECTED, so a call in any other state is ignored. autoConnect is
     * false, so the platform makes a direct connection attempt instead of waiting in the
     * background.
     */
    public void connect(Context context) {
        synchronized (this.stateLock) {
            if (this.connState == STATE_DISCONNECTED) {
                if (device != null) {
                    Logger2.info(TAG, "connect " + this.getDeviceName() + " -- " + this.getDeviceAddress());
                    this.connState = STATE_CONNECTING;
                    this.gatt = device.connectGatt(context, false, gattCallback);
                    // With no GATT object, disconnect re-enters stateLock, which Java monitors
                    // allow. Because the state is CONNECTING, it runs onCleanup and resets the
                    // state. onDisconnected then stops the connect timer and notifies the
                    // callback; no broadcast is sent on this path.
                    if (this.gatt == null) {
                        this.disconnect();
                        this.connState = STATE_DISCONNECTED;
                        this.onDisconnected();
                    } else {
                        // onConnectStart arms the 15 s connect timer and attaches the queue
                        // listener before the start broadcast goes out.
                        this.onConnectStart();
                        broadcastMsg(null, "start_Connect");
                    }
                }
            }
        }
    }

    /**
     * Acts only while connected or connecting. The lock is released around onCleanup, so the
     * second block re-reads connState instead of trusting the first check.
     */
    public void disconnect() {
        synchronized (this.stateLock) {
            switch (this.connState) {
                case STATE_CONNECTED:
                case STATE_CONNECTING:
                    break;
                default:
                    return;
            }
        }
        Logger2.info(TAG, "disconnect " + this.getDeviceName() + " -- " + this.getDeviceAddress());
        this.onCleanup();
        synchronized (this.stateLock) {
            if (this.gatt != null) {
                // When connected, it only asks for a disconnect and waits in STATE_DISCONNECTING
                // for the disconnected callback to close the GATT. When still connecting, it
                // closes at once and reports the disconnect itself.
                if (this.connState == STATE_CONNECTED) {
                    this.gatt.disconnect();
                    this.connState = STATE_DISCONNECTING;
                } else {
                    this.gatt.disconnect();
                    this.gatt.close();
                    this.connState = STATE_DISCONNECTED;
                    broadcastMsg(null, manualDisconnect ? "ManualDisconn" : "Disconn");
                    this.onDisconnected();
                }
            }else{
                this.connState = STATE_DISCONNECTED;
            }
        }
    }

    /**
     * Unlike disconnect, this ignores the current state, takes no lock and leaves connState at
     * STATE_CLOSED. connect does nothing from that state until something sets STATE_DISCONNECTED
     * again, and onDisconnected is not called here.
     */
    public void close() {
        if (this.gatt == null) {
            Logger2.debug(TAG, "close_Client Error");
        }else {
            this.gatt.disconnect();
            this.gatt.close();
            this.connState = STATE_CLOSED;
            broadcastMsg(null, "close");
        }
    }

    /**
     * Setting the flag first makes any later disconnect broadcast and onDisconnected report a
     * manual disconnect. The flag is cleared again on the next successful connection.
     */
    public void disconnectManually() {
        this.manualDisconnect = true;
        this.close();
    }

    /**
     * Same teardown as close, but without the broadcast.
     */
    public void releaseGatt() {
        if (gatt == null) {
            return;
        }
        this.gatt.disconnect();
        this.gatt.close();
        this.connState = STATE_CLOSED;
    }

    /**
     * Does not disconnect or close the GATT itself; it only drops the references. It cancels the
     * queue's delayed send but not its timeout. Afterwards connect does nothing, because device is
     * null.
     */
    public void release() {
        sendQueue.cancelPending();
        this.connState = STATE_DISCONNECTED;
        this.device = null;
        this.gatt = null;
        stopRssiMonitor();
    }

    /**
     * Hook run by disconnect and by the disconnected callback before connState returns to
     * STATE_DISCONNECTED.
     */
    public void onCleanup() {
        //No-op; subclasses may override if needed.
    }

    public void writeCharacteristic(BluetoothGattCharacteristic mCharacteristic) {
        // Writes are dropped unless connected. The platform's boolean result is discarded, so a
        // write the stack refuses is not reported, and the queue then moves on only through its
        // timeout.
        if (this.gatt == null || connState != STATE_CONNECTED) {
            Logger2.verbose(TAG,"wirte_Characteristic fail mConnState:"+connState);
            return;
        }
        this.gatt.writeCharacteristic(mCharacteristic);
    }

    //set characteristic notify and enable
    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (this.gatt == null || connState != STATE_CONNECTED) {
            Logger2.info(TAG,"read_Characteristic fail mConnState:"+connState);
            return false;
        }else {
            Logger2.info(TAG,"En_CharacteristicNotification mConnState:"+connState);
        }

        // Enabling notifications locally only routes them to this client. The peripheral also
        // needs its client configuration descriptor written, which is why every descriptor of the
        // characteristic gets the notification value.
        boolean result = this.gatt.setCharacteristicNotification(characteristic, enabled);
        Logger2.info(TAG,"En_CharacteristicNotification Reuslt:"+result);
        if (result) {
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            if (descriptors != null && descriptors.size() > 0) {
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    this.gatt.writeDescriptor(descriptor);
                }
            }
        }
        return result;
    }

    /**
     * Read remote RSSI value asynchronously. A changed value is delivered via
     * {@link DeviceCallback#onRssi}.
     *
     * @return {@code true} if request was started successfully
     */
    public boolean readRssi() {
        if (gatt == null) {
            return false;
        }
        return gatt.readRemoteRssi();
    }

    /**
     * Cleared by RssiMonitorTask when its loop ends.
     */
    Thread rssiThread;
    /**
     * Only clears the flag. A running RssiMonitorTask notices this after its current sleep, so one
     * more readRssi may still be issued.
     */
    public void stopRssiMonitor(){
        Logger2.warn(TAG,"Loop_RssiMonitor_Thread off");
        is_rssiMonitor_On = false;
    }


    private static final long CONNECT_TIMEOUT_MS = 15000;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object, so that
     * thread must have one.
     */
    private Handler handler = new Handler();
    private boolean connectTimedOut = false;

    /**
     * Any earlier pending timeout is removed first, so only one is ever queued.
     */
    private void startConnectTimer() {
        connectTimedOut = false;
        handler.removeCallbacks(connectTimeoutTask);
        handler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT_MS);
        Logger2.warn(TAG,"------StartWait_ConnectOK");
    }

    /**
     * Also resets connectTimedOut, so the flag reads true only between the timeout firing and the
     * next service discovery or disconnect.
     */
    private void stopConnectTimer() {
        connectTimedOut = false;
        handler.removeCallbacks(connectTimeoutTask);
        Logger2.warn(TAG,"------EndWait_ConnectOK");
    }

    /**
     * Only records the timeout and broadcasts it; it does not disconnect or change connState.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            connectTimedOut = true;
            broadcastMsg(null,"ConnectTimeOut");
        }
    };

    public boolean isConnectTimedOut() {
        return connectTimedOut;
    }

    /**
     * The lookup is cached in dataCharacteristic, which this class never resets. Service 18B0 is
     * tried first; if present it selects text mode (txMode 0) with characteristic 2B01. Otherwise
     * service 18D0 with 2D01 selects byte mode. txMode changes only while mode is 1, and because
     * of the cache it is settled once per object. Both lookups overwrite the shared service field.
     */
    public BluetoothGattCharacteristic getDataCharacteristic() {
        if (gatt == null) {
            return null;
        }

        if (dataCharacteristic == null) {
            service = gatt.getService(UUID.fromString("000018B0-0000-1000-8000-00805f9b34fb"));
            if (service != null) {
                if (mode == 1) {
                    txMode = 0;
                }
                dataCharacteristic = service.getCharacteristic(UUID.fromString("00002b01" +
                        "-0000-1000-8000-00805f9b34fb"));
            } else {
                if (mode == 1) {
                    txMode = 1;
                }
                service = gatt.getService(UUID.fromString("000018D0-0000-1000-8000-00805f9b34fb"));
                if (service != null) {
                    dataCharacteristic = service.getCharacteristic(UUID.fromString("00002D01-0000-1000-8000-00805f9b34fb"));
                }
            }
        }
        return dataCharacteristic;
    }

    /**
     * Always reads 2D00 from service 18D0, whatever txMode is, and is cached the same way as the
     * data characteristic.
     */
    public BluetoothGattCharacteristic getCmdCharacteristic() {
        if (gatt == null) {
            return null;
        }

        if (cmdCharacteristic == null) {
            service = gatt.getService(UUID.fromString("000018D0-0000-1000-8000-00805f9b34fb"));
            if (service != null) {
                cmdCharacteristic = service.getCharacteristic(UUID.fromString("00002D00-0000-1000-8000-00805f9b34fb"));
            }
        }
        return cmdCharacteristic;
    }

    public boolean enableDataNotify() {
        // This first call runs the lookup so that txMode is settled before it is tested. Text mode
        // subscribes to the data characteristic. Byte mode subscribes to 2D00, so writes go to
        // 2D01 and replies arrive on 2D00. Returning false, because a characteristic is missing or
        // the link is not connected, makes onServicesDiscovered disconnect.
        getDataCharacteristic();
        if (this.txMode == 0) {
            return getDataCharacteristic() != null && setNotification(getDataCharacteristic(), true);
        } else {
            return getCmdCharacteristic() != null && setNotification(getCmdCharacteristic(), true);
        }
    }

    /**
     * Writes only to the cached dataCharacteristic, so getDataCharacteristic must have run first;
     * enableDataNotify does this on discovery. Before that, text mode skips the write, and byte
     * mode throws a NullPointerException that is caught below. Byte mode passes the string's chars
     * through ByteUtils.charsToBytes.
     */
    public void sendString(String dataStr) {
        try {
            Logger2.debug(TAG, "send_dataStr: " + dataStr);
            if (this.txMode == 0) {
                if (dataCharacteristic != null) {
                    dataCharacteristic.setValue(dataStr);
                }
            } else {
                dataCharacteristic.setValue(ByteUtils.charsToBytes(dataStr.toCharArray()));
            }
            if (dataCharacteristic != null) {
                writeCharacteristic(dataCharacteristic);
            }
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    BluetoothGattCharacteristic dataCharacteristic;
    BluetoothGattCharacteristic cmdCharacteristic;
    BluetoothGattService service;

    /**
     * New values reach the queue only with the next enqueue call. After that they apply to every
     * string still waiting.
     */
    public void setSendTiming(int delay, int timeout){
        sendDelay = delay;
        sendTimeout = timeout;
    }

    /**
     * Returns -1 for null input, 1 when a lone string is written directly, 2 when strings were
     * queued, and 0 for an empty array. getQueueSize counts only waiting strings, not one already
     * delivered. Example: two strings return 2; the first is written after 300 ms, and the second
     * 300 ms after the first's write confirmation or its 3000 ms timeout.
     */
    public int sendMultiple(String[] mStrings){
        if(mStrings==null) return -1;

        if (mStrings.length == 1 && sendQueue.getQueueSize() == 0) {
            sendString(mStrings[0]);
            return 1;
        }
        if (mStrings.length > 0) {
            Logger2.info(TAG, "send_MultiMsgs_direct delay:" + sendDelay + " timeout : " + sendTimeout);
            for(int i=0;i<mStrings.length;i++) sendQueue.enqueue(mStrings[i], sendDelay, sendTimeout);
            return 2;
        }
        return 0;
    }

    public int getReceivedDataLength() {
        return receivedData.length();
    }

    /**
     * Stores the context for broadcasts and registers the receiver that accepts strings to send.
     * enabled gates only outgoing broadcasts; the receiver is registered either way.
     */
    public void attachContext(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        this.appContext = context;
        this.broadcastEnabled = enabled;
        registerSendReceiver(context);
    }

    /**
     * Returns early when nothing is attached, so a second call does nothing.
     */
    public void detach() {
        if (appContext == null) {
            return;
        }
        unregisterSendReceiver(appContext);
        appContext = null;
        broadcastEnabled = false;
    }

    /**
     * devAddress is ignored. setPackage limits delivery to this app. The status strings sent under
     * Act_MsgSeg0 are start_Connect, Connecting, disconnecting, BLE_Gatt_OnOk, Disconn,
     * ManualDisconn, close and ConnectTimeOut.
     */
    private void broadcastMsg(String devAddress, String msg) {
        if (appContext == null || !broadcastEnabled) {
            return;
        }
        Intent msgIntent = new Intent("tjdsmart.ACT_MSG");
        msgIntent.setPackage(appContext.getPackageName());
        msgIntent.putExtra("Act_MsgSeg0", msg);
        appContext.sendBroadcast(msgIntent);
    }

    /**
     * Same gating as broadcastMsg. The received text travels under BtIndat_d0, and devAddress is
     * ignored.
     */
    private void broadcastInData(String devAddress, String data) {
        if (appContext == null || !broadcastEnabled) {
            return;
        }
        Intent inDataInt = new Intent("tjdsmart.BT_InDATA");
        inDataInt.setPackage(appContext.getPackageName());
        inDataInt.putExtra("BtIndat_d0", data);
        appContext.sendBroadcast(inDataInt);
    }

    private BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Mirrors sendMultiple without the return code: one string with an empty queue is
            // written at once, and several strings are queued.
            String[] msgStr = intent.getStringArrayExtra("BtSendDat_d0");
            if (msgStr == null) {
                return;
            }
            if (msgStr.length == 1 && sendQueue.getQueueSize() == 0) {
                sendString(msgStr[0]);
            }else if(msgStr.length>0) {
                Logger2.info(TAG, "send Receiver delay:" + sendDelay + " timeout : " + sendTimeout);
                for(int i=0;i<msgStr.length;i++) sendQueue.enqueue(msgStr[i], sendDelay, sendTimeout);
            }
        }
    };

    private void registerSendReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter("tjdsmart.BT_SendDATA");
        // From API 33 the export flag can be passed. Registering as not exported means only this
        // app can deliver send requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sendReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sendReceiver, intentFilter);
        }
    }

    private void unregisterSendReceiver(Context context) {
        // Unregistering a receiver that is not registered throws, and that exception is swallowed
        // here.
        try {
            context.unregisterReceiver(sendReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * The queue listener is attached only here. Strings the queue delivers before the first
     * connect attempt reach no listener and are dropped one per timeout.
     */
    protected void onConnectStart() {
        startConnectTimer();
        sendQueue.setListener(queueListener);
        if (callback != null) {
            callback.onConnectStart(this);
        }
    }

    protected void onConnected() {
        if (callback != null) {
            callback.onConnected(this);
        }
    }

    /**
     * Only the queue's delayed send is cancelled; an armed timeout stays. Remaining queued strings
     * still drain one per timeout, each refused by writeCharacteristic while not connected.
     */
    protected void onDisconnected() {
        stopConnectTimer();
        sendQueue.cancelPending();
        if (callback != null) {
            callback.onDisconnected(this, manualDisconnect);
        }
    }

    /**
     * Stopping the timer here means the 15 s limit covers both connecting and service discovery.
     */
    protected void onServicesDiscovered2(List<BluetoothGattService> services) {
        stopConnectTimer();
        if (callback != null) {
            callback.onServicesFound(this, services);
        }
    }

    /**
     * GattCallback uses these eventType codes: 1 before handling, 2 on success, -1 on failure and
     * 4 at the end. A successful write (type 2) calls abortSend, which cancels that send's
     * timeout, clears busy and starts the next string. A true return from the callback marks data
     * as handled and suppresses the built-in broadcast.
     */
    protected boolean onCharacteristicEvent(String eventName, int eventType, byte[] data, Object params) {
        if (eventName.equals("onCharacteristicWrite") && eventType == 2) {
            sendQueue.abortSend();
        }

        if (callback != null) {
            return callback.onCharacteristic(this, eventName, eventType, data);
        }

        return false;
    }

    /**
     * A second chance for data after onCharacteristic returns false. The attachment is not passed
     * on.
     */
    protected boolean onDataEvent(String eventName, UUID serviceUUID, UUID characteristicUUID, byte[] data, Object attachment) {
        if (callback != null) {
            return callback.onData(eventName, serviceUUID, characteristicUUID, data);
        }
        return false;
    }

    protected void onRssiChanged(int rssiValue) {
        if (callback != null) {
            callback.onRssi(this, rssiValue);
        }
    }

    /**
     * The methods are package-private with no-op defaults, so only classes in this package can
     * override them.
     */
    public static abstract class DeviceCallback {
        void onConnectStart(LeAeDevice device) {
        }

        void onConnected(LeAeDevice device) {
        }

        void onDisconnected(LeAeDevice device, boolean isManual) {
        }

        void onServicesFound(LeAeDevice device, List<BluetoothGattService> services) {
        }

        void onRssi(LeAeDevice device, int rssiValue) {
        }

        boolean onCharacteristic(LeAeDevice device, String eventName, int eventType, byte[] rawData) {
            return false;
        }

        boolean onData(String eventName, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
            return false;
        }
    }

    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // status is only logged, so a state change with an error status takes the same path as
            // a normal one.
            Logger2.info(TAG, "onConnectionStateChange  status :" + status+" state : "+newState);
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                broadcastMsg(null, "Connecting");
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger2.info(TAG, "onConnectionStateChange Connected to LeAEDevice");
                Logger2.info(TAG, "onConnectionStateChange Attempting to start service discovery");
                synchronized (stateLock) {
                    connState = STATE_CONNECTED;
                }
                // Service discovery starts right after the state is marked connected. onConnected
                // is reported only if discovery was accepted. Otherwise disconnect is used, which
                // from STATE_CONNECTED only requests a disconnect and waits for this callback
                // again.
                if (LeAeDevice.this.gatt != null && LeAeDevice.this.gatt.discoverServices()) {
                    Logger2.debug(TAG, "onConnectionStateChange remote service discovery status = " + newState);
                    onConnected();
                } else {
                    Logger2.debug(TAG, "onConnectionStateChange remote service discovery mBtGatt= " + LeAeDevice.this.gatt);
                    Logger2.debug(TAG, "onConnectionStateChange remote service discovery has been stopped status = " + newState);
                    disconnect();
                }
                // Reset so that a later unexpected drop is reported as not manual.
                manualDisconnect = false;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger2.info(TAG, " onConnectionStateChange disconnected");
                if (manualDisconnect) {
                    broadcastMsg(null, "ManualDisconn");
                    Logger2.info(TAG, " onConnectionStateChange Manual Disconnected");
                } else {
                    broadcastMsg(null, "Disconn");
                    Logger2.info(TAG, " onConnectionStateChange disconnected");
                }
                // Closing here completes disconnects that disconnect left in STATE_DISCONNECTING,
                // and it also handles drops by the peripheral. STATE_CLOSED is only momentary
                // before STATE_DISCONNECTED. The gatt field keeps the closed object.
                synchronized (stateLock) {
                    if (LeAeDevice.this.gatt != null) {
                        LeAeDevice.this.gatt.close();
                        connState = STATE_CLOSED;
                        Logger2.info(TAG, " onConnectionStateChange end do close");
                    }
                    onCleanup();
                    connState = STATE_DISCONNECTED;
                    onDisconnected();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                broadcastMsg(null, "disconnecting");
            } else {
                Logger2.info(TAG, " onConnectionStateChange else .......");
            }
        }

        ////发现服务
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger2.info(TAG, "onServicesDiscovered sucess: " + status);

                services = gatt.getServices();
                // Notifications are enabled before the callback hears about the services. The
                // callback is told even when enabling fails, and the link is dropped right after
                // that.
                boolean notifyEnabled = enableDataNotify();
                onServicesDiscovered2(services);
                if(notifyEnabled) broadcastMsg(null, "BLE_Gatt_OnOk");
                else {
                    disconnect();
                }
            } else {
                Logger2.info(TAG, "onServicesDiscovered failed:" + status);
                disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Types 1 and 4 bracket every read. On success the value is offered to
            // onCharacteristic, then to onData, and only unhandled data is converted and
            // broadcast.
            onCharacteristicEvent("onCharacteristicRead", 1, null, null);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                final byte[] data;
                final UUID serviceUUID = characteristic.getService().getUuid();
                final UUID characteristicUUID = characteristic.getUuid();
                final byte[] value = characteristic.getValue();

                data = value;
                boolean handled = onCharacteristicEvent("onCharacteristicRead", 2, data, null);
                if (!handled) {
                    handled = onDataEvent("onCharacteristicRead", serviceUUID, characteristicUUID, value, null);
                }

                if (!handled) {
                    receivedData = ByteUtils.bytesToString(characteristic.getValue());
                    Logger2.info(TAG, "onCharacteristicRead received<<" + status + " UUID: " + characteristic.getUuid().toString() + " Data: " + receivedData);
                    broadcastInData(null, receivedData);
                    receivedData = "";
                }
            }else {
                onCharacteristicEvent("onCharacteristicRead", -1, null, null);
            }
            onCharacteristicEvent("onCharacteristicRead", 4, null, null);
            Logger2.info(TAG, "onCharacteristicRead status : " + status);
        }
        //Write to device
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The type 2 event below is what moves the CommandQueue on. Its return value is
            // ignored, so a callback cannot stop the queue from advancing.
            onCharacteristicEvent("onCharacteristicWrite", 1, null, null);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                final byte[] data = characteristic.getValue();
                onCharacteristicEvent("onCharacteristicWrite", 2, data, null);

                if (txMode == 0) {
                    Logger2.info(TAG, "onCharacteristicWrite >>" + status + "  Data: " + new String(data));
                } else {
                    Logger2.info(TAG, "onCharacteristicWrite >>" + status + "  Data: " + ByteUtils.bytesToString(data));
                }
            } else {
                onCharacteristicEvent("onCharacteristicWrite", -1, null, null);
            }
            onCharacteristicEvent("onCharacteristicWrite", 4, null, null);
            Logger2.debug(TAG, "onCharacteristicWrite status : " + status);
        }

        //From device Read Back
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            final byte[] data;
            final UUID serviceUUID = characteristic.getService().getUuid();
            final UUID characteristicUUID = characteristic.getUuid();
            final byte[] value = characteristic.getValue();

            data = value;
            // Handled chunks and null values never enter the text buffer.
            boolean handled = onCharacteristicEvent("onCharacteristicChanged", 2, data, null);

            if (!handled) {
                handled = onDataEvent("onCharacteristicChanged", serviceUUID, characteristicUUID, value, null);
            }

            if (data == null || handled) {
                return;
            }

            // Text mode joins chunks and broadcasts once the buffer contains '#', including
            // anything after it. For example, "AB" then "C#D" broadcasts "ABC#D" and empties the
            // buffer. A buffer equal to exactly "NULL" or to the other fixed literal is discarded.
            // Byte mode broadcasts each notification on its own.
            if (txMode == 0) {
                String strData = new String(data);
                Logger2.info(TAG, "onCharacteristicChanged <<" + strData);
                receivedData += strData;
                if (receivedData.contains("#")) {
                    Logger2.error("","onCharacteristicChanged data <<"+receivedData);
                    broadcastInData(null, receivedData);
                    receivedData = "";
                } else if (receivedData.equals("NULL")) {
                    receivedData = "";
                } else if (receivedData.equals("$LHBT TJD_Dev TJD_AP")) {
                    receivedData = "";
                }
            } else {
                receivedData = ByteUtils.bytesToString(characteristic.getValue());
                Logger2.error("","onCharacteristicChanged data <<"+receivedData);
                broadcastInData(null, receivedData);
                receivedData = "";
            }
        }
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Only lifecycle events are passed on; no data is forwarded on success.
            onCharacteristicEvent("onDescriptorWrite", 1, null, null);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicEvent("onDescriptorWrite", 2, null, null);
            } else {
                onCharacteristicEvent("onDescriptorWrite", -1, null, null);
            }
            onCharacteristicEvent("onDescriptorWrite", 4, null, null);

        }
        //read a characteristic's descriptor.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            onCharacteristicEvent("onDescriptorRead", 1, null, null);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                final byte[] data;
                final byte[] value;
                value = descriptor.getValue();
                data = value;
                onCharacteristicEvent("onDescriptorRead", 2, data, null);
            } else {
                onCharacteristicEvent("onDescriptorRead", -1, null, null);
            }
            onCharacteristicEvent("onDescriptorRead", 4, null, null);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Only changes are reported, compared with the cached value that starts at 0. The
                // first non-zero reading fires onRssi, and a repeat such as -60 followed by -60
                // fires once.
                if (rssi != LeAeDevice.this.rssi) {
                    LeAeDevice.this.rssi = rssi;
                    onRssiChanged(LeAeDevice.this.rssi);
                }
            }
        }
        //on MTU changed
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
        //on reliableWriteCompleted
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }
    }

    /**
     * Each LeAeDevice owns its queue. The listener writes delivered strings through sendString, so
     * queued sends use the same characteristic and txMode as direct ones.
     */
    private CommandQueue sendQueue = new CommandQueue();
    private CommandQueue.ResultListener queueListener = new CommandQueue.ResultListener() {
        @Override
        public int onReceive(String msg) {
            sendString(msg);
            // CommandQueue ignores this return value.
            return 0;
        }
    };

}
