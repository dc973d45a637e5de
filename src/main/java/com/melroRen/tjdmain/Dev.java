/*
 * Wraps the Bluetooth layers behind static calls: device code lookups, UI update listener
 * registration, LE scan control, and connection handling through the BTManager singleton.
 * Try_Connect reports busy or not busy to a stored ConnectReslutCB and then calls Connect.
 * Cache_Connect and the two-argument Connect instead post a delayed runnable on one shared
 * Handler. Every connect path that goes ahead first clears that Handler's pending callbacks, so a
 * newer request cancels a delayed one still waiting. The address is saved through BTManager before
 * each connect call.
 */
package com.melroRen.tjdmain;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.devices.DevStatus;
import com.evdeno.tjdmain.devices.UiUpdateRegistry;
import com.evdeno.tjdmain.devices.btv1.BtLinkController;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.devices.btv2.LeBTMod;

public class Dev {
    public static final String TAG = "Dev";

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises this class,
     * so that thread must have one. Each post here clears the queue first, so at most one delayed
     * connect is pending.
     */
    private static Handler mHandler = new Handler();
    /**
     * Set by each Try_Connect call and read only when the BTManager callback fires, so only the
     * most recent caller receives OnNewDev.
     */
    private static ConnectReslutCB mConnectReslutCB = null;
    public interface ConnectReslutCB {
        void OnConnectReslut(boolean isBusy, BluetoothDevice device);
        void OnNewDev(String name, String device);
    }


    public final static int L4UI_DATA_PEDO = 1;
    public final static int L4UI_DATA_SLEEP = 2;
    public final static int L4UI_DATA_HEARTRATE = 3;
    public final static int L4UI_DATA_BLOODPRESS = 4;
    public final static int L4UI_DATA_SyncProgress = 200;

    public final static String L4UI_PageDATA_MAIN = "Ui_PageData_Main";
    public final static String L4UI_PageDATA_TODAY = "Ui_PageData_Today";
    public final static String L4UI_PageDATA_SLEEP = "Ui_PageData_Sleep";
    public final static String L4UI_PageDATA_HEARTRATE = "Ui_PageData_Heartrate";
    public final static String L4UI_PageDATA_BLOODPRESS = "Ui_PageData_Bloodpress";
    public final static String L4UI_PageDATA_PEDO = "Ui_PageData_Pedo";
    public final static String L4UI_PageDATA_HEALTH = "Ui_PageData_Health";


    /**
     * Only CONNECTING is compared in this class, against getConnState(); CONNECT_TMO's 20 is 16 +
     * 4 rather than a bit of its own like the others.
     */
    public static final  int L4CONN_STATE_IDLE = 1;
    public static final  int L4CONN_STATE_CONNECTING = 2;
    public static final  int L4CONN_STATE_CONNECTED = 4;
    public static final  int L4CONN_STATE_DISCONNECTING = 8;
    public static final  int L4CONN_STATE_CLOSED = 16;
    public static final  int L4CONN_STATE_CONNECT_TMO = 20;
    
    public static final  int REQUEST_ENABLE = 1;
    
    
    public static String get_VendorCode()
    {
    	return	BtDevStore.getVendorCode();
    }
    
    public static String get_DevTypeReserveCode()
    {
    	return	BtDevStore.getDevTypeReserveCode();
    }
    public static String get_TypeCode()
    {
    	return	BtDevStore.getDevTypeCode();
    }
    
    public static String get_HWVerCode()
    {
    	return	BtDevStore.getHwVerCode();
    }
    
    public static String get_SWVerCode()
    {
    	return	BtDevStore.getSwVerCode();
    }

    public static  void SetUpdateUiListener(String page, UpdateUiListenerImpl listener ){
        UiUpdateRegistry.addListener(page,listener);
    }
    /**
     * Same as the two-argument form but passes idCode through to addListenerWithType.
     */
    public static  void SetUpdateUiListener(String page, UpdateUiListenerImpl listener,int idCode ){
        UiUpdateRegistry.addListenerWithType(page,listener,idCode);
    }
    public static  void EnUpdateUiListener(UpdateUiListenerImpl listener ,int idCode ){
        UiUpdateRegistry.setListenerActive(listener,idCode);
    }
    
    
    public static boolean IsSynInfo() {
    	return DevStatus.isSynced();
    }
    public static boolean IsSupportFunc(int Index){
    	return DevStatus.isDeviceSupported(Index);
    }
	/**
	 * Zeroes the two static BtLinkController fields and nothing else.
	 */
	public static void ResetSyn() {
		BtLinkController.linkUp = 0;
		BtLinkController.resetPending = 0;
	}

