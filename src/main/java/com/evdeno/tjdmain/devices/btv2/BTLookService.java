/*
 * Watches for the saved Bluetooth device and reports what happens to it through one static
 * BTLookCallback. On creation the service registers two broadcast receivers and records the saved
 * name and address as the target. Bluetooth turning on starts a find loop of 4 s LE scanning and
 * 12 s pause, and turning off stops it. Every broadcast and LE scan result is passed to
 * dispatchEvent. A matching FOUND event or a connection stops the loop. So does the
 * "start_Connect" message. Scan state and the loop run on one main-thread Handler, and the static
 * fields are shared with any other instance.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.evdeno.comm.utils.Logger2;

public class BTLookService extends Service {

    private static final String TAG = BTLookService.class.getSimpleName();
    /**
     * Set in onCreate and never cleared in this class.
     */
    private static boolean running;

    private static BTLookService sInstance;
    private BTLookBinder binder;
    public class BTLookBinder extends Binder {
        public BTLookService getService() {
            return BTLookService.this;
        }
    }
    public BTLookService() {
        binder = new BTLookBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info(TAG, "-------onCreate() MyService");
        // Keeps a static reference to the latest created instance.
        sInstance = this;
        running=true;
        //搜索蓝牙
        startScanning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "-------onDestroy() MyService");
        stopScanning();
        stopFindLoop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Only registers receivers and sets the target; LE scanning waits for startFindLoop, e.g. on a
     * Bluetooth-on event.
     */
    public void startScanning() {
        enableReceivers();

        LeBTMod.getInstance().setTargetDevice(BTManager.getSavedName(), BTManager.getSavedAddress());

    }
    public void stopScanning(){
        disableReceivers();
    }

    /*
    BTLookService start loop
     */
    private static boolean scanning;

    /**
     * The target is refreshed from BTManager on each start, so a newly saved device is picked up.
     */
    public void startFindLoop(){
        LeBTMod.getInstance().setTargetDevice(BTManager.getSavedName(), BTManager.getSavedAddress());
        Logger2.debug(TAG, "StartFindLoop=" + BTManager.getSavedName() + " " + BTManager.getSavedAddress());
        scanning = true;
        scanOn();
    }

    /**
     * Removing every pending callback first stops a queued scanOn or scanOff from restarting the
     * loop after it has been stopped.
     */
    private void stopFindLoop(){
        handler.removeCallbacksAndMessages(null);
        stopLeScan();
        scanning = false;
    }

    // 扫描4秒，停12秒，循环进行
    private void scanOn() {
        // notify
        notifyStartFind();
        // If no adapter is available, nothing further is posted and the loop ends silently.
        boolean iscanstart = startLeScan();
        if(!iscanstart) return;

        // 4000 ms later the scan is stopped, which in turn schedules the next scan 12000 ms after
        // that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanOff();
            }
        }, 4000);
    }

    private void scanOff() {
        // notify
        notifyStopFind();
        boolean isscan = stopLeScan();
        if(!isscan) return;

        // A null adapter at this point also ends the loop, since the next scanOn is never posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanOn();
            }
        }, 12000);
    }
    /**
     * Static, so it tracks whether leScanCallback is currently registered with the adapter.
     */
    private static boolean leScanStarted;
    private boolean startLeScan() {
        BluetoothAdapter adapter = LeBTMod.getInstance().getAdapter2(getApplicationContext());
        if (adapter == null) return false;

        // The same callback object is used for start and stop, so the adapter can match the stop
        // request to this scan.
        adapter.startLeScan(leScanCallback);
        leScanStarted = true;

        return true;
    }
    private boolean stopLeScan() {
        BluetoothAdapter adapter = LeBTMod.getInstance().getAdapter2(getApplicationContext());
        if (adapter == null) return false;

        // The flag stops a second stopLeScan, from stopFindLoop or scanOff, from calling the
        // adapter again.
        if(leScanStarted) {
            leScanStarted = false;
            adapter.stopLeScan(leScanCallback);
        }

        return true;
    }
    /**
     * Every LE result becomes a FOUND event with state 1, while classic discovery results arrive
     * with state 0.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Logger2.info(TAG, "onLeScan" + device.getAddress() + " " +device.getName());
            dispatchEvent("FOUND", 1, device);
        }
    };

    /**
     * Created when the service object is built, so it is bound to the looper of that thread. It
     * processes no messages and only runs the posted Runnables.
     */
    private final MessageHandler handler = new MessageHandler();
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * A single static listener; setCallback replaces any previous one, and each notify checks for
     * null.
     */
    private static BTLookService.BTLookCallback sCallback;
    public interface BTLookCallback{

        void onStartFind();
        void onStopFind();

        int onDeviceEvent(String event, int state, BluetoothDevice dev);

        void onBluetoothOn();
        void onBluetoothOff();
    }
    public static void setCallback(BTLookService.BTLookCallback cb){
        sCallback = cb;
    }

    protected void notifyStartFind() {

        if (sCallback != null) {
            sCallback.onStartFind();
        }
        Logger2.info(TAG, "_exOnStartFind");
    }
    protected void notifyStopFind() {

        if (sCallback != null) {
            sCallback.onStopFind();
        }
        Logger2.info(TAG, "_exOnStopFind");
    }

    /**
     * Returns true only for an "ExistsBoundedList" event whose device matches the target; every
     * other path returns false. A device that matches the target is the only one reported for
     * device events.
     */
    protected boolean dispatchEvent(String eventName, int state, BluetoothDevice dev) {
        if (dev!=null){
            Logger2.info(TAG, "_exOnBTDev_OP_Aggregation ==>EventName:"+eventName+" Id:"+state+"--"+dev.getName()+"--"+dev.getAddress());
        }else{
            Logger2.info(TAG, "_exOnBTDev_OP_Aggregation ==>EventName:"+eventName+" Id="+state);
        }

        // This event name comes from no receiver in this class, so it can only arrive from outside
        // callers.
        if (eventName.equals("ExistsBoundedList")) {
            if (LeBTMod.getInstance().matchesTarget(dev)) {
                if (sCallback != null) {
                    sCallback.onDeviceEvent(eventName, state, dev);
                }
                return true;
            }
        }else if (eventName.equals("FOUND")) {
            // The loop is stopped before the callback runs, so the listener sees a quiet scanner
            // and can start connecting.
            if (LeBTMod.getInstance().matchesTarget(dev)) {
                stopFindLoop();
                if (sCallback != null) {
                    sCallback.onDeviceEvent(eventName, state, dev);
                }
                dev.getBondState();
            }
        }
        // Bluetooth On/Off
        else if (eventName.equals("STATE_CHANGED")) {
            // 1 and 0 are the values the state receiver maps from STATE_ON and STATE_OFF.
            if(state == 1){
                startFindLoop();
                if (sCallback != null) {
                    sCallback.onBluetoothOn();
                }
            }
            else if (state == 0) {
                stopFindLoop();

                LeBTMod.getInstance().stopScan();

                if (sCallback != null) {
                    sCallback.onBluetoothOff();
                }
            }
        }
        else if (eventName.equals("PAIRING_REQUEST")) {
            try {
                if (LeBTMod.getInstance().matchesTarget(dev) ){
                    if (sCallback != null) {
                        sCallback.onDeviceEvent(eventName, state, dev);
                    }
                }
            } catch (Exception e) {
                Logger2.info(TAG, e.getMessage());
            }
        }

        else if (eventName.equals("BOND_STATE_CHANGED")) {
            if (LeBTMod.getInstance().matchesTarget(dev)) {
                switch (dev.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:
                        Logger2.info(TAG,"已配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Logger2.info(TAG,"正在配对");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Logger2.info(TAG,"还未配对");
                        break;
                    default:
                        break;
                }
            }
        }

        else if(eventName.equals("CONNECTION_STATE_CHANGED")){
            //不发送CONNECTION_STATE状态改变广播
            if(state == 2){
                // State 2 is BluetoothAdapter.STATE_CONNECTED, so scanning stops once a device has
                // connected; state 1 (connecting) is ignored.
                stopFindLoop();
            }else if(state == 3){
                Logger2.info(TAG, "正在断开连接："+dev.getName());
            }else if(state == 4){
                Logger2.info(TAG, "连接已断开："+dev.getName());
            }
        }
        return false;
    }

    private MSwitcher_Receiver switcherReceiver = null;
    public class MSwitcher_Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.info(TAG,"Action Receiver---> "+action);

            try {
                switch (action) {
                    case "tjdsmart.ACT_MSG":
                        // A missing "Act_MsgSeg0" extra throws NullPointerException here, which
                        // the generic catch below absorbs. "tjdsmart.BT_InDATA" falls through to
                        // default and does nothing.
                        if (intent.getStringExtra("Act_MsgSeg0").equals("start_Connect")) {
                            stopFindLoop();
                        }
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:

                        break;

                    default:
                        break;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.info(TAG,"Action Receiver_BT---> "+intent.getAction());
            String action = intent.getAction();

            switch (action){
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // Classic discovery results enter the same path as LE results, but with state
                    // 0.
                    dispatchEvent("FOUND",0,device);
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    final BluetoothDevice devBond = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    dispatchEvent("BOND_STATE_CHANGED",0,devBond);
                    break;

                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    final BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    dispatchEvent("PAIRING_REQUEST",0,dev);

                    break;

                // ACTION_CONNECTION_STATE_CHANGED
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice dev2 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The Integer.MIN_VALUE default matches no case, so an intent without the
                    // extra is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Integer.MIN_VALUE);

                    switch (state){
                        case BluetoothAdapter.STATE_CONNECTED:
                            dispatchEvent("CONNECTION_STATE_CHANGED", BluetoothAdapter.STATE_CONNECTED, dev2);
                            break;
                        case BluetoothAdapter.STATE_CONNECTING:
                            dispatchEvent("CONNECTION_STATE_CHANGED", BluetoothAdapter.STATE_CONNECTING, dev2);
                            break;
                        // STATE_DISCONNECTED is 0 in Android, and it is re-sent as 4 so
                        // dispatchEvent can tell it apart. STATE_DISCONNECTING keeps its value of
                        // 3.
                        case BluetoothAdapter.STATE_DISCONNECTED:
                            // 断开连接以4上报
                            dispatchEvent("CONNECTION_STATE_CHANGED", 4, dev2);
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTING:
                            dispatchEvent("CONNECTION_STATE_CHANGED", BluetoothAdapter.STATE_DISCONNECTING, dev2);
                            break;
                    }

                    break;

                // ACTION_STATE_CHANGED
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Intermediate states such as STATE_TURNING_ON produce no event.
                    int state1 = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if(BluetoothAdapter.STATE_ON == state1){///蓝牙设备开启
                        dispatchEvent("STATE_CHANGED", 1, null);
                    }
                    else if(BluetoothAdapter.STATE_OFF == state1){///蓝牙设备关闭
                        dispatchEvent("STATE_CHANGED", 0, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void enableReceivers() {
        registerReceivers();
    }
    public void disableReceivers() {
        unregisterReceivers();
    }
    public void registerReceivers() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("tjdsmart.ACT_MSG");
        filter.addAction("tjdsmart.BT_InDATA");
        // The receiver instance is created once and reused on later registrations, which
        // unregisterReceivers relies on to remove the same object.
        if (switcherReceiver==null){
            switcherReceiver = new MSwitcher_Receiver();
        }
        registerReceiver(switcherReceiver, filter);

        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);

        // Priority 1000 puts this receiver early among ordered receivers for these actions, such
        // as the pairing request.
        bluetoothFilter.setPriority(1000);
        registerReceiver(bluetoothReceiver, bluetoothFilter);

    }
    public void unregisterReceivers() {
        // Any exception is swallowed, e.g. IllegalArgumentException when a receiver was never
        // registered.
        try {
            unregisterReceiver(switcherReceiver);
            unregisterReceiver(bluetoothReceiver);
        }catch (Exception ignored) {
        }
    }
}
