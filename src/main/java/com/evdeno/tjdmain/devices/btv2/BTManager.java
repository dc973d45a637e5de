/*
 * Keeps one shared BLE link to a saved device and runs its reconnect loop. The connect paths build
 * a new LeAeDevice, wire it to ConnectEvents, then attach and connect it. Link status comes back
 * as strings through the MSwitcher_Receiver broadcast receiver into handleMessage. handleMessage
 * updates the static ConnStatus fields, tells the UI through BroadcastSender and, after a failure
 * or drop, calls retryConnect, which reconnects up to the retry limit and then falls back to a
 * scan through BTLookService. The saved address lives in BtDevStore, and after the first
 * successful GATT connect a one-second TickThread drives BtLinkController. attachApp must run
 * before any connect call, because every connect path uses the static application context it
 * stores.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdeno.comm.utils.Logger2;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.devices.btv1.BtLinkController;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.icentre.BroadcastSender;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.evdeno.tjdmain.database.DeviceListDao;

import java.util.List;
import java.util.UUID;

/**
 * Singleton reached through getInstance. Per-link objects and callbacks live in instance fields,
 * while connection progress lives in the static ConnStatus fields, which the receiver, the tick
 * thread and the look-service callbacks all read and write.
 */
public class BTManager {
    private static final String logTag = "BTManager";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BTManager instance = null;
    /**
     * Set only by attachApp; connect, the reconnect paths and bindLookService all pass it on, so
     * attachApp has to run before any of them.
     */
    private static Context appContext;
    /**
     * The device the manager is aimed at; connect and connectSavedDevice replace it, and
     * isCurrentDevice compares MAC addresses against it.
     */
    public BluetoothDevice currentDevice;

    public static String appKey;
    public static String appSecret;
    public static String appToken;

    /**
     * Set and cleared by serviceConnection once bindLookService has bound BTLookService; it stays
     * null until the binder arrives.
     */
    public BTLookService lookService = null;
    public LeBTMod leBtMod = null;
    /**
     * The live link. Every connect path releases, detaches and drops the old object before
     * building a new LeAeDevice, so the manager refers to at most one link at a time.
     */
    public LeAeDevice connection = null;
    public BtPlaceholder bleHelper = null;

