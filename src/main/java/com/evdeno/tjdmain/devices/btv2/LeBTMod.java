/*
 * Wraps the platform Bluetooth adapter as a lazily created singleton that finds BLE devices and
 * hands matching advertisements to one LeBTModScanCB listener. setScanCallback, or startScan, must
 * run before startScanning, because it builds either a LE scanner callback or a legacy
 * LeScanCallback, and startScanning picks the scan API by which of the two exists. Both callbacks
 * read the shared filter state (setFilter, addFilters, setDataSlice) on every result, then decide
 * whether to forward it. The scanning and starting flags stop a second start, and stopScan clears
 * them and cancels any pending timeout posted by startScanWithTimeout.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LeBTMod {
	/**
	 * Fallback used by resolveContext whenever a caller passes a null context.
	 */
	private static Context appContext = null;

	private static LeBTMod instance = null;
	private BluetoothAdapter adapter;
	/**
	 * Set as soon as a start is attempted and cleared only on a failed start or in stopScan, so
	 * startScanning returns early while a start is under way.
	 */
	private volatile boolean starting = false;
	private volatile boolean scanning = false;
	private Handler handler;
	private LeBTModScanCB listener;
	/**
	 * Filters added by addFilters; only the legacy callback reads this list.
	 */
	private List<ScanFilter> filters;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private BluetoothAdapter.LeScanCallback leScanCallback;
	/**
	 * Posted by startScanWithTimeout to end the scan after the timeout.
	 */
	private Runnable stopScanTask = new Runnable() {
		@Override
		public void run() {
			stopScan();
		}
	};
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private ScanCallback scanCallback;

	private LeBTMod(){
		filters = new ArrayList<>();
	}

	public static LeBTMod getInstance() {
		synchronized (LeBTMod.class) {
			if (instance == null) {
				instance = new LeBTMod();
			}
		}
		return instance;
	}

	/**
	 * Single filter from setFilter; an empty filterValue switches it off in both callbacks,
	 * whatever filterType holds.
	 */
	private int filterType = 0;
	private String filterValue = "";
	/**
	 * Byte slice copied into the extra string by the legacy filterType 2 path; see setDataSlice.
	 */
	private int dataOffset = 0;
	private int dataLength = 0;
	private int dataFormat = 0;

	/**
	 * Returns the given context, or appContext when it is null, or null when both are absent;
	 * every context-taking method stops early on that null.
	 */
	private Context resolveContext(Context context){
		if (context == null){
			if (appContext == null){
				return null;
			}
			context = appContext;
		}
		return context;
	}

	public boolean isBluetoothEnabled(){
		if (adapter != null && adapter.isEnabled()){
			return true;
		}
		return false;
	}

	public boolean hasAdapter(Context context){
		context = resolveContext(context);
		if (context == null){
			return false;
		}

		BluetoothAdapter adapterTemp = getAdapter2(context);
		if (adapterTemp == null){
			return false;
		}
		return true;
	}

	public boolean isLeSupportedOsVersion(){
		if (Build.VERSION.SDK_INT >= 21){
			return true;
		}
		return false;
	}

	public boolean isScanning(){
		synchronized (this) {
			return scanning;
		}
	}

	/**
	 * Caches the adapter in the field on first use, so later calls return the same object even if
	 * a different context is passed.
	 */
	public BluetoothAdapter getAdapter2(Context context){
		context = resolveContext(context);
		if (context == null){
			return null;
		}

		synchronized (this) {
			if (adapter == null) {
				BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
				adapter = btManager.getAdapter();
			}
		}
		return adapter;
	}

	/**
	 * Unlike getAdapter2, returns null on hardware without the LE feature, even when a classic
	 * adapter exists.
	 */
	public BluetoothAdapter checkBleAdapter(Context context) {
		context = resolveContext(context);
		if (context == null){
			return null;
		}

		// Use this check to determine whether BLE is supported on the device.  Then you can
		// selectively disable BLE-related features.
		if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return null;
		}

		BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (adapter == null){
			adapter = btManager.getAdapter();
			if (adapter == null) {
				return null;
			}
		}

		return adapter;
	}

	public BluetoothDevice getRemoteDevice(Context context, String macAddr){
		context = resolveContext(context);
		if (context == null){
			return null;
		}

		// Needed for its side effect: it fills the adapter field that the next line reads.
		if (checkBleAdapter(context) == null){
			return null;
		}

		BluetoothDevice device = adapter.getRemoteDevice(macAddr);
		if (device == null) {
			Logger2.c("LeBTMod", "Device not found.  Unable to connect.");
			return null;
		}
		return device;
	}

	public interface LeBTModScanCB {
		void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord, String extra);
		void onStartedScan();
		void onStoppedScan();
		void onScanErr(int result);
	}

	//======================= scan for device
	public void setScanCallback(int mode, LeBTModScanCB listener){

		// Passing the listener that is already set changes nothing. Passing null clears the
		// listener but keeps the built callbacks, so results are dropped until a listener is set
		// again.
		if (this.listener != null){
			if (this.listener == listener){
				return;
			}
		}

		this.listener = listener;
		if (listener == null){
			return;
		}

		// Mode 1 on API 21 or later uses the LE scanner; every other case uses the legacy API.
		// Each callback is built once and reused, and it reads LeBTMod.this.listener on each
		// result, so a later listener swap needs no new callback.
		if (isLeSupportedOsVersion() && mode == 1){
			leScanCallback = null;

			if (scanCallback != null){
				return;
			}

			scanCallback = new ScanCallback(){
				@Override
				public void onScanResult(int callbackType, final ScanResult result) {
					if (isLeSupportedOsVersion() == false){
						return;
					}

					byte[] scanRecord = null;
					if (result.getScanRecord() != null){
						scanRecord = result.getScanRecord().getBytes();
					}

					if (LeBTMod.this.listener == null){
						return;
					}

					// Filter type 1 compares bytes 28 to 31 of the raw record with filterValue, so
					// records shorter than 32 bytes are dropped.
					if (!TextUtils.isEmpty(filterValue) && filterType == 1) {
						if (scanRecord == null || scanRecord.length < 32) {
							return;
						}
						byte[] mfrid = new byte[4];

						mfrid[0] = scanRecord[28];
						mfrid[1] = scanRecord[29];
						mfrid[2] = scanRecord[30];
						mfrid[3] = scanRecord[31];

						String filterStr = ByteUtils.b(mfrid);
						if (!filterStr.equals(filterValue)) {
							return;
						}
					} else if (!TextUtils.isEmpty(filterValue) && filterType == 2){
						if (scanRecord == null) {
							return;
						}
						byte[] target = ByteUtils.d(filterValue);
						// A negative result drops the record.
						int idx = ByteUtils.a(scanRecord, target);
						if (idx < 0){
							return;
						}
					}

					LeBTMod.this.listener.onLeScan(result.getDevice(),result.getRssi(),scanRecord, "");
				}

				@Override
				public void onScanFailed(int errorCode) {
					// A repeated start is not reported; every other failure reaches the listener
					// as error 4, not the platform code.
					if (errorCode == SCAN_FAILED_ALREADY_STARTED){
						return;
					}

					if (LeBTMod.this.listener != null){
						LeBTMod.this.listener.onScanErr(4);
					}
				}
			};
		} else{
			// Device scan callback.
			scanCallback = null;

			if (leScanCallback != null){
				return;
			}

			leScanCallback = new BluetoothAdapter.LeScanCallback(){
				@Override
				public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

					Logger2.b("LeBTMod", "onscan DevName=" + device.getName());
					Logger2.b("LeBTMod", "onscan Addr=" + device.getAddress());
					Logger2.b("LeBTMod", "onscan  record=" + ByteUtils.a(scanRecord));


					if (LeBTMod.this.listener == null){
						return;
					}

					String extra = "";
					String reason = device.getName();

					boolean nameMatched = false;
					boolean filtered = false;
					// Type 0 entries need an exact, non-empty device name; type 1 entries are
					// checked against the raw record. Any one match is enough.
					for (int i = 0 ; i < filters.size();i++) {
						ScanFilter filter = filters.get(i);
						if(!TextUtils.isEmpty(reason)&&filter.type == 0){
							if (filter.value.equals(reason)){
								nameMatched = true;
							}
						}
						else if (filter.type == 1) {
							byte[] target = ByteUtils.d(filter.value);
							int idx = ByteUtils.a(scanRecord, target);
							if (idx >= 0){
								filtered = true;
							}
						}
					}

					boolean targetNameGet = false;


					if(!TextUtils.isEmpty(filterValue) && filterType == 1) {

						Logger2.b("LeBTMod", "record=" + ByteUtils.a(scanRecord));
						Logger2.b("LeBTMod", "Addr=" + device.getAddress());

						// the single filter value replaces the result of the list's byte filters
						byte[] target = ByteUtils.d(filterValue);
						int idx = ByteUtils.a(scanRecord, target);
						filtered = idx >= 0;
					}else if(!TextUtils.isEmpty(filterValue) && filterType == 2) {

						Logger2.b("LeBTMod", "record=" + ByteUtils.a(scanRecord));
						Logger2.b("LeBTMod", "Addr=" + device.getAddress());
						if(device.getAddress().equals("63:32:00:00:13:59")){
						}
						int idx = -1;
						// Only two bytes, 27 and 28, are copied; the last two stay zero before the
						// four are turned into a string and compared with filterValue.
						if (scanRecord != null && scanRecord.length > 28) {
							byte[] mfrid = new byte[4];
							mfrid[0] = scanRecord[27];
							mfrid[1] = scanRecord[28];
							String filterStr = ByteUtils.b(mfrid);
							if (filterStr!=null && filterStr.equals(filterValue)) {
								targetNameGet = true;
								idx = 27;
							}
						}

						if (idx >= 0) {
							// A negative offset or length skips the slice but still counts the
							// device as a target. Example: with match index 27, offset 3 and
							// length 2, bytes 30 and 31 are copied. If any index passes 61 or the
							// record end, the result is dropped with no callback.
							if (dataOffset < 0 || dataLength < 0) {
							} else {
								byte[] temp = new byte[dataLength];
								idx = idx + dataOffset;
								for (int i = 0; i < dataLength; i++) {
									if (idx + i > 61 || idx + i >= scanRecord.length) {
										Logger2.b("LeBTMod", "idx=" + (idx + i) + ",idx is too long");
										return;
									}
									temp[i] = scanRecord[idx + i];
								}

								// Format 0 and format 16 fill extra through different ByteUtils
								// methods; any other format leaves it empty.
								if (dataFormat == 0) {
									extra = ByteUtils.b(temp);
								} else if (dataFormat == 16) {
									extra = ByteUtils.a(temp);
								}
							}
							targetNameGet = true;
						}
					}

					// True when no filter of either kind is set, in which case every result is
					// forwarded, with extra still empty.
					boolean hasFilter = (filters.size() == 0 && TextUtils.isEmpty(filterValue)) ? true : false;

					if (hasFilter == true) {
						LeBTMod.this.listener.onLeScan(device, rssi, scanRecord, extra);
						return;
					}

					if (hasFilter == false) {
						if (nameMatched || filtered || targetNameGet) {

							LeBTMod.this.listener.onLeScan(device, rssi, scanRecord, extra);
							return;
						}
					}
				}
			};
		}

	}

	/**
	 * Returns false only when the adapter is missing or disabled. A failed start returns true and
	 * is reported through onScanErr(4), while a start while already scanning or starting returns
	 * true with no callback.
	 */
	public synchronized boolean startScanning(){
		synchronized (this) {
			if (scanning || starting){
				return true;
			}
		}

		if (isBluetoothEnabled() == false) {
			return false;
		}

		synchronized (this) {
			starting = true;
			// Mode 1 of setScanCallback scans through the LE scanner, any other mode through
			// startLeScan.
			if (scanCallback != null) {
				adapter.getBluetoothLeScanner().startScan(scanCallback);
			}
			if (scanCallback == null && adapter.startLeScan(leScanCallback) == false) {
				synchronized (this) {
					starting = false;
					scanning = false;
				}
				if (listener != null){
					listener.onScanErr(4);
				}
			} else {
				synchronized (this) {
					scanning = true;
				}
				if (listener != null) {
					listener.onStartedScan();
				}
			}
		}

		return true;
	}

	/**
	 * Always passes mode 0, so scans started here use the legacy startLeScan callback.
	 */
	public synchronized boolean startScan(LeBTModScanCB listener){
		setScanCallback(0,listener);
		return startScanning();
	}

	/**
	 * ***********************************************
	 * Stop le scan
	 */
	public synchronized void stopScan() {
		synchronized (this) {
			// Does nothing unless a scan is running, so a failed start needs no stop.
			if (scanning == false){
				return;
			}
		}

		if (adapter != null) {
			// With Bluetooth off there is no LE scanner and the scan has ended already.
			if (scanCallback != null && adapter.getBluetoothLeScanner() != null) {
				adapter.getBluetoothLeScanner().stopScan(scanCallback);
			} else {
				adapter.stopLeScan(leScanCallback);
			}
		}

		// Removes the pending timeout as well, so a manual stop is not followed by a second stop.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		synchronized (this) {
			starting = false;
			scanning = false;
		}

		if (listener != null){
			listener.onStoppedScan();
		}
	}

	/**
	 * The Handler is created on the first call and bound to the calling thread's Looper. Each call
	 * replaces any earlier timeout, so only the latest timeoutMs counts.
	 */
	public synchronized boolean startScanWithTimeout(Context context, LeBTModScanCB listener, int timeoutMs)
	{
		if (handler == null) {
			handler = new Handler();
		}

		context = resolveContext(context);
		if (context == null){
			return false;
		}

		if (checkBleAdapter(context) == null){
			return false;
		}

		startScan(listener);

		handler.removeCallbacks(stopScanTask);
		handler.postDelayed(stopScanTask, timeoutMs);

		return true;
	}

	/**
	 * ***********************************************
	 * Enabling Bluetooth
	 */
	public int enableBluetooth(Activity activity) {
		// Returns -1 without a context or adapter. Otherwise it returns 1, whether or not the
		// enable request (request code 1) was sent; the user's answer arrives through the
		// activity's result.
		activity = (Activity) resolveContext(activity);
		if (activity == null){
			return -1;
		}

		if (hasAdapter(activity) == false){
			return -1;
		}

		// Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
		// fire an intent to display a dialog asking the user to grant permission to enable it.
		if (!adapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			activity.startActivityForResult(enableBtIntent, 1);
		}
		return 1;
	}

	/**
	 * A null filter is ignored and leaves the previous type and value; an empty string switches
	 * the single filter off.
	 */
	public void setFilter(int type , String filter) {
		if (filter != null) {
			this.filterType = type;
			this.filterValue = filter;
		}
	}

	/**
	 * 接收解析数据配置
     */
	public void setDataSlice(int pOffset, int pLength,int format) {
		// Read only in the legacy callback's filterType 2 branch, so these values have no effect
		// on the LE scanner path.
		this.dataOffset = pOffset;
		this.dataLength = pLength;
		this.dataFormat = format;
	}

	public class ScanFilter{
		public int type = 0;
		public String value = "";
		public ScanFilter(int type ,String value) {
			this.type = type;
			this.value = value;
		}
	}

	/**
	 * Adds each value not already stored with the same type. Example: with (0,"A") stored, adding
	 * type 0 ["A","B"] marks index 0 and adds only "B". Values are checked only against stored
	 * filters, so a value repeated in the array is added once per repeat.
	 */
	public void addFilters(int type , String[] filterValues) {

		if (filterValues == null || filterValues.length <= 0){
			return;
		}

		int[] sameIds = new int[filterValues.length];
		for(int i = 0; i < sameIds.length ; i++){
			sameIds[i] = 0;
		}
		for (int i = 0; i < filters.size(); i++) {
			ScanFilter filter = filters.get(i);

			for (int j = 0; j < filterValues.length ; j++) {
				if (filter.value.equals(filterValues[j]) && filter.type == type) {
					sameIds[j] = 1;
				}
			}
		}

		for (int i = 0; i < sameIds.length ; i++) {
			if (sameIds[i] == 0) {
				filters.add(new ScanFilter(type,filterValues[i]));
			}
		}
	}

	private String deviceAddress = "";
	private String deviceName = "";

	public void setTargetDevice(String name , String address){
		deviceName = name;
		deviceAddress = address;
	}

	/**
	 * Unset name and address always give false. Example: name "Band" set, address unset, and
	 * device named "Band" gives name state 1 and address state 0, so the result is the name match,
	 * true. With both set, both must match.
	 */
	public boolean matchesTarget(BluetoothDevice device){
		String sName = device.getName();
		String sAddr = device.getAddress();

		int nameEmpty = -1;
		boolean nameMatch = false;
		if (TextUtils.isEmpty(deviceName)){
			nameEmpty = 0;
		}else{
			if (TextUtils.isEmpty(sName)){
				nameEmpty = -1;
			}else{
				nameEmpty = 1;
				nameMatch = sName.equals(deviceName);
			}
		}

		int addrEmpty = -1;
		boolean addrMatch = false;
		if (TextUtils.isEmpty(deviceAddress)){
			addrEmpty = 0;
		}else{
			if (TextUtils.isEmpty(sAddr)){
				addrEmpty = -1;
			}else{
				addrEmpty = 1;
				addrMatch = sAddr.equals(deviceAddress);
			}
		}

		// Without a usable name (state 0 or -1), only a set address matching the device address
		// gives true.
		if (nameEmpty == 0 || nameEmpty == -1){
			if (addrEmpty == -1){
				return false;
			}

			if (addrEmpty == 0){
				return false;
			}

			return addrMatch;
		}

		if (nameEmpty == 1){
			if (addrEmpty == -1){
				return nameMatch;
			}

			if (addrEmpty == 0){
				return nameMatch;
			}

			if (addrEmpty == 1){
				return nameMatch && addrMatch;
			}
			return false;
		}

		return false;
	}

}
