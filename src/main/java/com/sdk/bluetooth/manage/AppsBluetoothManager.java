/*
 * Singleton front end for a Bluetooth LE wearable link. It binds BluetoothService, listens to the
 * service's local broadcasts and turns them into scan, connect, pairing and measurement callbacks.
 * Outgoing commands are posted as ExecCmdRunable tasks on BackgroundThread, and each task calls
 * sendOrWait for every command it holds. sendOrWait blocks until the service can take commands and
 * the shared commandBlockingDeque is empty, then appends the command, and sendCommandToBluetooth
 * writes the deque head. Incoming bytes are reassembled by PackRecevieHelper, matched to
 * nowSendCommand by command sign and parsed, and commandCallBack then pops the head and fires
 * onSuccess or onFail. A dropped link triggers a bounded auto-reconnect, and onDestroy or
 * doUnbindDevice tears everything down and drops the singleton.
 */
package com.sdk.bluetooth.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sdk.bluetooth.app.BluetoothApplicationContext;
import com.sdk.bluetooth.bean.BluetoothScanDevice;
import com.sdk.bluetooth.config.BluetoothConfig;
import com.sdk.bluetooth.interfaces.BloodToothLearnBloodListener;
import com.sdk.bluetooth.interfaces.BlueToothBloodListener;
import com.sdk.bluetooth.interfaces.BlueToothHeartRateListener;
import com.sdk.bluetooth.interfaces.BluetoothManagerBoundReceiverListener;
import com.sdk.bluetooth.interfaces.BluetoothManagerDeviceConnectListener;
import com.sdk.bluetooth.interfaces.BluetoothManagerScanListener;
import com.sdk.bluetooth.protocol.CommandSendHelper;
import com.sdk.bluetooth.protocol.PackRecevieHelper;
import com.sdk.bluetooth.protocol.PackageConstant;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.BaseIndexCommand;
import com.sdk.bluetooth.protocol.command.base.BaseResp;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BackgroundThread;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;
import com.sdk.bluetooth.utils.CommonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * All mutable state lives in the one instance. The volatile fields are read by the
 * BackgroundThread worker in sendOrWait, while broadcast callbacks write them from the receiver
 * side.
 */
public class AppsBluetoothManager {
    /**
     * Number of automatic reconnects doReconnectDevice makes after a timeout or disconnect before
     * it fails the pending command. disConnectDevice(false) sets the counter straight to this
     * value so that no reconnect happens.
     */
    private static final int TOTAL_CONNECT_TIMES = 2;
    private static final String TAG = AppsBluetoothManager.class.getSimpleName();
    /**
     * Base unit in milliseconds for the limits in sendOrWait: CHECK_TIME * 60 = 36000 ms of
     * waiting for the deque to drain, and CHECK_TIME * 20 = 12000 ms of waiting for the service to
     * become ready.
     */
    private static final int CHECK_TIME = 600;
    private Context mContext;
    private BluetoothService mService = null;
    private static AppsBluetoothManager bluetoothManager;
    private boolean mIsBindService;
    private List<BluetoothManagerScanListener> bluetoothManagerScanListeners;
    private List<BluetoothManagerDeviceConnectListener> bluetoothManagerDeviceConnectListeners;
    private BluetoothManagerBoundReceiverListener bluetoothManagerBoundReceiverListener;
    private String mMacAddress;
    /**
     * The head is the command awaiting a device result. sendOrWait appends only after it has seen
     * the deque empty, so the deque holds more than one entry mainly after sendIndexsCommand
     * expands an index request.
     */
    private volatile BlockingDeque<BaseCommand> commandBlockingDeque;
    /**
     * The command whose bytes were last written. Incoming packages are parsed only when its sign
     * matches the deque head.
     */
    private volatile BaseCommand nowSendCommand;
    /**
     * Only the most recently posted runnable is kept, so killCommandRunnable can remove just that
     * one from BackgroundThread.
     */
    private ExecCmdRunable execCmdRunable;
    /**
     * Checked on each pass of the sendOrWait loop. killCommandRunnable sets it, and every send
     * call clears it.
     */
    private volatile boolean stopFlag = false;
    /**
     * Reconnect attempts since the last connectDevice or give-up. It is reset to 0 there and in
     * unregisterService.
     */
    private int gttConnectCount = 0;
    private PackRecevieHelper packRecevieHelper;
    /**
     * True while the last parse returned 3. This lets sendOrWait keep waiting on a busy deque for
     * up to three minutes.
     */
    private volatile boolean isNowReceving = false;
    /**
     * Last state passed to onConnectCallback (1 connected, 2 failed, 3 ready to send, 4 timeout).
     * It starts at 2 until a connection reports otherwise.
     */
    private volatile int deviceConnectState = 2;
    private BlueToothHeartRateListener bluetoothHeartRateListener;
    private BlueToothBloodListener bluetoothBloodListener;
    private BloodToothLearnBloodListener bloodToothLearnBloodListener;

    /**
     * Keeps the application context so the long-lived singleton holds no Activity, then binds the
     * service and builds the queues and listener lists.
     */
    private AppsBluetoothManager(Context context) {
        mContext = context.getApplicationContext();
        registerService();
        init();
    }

    /**
     * Lazily creates the shared instance with double-checked locking. The context argument is used
     * only on first creation. After onDestroy the field is null, so the next call builds a fresh
     * manager.
     */
    public static AppsBluetoothManager getInstance(Context context) {

        if (bluetoothManager == null) {
            synchronized (AppsBluetoothManager.class) {
                if (bluetoothManager == null) {
                    bluetoothManager = new AppsBluetoothManager(context);
                }
            }
        }
        return bluetoothManager;
    }

