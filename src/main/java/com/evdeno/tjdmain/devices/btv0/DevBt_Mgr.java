/*
 * Runs the Bluetooth link to a band device as a single shared manager. Connection and data-link
 * progress live in static BtState fields, and commands leave as in-app broadcasts. A TickThread
 * wakes about once a second to retry connecting, poll the data link through pollLink, schedule
 * periodic fetch commands, time out unanswered commands and step the current CommandTask queue.
 * Incoming broadcasts reach MyLocalReceiver, which routes status text to handleActMsg and data to
 * onDeviceData or onRawData; these mark the link up and clear the pending-send flag. Only one
 * command can await a reply at a time: while session.sentCount is 1 every send path returns -1
 * until a reply or timeout clears it.
 */
package com.evdeno.tjdmain.devices.btv0;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ICC_APPData;

import java.util.HashMap;
import java.util.List;

public class DevBt_Mgr {
    /**
     * Parameter string from the last GET1/GET2/GET3 request in non-BTC mode; sendCommand later
     * substitutes it as the parameter for STEP and SLEEP commands while a task queue runs.
     */
    static String pendingData = "";
    /**
     * Task queues keyed by name, filled by registerTasks; static and reused across runs, so each
     * run calls queue.reset before the queue is stepped.
     */
    private static HashMap<String, CommandTask> tasks = new HashMap();
    private static final String TAG = "DevBt_Mgr";
    /**
     * Cleared when BLE_Gatt_OnOk arrives in handleActMsg.
     */
    public static boolean busy;