	/**
	 * UiUpdateRegistry calls UpdateUiDo, which forwards the same id code and text unchanged to the
	 * subclass's UpdateUi.
	 */
	public static abstract class UpdateUiListenerImpl extends UiUpdateRegistry.UiListener {
        @Override
        public void UpdateUiDo(int whatIdCode, String StrPrg) {
            UpdateUi(whatIdCode,StrPrg);
        }
        public abstract void UpdateUi(int whatIdCode,String StrPrg);

    }

    public interface BTScanCB extends LeBTMod.LeBTModScanCB {}

    public static int BTCheckOn_AskResult(Activity act){
        LeBTMod btModInstance = LeBTMod.getInstance();
        return btModInstance.enableBluetooth(act);
    }
    public static BluetoothAdapter  FastCheckAdapter(Context contex)
    {
    	return LeBTMod.getInstance().checkBleAdapter(contex);
    }


    public static void SetScanFilterLi(int devFlag,String []DeviceNameLi) {
        LeBTMod.getInstance().addFilters(devFlag,DeviceNameLi);
    }
    public static void SetScanFilter(int devFlag,String str) {
        LeBTMod.getInstance().setFilter(devFlag,str);
    }
    /**
     * The argument order changes here: startLocation and size go first and devFlag last in the
     * LeBTMod call.
     */
    public static void SetScanFilter_GetInfo(int devFlag,int startLocation,int size) {
        LeBTMod.getInstance().setDataSlice(startLocation, size, devFlag);
    }


    public static boolean StartScan(final BTScanCB cb) {
        return LeBTMod.getInstance().startScan(cb);
    }
    public static boolean StartScan(Context currContext,final BTScanCB cb, int timeS) {
        return LeBTMod.getInstance().startScanWithTimeout(currContext, cb, timeS);
    }

    public static void StopScan() {
        LeBTMod.getInstance().stopScan();
    }
    public static boolean isScanning() {return LeBTMod.getInstance().isScanning();}
    
    
    /**
     * Returns null rather than throwing when BTManager holds no connection.
     */
    public static BluetoothDevice getRemoteBTDev(){
    	 if ( BTManager.getInstance().connection != null )
    		 return BTManager.getInstance().connection.getDevice();
    	 return null;
    }
    
    public static boolean RemoteLeAEDevExists(){
     	 if ( BTManager.getInstance().connection != null )
    		 return true;
    	 return false;
    }
    
    /**
     * Like setNotice below, this does nothing without a connection; the two pass different pairs
     * to setSendTiming (0x50 with 1000, 0x64 with 0).
     */
    public static void setNotilS()
    {
        if ( BTManager.getInstance().connection != null )
        {
            BTManager.getInstance().connection.setSendTiming(0x50, 1000);
        }
    }
    
    public static void setNotice()
    {
        if ( BTManager.getInstance().connection != null )
        {
            BTManager.getInstance().connection.setSendTiming(0x64, 0);
        }
    }
    /**
     * Precondition for this and the next two methods: BTManager must already hold a connection,
     * because they read it with no null check.
     */
    public static boolean RemoteDev_isConnected(){
    	return BTManager.getInstance().connection.isConnected();
    }
    
    public static int getRemoteDev_ConnectSt(){
    	return BTManager.getInstance().connection.getConnState();
    }
    
    
    public static void RemoteDev_CloseManual() {
        BTManager.getInstance().connection.disconnectManually();
    }

    /**
     * tarDev must be non-null, since its name and address are logged first. The BTManager callback
     * is replaced on every call. When a connection is connected or connecting, this reports
     * busy=true and returns false. Otherwise it reports busy=false before calling Connect, then
     * returns true.
     */
    public static boolean Try_Connect( BluetoothDevice tarDev,String tarDevKey,ConnectReslutCB connReslutCB){
        Log.w(TAG, "Try_Connect :" + tarDev.getName() + "--"+tarDev.getAddress()+"--" + tarDevKey);
        mConnectReslutCB = connReslutCB;
        
        // The anonymous callback reads the static field when it fires, not at registration, so a
        // later Try_Connect also redirects notifications for earlier attempts.
        BTManager.setConnectCallback(new BTManager.ConnectCallback() {
			
			@Override
			public void ConnectResult(String address,String name) {
				if(mConnectReslutCB!= null){
					mConnectReslutCB.OnNewDev(address, name);
				}
			}
		});

        // Example: state CONNECTING (2) with isConnected false still takes the busy branch; a null
        // connection or one in state IDLE (1) takes the other.
        if ( BTManager.getInstance().connection != null &&
                ( BTManager.getInstance().connection.isConnected() ||
                        BTManager.getInstance().connection.getConnState()==L4CONN_STATE_CONNECTING)) {
            if (mConnectReslutCB != null) {
                mConnectReslutCB.OnConnectReslut(true, tarDev);
            }
            return false;
        }else {
            if (mConnectReslutCB != null) {
                mConnectReslutCB.OnConnectReslut(false, tarDev);
            }
            Connect(tarDev,tarDevKey);
            return true;
        }
    }