    private BTManager.Listener eventListener = null;
    private BTManager.BTMGattCallback gattCallback = null;
    private BTManager.CharCallback charCallback = null;
    private BTManager.RawDataCallback rawCallback = null;
    private BTManager.BTM_RSISICallsback rssiCallback = null;
    /**
     * One listener shared by every LeAeDevice this manager builds; each connect path recreates it
     * if it is null.
     */
    private BTManager.ConnectEvents connectListener = new ConnectEvents();
    private BTManager.LookEvents lookEvents = new BTManager.LookEvents();
    private Context context = null;
    private boolean autoConnect = false;
    private BTManager.MSwitcher_Receiver switcherReceiver = null;
    /**
     * Set to 1 when a scan was requested before the look service was bound; onServiceConnected
     * then starts the scan and clears it back to 0.
     */
    private int pendingConnect = 0;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName classname) {
            BTManager.this.lookService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BTManager.this.lookService = ((BTLookService.BTLookBinder)service).getService();
            // A scan requested while the service was still unbound starts here, once, when the
            // binder arrives; the reset to 0 stops a later rebind from starting it again.
            if (BTManager.this.pendingConnect == 1 && BTManager.this.lookService != null) {
                BTManager.this.pendingConnect = 0;
                BTManager.this.lookService.startFindLoop();
            }

        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, so the
     * delayed reconnect in reconnect runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Started at most once, guarded by threadStarted, after the first successful GATT connect.
     */
    public BTManager.TickThread tickThread = new BTManager.TickThread();
    public static boolean threadStarted;
    private static BTManager.ConnectCallback connectCallback = null;
    /**
     * The step seen on the previous tick; when the step changes, TickThread restarts stepCounter
     * from 0.
     */
    private int lastStep = 0;

    /**
     * Only logs bond changes and changes no state. 12, 11 and 10 are the platform BOND_BONDED,
     * BOND_BONDING and BOND_NONE values.
     */
    public static BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            Logger2.log(BTManager.logTag, "Action ---> " + intent.getAction());

            try {
                if (intent.getAction().equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    int status = device.getBondState();
                    if (status == 12) {
                        Logger2.log(BTManager.logTag, "已配对");
                    } else if (status == 11) {
                        Logger2.log(BTManager.logTag, "正在配对");
                    } else if (status == 10) {
                        Logger2.log(BTManager.logTag, "还未配对");
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    BTManager() {
        this.init();
    }

    /**
     * Lazily creates the shared instance; the constructor is package-private, so code outside this
     * package obtains the manager only here.
     */
    public static BTManager getInstance() {
        if(instance == null) {
            instance = new BTManager();
        }

        return instance;
    }

    public void setV1Mode(int mode) {
        BtV1Protocol.setSaveMode(mode);
    }

    public void setV1Option(int flag) {
        BtLinkController.setDeviceVariant(flag);
    }

    /**
     * Must be called first: it stores the application context, registers the BtLinkController
     * hooks and the broadcast receivers, and selects transport mode 1.
     */
    public void attachApp(Application context) {
        appContext = context;
        this.registerV1Hooks();
        this.attach(appContext, true);
        BtLinkController.setTransportMode(1);
    }

    /**
     * Returns -2 when no address is saved, and 0 when currentDevice already has the saved address.
     * Otherwise it resolves the saved address into currentDevice and returns -1 if that fails, 1
     * if there was no device before, or 2 if a different device was replaced. Example: saved AA,
     * current BB, lookup succeeds, so currentDevice becomes AA and 2 is returned. A failed lookup
     * leaves currentDevice null.
     */
    public int connectSavedDevice() {
        if(!TextUtils.isEmpty(getSavedAddress())) {
            if(this.currentDevice != null) {
                if(this.currentDevice.getAddress().equals(getSavedAddress())) {
                    return 0;
                } else {
                    this.currentDevice = LeBTMod.getInstance().getRemoteDevice(appContext, getSavedAddress());
                    return this.currentDevice == null?-1:2;
                }
            } else {
                this.currentDevice = LeBTMod.getInstance().getRemoteDevice(appContext, getSavedAddress());
                return this.currentDevice == null?-1:1;
            }
        } else {
            return -2;
        }
    }

    public boolean isCurrentDevice(String mac) {
        return this.currentDevice != null?this.currentDevice.getAddress().equals(mac):false;
    }

    /**
     * Looks up the device for the given MAC and does nothing if the lookup fails. Otherwise it
     * reports NewDevice or SameDevice to the static connect callback, then checks the old link's
     * state to decide whether to keep it or replace it with a new one.
     */
    public void connect(String mac) {
        BluetoothDevice device = LeBTMod.getInstance().getRemoteDevice(appContext, mac);
        Logger2.d(logTag, "connect:" + mac);
        if(device != null) {

            // consumeNewDeviceFlag clears the flag as it reads it, so only the first connect after
            // saveAddress stored a different address reports NewDevice.
            if (connectCallback != null) {
                if(consumeNewDeviceFlag()) {
                    connectCallback.ConnectResult("NewDevice",mac);
                }else {
                    connectCallback.ConnectResult("SameDevice",mac);
                }
            }

            if(this.currentDevice == null) {
                this.currentDevice = device;
            }


            if(this.connection == null) {
                this.connection = new LeAeDevice(device);
                Logger2.d(logTag,"connect  000");
            } else {
                // States 2 and 4 leave the existing link alone and return. States 1, 8, 16, 20 and
                // any other value fall through to tearing the link down and rebuilding it.
                if(this.connection.getConnState() == 1) {
                    Logger2.d(logTag,"connect  111");
                } else if(this.connection.getConnState() == 2) {
                    if(this.isCurrentDevice(device.getAddress())) {
                        Logger2.d(logTag,"connect  222 again");
                        return;
                    }
                    Logger2.d(logTag,"connect  333 ");
                    return;
                } else if(this.connection.getConnState() == 4) {
                    Logger2.d(logTag,"connect  444");
                    return;
                } else if(this.connection.getConnState() == 16) {
                    Logger2.d(logTag,"connect  555");
                } else if(this.connection.getConnState() == 8) {
                    Logger2.d(logTag,"connect  666");
                } else if(this.connection.getConnState() == 20) {
                    Logger2.d(logTag,"connect  777");
                }
                // The old link is released and detached before a new LeAeDevice for the requested
                // device takes its place.
                this.connection.release();
                this.connection.detach();
                this.connection = null;
                this.connection = new LeAeDevice(device);
            }

            if(this.connectListener == null) {
                this.connectListener = new BTManager.ConnectEvents();
            }

            // The callback is set before connect so that events raised during connect reach
            // ConnectEvents.
            this.connection.setCallback(this.connectListener);
            this.connection.attachContext(appContext, true);
            this.connection.connect(appContext);
            // The comparison runs before currentDevice is updated below, so it still sees the
            // previous device. Only a switch to a different address triggers the refresh and
            // clears BtLinkController's linkUp and resetPending.
            if(!this.isCurrentDevice(device.getAddress())) {
                BtLinkController.sendRefresh();
                BtLinkController.linkUp = 0;
                BtLinkController.resetPending = 0;
            }

            this.currentDevice = device;
        }
    }

    /**
     * Does the same as closeConnection but calls close on the link first; both leave connection
     * null and are harmless when there is no link.
     */
    public void disconnect() {
        if(this.connection != null) {
            this.connection.close();
            this.connection.release();
            this.connection.detach();
            this.connection = null;
        }

    }

    public void closeConnection() {
        if(this.connection != null) {
            this.connection.release();
            this.connection.detach();
            this.connection = null;
        }
    }

    /**
     * Returns 1 after handing the string to a connected link, and -1 when there is no link or it
     * is not connected.
     */
    public int writeString(String s) {
        if(this.connection != null && this.connection.isConnected()) {
            this.connection.sendString(s);
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Same contract as writeString, but hands the whole array to sendMultiple.
     */
    public int writeStrings(String[] s) {
        if(this.connection != null && this.connection.isConnected()) {
            this.connection.sendMultiple(s);
            return 1;
        } else {
            return -1;
        }
    }

    public void setGattCallback(BTManager.BTMGattCallback callback) {
        this.gattCallback = callback;
    }

    public void setCharCallback(int type, String uuid, BTManager.CharCallback cb) {
        this.charCallback = cb;
    }

    public void setRawCallback(int opType, String uuid, BTManager.RawDataCallback cb) {
        this.rawCallback = cb;
    }

    public void setRssiCallback(int type, String uuid, BTManager.BTM_RSISICallsback cb) {
        this.rssiCallback = cb;
    }

    /**
     * When no address is saved, it opens the given activity for a result, and the connect logic
     * below then returns 0 because connectSavedDevice gives -2. It returns 1 only when the link is
     * already connected. A failed address lookup starts a scan, or queues one if the service is
     * not bound yet; every other path returns 0 after a connect has been started.
     */
    public int connectWithActivity(final Activity activity, final Class<?> cls,final int requestCode) {
        if(TextUtils.isEmpty(getSavedAddress())) {

            Intent intent = new Intent(activity, cls);
            activity.startActivityForResult(intent,requestCode);
        }
        if(this.connection == null) {
            int n = this.connectSavedDevice();
            if (n == -1) {
                this.requestLookService();
                return 0;
            }
            if (n == -2) {
                return 0;
            }
            this.connection = new LeAeDevice(this.currentDevice);
            if (this.connectListener == null) {
                this.connectListener = new BTManager.ConnectEvents();
            }

            this.connection.setCallback(this.connectListener);
            this.connection.attachContext(appContext, true);
            this.connection.connect(appContext);
        }else if (this.connection.isConnected()) {
            Logger2.d(logTag,"Connection_Recovery  isConnected");
            return 1;
        }else {
            // Before the stale link is torn down, the saved address is resolved, so a missing or
            // unresolvable address leaves the old link in place.
            int n = this.connectSavedDevice();
            if (n == -1) {
                this.requestLookService();
                return 0;
            }
            if (n == -2) {
                return 0;
            }
            this.connection.release();
            this.connection.detach();
            this.connection = null;
            this.connection = new LeAeDevice(this.currentDevice);
            if (this.connectListener == null) {
                this.connectListener = new BTManager.ConnectEvents();
            }

            this.connection.setCallback(this.connectListener);
            this.connection.attachContext(appContext, true);
            this.connection.connect(appContext);
        }


        Logger2.d(logTag,"Connection_Recovery="+ConnStatus.retryCount);

        return 0;
    }

    /**
     * Starts the look service's find loop now if the service is bound; otherwise it marks
     * pendingConnect so that onServiceConnected starts the loop.
     */
    private void requestLookService() {
        if(lookService != null) {
            lookService.startFindLoop();
        } else {
            pendingConnect = 1;
        }

    }

    /**
     * BIND_AUTO_CREATE creates BTLookService if needed. The look callback is installed statically
     * on the service class, not through the binder.
     */
    public void bindLookService() {
        Intent intent = new Intent(appContext, BTLookService.class);
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        BTLookService.setCallback(lookEvents);
    }

    public int getConnectFlag() {
        return ConnStatus.connectFlag;
    }

    /**
     * Unlike connectWithActivity, this never starts a scan; an unresolvable or missing saved
     * address just returns 0. Returns 1 when the link is connected, or when it is in state 2 and
     * has not timed out.
     */
    public int reconnect() {
        boolean delayTodo = false;
        if(this.connection == null) {
            int n0 = this.connectSavedDevice();
            if (n0 == -1) {
                return 0;
            }
            if (n0 == -2) {
                return 0;
            }
            this.connection = new LeAeDevice(this.currentDevice);
            if (this.connectListener == null) {
                this.connectListener = new BTManager.ConnectEvents();
            }

            this.connection.setCallback(this.connectListener);
            this.connection.attachContext(appContext, true);
            this.connection.connect(appContext);
        }else if (this.connection.isConnected()) {
            Logger2.d(logTag,"Connection_Recovery  isConnected");
            return 1;
        }else {

            // A link in state 2 that has timed out is not rebuilt at once; it takes the delayed
            // path below.
            if (this.connection.getConnState() == 2) {
                if (this.connection.isConnectTimedOut()) {
                    delayTodo = true;
                }else {
                    return 1;
                }
            }

            int n0 = this.connectSavedDevice();
            if (n0 == -1) {
                return  0;
            }
            if (n0 == -2) {
                return  0;
            }


            if (delayTodo == true) {//超时重试
                Logger2.d(logTag,"Connection_Recovery  delayTodo");
                // The GATT is released at once, while the full release, the detach and the new
                // connect wait 3000 ms.
                this.connection.releaseGatt();

                // Any earlier pending reconnect is dropped first, so repeated timeouts leave only
                // one delayed reconnect queued.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads the fields when it runs. If disconnect has cleared
                        // connection by then, no new link is built.
                        if(connection != null) {
                            connection.release();
                            connection.detach();
                            connection = null;
                            connection = new LeAeDevice(currentDevice);
                            if (connectListener == null) {
                                connectListener = new ConnectEvents();
                            }

                            connection.setCallback(connectListener);
                            connection.attachContext(appContext, true);
                            connection.connect(appContext);
                        }
                    }
                }, 3000L);

            } else {

                this.connection.release();
                this.connection.detach();
                this.connection = null;
                this.connection = new LeAeDevice(this.currentDevice);
                if (this.connectListener == null) {
                    this.connectListener = new BTManager.ConnectEvents();
                }

                this.connection.setCallback(this.connectListener);
                this.connection.attachContext(appContext, true);
                this.connection.connect(appContext);
            }

        }


        Logger2.d(logTag,"Connection_Recovery="+ConnStatus.retryCount);
        return 0;
    }

    /**
     * Counts attempts against RetryLimits.maxRetry (4 unless changed). Below the limit, each call
     * adds one and reconnects. The call that finds the count equal to the limit raises it to 5,
     * disconnects and requests a scan. After that both checks fail and calls do nothing until
     * retryCount goes back to 0 after a GATT success or a found device. Example from 0: four
     * failures reconnect with counts 1 to 4, and the fifth scans.
     */
    public void retryConnect() {
        if(ConnStatus.retryCount == RetryLimits.maxRetry) {
            ConnStatus.retryCount++;
            ConnStatus.defaultStep = StepCodes.stateDefault;
            this.disconnect();
            this.requestLookService();
        }

        // The equality check comes first so that the call that switches to scanning, having just
        // pushed the count past the limit, does not also reconnect here.
        if(ConnStatus.retryCount < RetryLimits.maxRetry) {
            ++ConnStatus.retryCount;
            Logger2.d(logTag,"ReConnect="+ConnStatus.retryCount);
            this.reconnect();
            BtLinkController.linkCount = 0;
        }
    }

    /**
     * Gives RetryLimits.stateIdle (1) when there is no link, otherwise the link's transmit mode.
     * The receiver routes incoming data to onReceived only when this value is 0.
     */
    public int getConnectionState() {
        return this.connection == null?RetryLimits.stateIdle:this.connection.getTxMode();
    }

    /**
     * When an address is saved, stores its DAO record in ModelHolder.settingsRecord and returns 1
     * if the record has a devType; returns 0 otherwise.
     */
    public int loadSavedInfo() {
        String mac = getSavedAddress();
        if (mac != null) {
            ModelHolder.settingsRecord = new DeviceListDao().findDeviceByAddr(mac);

            if (ModelHolder.settingsRecord.devType != null) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Compares against the address stored before saveAddress overwrites it, which is why
     * saveAddress calls this first. The result is also kept in ConnStatus.deviceChanged for
     * consumeNewDeviceFlag.
     */
    public static boolean checkDeviceChanged(String newAddress) {

        if(BtDevStore.getConnectedBleAddress().equals(newAddress))
            ConnStatus.deviceChanged = false;
        else
            ConnStatus.deviceChanged = true;

        return ConnStatus.deviceChanged;
    }

    /**
     * Reads and clears the flag in one step: it returns true once after a change, and false on
     * every later call until the next changed address is saved.
     */
    public static boolean consumeNewDeviceFlag() {
        if (ConnStatus.deviceChanged == true) {
            ConnStatus.deviceChanged = false;
            return true;
        }
        ConnStatus.deviceChanged = false;
        return ConnStatus.deviceChanged;
    }

    public static void setConnectCallback(BTManager.ConnectCallback callback) {
        connectCallback = callback;
    }

    public static String getSavedAddress() {
        return BtDevStore.getConnectedBleAddress();
    }

    public static String getSavedName() {
        return BtDevStore.getConnectedBleName();
    }

    public static String getSavedKey() {
        return BtDevStore.getConnectedBleCode();
    }

    /**
     * The change check must come before the store, because it compares against the old saved
     * value.
     */
    public static void saveAddress(String mac) {
        checkDeviceChanged(mac);

        BtDevStore.setConnectedBleAddress(mac);
    }

    public static void saveName(String name) {
        BtDevStore.setConnectedBleName(name);
    }

    public static void saveKey(String key) {
        BtDevStore.setConnectedBleCode(key);
    }

    public static void setAppKeys(String k, String s) {
        appKey = k;
        appSecret = s;
    }

    /**
     * Same as setAppKeys but also sets the token; these are plain static fields, so the last
     * caller wins.
     */
    public static void setAppCredentials(String k, String s, String t) {
        appKey = k;
        appSecret = s;
        appToken = t;
    }

    public void setV1DataListener(BtV1Protocol.ProgressListener listener) {
        BtLinkController.setCallback(listener);
    }

    public void setV1EventHandler(BtV1Protocol.DataCallback listener) {
        BtLinkController.setSource(listener);
    }

    /**
     * The phase is set before the command is sent, so sendCommand runs in the requested mode; the
     * return value comes straight from BtLinkController.
     */
    public int sendV1Packet(int mode, int type, String uid, String path, int opt) {
        BtLinkController.setPhase(mode);
        return BtLinkController.sendCommand(type, uid, path, opt);
    }

    public int sendV1Batch(int type, String path, String[] chunks, int opt) {
        return BtLinkController.sendLines(type, path, chunks, opt);
    }

    public void resetV1() {
        BtLinkController.startPhase(2);
    }

    /**
     * Matches with contains, in this order, so the order matters. A message containing
     * ManualDisconn also contains Disconn and must be tested first. A message matching none of the
     * keywords changes nothing, and the method always returns null.
     */
    public String handleMessage(String Act_Msg) {
        Logger2.d(logTag,"------0   "+ Act_Msg);
        if(Act_Msg.contains("start_Connect")) {

            ConnStatus.connectStep = StepCodes.stepConnecting;
            ConnStatus.connectFlag = StepCodes.flagConnecting;

            BroadcastSender.sendToUi("Connecting");
            Logger2.d(logTag,"------1   "+ Act_Msg);
        } else if(Act_Msg.contains("Connecting")) {

            ConnStatus.connectStep = StepCodes.stepConnecting;
            ConnStatus.connectFlag = StepCodes.flagConnecting;

            BroadcastSender.sendToUi("Connecting");
            Logger2.d(logTag,"------2   "+ Act_Msg);
        } else if(Act_Msg.contains("ConnFail")) {
            // A connect failure marks the step as failed and the flag as idle, then retries
            // through retryConnect, which may reconnect or switch to scanning.
            BroadcastSender.sendToUi("ConnFail");


            ConnStatus.connectStep = StepCodes.stepFailed;
            ConnStatus.connectFlag = StepCodes.flagIdle;

            this.retryConnect();
            Logger2.d(logTag,"------3   "+ Act_Msg);

        } else if(Act_Msg.contains("ManualDisconn")) {


            // A manual disconnect only records the state and tells the UI; unlike the other drop
            // messages, it does not call retryConnect.
            ConnStatus.connectStep = StepCodes.stepManualDisconn;
            ConnStatus.connectFlag = StepCodes.flagIdle;

            BroadcastSender.sendToUi("close");

            Logger2.d(logTag,"------4   "+ Act_Msg);

        } else if(Act_Msg.contains("Disconn")) {

            // Disconn and ConnectTimeOut are handled the same way: the step is set to
            // disconnected, the flag to idle, and a retry follows.
            BroadcastSender.sendToUi("Disconn");
            ConnStatus.connectStep = StepCodes.stepDisconnected;
            ConnStatus.connectFlag = StepCodes.flagIdle;

            this.retryConnect();

            Logger2.d(logTag,"------5   "+ Act_Msg);

        } else if(Act_Msg.contains("ConnectTimeOut")) {

            BroadcastSender.sendToUi("Disconn");
            ConnStatus.connectStep = StepCodes.stepDisconnected;
            ConnStatus.connectFlag = StepCodes.flagIdle;

            this.retryConnect();

            Logger2.d(logTag,"------6   "+ Act_Msg);
        } else if(Act_Msg.contains("close")) {

            // Only the flag changes here and the step is left as it was. The link is then dropped
            // through closeConnection, which skips close.
            ConnStatus.connectFlag = StepCodes.flagIdle;

            BroadcastSender.sendToUi("close");
            Logger2.d(logTag,"------7   "+ Act_Msg);
            this.closeConnection();
        } else if(Act_Msg.contains("BLE_Gatt_OnOk")) {

            // On a GATT success the retry count restarts, so a later drop again gets the full set
            // of reconnect attempts.
            ConnStatus.retryCount = 0; //连接成功后将重连次数清0
            ConnStatus.connectStep = StepCodes.stepConnected;
            ConnStatus.connectFlag = StepCodes.flagConnected;
            ConnStatus.defaultStep = StepCodes.stateDefault;

            BroadcastSender.sendToUi("BT_BLE_Connected");
            // The link counters are reset before the tick thread starts, so ticking begins from a
            // fresh link.
            BtLinkController.resetPending = 0;
            BtLinkController.linkCount = 0;
            BtLinkController.idleTicks = 4;
            this.startTickThread();
            // Passes the current transmit mode, which is 1 when no link exists, to
            // BtLinkController.
            BtLinkController.setMode(this.getConnectionState(),"");
            Logger2.d(logTag,"------8   "+ Act_Msg);

        }

        return null;
    }

    /**
     * Gives BtLinkController read access to this manager. Ready means the step is connected; the
     * link count is the current link's received data length, or 0 with no link; and a reset is
     * granted only for the exact string Reset RemoteDev while a link exists.
     */
    public void registerV1Hooks() {
        BtLinkController.registerPages();
        BtLinkController.setStatusSource(new BtLinkController.LinkStatusSource() {
            @Override
            public boolean isReady() {
                return ConnStatus.connectStep == StepCodes.stepConnected;
            }

            @Override
            public int getLinkCount() {
                return connection != null?connection.getReceivedDataLength():0;
            }

            @Override
            public boolean requestReset(String op) {
                return op.equals("Reset RemoteDev") && connection != null;
            }
        });
    }

    /**
     * A Java Thread can be started only once, so the static flag keeps later successful connects
     * from calling start again, which would throw IllegalThreadStateException.
     */
    public void startTickThread() {
        if(!threadStarted) {
            this.tickThread.start();
            threadStarted = true;
        }
    }

    /**
     * Ignores a null context; otherwise it stores the context and the auto-connect flag and
     * registers both receivers on that context.
     */
    public void attach(Context context, boolean autoConnect) {
        if(context == null) {
            return;
        }

        this.context = context;
        this.autoConnect = autoConnect;
        this.registerReceivers(context);
    }

    /**
     * From Android 13 (TIRAMISU) on, a receiver registered at runtime must say whether it is
     * exported, so the app-internal actions use RECEIVER_NOT_EXPORTED. The bond receiver listens
     * only for a system broadcast, for which the platform does not require that flag.
     */
    public void registerReceivers(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("tjdsmart.ACT_MSG");
        filter.addAction("tjdsmart.BT_InDATA");
        if(this.switcherReceiver == null) {
            this.switcherReceiver = new BTManager.MSwitcher_Receiver();
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.switcherReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.switcherReceiver, filter);
        }
        IntentFilter bondFilter = new IntentFilter();
        bondFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        context.registerReceiver(bondStateReceiver, bondFilter);
    }

    public void init() {
    }

    /**
     * Static counters that ConnectEvents updates on each connect start, success and disconnect;
     * CntSt is 1 while connected and 0 after a disconnect.
     */
    public static class ConnStats {
        public static int CntOk_Count = 0;  //连接成功数
        public static int DisCntCount = 0;  //断开连接数
        public static int CntCount = 0;
        public static int CntSt = 0;
        public static String MAC = "";
        public static String logStr ="";

        public ConnStats() {
        }
    }

    public interface ConnectCallback {
        void ConnectResult(String newDevice,String mac);
    }

    public interface BTM_RSISICallsback {
        void onSignal(int rssi);
    }

    public interface RawDataCallback {
        boolean onReadData(byte[] data);

        boolean onNotifyData(byte[] data);
    }

    public interface CharCallback {
        void onOpStart(String op);

        boolean onOpResult(String op, byte[] data);

        void onOpError(String op);
    }

    /**
     * ACT_MSG strings go to handleMessage. Incoming data goes to onReceived when
     * getConnectionState is 0, and to onUnsolicited otherwise, including when there is no link.
     * Any exception, such as handleMessage calling contains on a missing extra, is printed instead
     * of escaping onReceive.
     */
    public class MSwitcher_Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            try {
                String temp;
                if("tjdsmart.ACT_MSG".equals(action)) {
                    temp = intent.getStringExtra("Act_MsgSeg0");
                    BTManager.this.handleMessage(temp);
                } else if("tjdsmart.BT_InDATA".equals(action)) {
                    temp = intent.getStringExtra("BtIndat_d0");
                    if(BTManager.this.getConnectionState() == 0) {
                        BtLinkController.onReceived(temp);
                    } else {
                        BtLinkController.onUnsolicited(temp);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loops once a second with no exit. Each pass cycles tickCounter, counts the seconds spent in
     * a non-connected step, and calls BtLinkController.tick while connected and linked.
     */
    private class TickThread extends Thread {
        private TickThread() {
        }

        @Override
        public void run() {
            Logger2.e("","BT_TICK_RUN On");

            while(true) {
                // tickCounter goes 1 to 5 and then wraps: at 5, the increment gives 6, which is
                // above 5, so it becomes 0.
                ++ConnStatus.tickCounter;
                if(ConnStatus.tickCounter > 5) {
                    ConnStatus.tickCounter = 0;
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Logger2.log(BTManager.logTag,"Connect_Step="+ConnStatus.connectStep+" Connect_Cnt="+ConnStatus.retryCount
                        +" Connect_flag="+ConnStatus.connectFlag);

                if(ConnStatus.connectStep == StepCodes.stepManualDisconn || ConnStatus.connectStep == StepCodes.stepConnecting || ConnStatus.connectStep == StepCodes.stepDisconnected || ConnStatus.connectStep == StepCodes.stepFailed) {
                    // The counter goes up first and is then zeroed if the step has changed, so the
                    // first tick in a new step reads 0. Example: the step moves from 1 to 254, the
                    // counter rises, lastStep differs, and the counter is set to 0.
                    ++ConnStatus.stepCounter;
                    if(BTManager.this.lastStep != ConnStatus.connectStep) {
                        BTManager.this.lastStep = ConnStatus.connectStep;
                        ConnStatus.stepCounter = 0;
                    }

                    // Only in the manual-disconnect step does the counter wrap: after passing 20
                    // it goes back to 0, about every 21 seconds.
                    if(ConnStatus.stepCounter > 20 && ConnStatus.connectStep == StepCodes.stepManualDisconn) {
                        ConnStatus.stepCounter = 0;
                    }
                }

                // Ticks are driven only while the step is connected and BtLinkController reports a
                // link; otherwise the loop just sleeps and logs.
                if(ConnStatus.connectStep == StepCodes.stepConnected && BtLinkController.isLinked()) {
                    BtLinkController.tick();
                }
            }
        }
    }

    /**
     * Static connection state shared by handleMessage, the tick thread, the look callbacks and the
     * v1 status hooks; none of it is synchronized across those threads.
     */
    public static class ConnStatus{
        public static int tickCounter = 0;//tick计数器
        public static int retryCount = 0;//重连次数，每重连一次加1
        public static int stepCounter = 0;//当前连接步骤持续的秒数
        public static int connectFlag = StepCodes.flagIdle; //当前的连接标志
        public static boolean deviceChanged = false;//判断是否是新设备
        public static int connectStep = StepCodes.stepManualDisconn;//当前的连接步骤
        public static int defaultStep = StepCodes.stateDefault;

    }

    //连接步骤和连接标志的取值
    public static class StepCodes {
        private static int stepConnecting = 1;  //正在连接
        private static int stepConnected = 2;   //已经连接好
        private static int stepDisconnected = 254;      //断开连接
        private static int stepManualDisconn = 0;    //手动断开连接
        private static int stepFailed = 255;    //连接失败
        private static int flagConnecting = 1; //正在连接
        private static int flagConnected = 2; //连接上
        private static int flagIdle = 0; //取消连接or断开连接
        private static int stateDefault = 0;
    }

    //默认的收发模式和重连上限
    public static class RetryLimits {
        public static int stateIdle = 1;
        public static int maxRetry = 4;

        public RetryLimits() {
        }
    }

    /**
     * Turns LeAeDevice events into calls on whichever optional callbacks are set, and keeps the
     * ConnStats counters up to date.
     */
    private class ConnectEvents extends LeAeDevice.DeviceCallback {
        private ConnectEvents() {
        }

        @Override
        public void onConnectStart(LeAeDevice device) {
            if(BTManager.this.gattCallback != null) {
                BTManager.this.gattCallback.onStartConnect();
            }

            BTManager.ConnStats.MAC = device.getDeviceAddress();
            ++BTManager.ConnStats.CntCount;
        }

        @Override
        public void onConnected(LeAeDevice device) {
            if(BTManager.this.gattCallback != null) {
                BTManager.this.gattCallback.onConnectSuccess(device, device.gatt, 0);
            }

            BTManager.ConnStats.MAC = device.getDeviceAddress();
            ++BTManager.ConnStats.CntOk_Count;
            BTManager.ConnStats.CntSt = 1;
        }

        @Override
        public void onDisconnected(LeAeDevice device,boolean unexpected) {
            if(BTManager.this.gattCallback != null) {
                // Passes the link's manualDisconnect flag, not the unexpected argument, as the
                // manual value.
                BTManager.this.gattCallback.onDisConnected(device.manualDisconnect, device, 0);
            }

            ++BTManager.ConnStats.DisCntCount;
            BTManager.ConnStats.CntSt = 0;
        }

        /**
         * Maps the raw status name to a short operation name; an unknown status gives an empty
         * name. Variant 2 calls onOpStart and then onOpResult, whose answer is returned. Variant
         * -1 calls onOpError. Any other variant, or no callback, returns false.
         */
        @Override
        public boolean onCharacteristic(LeAeDevice device, String status,
                                        int variant, byte[] data) {
            String methodName = "";
            if(status.equals("onCharacteristicRead")) {
                methodName = "Read";
            } else if(status.equals("onCharacteristicWrite")) {
                methodName = "Write";
            } else if(status.equals("onCharacteristicChanged")) {
                methodName = "Notify";
            } else if(status.equals("onDescriptorWrite")) {
                methodName = "DpWrite";
            } else if(status.equals("onDescriptorRead")) {
                methodName = "DpRead";
            }

            boolean handled = false;
            if(BTManager.this.charCallback != null) {
                if(variant == 2) {
                    BTManager.this.charCallback.onOpStart(methodName);
                    handled = BTManager.this.charCallback.onOpResult(methodName, data);
                }

                if(variant == -1) {
                    BTManager.this.charCallback.onOpError(methodName);
                }
            }

            return handled;
        }

        /**
         * Only characteristic reads and notifications reach rawCallback; every other status, or no
         * callback, returns false.
         */
        @Override
        public boolean onData(String status, UUID service,
                               UUID characteristic, byte[] data) {
            if(BTManager.this.rawCallback != null) {
                if(status.equals("onCharacteristicRead")) {
                    return BTManager.this.rawCallback.onReadData(data);
                }

                if(status.equals("onCharacteristicChanged")) {
                    return BTManager.this.rawCallback.onNotifyData(data);
                }
            }

            return false;
        }

        @Override
        public void onRssi(LeAeDevice device, int rssi) {
            if(BTManager.this.rssiCallback != null) {
                BTManager.this.rssiCallback.onSignal(rssi);
            }

        }

        @Override
        public void onServicesFound(LeAeDevice device, List<BluetoothGattService> services) {
        }
    }

    public interface BTMGattCallback {
        void onStartConnect();

        void onConnectErr(int code);

        void onConnectSuccess(LeAeDevice device, BluetoothGatt gatt, int status);

        void onDisConnected(boolean manual, LeAeDevice device, int status);
    }

    private class LookEvents implements BTLookService.BTLookCallback {
        private LookEvents() {
        }

        @Override
        public void onStartFind() {
            Logger2.d(BTManager.logTag,"BTM_OnLookCallback------onStartFind");
        }

        @Override
        public void onStopFind() {
            Logger2.d(BTManager.logTag,"BTM_OnLookCallback------onStopFind");
        }

        @Override
        public void onBluetoothOn() {
            Logger2.d(BTManager.logTag,"BTM_OnLookCallback------onBTON");
        }

        /**
         * Marks the link as failed and sets retryCount to 5, which is above the default limit of
         * 4, so retryConnect does nothing until a found device or a GATT success resets it; the
         * link is then dropped.
         */
        @Override
        public void onBluetoothOff() {
            Logger2.d(BTManager.logTag,"BTM_OnLookCallback------onBTOFF");
            BTManager.ConnStatus.connectStep = StepCodes.stepFailed;
            BTManager.ConnStatus.connectFlag = StepCodes.flagIdle;
            BTManager.ConnStatus.retryCount = 5;
            BTManager.this.disconnect();
        }

        @Override
        public int onDeviceEvent(String action, int btType, BluetoothDevice device) {
            // A found device resets the retry count before connecting, so the new link starts with
            // a fresh set of reconnect attempts.
            if(action.equals("FOUND") && device != null) {
                BTManager.ConnStatus.retryCount = 0;
                BTManager.this.connect(device.getAddress());
            }

            return 0;
        }
    }

    public interface Listener {
    }
}