    public DevBt_Service service;
    public TickThread tickThread;
    public static DevBt_Mgr instance;
    private HashMap<String, ResultCallback> listeners;
    /**
     * Last connectStep seen by the TickThread; a change restarts connectTimer so each step gets a
     * fresh timeout window.
     */
    private int lastConnectStep;
    /**
     * Latch that lets checkAckState report result 2 only once until a new syncTotal or
     * resetCounters clears it.
     */
    private static int brltFlag;
    BluetoothHeadset headset;
    BluetoothAdapter adapter;
    /**
     * On bind it takes the service from the binder and starts a connection; on unbind it clears
     * service, so bindService and retryConnect fall back to binding again.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = ((DevBt_Service.ServiceBinder)iBinder).getService();
            service.isReady();
            service.connect(null);
        }
    };
    /**
     * Handles the headset profile proxy: on HEADSET it reads the connected devices and then closes
     * the proxy, and it clears headset when that profile goes away.
     */
    private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothHeadset.HEADSET) {
                BluetoothHeadset connectedHeadset = (BluetoothHeadset)proxy;
                List<BluetoothDevice> connectedDevices = connectedHeadset.getConnectedDevices();
                connectedDevices.size();
                for (BluetoothDevice device : connectedDevices) {
                }
                adapter.closeProfileProxy(0, connectedHeadset);
            }
        }

        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothHeadset.HEADSET) {
                headset = null;
            }
        }
    };
    /**
     * A queue of sample commands sent one per tick; step 0 lets runStep drive the queue, step 1
     * hands each tick to the subclass's execute instead.
     */
    public abstract static class CommandTask{
        public BandProtocol.SyncState queue;
        public int step=0;
        public abstract void execute(int flag, String data);
        // Sends the next queued command, or checks the pending one for a timeout
        private void runStep(int flag, String data){
            // The guard limits stepping to task mode, sysTwType 2, even though the TickThread also
            // reaches this branch for other values.
            if (BtState.sysTwType != 2)return;
            // Waits until the data link is up; onDeviceData and onRawData set datLinkOk to 1 and
            // datLinkStep to 3 on any incoming data.
            if (BtState.datLinkOk != 1&&BtState.datLinkStep!=3)return;
            // sentCount 0 means nothing is awaiting a reply, so the next sample may go out.
            if(BtState.session.sentCount==0){
                //do next
                if(queue.totalCount< queue.samples.size()){
                    BandProtocol.Sample sample = queue.samples.get(queue.totalCount);
                    if (BtState.uiListener != null) {
                        BtState.uiListener.onSyncResult(BandProtocol.stateDone, queue.totalCount,"do_index");
                    }
                    queue.totalCount++;
                    // forceRun 1 skips the datLinkOk check; sample.length becomes
                    // dispatchCommand's defaultTimeout, so a positive value waits that many ms for
                    // a reply and 0 sends without waiting.
                    DevBt_Mgr.getInstance().sendCommand(1, sample.text, "",sample.length);
                }else {
                    // Finishing marks the queue with sentCount 255 and drops sysTwType to 0, which
                    // returns the TickThread to its periodic-fetch branch.
                    queue.sentCount=255;
                    BtState.sysTwType=0;
                    if (BtState.uiListener != null) {
                        BtState.uiListener.onSyncResult(BandProtocol.stateDone, 255,"End");
                    }
                    DevBt_Mgr.getInstance().notifyListener("MainActivity",10,"");
                    DevBt_Mgr.getInstance().notifyListener("HealthMainFragment",10,"");
                }
            }else{
                //waiting for the reply
                if(DevBt_Mgr.getInstance().checkSignal()>0){
                    BtState.session.retryCount = 0;
                }
                if(BtState.mode==BtState.MODE_BLE &&
                        DevBt_Mgr.getInstance().checkAckState()>0){
                    BtState.session.retryCount = 0;
                }
                BtState.session.retryCount++;
                // retryCount counts roughly one-second ticks. With timeoutMs 3000 the limit is 3,
                // so the fourth quiet tick (retryCount 4 > 3) times out.
                if(BtState.session.retryCount > (BtState.session.timeoutMs /1000)){
                    //do timer out
                    if(BtState.mode==BtState.MODE_BLE){
                        DevBt_Mgr.getInstance().resetCounters();
                    }
                    BtState.session.retryCount = 0;
                    // Clearing sentCount lets the next tick send the following sample, so a
                    // timed-out command is skipped rather than resent.
                    BtState.session.sentCount = 0;
                    if (BtState.session.handler != null) {
                        BtState.session.handler.handleReply(-1, BtState.session.key, "TimerOut");
                        DevBt_Mgr.getInstance().notifyListener("MainActivity",10,"");
                        DevBt_Mgr.getInstance().notifyListener("HealthMainFragment",10,"");
                    }
                    if (BtState.uiListener != null) {
                        BtState.uiListener.onSyncResult(BandProtocol.stateDone, queue.totalCount, "TimerOut");
                    }
                    // Zeroing the high-water mark makes checkSignal measure later buffer growth
                    // from zero.
                    DevBt_Mgr.getInstance().resetSignal();
                }
            }
        }
    }
    /**
     * notifyListener delivers to a callback only while its state is 1.
     */
    public static abstract class ResultCallback{
        public abstract void onResult(int any, String data);
        public int state=0;
    }
    /**
     * Receives the two in-app actions and routes them to the manager held in the manager field.
     */
    public class MyLocalReceiver extends BroadcastReceiver {
        DevBt_Mgr manager;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // ACT_MSG carries connection status text, matched by substring in handleActMsg.
                if ("tjdsmart.ACT_MSG".equals(action)) {
                    String data0 = intent.getStringExtra("Act_MsgSeg0");
                    manager.handleActMsg(data0);
                } else if ("tjdsmart.BT_InDATA".equals(action)) {
                    String data0 = intent.getStringExtra("BtIndat_d0");
                    // BTC mode data is text matched against command entries by onDeviceData; other
                    // modes go to onRawData, which parses through BandProtocol.handleIncoming.
                    if(BtState.mode == BtState.MODE_BTC){
                        manager.onDeviceData(data0);
                    }else {
                        manager.onRawData(data0);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Starts the tick thread and registers the tasks through init; getInstance is the intended way
     * to create the manager.
     */
    DevBt_Mgr() {
        tickThread = new TickThread();
        lastConnectStep = 0;
        listeners = new HashMap();
        init();
    }

    /**
     * Creates the manager on first call, which also starts the TickThread.
     */
    public static DevBt_Mgr getInstance() {
        if (instance == null) {
            instance = new DevBt_Mgr();
        }
        return instance;
    }
    /**
     * Must run once per manager, because starting the same Thread twice throws
     * IllegalThreadStateException.
     */
    public void init(){
        tickThread.start();
        registerTasks();
    }

    /**
     * Returns 0 on every path. With no saved address it does nothing. A live service gets its GATT
     * closed and a fresh connect; otherwise the service is bound and serviceConnection connects
     * once it arrives. The argument is not used; the manager's own serviceConnection is always
     * bound.
     */
    public int bindService (ServiceConnection serviceConnection)
    {
        String targetAddress = ConnInfo.getConnectedAddress();
        if(TextUtils.isEmpty(targetAddress)){
            return 0;
        }
        if(service!=null){
            service.closeGatt();
            service.connect(null);
        }else {
            Intent intent1 = new Intent(AppContext.getApplication(), DevBt_Service.class);
            Application application = AppContext.getApplication();
            AppContext.getApplication();
            application.bindService(intent1, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return 0;
    }

    /**
     * Allows four reconnect attempts: retryCount 0 to 3 each increment and reconnect, 4 moves to 5
     * and zeroes linkTimer without reconnecting, and 5 or more does nothing until BLE_Gatt_OnOk
     * resets it to 0.
     */
    public void retryConnect(){
        if(BtState.retryCount==4){
            BtState.retryCount++;
            BtState.linkTimer = 0;
        }
        if(BtState.retryCount < 4){
            BtState.retryCount++;
            if(service!=null){
                service.closeGatt();
                service.connect(null);
            }else{
                bindService(null);
            }
            // Restarts pollLink's LINK attempt count for the new connection.
            BtState.linkCount = 0;
        }
    }
    public void setBusy(boolean flag){
        busy = flag;
    }
    public boolean isBusy(){
        return busy;
    }

    /**
     * Compares the service buffer length with the high-water mark signalQuality. For example, mark
     * 10 and length 14 returns 1 and raises the mark to 14, while a second 14 returns 0. Returns 0
     * when no service is bound.
     */
    private int checkSignal(){
        if (service != null) {
            int check = service.getBufferLength();
            if (check > BtState.signalQuality) {
                BtState.signalQuality = check;
                BtState.session.retryCount = 0;
                return 1;
            }
        }
        return 0;
    }
    /**
     * Returns 1 when syncTotal has risen past syncRetry, recording it: syncTotal 3 with syncRetry
     * 2 gives 1 and syncRetry 3. Returns 2 once when syncCurrent is positive but syncTotal is
     * still 0, and 0 otherwise.
     */
    private int checkAckState(){
        int result=0;
        if(BandProtocol.syncTotal> BandProtocol.syncRetry){
            BandProtocol.syncRetry= BandProtocol.syncTotal;
            brltFlag=0;
            result=1;
            BtState.session.retryCount = 0;
        }else if(BandProtocol.syncCurrent>0&& BandProtocol.syncTotal ==0){
            if(brltFlag ==0){
                brltFlag =1;
                result=2;
            }
        }
        return result;
    }
    private void resetCounters(){
        BandProtocol.syncCurrent=0;
        BandProtocol.syncTotal=0;
        BandProtocol.syncRetry=0;
        brltFlag=0;
    }
    private void resetSignal(){
        BtState.signalQuality = 0;
    }
    public void setTwType(int any){
        BtState.sysTwType = any;
    }
    /**
     * Enters task mode with the queue stored under the index (BTC) or index plus "_Brlt" (other
     * modes), restarted from its first sample. Only index 2 has registered tasks, so other values
     * leave getTask returning null.
     */
    public void switchModeByTask(int index){
        BtState.sysTwType = index;
        if(BtState.mode==BtState.MODE_BTC){
            BtState.currentTask = getTask("" + index);
            BtState.currentTask.queue.reset();
        }else{
            BtState.currentTask = getTask(index+"_Brlt");
            BtState.currentTask.queue.reset();
        }
        if(BtState.sysTwType == 2){
            notifyListener("MainActivity",1,"");
            notifyListener("HealthMainFragment",1,"");
        }
    }
    /**
     * Always sets sysTwType to 2, so the start notification always follows; the key must name a
     * registered task.
     */
    public void switchModeByTask(String key){
        BtState.sysTwType = 2;
        BtState.currentTask = getTask(key);
        BtState.currentTask.queue.reset();
        if(BtState.sysTwType == 2){
            notifyListener("MainActivity",1,"");
            notifyListener("HealthMainFragment",1,"");
        }
    }
    /**
     * Returns 1 when the link is up. Returns -1 once six LINK rounds have failed; otherwise
     * returns 0. Step 128 marks the link down, tells the service and, in BTC mode, sends a reset
     * line with no reply wait.
     */
    public int pollLink() {
        if(BtState.datLinkStep == 128) {
            BtState.datLinkStep = 129;
            BtState.datLinkOk = 0;
            if (service != null) {
                service.setConnectionState(0);
                if(BtState.mode == BtState.MODE_BTC) {
                    sendDataWithTimeout(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,RESET#"}, 0);
                }
            }
        }else if(BtState.datLinkOk==0){
            try {
                // The sleep blocks the calling TickThread, so each tick with the link down lasts
                // about six seconds.
                Thread.sleep(5000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            if(BtState.datLinkOk ==0){
                // linkCount 0 to 4 send LINK and become 1 to 5, 5 becomes 6 without sending, and 6
                // returns -1 on the next call.
                if(BtState.linkCount == 5){
                    BtState.linkCount++;
                    isBusy();
                }else if(BtState.linkCount < 5){
                    BtState.linkCount++;
                    setTwType(0);
                    // forceRun 1 is required because datLinkOk is 0 here and an unforced send
                    // would return -2; lenSum 0 means no reply wait.
                    sendCommand(1, "X1,LINK", "", 0);
                }else if(BtState.linkCount == 6){
                    return -1;
                }
            }
            Log.d(TAG, "Bt_Link_Cnt=" + BtState.linkCount);
        }else {
            return 1;
        }
        return 0;
    }

    /**
     * Outside BTC mode, LINK and INFO become ACK_00. GET1 to GET3 store params in pendingData and
     * start the matching Brlt task, and their requests then go out as that task's samples on later
     * ticks. GET4 becomes HR1.
     */
    public int sendCommand(int forceRun, String cmdId, String params, int lenSum){
        if (BtState.mode != BtState.MODE_BTC) {
            if (cmdId.equals(BandProtocol.CMD_LINK)) {
                cmdId = BandProtocol.ACK_00;
            } else if (cmdId.equals(BandProtocol.CMD_INFO)) {
                cmdId = BandProtocol.ACK_00;
            }else if(cmdId.equals(BandProtocol.CMD_GET1)){
                if(!pendingData.equals(params)){
                    pendingData=params;
                }
                switchModeByTask("Brlt_toGet1");
                cmdId="";
            }else if(cmdId.equals(BandProtocol.CMD_GET2)){
                if(!pendingData.equals(params)){
                    pendingData=params;
                }
                switchModeByTask("Brlt_toGet2");
                cmdId="";
            }else if(cmdId.equals(BandProtocol.CMD_GET3)){
                if(!pendingData.equals(params)){
                    pendingData=params;
                }
                switchModeByTask("Brlt_toGet3");
                cmdId="";
            }else if(cmdId.equals(BandProtocol.CMD_GET4)){
                cmdId=BandProtocol.CMD_HR1;
            }else if(BtState.sysTwType==BtState.TWTYPE_ON){
                if (cmdId.equals(BandProtocol.CMD_STEP1)) {
                    if (pendingData.isEmpty() || pendingData.equals("")) {
                        params = ByteUtils.toHexString((byte) 0);
                    } else {
                        params = pendingData;
                    }
                } else if (cmdId.equals(BandProtocol.CMD_STEP2)) {
                    params = pendingData;
                } else if (cmdId.equals(BandProtocol.CMD_SLEEP1)) {
                    if (pendingData.isEmpty() || pendingData.equals("")) {
                        params = ByteUtils.toHexString((byte) 0);
                    } else {
                        params = pendingData;
                    }
                } else if (cmdId.equals(BandProtocol.CMD_SLEEP2)) {
                    params = pendingData;
                }
            }
        }
        return dispatchCommand(forceRun, cmdId, params, lenSum);
    }
    /**
     * Returns -3 before the connection is ready, -2 when the link is down and forceRun is 0, -1
     * while a command awaits a reply, and 0 otherwise, including when no entry, handler or request
     * is found.
     */
    public int dispatchCommand(int forceRun, String cmdId, String params, int defaultTimeout) {
        if (BtState.connectStep < 2) {
            return -3;
        }
        if (forceRun == 0 && BtState.datLinkOk == 0) {
            return -2;
        }
        if (BtState.session.sentCount == 1) {
            return -1;
        }
        BandProtocol.CommandEntry resolved = BandProtocol.findEntry(cmdId);
        if (resolved != null && resolved.handler != null) {
            // Copying the entry into session lets a later timeout call this entry's handler.
            BtState.session.copyFrom(resolved);
            String[] cmds = resolved.handler.buildRequest(0, resolved.key, params);
            if (cmds != null) {
                // A negative defaultTimeout uses the entry's own timeoutMs, 0 sends without
                // waiting, and a positive value waits that many ms.
                if (defaultTimeout < 0) {
                    sendDataWithTimeout(forceRun, "", cmds, resolved.timeoutMs);
                } else if (defaultTimeout == 0) {
                    sendData(forceRun, "", cmds);
                    BtState.session.sentCount = 0;
                    BtState.session.timeoutMs = 0;
                } else if (defaultTimeout > 0) {
                    sendData(forceRun, "", cmds);
                    BtState.session.sentCount = 1;
                    BtState.session.timeoutMs = defaultTimeout;
                }
            }
        }
        return 0;
    }
    /**
     * Matches status text by substring and always returns null. The Disconn branch excludes
     * ManualDisconn, whose text contains Disconn, so only unexpected disconnects trigger a
     * reconnect.
     */
    public String handleActMsg(String data0) {
        if (data0.contains("start_Connect")) {
            BtState.connectStep = BtState.STEP_CONNECTING;
            BtState.connectState = 1;
            sendUiState("Connecting");
        }else if(data0.contains("Connecting")){
            BtState.connectStep = BtState.STEP_CONNECTING;
            BtState.connectState = 1;
            sendUiState("Connecting");
        }else if(data0.contains("ConnFail")){
            sendUiState("ConnFail");
            BtState.connectStep = BtState.STEP_FAILED;
            BtState.connectState = 0;
            retryConnect();
        }else if(data0.contains("Disconn") && !data0.contains("ManualDisconn")){
            sendUiState("Disconn");
            // 254 is one of the steps whose timer the TickThread watches, and it lets sends pass
            // the connectStep check.
            BtState.connectStep = 254;
            BtState.connectState = 0;
            retryConnect();
        }else if(data0.contains("ManualDisconn")){
            BtState.connectState = 0;
        }else if(data0.contains("close")){
            BtState.connectState = 0;
            sendUiState("close");
        }else if(data0.contains("BLE_Gatt_OnOk")){
            setBusy(false);
            BtState.retryCount = 0;
            BtState.connectStep = BtState.STEP_READY;
            BtState.connectState = 2;
            sendUiState("BT_BLE_Connected");
            BtState.sysStep = 0;
            BtState.linkCount = 0;
            BtState.mode = service.getServiceType();
            BtState.linkTimer = 0;
        }
        // Set on every message while connected, including ones that change nothing.
        if(BtState.connectState==2){
            BtState.lockCounter=1;
        }
        return null;
    }

    /**
     * Any reply clears the pending send, resets sendCounter and marks the link up. The reply text
     * selects a command entry, whose handler gets result 0. Heart-rate and blood-pressure payloads
     * are also saved, and the text is rewritten to a SaveOk form.
     */
    public String onDeviceData(String data0) {
        resetSignal();
        BandProtocol.CommandEntry matchedEntry;
        BtState.session.sentCount = 0;
        BtState.sendCounter = 0;
        // A reply ends the reply-wait mode 1 by returning to periodic mode 0.
        if (BtState.sysTwType == 1) {
            BtState.sysTwType = 0;
        }
        BtState.datLinkOk = 1;
        BtState.datLinkStep = 3;
        matchedEntry = BandProtocol.findEntry(data0);
        if (matchedEntry != null && matchedEntry.handler != null) {
            BtState.secondSession.copyFrom(matchedEntry);
            matchedEntry.handler.handleReply(0, matchedEntry.key, data0);
        }
        if (data0.contains("X0,GET,2")) {
            // Resetting dataTimer restarts the TickThread's 660 and 960 tick schedule.
            BtState.dataTimer = 0;
        }
        if (data0.contains("X1,GET,HrvDat")) {
            // For example "X1,GET,HrvDat,72#" splits so parts[1] is "72#", which becomes "72" and
            // is saved; a value of "0" is not saved.
            String[] parts = data0.split("X1,GET,HrvDat,");
            String heartRate = parts.length > 1 ? parts[1].replace("#", "") : null;
            if (heartRate != null && !heartRate.equals("0")) {
                StatsDataUtils.saveHeartRate(heartRate);
                notifyListener("HealthSubFrmt_Heartrate", 1, "");
                data0 = "X1,GET,HrvDat,SaveOk#";
            }
        } else if (data0.contains("X1,GET,BldPrDat")) {
            // Requires two comma-separated values after the prefix: "X1,GET,BldPrDat,120,80#"
            // yields "120" and "80", while a single value makes segments2[1] throw, which the
            // receiver catches.
            String[] segments2 = data0.split("X1,GET,BldPrDat,")[1].replace("#", "").split(",");
            if (segments2 != null && !segments2[0].equals("0")) {
                StatsDataUtils.saveBloodPressure(segments2[0], segments2[1]);
                notifyListener("HealthSubFrmt_Bloodpress", 1, "");
                data0 = "X1,GET,BldPrDat,SaveOk,0#";
            }
        }
        // The listener gets the matched key with 1 cleared to 0, or the possibly rewritten text
        // with 1 when nothing matched.
        BandProtocol.SyncListener syncListener = BtState.uiListener;
        if (syncListener != null) {
            if (matchedEntry != null) {
                syncListener.onSyncResult(BandProtocol.stateWait, 0, matchedEntry.key);
            } else {
                syncListener.onSyncResult(BandProtocol.stateWait, 1, data0);
            }
        }
        return null;
    }

    /**
     * Same link bookkeeping as onDeviceData, but parsing goes through BandProtocol.handleIncoming
     * and the listener always gets the raw text.
     */
    public String onRawData(String data0) {
        resetSignal();
        BtState.sendCounter = 0;
        if (BtState.sysTwType == 1) {
            BtState.sysTwType = 0;
        }
        BtState.datLinkOk = 1;
        BtState.datLinkStep = 3;
        BandProtocol.handleIncoming("", data0);
        // When checkAckState reports ack progress (1 or 2) the command stays pending and its wait
        // restarts; only 0 clears sentCount.
        if (checkAckState() <= 0) {
            BtState.session.sentCount = 0;
        }
        BandProtocol.SyncListener syncListener = BtState.uiListener;
        if (syncListener != null) {
            syncListener.onSyncResult(BandProtocol.stateWait, 1, data0);
        }
        return null;
    }

    /**
     * Same guards and return codes as dispatchCommand; it leaves session untouched, so the caller
     * decides whether a reply is awaited.
     */
    public int sendData(int forceRun, String cmdId, String[] segments) {
        if (BtState.connectStep < 2) {
            return -3;
        }
        if (forceRun == 0 && BtState.datLinkOk == 0) {
            return -2;
        }
        if (BtState.session.sentCount == 1) {
            return -1;
        }
        broadcastData(cmdId, segments);
        return 0;
    }

    /**
     * After sending, timeout 0 clears the pending flag, a positive timeout marks a reply as
     * awaited with that limit, and a negative one leaves session as it was.
     */
    public int sendDataWithTimeout(int forceRun, String cmdId, String[] segments, int timeout) {
        if (BtState.connectStep < 2) {
            return -3;
        }
        if (forceRun == 0 && BtState.datLinkOk == 0) {
            return -2;
        }
        if (BtState.session.sentCount == 1) {
            return -1;
        }
        broadcastData(cmdId, segments);
        if (timeout >= 0) {
            if (timeout == 0) {
                BtState.session.sentCount = 0;
                BtState.session.timeoutMs = 0;
            } else if (timeout > 0) {
                BtState.session.sentCount = 1;
                BtState.session.timeoutMs = timeout;
            }
        }
        return 0;
    }

    /**
     * Only the payload goes into the intent; targetAddr is not added. The package restriction
     * keeps the broadcast inside this app.
     */
    private void broadcastData(String targetAddr, String[] payload) {
        Context applicationContext = AppContext.getApplication().getApplicationContext();
        Intent i=new Intent("tjdsmart.BT_SendDATA");
        i.setPackage(applicationContext.getPackageName());
        i.putExtra("BtSendDat_d0", payload);
        applicationContext.sendBroadcast(i);
    }

    /**
     * UI status goes out on ToUi under the fixed ToUi_d0 extra.
     */
    public void sendUiState(String any) {
        Context applicationContext = AppContext.getApplication().getApplicationContext();
        Intent localItent1 = new Intent("tjdsmart.ToUi");
        localItent1.setPackage(applicationContext.getPackageName());
        localItent1.putExtra("ToUi_d0", any);
        applicationContext.sendBroadcast(localItent1);
    }


    /**
     * Same ToUi action as sendUiState, but the caller chooses the extra key.
     */
    public void sendUiExtra(String key, String data) {
        Context applicationContext = AppContext.getApplication().getApplicationContext();
        Intent localItent1 = new Intent("tjdsmart.ToUi");
        localItent1.setPackage(applicationContext.getPackageName());
        localItent1.putExtra(key, data);
        applicationContext.sendBroadcast(localItent1);
    }

    public ResultCallback getListener(String key) {
        ResultCallback callback = listeners.get(key);
        return callback == null ? null : callback;
    }

    /**
     * Drops the notification quietly when no callback is stored under the key or its state is not
     * 1.
     */
    public void notifyListener(String key, int what, String data) {
        ResultCallback callback = getListener(key);
        if (callback != null && callback.state == 1) {
            callback.onResult(what, data);
        }
    }

    /**
     * Reads the saved BLE address and name from ICC_APPData; an empty address makes bindService do
     * nothing.
     */
    public static class ConnInfo {
        public static String getConnectedAddress() {
            return ICC_APPData.GetInstance().getStringData("ConnectedBLEAddress");
        }

        public static String getConnectedName() {
            return ICC_APPData.GetInstance().getStringData("ConnectedBLEName");
        }
    }
    /**
     * Loops forever at about one tick per second; an interrupt only prints and the loop continues.
     */
    private class TickThread extends Thread {
        @Override
        public void run() {
            System.out.println("BT_TICK_RUN On");
            while (true) {
                // tickCounter cycles through 0 to 5.
                BtState.tickCounter++;
                if (BtState.tickCounter > 5) {
                    BtState.tickCounter = 0;
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                Log.d(TAG, "Connect_Step=" + BtState.connectStep);
                // For steps 0, 1, 254 and 255 the timer restarts on each step change. Entering
                // step 1 sets it to 0 on that tick, and it reaches 31 about 31 ticks later,
                // calling retryConnect; step 0 only resets after 20.
                if (BtState.connectStep == 0 || BtState.connectStep == 1 || BtState.connectStep == 254 || BtState.connectStep == 255) {
                    BtState.connectTimer++;
                    if (lastConnectStep != BtState.connectStep) {
                        lastConnectStep = BtState.connectStep;
                        BtState.connectTimer = 0;
                    }
                    if (BtState.connectTimer > 20 && BtState.connectStep == 0) {
                        BtState.connectTimer = 0;
                    } else if (BtState.connectTimer > 30 && BtState.connectStep == 1) {
                        BtState.connectTimer = 0;
                        retryConnect();
                    }
                }
                // Everything below runs only when connectStep is 2, the ready step.
                if (BtState.connectStep != 2) {
                    continue;
                }
                Log.d(TAG, "DatLink_Step=" + BtState.datLinkStep
                        + " DatLink_Ok=" + BtState.datLinkOk
                        + " SyS_TWType=" + BtState.sysTwType
                        + " SyS_Step=" + BtState.sysStep
                        + "TDataT=" + BtState.dataTimer);
                // pollLink may block for five seconds; the rest runs only on 1, the one value it
                // returns besides 0 and -1.
                int linkState = pollLink();
                if (linkState != 0 && linkState != -1) {
                    if (BtState.mode == BtState.MODE_BTC) {
                        int extra = BtState.extraFlag;
                    }
                    // sysStep 1 starts the startup task once, and moving it to 2 prevents a
                    // restart on later ticks.
                    if (BtState.sysStep == 1) {
                        BtState.sysStep = 2;
                        switchModeByTask(2);
                    }
                    if (BtState.sysTwType == BtState.TWTYPE_OFF) {
                        if (BtState.datLinkStep == 3 || BtState.datLinkOk == 1) {
                            int sessionCount = BtState.sendCounter + 1;
                            BtState.sendCounter = sessionCount;
                            // dataTimer counts ticks with the link up: tick 661 sends GET2 once
                            // and sets dataFlag, tick 961 sends GET3 and restarts the cycle.
                            BtState.dataTimer++;
                            if (BtState.dataTimer > 660 && BtState.dataFlag == 0) {
                                BtState.sendCounter = 0;
                                BtState.dataFlag = 1;
                                setTwType(0);
                                sendCommand(1, BandProtocol.CMD_GET2, "", -1);
                            } else if (BtState.dataTimer > 960) {
                                BtState.sendCounter = 0;
                                BtState.dataTimer = 0;
                                BtState.dataFlag = 0;
                                sendCommand(1, BandProtocol.CMD_GET3, "", -1);
                            }
                            // In BTC mode GET1 goes out after sendCounter passes 60, and replies
                            // reset sendCounter, so it fires after about 61 ticks without incoming
                            // data.
                            if (BtState.mode == 0 && BtState.sendCounter > 60) {
                                BtState.sendCounter = 0;
                                setTwType(0);
                                sendCommand(1, BandProtocol.CMD_GET1, "", -1);
                            }
                        }
                        // Same timeout handling as runStep, but the handler gets a null key and
                        // the listener gets stateIdle with -1.
                        if (BtState.session.sentCount == 1) {
                            if (checkSignal() > 0) {
                                BtState.session.retryCount = 0;
                            }
                            if (BtState.mode == BtState.MODE_BLE &&
                                    checkAckState() > 0) {
                                BtState.session.retryCount = 0;
                            }
                            BtState.session.retryCount++;
                            if (BtState.session.retryCount > (BtState.session.timeoutMs / 1000)) {
                                if (BtState.mode == BtState.MODE_BLE) {
                                    resetCounters();
                                }
                                BtState.session.retryCount = 0;
                                BtState.session.sentCount = 0;
                                if (BtState.session.handler != null) {
                                    BtState.session.handler.handleReply(-1, null, "TimerOut");
                                }
                                if (BtState.uiListener != null) {
                                    BtState.uiListener.onSyncResult(BandProtocol.stateIdle, -1, "TimerOut");
                                }
                                resetSignal();
                            }
                        }

                    } else if (BtState.sysTwType == 1) {
                        if (BtState.session.sentCount == 1) {
                            if (checkSignal() > 0) {
                                BtState.session.retryCount = 0;
                            }
                            if (BtState.mode == BtState.MODE_BLE &&
                                    checkAckState() > 0) {
                                BtState.session.retryCount = 0;
                            }
                            BtState.session.retryCount++;
                            if (BtState.session.retryCount > (BtState.session.timeoutMs / 1000)) {
                                if (BtState.mode == BtState.MODE_BLE) {
                                    resetCounters();
                                }
                                BtState.session.retryCount = 0;
                                BtState.session.sentCount = 0;
                                if (BtState.session.handler != null) {
                                    BtState.session.handler.handleReply(-1, null, "TimerOut");
                                }
                                if (BtState.uiListener != null) {
                                    BtState.uiListener.onSyncResult(BandProtocol.stateIdle, -1, "TimerOut");
                                }
                                resetSignal();
                            }
                        }
                    }else{
                        // Any other sysTwType runs the current task: step 0 through runStep, step
                        // 1 through its execute.
                        if(BtState.currentTask!=null) {
                            if(BtState.currentTask.step == 0) {
                                BtState.currentTask.runStep(0,null);
                            }else if(BtState.currentTask.step==1){
                                BtState.currentTask.execute(0,null);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shared static state read and written by the TickThread, the receiver and callers.
     * connectStep uses 1 for connecting, 2 for ready, 254 for disconnected and 255 for failed.
     * sysTwType 0 is periodic fetching, 1 is reply waiting and 2 is the task queue.
     */
    public static class BtState {
        public static final int MODE_BTC = 0;
        public static final int MODE_BLE = 1;
        public static int mode;
        public static int extraFlag;
        public static int tickCounter;
        public static int sendCounter;
        public static int dataTimer;
        public static int dataFlag;
        public static int lockCounter;
        public static int retryCount;
        public static int connectState;
        public static int connectStep;
        public static final int STEP_CONNECTING=0x01;
        public static final int STEP_FAILED=0xFF;
        public static final int STEP_READY=0x02;
        public static int connectTimer;
        public static int linkTimer;
        public static int linkCount;
        public static int datLinkOk;
        public static int datLinkStep;
        public static int pendingStep;
        public static int signalQuality;
        public static int sysTwType;
        /**
         * The command awaiting a reply: sentCount 1 while waiting, retryCount counts ticks waited
         * and timeoutMs sets the limit.
         */
        public static BandProtocol.CommandEntry session = new BandProtocol.CommandEntry();
        /**
         * Copy of the entry matched by the last BTC reply in onDeviceData.
         */
        public static BandProtocol.CommandEntry secondSession = new BandProtocol.CommandEntry();
        public static int sysStep;
        public static final int TWTYPE_OFF = 0;
        public static final int TWTYPE_ON = 2;
        public static CommandTask currentTask;
        public static BandProtocol.SyncListener uiListener = null;
    }
    /**
     * Keys here are the ones switchModeByTask and sendCommand look up; "2" serves BTC mode and the
     * others non-BTC modes.
     */
    void registerTasks(){
        tasks.put("2",new DefaultTask());
        tasks.put("2_Brlt",new BrltTask());
        tasks.put("Brlt_toGet1",new BrltGet1Task());
        tasks.put("Brlt_toGet2",new BrltGet2Task());
        tasks.put("Brlt_toGet3",new BrltGet3Task());
    }
    /**
     * Returns null for an unregistered key.
     */
    public static CommandTask getTask(String key){
        CommandTask item = tasks.get(key);
        if(item!=null){
            return item;
        }
        return null;
    }
    /**
     * BTC startup sequence of eight samples under key "2"; in BTC mode sendCommand passes these
     * ids through unchanged.
     */
    public static class DefaultTask extends CommandTask {
        DefaultTask(){
            queue = new BandProtocol.SyncState();
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_LINK, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_2E00, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_2301, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_2501, 1, 0));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_INFO, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_GET1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_GET2, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_GET3, 1, 3000));
            step=0;
        }
        @Override
        public void execute(int any, String data) {

        }
    }
    /**
     * Non-BTC startup sequence under key "2_Brlt"; its STEP1 and SLEEP1 samples take pendingData
     * as their parameter because task mode is 2 when they are sent.
     */
    public static class BrltTask extends CommandTask {
        BrltTask(){
            queue = new BandProtocol.SyncState();
            queue.samples.add(new BandProtocol.Sample(BandProtocol.ACK_00, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_0806, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_0501, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_STEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_SLEEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_0501, 1, 3000));
            step=0;
        }
        @Override
        public void execute(int any, String data) {

        }
    }
    /**
     * Started when sendCommand gets GET1 outside BTC mode; pendingData holds the parameters given
     * with that request.
     */
    public static class BrltGet1Task extends CommandTask {
        BrltGet1Task(){
            queue = new BandProtocol.SyncState();
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_STEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_SLEEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_HR1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_BP2, 1, 3000));
            step=0;
        }
        @Override
        public void execute(int any, String data) {

        }
    }
    /**
     * Started by GET2 outside BTC mode; both samples take pendingData, with STEP1 using a zero
     * byte when it is empty.
     */
    public static class BrltGet2Task extends CommandTask {
        BrltGet2Task(){
            queue = new BandProtocol.SyncState();
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_STEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_STEP2, 1, 3000));
            step=0;
        }
        @Override
        public void execute(int any, String data) {

        }
    }
    /**
     * Started by GET3 outside BTC mode; both samples take pendingData, with SLEEP1 using a zero
     * byte when it is empty.
     */
    public static class BrltGet3Task extends CommandTask {
        BrltGet3Task(){
            queue = new BandProtocol.SyncState();
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_SLEEP1, 1, 3000));
            queue.samples.add(new BandProtocol.Sample(BandProtocol.CMD_SLEEP2, 1, 3000));
            step=0;
        }
        @Override
        public void execute(int any, String data) {

        }
    }
}