    /**
     * Binds BluetoothService and registers mGattReceiver for the service's intent filter, but only
     * when not already bound and the adapter is enabled. With Bluetooth off nothing is bound and
     * mService stays null, so sendOrWait waits in its not-ready branch until its rebind attempt.
     */
    private void registerService() {
        if (!mIsBindService) {
            if (isBluetoothEnable()) {
                Intent gattServiceIntent = new Intent(mContext, BluetoothService.class);
                mContext.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mGattReceiver, BluetoothService.makeGattIntentFilter());
                mIsBindService = true;
            }
        }
    }

    /**
     * Creates the listener lists, the command deque and the packet reassembler. The reassembler's
     * timeout fails the deque head with code -2 through commandCallBack.
     */
    private void init() {
        bluetoothManagerScanListeners = new ArrayList<BluetoothManagerScanListener>();
        bluetoothManagerDeviceConnectListeners = new ArrayList<BluetoothManagerDeviceConnectListener>();
        commandBlockingDeque = new LinkedBlockingDeque<BaseCommand>();
        packRecevieHelper = new PackRecevieHelper();
        packRecevieHelper.setPackRecevieListener(new PackRecevieHelper.PackRecevieListener() {
            @Override
            public void onTimeOut() {
                commandCallBack(-2, null);
            }
        });
    }

    /**
     * Records the state and fans it out to every connect listener. For states 2 and 4 the queued
     * work is cancelled with killCommandRunnable. That call sits inside the listener loop, so it
     * runs only when at least one listener is registered, and then once per listener.
     */
    private void onConnectCallback(int state, BluetoothDevice device) {
        deviceConnectState = state;
        if (bluetoothManagerDeviceConnectListeners != null) {
            for (BluetoothManagerDeviceConnectListener bluetoothManagerDeviceConnectListener : bluetoothManagerDeviceConnectListeners) {
                switch (state) {
                    case 1: // connected
                        bluetoothManagerDeviceConnectListener.onConnected(device);
                        break;
                    case 2: // failed
                        killCommandRunnable();
                        bluetoothManagerDeviceConnectListener.onConnectFailed();
                        break;
                    case 3: // ready to send
                        bluetoothManagerDeviceConnectListener.onEnableToSendComand(device);
                        break;
                    case 4: // timeout
                        killCommandRunnable();
                        bluetoothManagerDeviceConnectListener.onConnectDeviceTimeOut();
                        break;
                }
            }
        }
    }

    /**
     * On bind it picks the address to reconnect: the cached default MAC first, otherwise the
     * address last given to connectDevice, which is used once and then nulled. Listeners get state
     * 2 if neither address exists or the connect call returns false. A failing mService.init()
     * leaves mService set but reports nothing.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mService = ((BluetoothService.LocalBinder) service).getService();
            if (mService.init()) {
                BluetoothLogger.d(TAG, "Service init success...");
                String macAdress = BluetoothConfig.getDefaultMac(mContext);
                boolean connectSuccess;
                if (!TextUtils.isEmpty(macAdress)) {
                    BluetoothLogger.d(TAG, "Try to use the cached local address reconnect");
                    connectSuccess = connectAddress(macAdress);
                    if (!connectSuccess) {
                        BluetoothLogger.d(TAG, "the cached local address can't create a connection");
                    }
                } else {
                    // mMacAddress may be null or the empty string set by clearMMacAddress, and
                    // both mean no address.
                    if (mMacAddress != null && !mMacAddress.equals("")) {
                        BluetoothLogger.d(TAG, "Try to use the local default address reconnect");
                        connectSuccess = connectAddress(mMacAddress);
                        mMacAddress = null;
                        if (!connectSuccess) {
                            BluetoothLogger.d(TAG, "the local default address can't create a connection");
                        }
                    } else {
                        BluetoothLogger.d(TAG, "the local default address and cached address is null,can't create a connection");
                        connectSuccess = false;
                    }
                }
                if (!connectSuccess) {
                    onConnectCallback(2, null);
                }
            } else {
                BluetoothLogger.d(TAG, "Service init Fail...");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that isEnableCmd and the public wrappers treat the service as gone.
            mService = null;
        }
    };

    /**
     * Runs on GATT timeout or disconnect. With TOTAL_CONNECT_TIMES at 2, the first drop reconnects
     * and counts 1 and the second counts 2. The third drop hits the limit: it resets the counter,
     * fails the head with code 1 (which also clears the deque) and reports state 2. A connect call
     * that returns false reports state 4 without counting.
     */
    private void doReconnectDevice() {
        BluetoothLogger.d(TAG, "Bluetooth reconnect " + gttConnectCount + " tims");
        if (gttConnectCount >= TOTAL_CONNECT_TIMES) {
            gttConnectCount = 0;
            if (commandBlockingDeque.size() > 0) {
                commandCallBack(1, null);
            } else {
                BluetoothLogger.d(TAG, "No command，connect times over，do not operate");
            }
            onConnectCallback(2, null);
        } else {
            if (mService != null) {
                // Reconnects to the stored default MAC, not to mMacAddress.
                boolean connect = connectAddress(BluetoothConfig.getDefaultMac(mContext));
                if (connect) {
                    BluetoothLogger.d(TAG, "disconnected,auto reconnect");
                    gttConnectCount++;
                } else {
                    onConnectCallback(4, null);
                }
            }
        }
    }

    /**
     * Handles the service's local broadcasts, one handler per action string. The device or the
     * data travels in the EXTRA_DATA extra.
     */
    private BroadcastReceiver mGattReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Raw characteristic bytes go to the reassembler, and only complete packages reach
            // command parsing.
            if ("cn.selnorex.bluetooth.manage.ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] datas = intent.getByteArrayExtra("cn.selnorex.bluetooth.manage.EXTRA_DATA");
                handleBluetoothRecevieData(datas);
            } else if ("cn.selnorex.bluetooth.manage.ACTION_BLUETOOTH_PRI_NOT_GRANT".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_BLUETOOTH_PRI_NOT_GRANT...");
            } else if ("cn.selnorex.bluetooth.manage.ACTION_FIND_DEVICE".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_FIND_DEVICE...");
                Bundle bundle = intent.getExtras();

                // The scan broadcast carries a BluetoothScanDevice in the bundle, unlike the GATT
                // actions, which carry a BluetoothDevice.
                BluetoothScanDevice device = (BluetoothScanDevice) bundle.get("cn.selnorex.bluetooth.manage.EXTRA_DATA");
                for (BluetoothManagerScanListener bluetoothManagerScanListener : bluetoothManagerScanListeners) {
                    bluetoothManagerScanListener.onDeviceFound(device);
                }
            } else if ("cn.selnorex.bluetooth.manage.ACTION_NOT_FIND_DEVICE".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_FIND_END_DEVICE...");
                for (BluetoothManagerScanListener bluetoothManagerScanListener : bluetoothManagerScanListeners) {
                    bluetoothManagerScanListener.onDeviceScanEnd();
                }
            } else if ("cn.selnorex.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_GATT_SERVICES_DISCOVERED...");
                Bundle bundle = intent.getExtras();
                BluetoothDevice device = (BluetoothDevice) bundle.get("cn.selnorex.bluetooth.manage.EXTRA_DATA");
                onConnectCallback(1, device);
            } else if ("cn.selnorex.bluetooth.manage.ACTION_GATT_GET_READY_TO_SEND".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_GATT_GET_READY_TO_SEND...");
                Bundle bundle = intent.getExtras();
                BluetoothDevice device = (BluetoothDevice) bundle.get("cn.selnorex.bluetooth.manage.EXTRA_DATA");
                // Listeners are told first, then the deque head is written, so a command queued
                // while the link was coming up is sent now.
                onConnectCallback(3, device);
                sendCommandToBluetooth("ACTION_GATT_GET_READY_TO_SEND");
            } else if ("cn.selnorex.bluetooth.manage.ACTION_HEART_DATA_AVAILABLE".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_HEART_DATA_AVAILABLE...");
                // Both extras default to 0 when absent, so a broadcast without the second extra
                // arrives with a count of 0.
                int datas = intent.getIntExtra("cn.selnorex.bluetooth.manage.EXTRA_DATA", 0);
                int heartRateCount = intent.getIntExtra("cn.selnorex.bluetooth.manage.EXTRA_DATA_BLOOD", 0);
                // A positive count goes to the learn or blood listeners, and a zero count goes to
                // the heart-rate listener. For example, datas 72 with count 0 calls
                // onHeartRateDatas(72). Datas 255 with count 2 calls onHeartRateDatasFinish. Datas
                // 120 with count 80 calls onBloodDatas(120, 80). A listener that is null is
                // skipped.
                if (heartRateCount > 0) {
                    Log.e(datas + "=datas", heartRateCount + "=datas1");
                    if (datas == 255 && heartRateCount == 1) {
                        if (bloodToothLearnBloodListener != null) {
                            bloodToothLearnBloodListener.onLearnSuccess(datas, heartRateCount);
                        }
                    } else if (datas == 255 && heartRateCount == 2) {
                        if (bluetoothHeartRateListener != null) {
                            bluetoothHeartRateListener.onHeartRateDatasFinish();
                        }
                    } else if (datas == 255 && heartRateCount == 3) {
                        if (bluetoothBloodListener != null) {
                            bluetoothBloodListener.onBloodDatas(datas, heartRateCount);
                        }
                    } else if (bluetoothBloodListener != null) {
                        bluetoothBloodListener.onBloodDatas(datas, heartRateCount);
                    }
                } else if (bluetoothHeartRateListener != null) {
                    bluetoothHeartRateListener.onHeartRateDatas(datas);
                }
            } else if ("cn.selnorex.bluetooth.manage.ACTION_BLOOD_OXYGEN_DATA_AVAILABLE".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_BLOOD_OXYGEN_DATA_AVAILABLE...");

            } else if ("cn.selnorex.bluetooth.manage.ACTION_GATT_CONNECTED".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_GATT_CONNECTED...");
            } else if ("cn.selnorex.bluetooth.manage.ACTION_GATT_TIMEOUT".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_GATT_SERVICES_TIMEOUT...");
                doReconnectDevice();
            } else if ("cn.selnorex.bluetooth.manage.ACTION_GATT_DISCONNECTED".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_GATT_DISCONNECTED...");
                doReconnectDevice();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_BOND_STATE_CHANGED...");
                final BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                handleBound(dev);
            } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
                BluetoothLogger.d(TAG, "ACTION_PAIRING_REQUEST...");
                final BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                handleBound(dev);
            }
        }
    };

    /**
     * Maps the device's bond state to the pairing listener. Other states are ignored, and nothing
     * runs when no listener is set.
     */
    private void handleBound(BluetoothDevice bluetoothDevice) {
        if (bluetoothManagerBoundReceiverListener != null) {
            switch (bluetoothDevice.getBondState()) {
                case BluetoothDevice.BOND_BONDING:  //正在配对
                    BluetoothLogger.d(TAG, "pairing......");
                    bluetoothManagerBoundReceiverListener.onDevicePairing(bluetoothDevice);
                    break;
                case BluetoothDevice.BOND_BONDED:   //配对成功
                    BluetoothLogger.d(TAG, "pair complete");
                    bluetoothManagerBoundReceiverListener.onDevicePaired(bluetoothDevice);
                    break;
                case BluetoothDevice.BOND_NONE:     //删除配对
                    BluetoothLogger.d(TAG, "cancle pair");
                    bluetoothManagerBoundReceiverListener.onDevicePairCancle(bluetoothDevice);
                    break;
            }
        }
    }


    /**
     * Without a stored default MAC the command fails at once with code 1 and the deque is cleared.
     * Otherwise the command is wrapped in a new runnable on BackgroundThread. Resetting stopFlag
     * here also lets a runnable still looping in sendOrWait carry on.
     */
    public synchronized void sendCommand(BaseCommand cmd) {
        if (cmd == null) {
            return;
        }
        if (BluetoothConfig.getDefaultMac(mContext) == null || BluetoothConfig.getDefaultMac(mContext).length() <= 0) {
            commandCallBack(cmd, 1);
            clearCommandBlockingDeque();
        } else {
            stopFlag = false;
            execCmdRunable = new ExecCmdRunable(cmd);
            BackgroundThread.post(execCmdRunable);
        }
    }

    /**
     * Works like sendCommand for a batch. A null or empty list is ignored, and without a default
     * MAC only the first command gets onFail.
     */
    public synchronized void sendCommands(List<BaseCommand> cmds) {
        if (cmds == null || cmds.size() <= 0) {
            return;
        }
        if (BluetoothConfig.getDefaultMac(mContext) == null || BluetoothConfig.getDefaultMac(mContext).length() <= 0) {
            commandCallBack(cmds.get(0), 1);
            clearCommandBlockingDeque();
        } else {
            stopFlag = false;
            execCmdRunable = new ExecCmdRunable(cmds);
            BackgroundThread.post(execCmdRunable);
        }
    }

    /**
     * Stops pending work: sendOrWait loops see stopFlag and fail their command, and the deque and
     * in-flight marker are dropped. The latest runnable is removed if it has not started yet. Does
     * nothing if no runnable was ever posted.
     */
    public void killCommandRunnable() {
        if (execCmdRunable != null) {
            stopFlag = true;
            nowSendCommand = null;
            clearCommandBlockingDeque();
            BackgroundThread.removeTask(execCmdRunable);
        }
    }

    /**
     * Skips the default MAC check, so commands can be sent before an address is stored.
     */
    public synchronized void sendCommandNoBind(BaseCommand cmd) {
        stopFlag = false;
        execCmdRunable = new ExecCmdRunable(cmd);
        BackgroundThread.post(execCmdRunable);
    }

    public synchronized void sendCommandsNoBind(List<BaseCommand> cmds) {
        stopFlag = false;
        execCmdRunable = new ExecCmdRunable(cmds);
        BackgroundThread.post(execCmdRunable);
    }

    /**
     * Runs on BackgroundThread and blocks in 600 ms sleeps. While the service is ready but the
     * deque is busy, it waits and fails the command past 36000 ms, unless a sync is running and
     * under three minutes have passed. While the service is not ready, it waits, rebinds once,
     * then fails. A command is appended and sent only if it leaves the loop with needAdd still
     * true.
     */
    private void sendOrWait(BaseCommand bleCommand) {
        long waitTime = 0;
        long totalWaitTime = 0;
        long totalWaitTimeInit = 0;
        boolean needAdd = true;
        int WAIT_TIME_TIME_OUT = 600;
        int DATAS_PROGRESS_TIME_OUT_3M = 3 * 60 * 1000;
        while (true) {
            if (stopFlag) {
                BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + "),stop to send");
                commandCallBack(bleCommand, 1);
                return;
            } else {
                boolean canSend = sendCheck(bleCommand);
                if (!canSend) {
                    BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + "),send check failed");
                }
            }
            //判断模块初始化是否完成
            if (isEnableCmd()) {
                if (commandBlockingDeque != null && commandBlockingDeque.size() > 0) {
                    BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") is watting...");
                    CommonUtil.threadDelayTime(WAIT_TIME_TIME_OUT);
                    waitTime += WAIT_TIME_TIME_OUT;
                    totalWaitTime += WAIT_TIME_TIME_OUT;
                    // waitTime grows in 600 ms steps, so this trips on the 61st sleep (36600 >
                    // 36000). Halving to 18300 gives 30 more sleeps per round while a sync runs.
                    if (waitTime > (CHECK_TIME * 60)) {
                        if (isNowReceving && totalWaitTime < DATAS_PROGRESS_TIME_OUT_3M) {
                            BluetoothLogger.d(TAG, "receving，to wait for half the time");
                            waitTime = waitTime / 2;
                        } else {
                            commandCallBack(bleCommand, 1);
                            BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") waiting impatiently, run away.");
                            needAdd = false;
                            break;
                        }

                    }
                    continue;
                }
                break;
            } else {
                BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + "),didn't initialize complete, waiting");
                CommonUtil.threadDelayTime(WAIT_TIME_TIME_OUT);
                waitTime += WAIT_TIME_TIME_OUT;
                // Trips on the 21st sleep (12600 > 12000). The first time, the service is rebound
                // and waitTime reset to 6000, so the next trip comes 11 sleeps later, and then the
                // command fails.
                if (waitTime > (CHECK_TIME * 20)) {
                    if (totalWaitTimeInit < 1) {
                        BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") try to reconnect device");
                        redoRegiresterService();
                        waitTime = CHECK_TIME * 10;
                        totalWaitTimeInit++;
                    } else {
                        BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") waiting impatiently, run away.");
                        commandCallBack(bleCommand, 1);
                        needAdd = false;
                        break;
                    }
                }
            }
        }
        BluetoothLogger.d(TAG, "Out of the command process cycle");
        // The command is appended to the tail and the head is sent. The deque was just seen empty,
        // so the head is normally this command.
        if (needAdd) {
            commandBlockingDeque.addLast(bleCommand);
            sendCommandToBluetooth("sendOrWait");
        }
    }

    /**
     * Returns false when the command's sign matches the in-flight command, either through
     * isInfrontBlockingDeque or by a direct comparison.
     */
    private boolean sendCheck(BaseCommand bleCommand) {
        boolean canSend = true;
        if (isInfrontBlockingDeque(bleCommand)) {
            BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") is already in the current head of the queue,return");
            canSend = false;
        }
        if (nowSendCommand != null && compareCommandSign(nowSendCommand, bleCommand)) {
            BluetoothLogger.d(TAG, "command(" + BaseUtil.bytesToHexString(bleCommand.buildCommand()) + ") has been processed,return");
            canSend = false;
        }
        return canSend;
    }

    //蓝牙接收到的数据进行逐包处理，调用PackRecevieHelper
    private void handleBluetoothRecevieData(byte[] datas) {
        // Feeds one notification into the reassembler. Nothing is parsed until it reports
        // RECEVIE_END with a non-empty package.
        BaseResp baseResp = packRecevieHelper.handlePack(datas);
        boolean isNeedHandle = false;
        byte[] resp = baseResp.getResp();

        if (baseResp.getStep() == PackageConstant.RECEVIE_END) {
            isNeedHandle = true;
        }
        if (!isNeedHandle) {
            return;
        }
        if (resp == null || resp.length <= 0) {
            return;
        }
        BluetoothLogger.i(TAG, "recevie a package=" + BaseUtil.bytesToHexString(resp));
        int resultCode = -1;
        // A package is parsed only when the deque head has the same sign as nowSendCommand.
        // Otherwise resultCode stays -1 and the head is failed below.
        if (commandBlockingDeque.size() > 0) {
            BaseCommand command = commandBlockingDeque.getFirst();
            if (compareCommandSign(nowSendCommand, command)) {
                // Expected layout: byte 2 selects a get or set response, bytes 3 and 4 give a
                // little-endian payload length, and the payload starts at byte 5.
                if (resp.length >= 5) {
                    nowSendCommand.praseResponseContent(resp);
                    if (resp[2] == CommandConstant.ACTION_CHECK_RESPONSE) { //get数据响应
                        // Masking with 0xff stops bytes above 0x7f from turning negative. For
                        // example, resp[3]=0x10 and resp[4]=0x01 give 0x10 | 0x100 = 272, which is
                        // accepted only if resp has at least 277 bytes.
                        int packageLen = resp[3];
                        packageLen &= 0xff;
                        int packageLenTwo = resp[4];
                        packageLenTwo &= 0xff;
                        int packageLenThree = packageLen | (packageLenTwo << 8);
                        if (packageLenThree <= resp.length - 5) {
                            byte[] content = new byte[packageLenThree];
                            System.arraycopy(resp, 5, content, 0, content.length);
                            //交给每条命令解析
                            resultCode = nowSendCommand.parse80BytesArray(packageLenThree, content);
                        } else {
                            BluetoothLogger.d(TAG, "package length " + packageLenThree + " exceeds received data length " + resp.length);
                        }
                    } else if (resp[2] == CommandConstant.ACTION_SET_RESPONSE) {//set数据响应
                        // A set response is parsed only at its exact expected length, using the
                        // byte at index 6.
                        if (resp.length == CommandConstant.ACTION_SET_RESPONSE_LEN) {
                            int KEY_INDEX = 6;
                            resultCode = nowSendCommand.parse81BytesArray(resp[KEY_INDEX]);
                        }
                    }
                }
            }
        }
        // Code 3 keeps the head in place and marks a sync in progress. Code 4 rebuilds index
        // requests and code 5 resends the head, and both stop the running timer first. Any other
        // code goes to commandCallBack.
        if (resultCode == 3) {//正在同步数据,等待
            isNowReceving = true;
        } else {
            isNowReceving = false;
            if (resultCode == 4) {//重发index命令
                packRecevieHelper.finishTimer();
                sendIndexsCommand();
                sendCommandToBluetooth("RESULTCODE_INDEXS_COMMAND");
            } else if (resultCode == 5) {//重发当前命令
                packRecevieHelper.finishTimer();
                sendCommandToBluetooth("RESULTCODE_RE_SEND");
            } else {
                commandCallBack(resultCode, resp);
            }
        }
    }


    //接到手环有结果(成功、错误、超时)返回后，给上层回调进行解析（仅限存储队列commandBlockingDeque中取出一条判断）
    private void commandCallBack(int resultCode, byte[] resp) {
        // Pops the head whenever there is one. Codes -2, -1, 1 and 2 call onFail and clear the
        // rest of the deque. Code 0 attaches the response bytes and calls onSuccess. Any other
        // code drops the head with no callback.
        if (commandBlockingDeque.size() > 0) {
            BaseCommand cmd = commandBlockingDeque.removeFirst();
            if (cmd != null) {
                switch (resultCode) {
                    case -2:
                    case -1:
                    case 1:
                    case 2:
                        BluetoothLogger.d(TAG, "failed,callback!!!,reason=" + resultCode);
                        commandBlockingDeque.clear();
                        cmd.onFail();
                        break;
                    case 0:
                        BluetoothLogger.d(TAG, "success,callback!!!");
                        cmd.setRespContent(resp);
                        cmd.onSuccess();
                        break;
                }
            }
        }
        // Once the deque is empty the reassembler is reset, so the next command starts from a
        // clean receive state.
        if (commandBlockingDeque.size() == 0) {             //执行完所有回调后，才进行清空
            sendCommandInit();
        }
    }


    //直接回调单条命令的结果，不经过队列
    private void commandCallBack(BaseCommand bleCommand, int resultCode) {
        // Reports on a command that may not be in the deque, leaving the deque untouched. Null
        // commands and codes outside the switch are ignored.
        switch (resultCode) {

            case -2:
            case -1:
            case 1:
            case 2:
                if (bleCommand != null) {
                    BluetoothLogger.d(TAG, "failed,callback!!!,reason=" + resultCode);
                    bleCommand.onFail();
                }
                break;
            case 0:
                if (bleCommand != null) {
                    BluetoothLogger.d(TAG, "success,callback!!!");
                    bleCommand.onSuccess();
                }
                break;
        }
    }


    /**
     * Resets the reassembler before each write and whenever the deque runs empty.
     */
    private void sendCommandInit() {
        packRecevieHelper.recevieInit();
    }

    /**
     * If the global resend list has entries and the head is an index-data request, the head is
     * replaced by one BaseIndexCommand per index. addFirst reverses the order, so a list of 3 then
     * 7 leaves 7 at the head. With entries but another head type, the deque is unchanged and the
     * head is resent. An empty list fails the head with code -1.
     */
    private void sendIndexsCommand() {
        BaseCommand cmd = commandBlockingDeque.getFirst();
        if (GlobalDataManager.getInstance().getIndexsResendCommand().size() > 0) {
            if (cmd.getType() == CommandConstant.COMMANDCODE_GET_INDEX_DATA_TYPE) {
                cmd = commandBlockingDeque.removeFirst();
                for (int index : GlobalDataManager.getInstance().getIndexsResendCommand()) {
                    //动态创建每条get命令的包
                    commandBlockingDeque.addFirst(new BaseIndexCommand(cmd.getResultCallback(), cmd.getCommandCode(), 2, index, 0));
                }
            }

        } else {
            commandCallBack(-1, null);
        }
    }

    /**
     * 如果首条命令与当前发送的命令相同，则表示已经发送相同命令，直接返回
     */
    private boolean isInfrontBlockingDeque(BaseCommand bleCommand) {
        // Returns false for an empty deque or a null command. Otherwise the head only has to be
        // non-null, and the answer comes from comparing the command with nowSendCommand.
        if (commandBlockingDeque == null || commandBlockingDeque.size() <= 0) {
            return false;
        }
        if (bleCommand == null) {
            return false;
        }
        BaseCommand temp = commandBlockingDeque.getFirst();
        if (temp == null) {
            return false;
        }
        boolean result = compareCommandSign(nowSendCommand, bleCommand);
        return result;
    }


    /**
     * 检查发送条件,true为可以发送命令
     */
    public boolean isEnableCmd() {
        // True only when the service is bound and itself reports it can take commands. sendOrWait
        // waits on this.
        return mService != null && mService.isEnableCmd();
    }

    /**
     * 将队列中的指令逐条发送到手环，并等待手环返回结果
     */
    private void sendCommandToBluetooth(String label) {
        // Writes the deque head without removing it; only commandCallBack pops it, when a result
        // or timeout arrives. The reassembler is reset and its timer started before the write, so
        // a silent device fails the head with -2. When the link is not STATE_CONNECTED, the
        // service is rebound instead and the head stays queued.
        if (mService != null && mService.getConnectionState() == BluetoothGatt.STATE_CONNECTED) {//判断蓝牙是否连接
            if (this.commandBlockingDeque == null || this.commandBlockingDeque.size() <= 0) {
                BluetoothLogger.d(TAG, "empty command queue");
                return;
            }
            BaseCommand cmd = this.commandBlockingDeque.getFirst();
            if (cmd != null && packRecevieHelper != null) {
                try {
                    sendCommandInit();
                    nowSendCommand = null;
                    nowSendCommand = cmd;
                    packRecevieHelper.startTimer();
                    BluetoothLogger.d(TAG, label + ",sending command=" + BaseUtil.bytesToHexString(nowSendCommand.buildCommand()));
                    CommandSendHelper.getInstance().sendCommand(cmd);

                } catch (Exception e) {
                    // A failed write is reported through the direct callback, which leaves the
                    // head in the deque.
                    commandCallBack(cmd, 1);
                }
            } else {
                commandCallBack(cmd, 1);
            }
        } else {
            BluetoothLogger.d(TAG, "mService.getConnectionState() STATE_DISCONNECTED");
            reInit(false);
        }
    }

    /**
     * Raw write that bypasses the deque, the timer and response matching.
     */
    public void sendByteContentToDevice(byte[] sendContents) {
        CommandSendHelper.getInstance().sendByeContent(sendContents);
    }

    /**
     * 重新绑定service
     */
    private void reInit(boolean isClearCommandBlockingDeque) {
        // Rebinds the service. With true, the reassembler state is reset as well.
        BluetoothLogger.d(TAG, "mService  reInit");
        redoRegiresterService();
        if (isClearCommandBlockingDeque) {
            sendCommandInit();
        }
    }

    /**
     * Signs match only when both are non-null, non-empty and equal. A command without a sign is
     * never treated as a duplicate or as the in-flight command.
     */
    private boolean compareCommandSign(BaseCommand baseCommand, BaseCommand newCommand) {
        if (baseCommand == null || newCommand == null) {
            return false;
        }
        String baseSign = baseCommand.getCommandSign();
        String newSign = newCommand.getCommandSign();
        if (baseSign == null || "".equals(baseSign) || newSign == null || "".equals(newSign)) {
            return false;
        }
        if (baseSign.equals(newSign)) {
            return true;
        }
        return false;
    }

    /**
     * Disconnects without auto-reconnect; the retry count starts afresh at the next connectDevice.
     * Any running discovery is cancelled before a new one starts.
     */
    public void startDiscovery() {
        if (mService != null) {
            disConnectDevice(false);
            mService.cancelDiscovery();
            mService.startDiscovery();
        }
    }

    public void cancelDiscovery() {
        if (mService != null) {
            mService.cancelDiscovery();
        }
    }

    public void unPairDevice(String device) {

        if (mService != null) {
            mService.unPairDevice(device);
        }
    }

    /**
     * With false, the retry counter is set to the limit, so the disconnect broadcast that follows
     * fails through doReconnectDevice instead of reconnecting. Nothing changes when no service is
     * bound.
     */
    public void disConnectDevice(boolean canneedReconnect) {
        if (mService != null) {
            if (!canneedReconnect) {
                gttConnectCount = TOTAL_CONNECT_TIMES;
            }
            mService.disconnect();
        }
    }

    private boolean connectAddress(String address) {
        if (mService != null) {
            return mService.connect(address);
        }
        return false;
    }

    /**
     * Remembers the address so onServiceConnected can use it if the service is not bound yet, and
     * restarts the retry count. Returns false when no service is bound.
     */
    public boolean connectDevice(String device) {
        mMacAddress = device;
        gttConnectCount = 0;
        return connectAddress(mMacAddress);
    }

    /**
     * Returns false when no service is bound.
     */
    public boolean createBound(BluetoothDevice device) {
        if (mService != null) {
            return mService.makeBlePair(device);
        }
        return false;
    }

    public void setBluetoothManagerBoundReceiverListener(BluetoothManagerBoundReceiverListener bluetoothManagerBoundReceiverListener) {
        this.bluetoothManagerBoundReceiverListener = bluetoothManagerBoundReceiverListener;
    }

    /**
     * Closes the GATT link before unbinding, then stops the service and nulls it. Unregistering
     * happens only when registerService had bound, so a second call skips that step.
     */
    private void unregisterService() {
        if (mService != null) {
            mService.disconnect();
            mService.close();
        }
        if (mIsBindService) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mGattReceiver);
            mContext.unbindService(mServiceConnection);
            mIsBindService = false;
        }
        gttConnectCount = 0;
        if (mService != null) {
            mService.stopSelf();
            mService = null;
        }
    }

    public void clearCommandBlockingDeque() {
        if (commandBlockingDeque != null) {
            commandBlockingDeque.clear();
        }
    }

    /**
     * Used by sendOrWait and reInit to recover a service that never became ready. registerService
     * binds again only if the adapter is on.
     */
    public void redoRegiresterService() {
        unregisterService();
        registerService();
    }

    public void clearMMacAddress() {
        // Uses the empty string rather than null, and onServiceConnected treats both as no
        // address.
        mMacAddress = "";
    }


    public void clearBluetoothManagerDeviceConnectListeners() {
        if (bluetoothManagerDeviceConnectListeners != null) {
            bluetoothManagerDeviceConnectListeners.clear();
        }
    }

    public void removeBluetoothManagerDeviceConnectListeners(BluetoothManagerDeviceConnectListener bluetoothManagerDeviceConnectListener) {
        if (bluetoothManagerDeviceConnectListeners != null && bluetoothManagerDeviceConnectListener != null) {
            if (bluetoothManagerDeviceConnectListeners.contains(bluetoothManagerDeviceConnectListener)) {
                bluetoothManagerDeviceConnectListeners.remove(bluetoothManagerDeviceConnectListener);
            }
            BluetoothLogger.d(TAG, "bluetoothManagerDeviceConnectListeners.size=" + bluetoothManagerDeviceConnectListeners.size());
        }
    }

    public void addBluetoothManagerDeviceConnectListener(BluetoothManagerDeviceConnectListener bluetoothManagerDeviceConnectListener) {
        if (bluetoothManagerDeviceConnectListeners != null && bluetoothManagerDeviceConnectListener != null) {
            if (!bluetoothManagerDeviceConnectListeners.contains(bluetoothManagerDeviceConnectListener)) {
                bluetoothManagerDeviceConnectListeners.add(bluetoothManagerDeviceConnectListener);
            }
            BluetoothLogger.d(TAG, "bluetoothManagerDeviceConnectListeners.size=" + bluetoothManagerDeviceConnectListeners.size());
        }
    }

    public void clearBluetoothManagerScanListeners() {
        if (bluetoothManagerScanListeners != null) {
            bluetoothManagerScanListeners.clear();
        }
    }

    public void removeBluetoothManagerScanListeners(BluetoothManagerScanListener bluetoothManagerScanListener) {
        if (bluetoothManagerScanListeners != null && bluetoothManagerScanListener != null) {
            if (bluetoothManagerScanListeners.contains(bluetoothManagerScanListener)) {
                bluetoothManagerScanListeners.remove(bluetoothManagerScanListener);
            }
            BluetoothLogger.d(TAG, "bluetoothManagerScanListeners.size=" + bluetoothManagerScanListeners.size());
        }
    }

    public void addBluetoothManagerScanListeners(BluetoothManagerScanListener bluetoothManagerScanListener) {
        if (bluetoothManagerScanListeners != null && bluetoothManagerScanListener != null) {
            if (!bluetoothManagerScanListeners.contains(bluetoothManagerScanListener)) {
                bluetoothManagerScanListeners.add(bluetoothManagerScanListener);
            }
            BluetoothLogger.d(TAG, "bluetoothManagerScanListeners.size=" + bluetoothManagerScanListeners.size());
        }
    }

    public void setBluetoothHeartRateListener(BlueToothHeartRateListener bluetoothHeartRateListener) {
        this.bluetoothHeartRateListener = bluetoothHeartRateListener;
    }

    public void setBluetoothBloodListener(BlueToothBloodListener bluetoothBloodListener) {
        this.bluetoothBloodListener = bluetoothBloodListener;
    }

    public void setBloodToothLearnBloodListener(BloodToothLearnBloodListener bloodToothLearnBloodListener) {
        this.bloodToothLearnBloodListener = bloodToothLearnBloodListener;
    }

    /**
     * Holds commands in posting order under keys 0..n-1 and runs sendOrWait on each in turn on
     * BackgroundThread. Each call blocks until the previous command has drained from the deque, so
     * a batch goes out one command at a time.
     */
    class ExecCmdRunable implements Runnable {

        SparseArray<BaseCommand> sendCommands;

        public ExecCmdRunable(BaseCommand cmd) {
            if (sendCommands != null) {
                sendCommands.clear();
            } else {
                sendCommands = new SparseArray<BaseCommand>();
            }
            sendCommands.append(0, cmd);
        }

        public ExecCmdRunable(List<BaseCommand> cmds) {
            if (sendCommands != null) {
                sendCommands.clear();
            } else {
                sendCommands = new SparseArray<BaseCommand>();
            }
            for (int i = 0; i < cmds.size(); i++) {
                sendCommands.append(i, cmds.get(i));
            }
        }

        @Override
        public void run() {
            if (sendCommands != null && sendCommands.size() > 0) {
                for (int i = 0; i < sendCommands.size(); i++) {
                    sendOrWait(sendCommands.get(i));
                }
            }
        }
    }

    /**
     * Static so that registerService can call it. It reads the context from
     * BluetoothApplicationContext and returns false when that holder has no context yet, when
     * there is no BluetoothManager or adapter, or when the adapter is off.
     */
    public static boolean isBluetoothEnable() {
        if (BluetoothApplicationContext.getInstance().getAppContext() == null) {
            BluetoothLogger.d("BluetoothConnectCheckService", "必须要在Application中创建BluetoothApplicationContext的init()方法");
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) BluetoothApplicationContext.getInstance().getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null || bluetoothManager.getAdapter() == null || !bluetoothManager.getAdapter().isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the given device's address, or the stored default MAC when the device is null or has no
     * address, and removes the bond of the matching bonded device. It then clears cached device
     * values, disconnects without reconnect and destroys the manager, so getInstance must be
     * called again afterwards.
     */
    public void doUnbindDevice(BluetoothDevice dev) {
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        String action = BluetoothConfig.getDefaultMac(mContext);
        if (dev != null && !TextUtils.isEmpty(dev.getAddress())) {
            action = dev.getAddress();
        }
        BluetoothDevice tempDevice = null;
        for (BluetoothDevice currentDevice : bondedDevices) {
            if (action.equals(currentDevice.getAddress())) {
                tempDevice = currentDevice;
                break;
            }
        }
        if (tempDevice != null) {
            unpairDevice(tempDevice);
        }
        resetLocalDeviceInfo();
        disConnectDevice(false);
        onDestroy();
    }

    /**
     * Same teardown keyed by an address string. An empty address falls back to the stored default
     * MAC.
     */
    public void doUnbindDevice(String address) {
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        String action = BluetoothConfig.getDefaultMac(mContext);
        if (!TextUtils.isEmpty(address)) {
            action = address;
        }
        BluetoothDevice tempDevice = null;
        for (BluetoothDevice currentDevice : bondedDevices) {
            if (action.equals(currentDevice.getAddress())) {
                tempDevice = currentDevice;
                break;
            }
        }
        if (tempDevice != null) {
            unpairDevice(tempDevice);
        }
        resetLocalDeviceInfo();
        disConnectDevice(false);
        onDestroy();
    }

    /**
     * Zeroes the cached device values held by GlobalVarManager before running its own teardown.
     */
    private void resetLocalDeviceInfo() {
        GlobalVarManager.getInstance().setBatteryPower(0);
        GlobalVarManager.getInstance().setSportSleepMode(0);
        GlobalVarManager.getInstance().setDeviceDisplayStep(0);
        GlobalVarManager.getInstance().setDeviceDisplayCalorie(0);
        GlobalVarManager.getInstance().setDeviceDisplaySleep(0);
        GlobalVarManager.getInstance().setDeviceDisplayDistance(0);
        GlobalVarManager.getInstance().setDeviceDisplaySport(0);
        GlobalVarManager.getInstance().setDeviceDisplayHeartRate(0);
        GlobalVarManager.getInstance().setDeviceDisplayMood(0);
        GlobalVarManager.getInstance().setDeviceDisplayTired(0);
        GlobalVarManager.getInstance().onDestory();
    }


    /**
     * removeBond is not a public BluetoothDevice method, so it is called through reflection, and
     * any failure is only logged.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public int getDeviceConnectState() {
        return deviceConnectState;
    }

    /**
     * Pending commands are stopped before the service is unbound, and the singleton field is
     * nulled near the end so getInstance builds a new manager. Any exception is swallowed, so a
     * partial teardown goes unreported.
     */
    public void onDestroy() {
        try {
            BluetoothLogger.d(TAG, "mIsBindService=" + mIsBindService);
            killCommandRunnable();
            unregisterService();
            clearCommandBlockingDeque();
            gttConnectCount = 0;
            clearBluetoothManagerDeviceConnectListeners();
            clearBluetoothManagerScanListeners();
            clearMMacAddress();
            nowSendCommand = null;
            packRecevieHelper.onDestory();
            GlobalDataManager.getInstance().onDestory();
            bluetoothManager = null;
            BluetoothLogger.d(TAG, "onDestroy");
        } catch (Exception e) {

        }
    }
}