    public static boolean Try_Connect(BluetoothDevice tarDev,ConnectReslutCB connReslutCB){
    	return Try_Connect(tarDev,"",connReslutCB);
    }

    /**
     * Stores the name, address and key in BTManager's static fields. After 3 seconds it saves and
     * connects using BTManager.appSecret, appKey and appToken, not tarDev. Another delayed connect
     * within those 3 seconds cancels this one. Always returns true, before anything is connected.
     */
    public static boolean Cache_Connect( BluetoothDevice tarDev,String tarDevKey)
    {
        Log.w(TAG, "Cache_Connect timeTo:" + tarDev.getName() +" "+ tarDev.getAddress() +" "+tarDevKey);
        
        BTManager.setAppKeys(tarDev.getName(),tarDev.getAddress() );
        BTManager.setAppCredentials(tarDev.getName(), tarDev.getAddress(), tarDevKey);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	BTManager.saveAddress(BTManager.appSecret);
            	BTManager.saveName(BTManager.appKey);
            	BTManager.saveKey(BTManager.appToken);
            	BTManager.getInstance().connect(BTManager.appSecret);
            }
        }, 3000);    	
    	return true;
    }

    public static boolean Cache_Connect( BluetoothDevice tarDev)
    {
    	return Cache_Connect(tarDev,"");
    }
    
    /**
     * Returns false without touching the Handler only while the current state is CONNECTING; a
     * connection already connected does not block it. Otherwise it cancels any delayed connect,
     * saves the address, name and key, and connects to the address.
     */
    public static boolean Connect( BluetoothDevice tarDev,String tarDevKey){
        if ( BTManager.getInstance().connection != null &&
                ( BTManager.getInstance().connection.getConnState() == L4CONN_STATE_CONNECTING) ) {
            Log.w(TAG, "Connect ignore:" + tarDev.getName() +" "+ tarDev.getAddress() +" "+tarDevKey);
        	return false;
        }
        else{
            Log.w(TAG, "Connect clean and do:" + tarDev.getName() +" "+ tarDev.getAddress() +" "+tarDevKey);
            mHandler.removeCallbacksAndMessages(null);
            BTManager.saveAddress(tarDev.getAddress());
            BTManager.saveName(tarDev.getName());
            BTManager.saveKey(tarDevKey);
            BTManager.getInstance().connect(tarDev.getAddress());
        }
    	return true;
    }

    /**
     * Behaves like the BluetoothDevice overload but takes the address and name as strings.
     */
    public static boolean Connect( String tarDevAddr,String tarDevName,String tarDevKey){
        if ( BTManager.getInstance().connection != null &&
                ( BTManager.getInstance().connection.getConnState() == L4CONN_STATE_CONNECTING) ) {
            Log.w(TAG, "Connect ignore:" + tarDevName +" "+ tarDevAddr +" "+tarDevKey);
        	return false;
        }
        else{
            Log.w(TAG, "Connect clean and do:" + tarDevName +" "+ tarDevAddr +" "+tarDevKey);
            mHandler.removeCallbacksAndMessages(null);
            BTManager.saveAddress(tarDevAddr);
            BTManager.saveName(tarDevName);
            BTManager.saveKey(tarDevKey);
            BTManager.getInstance().connect(tarDevAddr);
        }
    	return true;
    }
    

    /**
     * Clears the saved details by saving empty strings; it neither disconnects nor cancels a
     * pending delayed connect.
     */
    public static boolean ClearConnectedDevice(){
    	BTManager.saveAddress("");
    	BTManager.saveName("");
    	BTManager.saveKey("");
    	return true;
    }
    
    /**
     * Skips the state check the other overloads do and returns at once. After 2 seconds the
     * runnable saves the address, connects, and saves idx as the name only after connect is
     * called. A later delayed connect within those 2 seconds cancels it.
     */
    public static void Connect(final String address,final String idx) {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            	BTManager.saveAddress(address);
            	BTManager.getInstance().connect(address);
            	BTManager.saveName(idx);
            }
        }, 2000);
    }
}
