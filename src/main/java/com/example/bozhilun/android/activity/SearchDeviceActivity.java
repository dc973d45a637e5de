/*
 * Runs the watch-search screen: it checks Bluetooth permissions, location and the adapter, runs a
 * BLE scan that fills a deduplicated list, and routes a tapped device to the vendor connection
 * manager that its name or advertisement bytes select. Scan results, the ten-second timeout,
 * pull-to-refresh and the B15P connection poll all pass through one main-looper handler, so the
 * list only changes on the UI thread. Connection results arrive later through the broadcast
 * receiver, H8 service listeners or the ConnectorListener callbacks, which on success set the
 * device type or saved device and open that device's home screen. macList, customDeviceList and
 * tmpBluetoothDevice are shared by these paths.
 */
package com.example.bozhilun.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.blankj.utilcode.util.PermissionUtils;
import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.SearchDeviceAdapter;
import com.example.bozhilun.android.adpter.SearchDeviceBean;
import com.example.bozhilun.android.b15p.B15pHomeActivity;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.b30.service.VerB30PwdListener;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.ActiveManage;
import com.example.bozhilun.android.h8.GetUserInfoActivity;
import com.example.bozhilun.android.h8.H8HomeActivity;
import com.example.bozhilun.android.h8.bleus.H8BleManagerInstance;
import com.example.bozhilun.android.h8.bleus.H8BleService;
import com.example.bozhilun.android.h8.bleus.H8ConnstateListener;
import com.example.bozhilun.android.h8.utils.BlueAdapterUtils;
import com.example.bozhilun.android.h8.utils.HidUtil;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.listener.ConnectorListener;
import com.example.bozhilun.android.moyoung.W35HomeActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.view.CusInputDialogView;
import com.example.bozhilun.android.xwatch.XWatchHomeActivity;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.yak.YakConstant;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.melroRen.tjdmain.Dev;
import com.melroRen.tjdmain.L4M;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements ConnectorListener so the app's BzlService can report results for connections started
 * through it, such as the L890-name branch of doBindClick, back through onConnect, onDisconnect
 * and onConnectFailed. The listener is added in onCreate and removed in onDestroy.
 */
public class SearchDeviceActivity extends GetUserInfoActivity implements View.OnClickListener, ConnectorListener {

    private static final String TAG = "SearchDeviceActivity";
    ConstraintLayout searchStatusLayout;
    FrameLayout newSearchTitleLeft;
    TextView newSearchTitleTv;
    ImageView newSearchRightImg1;
    TextView searchStatusTv1;
    TextView searchStatusTv2;
    ProgressBar searchStatusProgress;
    RecyclerView searchRecycler;
    SwipeRefreshLayout swipeRefresh;
    TextView searchAlertTv;
    //是否打开蓝牙
    private static final int REQUEST_TURNON_BLUE_CODE = 0;
    //是否允许定位
    private static final int REQUEST_GET_PERMISSION_CODE = 1;
    //是否打开GPS
    private static final int OPEN_LOCATION_CODE = 2;
    //搜索设备超时
    private static final int SEARCH_DEVICE_TIMEOUT_CODE = 3;
    //搜索设备中
    private static final int SEARCH_DEVICE_CODE = 4;
    //刷新设备
    private static final int REFRESH_DEVICE_CODE = 5;
    //拒绝权限
    private static final int REFUSE_PERMISSION_CODE = 6;
    //搜索设备状态刷新
    private static final int COMM_SEARCH_CODE = 7;
    /**
     * Passed together with REQUEST_TURNON_BLUE_CODE to BlueAdapterUtils.turnOnBlue in startSearch.
     * The request codes declared above return through onActivityResult.
     */
    private static final int BLUE_VISIABLE_TIME_CODE = 10000;
    /**
     * Backing list of the adapter. It is re-sorted after each insert and capped by the handler,
     * and the click listener indexes it by adapter position, so it must only change on the main
     * thread, followed by notifyDataSetChanged.
     */
    private List<SearchDeviceBean> customDeviceList;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Device the user picked that is still waiting on pairing or an HID connection. The receiver
     * matches bond and connection broadcasts against it by device name, not by MAC, so any device
     * carrying the same name also matches. Only the H8 paths and the unbonded Yak path set it.
     */
    private SearchDeviceBean tmpBluetoothDevice = null;
    private BluetoothManager bluetoothManager;
    /**
     * Addresses already listed, kept alongside customDeviceList so that each address is added
     * once. startSearchDevice clears both lists together.
     */
    private List<String> macList;
    private SearchDeviceAdapter customBlueAdapter;
    private AlertDialog.Builder alert;
    CusInputDialogView cusInputDialogView;
    /**
     * Main-looper handler that serialises every list change and timed step. The scan callback
     * posts results here, and the timeout, the refresh and the B15P poll are delayed messages on
     * it. onDestroy removes all of its messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_DEVICE_TIMEOUT_CODE:
                    // Every startSearchDevice call queues one timeout, and both onCreate and
                    // onResume reach it, so removing the queued copies lets only the first timeout
                    // act. doBindClick also sends this code so that the scan ends as soon as a
                    // device is tapped.
                    handler.removeMessages(SEARCH_DEVICE_TIMEOUT_CODE);
                    searchStatusProgress.setVisibility(View.GONE);
                    setStatusTvShow(getResources().getString(R.string.string_search_complete),
                            getResources().getString(R.string.string_click_conn));
                    stopSearchDevice();
                    break;
                case REFRESH_DEVICE_CODE:
                    // Arrives 2000 ms after a pull-to-refresh. Rerunning verticalAllRequirement
                    // empties the list and starts a new scan if every check still passes.
                    handler.removeMessages(REFRESH_DEVICE_CODE);
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    verticalAllRequirement();
                    break;
                case SEARCH_DEVICE_CODE:
                    handler.removeMessages(SEARCH_DEVICE_CODE);
                    final SearchDeviceBean searchDeviceBean = (SearchDeviceBean) msg.obj;
                    // The size check runs before the add, so the list stops growing at 51 entries.
                    // At size 50 one more result is accepted, and at 51 every further result is
                    // dropped.
                    if (customDeviceList.size() > 50) {
                        return;
                    }
                    // This is the deciding duplicate check, because it runs on the main thread
                    // where the lists change. The scan callback's own check can let a repeat
                    // through while the first message for that address is still queued.
                    if (macList.contains(searchDeviceBean.getBluetoothDevice().getAddress())) {
                        return;
                    }

                    macList.add(searchDeviceBean.getBluetoothDevice().getAddress());
                    customDeviceList.add(searchDeviceBean);
                    // Sorts the whole list on each insert by compareTo on the rssi value held in
                    // each bean; the scan callback builds that value as rssi + "".
                    Collections.sort(customDeviceList, new Comparator<SearchDeviceBean>() {
                        @Override
                        public int compare(SearchDeviceBean o1, SearchDeviceBean o2) {
                            return o1.getRssi().compareTo(o2.getRssi());
                        }
                    });
                    customBlueAdapter.notifyDataSetChanged();
                    break;
                //B15P连接状态轮询
                case 102:
                    // B15P poll, first scheduled by connB15P 1000 ms after the connection attempt
                    // reports. Flag 2 counts as connected: the name (B15P when empty) and the
                    // address are saved under the shared mylanya and mylanmac keys, and the B15P
                    // home screen opens. Flag 1 and every other value schedule the same check
                    // again after 600 ms, so polling goes on until flag 2 or until onDestroy
                    // clears the handler.
                    String connMac = (String) msg.obj;
                    if (L4M.Get_Connect_flag() == 1) {
                        Message m = handler.obtainMessage();
                        m.what = 102;
                        m.obj = connMac;
                        if (handler != null) {
                            handler.sendMessageDelayed(m, 600);
                        }
                    } else if (L4M.Get_Connect_flag() == 2) {
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", WatchUtils.isEmpty(L4M.GetConnecteddName()) ? "B15P" : L4M.GetConnecteddName());
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", connMac);
                        MyApp.b15pIsFirstConntent = true;
                        WatchConstants.isScanConn = true;
                        startActivity(new Intent(SearchDeviceActivity.this, B15pHomeActivity.class));
                        finish();
                    } else {
                        Message m = handler.obtainMessage();
                        m.what = 102;
                        m.obj = connMac;
                        if (handler != null) {
                            handler.sendMessageDelayed(m, 600);
                        }
                    }
                    break;
                // Posted from onActivityResult, and this case only drops pending copies of itself.
                // The search is checked again by onResume, which runs after onActivityResult when
                // the user returns from a settings screen.
                case COMM_SEARCH_CODE:
                    handler.removeMessages(COMM_SEARCH_CODE);
                    break;
            }
        }
    };
    /**
     * Filters raw scan results down to supported watches, by name or by fixed byte pairs in the
     * advertisement record. It then hands a bean to the main-looper handler so that all list
     * changes happen on the UI thread.
     */
    private final LeScanCallback leScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null) return;
            String msBle = device.getName();
            String mac = device.getAddress();
            // Unnamed devices are dropped before any byte test, so a device advertising without a
            // name never appears, even when its record matches.
            if (WatchUtils.isEmpty(msBle)) return;
            Log.e(TAG, "-------厂商ID=" + msBle + "\n" + mac + Arrays.toString(scanRecord));

            // One matching clause is enough to admit the device. && binds tighter than ||, so each
            // byte pair, for example indices 13 and 14, is tested as a unit. Many of the same
            // pairs select the connection branch later in doBindClick.
            if (scanRecord[7] == 0x50 && scanRecord[8] == 0x50
                    || WatchUtils.verBleNameForSearch(msBle)
                    || msBle.contains("B18") || msBle.contains("B16") || msBle.equals("XWatch")
                    || msBle.equals("E Watch") || msBle.equals("SWatch")
                    || msBle.equals("B50") || msBle.contains("Y1010") || msBle.contains("W30")
                    || msBle.contains("W31") || msBle.contains("W37") || msBle.contains("W35")
                    || msBle.contains("B37")
                    || scanRecord.length > 14 && scanRecord[13] == 0x13 && scanRecord[14] == 0x13
                    || scanRecord.length > 14 && scanRecord[13] == (byte) 0xF8 && scanRecord[14] == (byte) 0xF8//B30
                    || scanRecord.length > 14 && scanRecord[13] == (byte) 0x80 && scanRecord[14] == 0x08
                    || scanRecord.length > 14 && scanRecord[13] == (byte) 0xB9 && scanRecord[14] == (byte) 0xB7
                    ||
                    scanRecord[13] == 0x00 && scanRecord[14] == 0x07 || scanRecord[13] == 0x05 && scanRecord[14] == 0x09
                    || scanRecord[13] == 0x08 && scanRecord[14] == 0x09 || msBle.equals("W5") || msBle.equals("W9")
                    || msBle.equals("W035") || msBle.equals("L818") || WatchUtils.isL890(msBle)
                    || scanRecord[13] == (byte) 0xC5 && scanRecord[14] == (byte) 0xFE ||
                    msBle.toLowerCase().contains("yak") ||
                    msBle.equals("Watch 3") || msBle.contains("GSH_HR") || msBle.equals("YWK P9")) {

                // Early filter that avoids posting a message for every repeat advertisement of a
                // listed device; the handler checks again.
                if (macList.contains(mac)) return;
                SearchDeviceBean customBlueDevice = new SearchDeviceBean(device, rssi + "", scanRecord);
                Message message = handler.obtainMessage();
                message.what = SEARCH_DEVICE_CODE;
                message.obj = customBlueDevice;
                handler.sendMessage(message);
            }

        }
    };
    /**
     * Shows the spinner and waits 2000 ms before REFRESH_DEVICE_CODE restarts the whole
     * requirement check and the scan.
     */
    private final OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefresh.setRefreshing(true);
            handler.sendEmptyMessageDelayed(REFRESH_DEVICE_CODE, 2000);
        }
    };
    /**
     * A tap on the bind control and a tap on the row both lead to doBindClick with the same bean.
     * A null or empty list returns before get is called.
     */
    private final SearchDeviceAdapter.OnSearchDeviceItemClickListener onSearchDeviceItemClickListener = new SearchDeviceAdapter.OnSearchDeviceItemClickListener() {
        @Override
        public void itemClickBind(int position) {
            if (customDeviceList == null || customDeviceList.size() == 0) {
                return;
            }
            SearchDeviceBean searchDeviceBean = customDeviceList.get(position);
            if (searchDeviceBean == null) return;
            doBindClick(searchDeviceBean);

        }

        @Override
        public void itemClickListener(int position) {
            if (customDeviceList == null || customDeviceList.size() == 0) {
                return;
            }
            SearchDeviceBean searchDeviceBean = customDeviceList.get(position);
            if (searchDeviceBean == null) return;
            doBindClick(searchDeviceBean);
        }
    };
    /**
     * Each action is tested by its own if, not by else-if, so the later checks still run after an
     * earlier one matched. Most connection actions close the loading dialog, set
     * MyCommandManager.deviceType and the app's device type name, then open the vendor home screen
     * and finish this activity.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            Log.e(TAG, "----action=" + action);
            // For device names B18 and B50, and names containing B16, the pairing-request
            // broadcast is aborted so that later receivers do not get it. The call sits in a try
            // block, so any exception is only logged.
            if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd != null && bd.getName() != null) {
                    if (bd.getName().equals("B18") || bd.getName().equals("B50") || bd.getName().contains("B16")) {
                        try {
                            abortBroadcast();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (action.equals("com.example.bozhilun.android.b31.connected")) {
                closeLoadingDialog();
                WatchConstants.isScanConn = true;
                // This global type state is cleared again by onStart whenever the search screen is
                // shown, so it has to be set here, on the way out.
                MyCommandManager.deviceType = DeviceType.EVMERO;
                MyApp.getInstance().setDeviceTypeName("veep");
                startActivity(B31HomeActivity.class);
                finish();
            }

            // A disconnect only closes the dialog, shows a toast and clears the global address.
            // The list and the scan are left as they are.
            if (action.equals("com.example.bozhilun.android.b30.disconnected")) {
                closeLoadingDialog();
                ToastUtil.showShort(SearchDeviceActivity.this, getResources().getString(R.string.string_devices_disconnected));
                MyCommandManager.ADDRESS = null;
            }

            // A password-change request opens the password dialog built in showB30InputPwd.
            if (action.equals("com.example.bozhilun.android.siswatch.CHANGEPASS")) {
                showB30InputPwd();
            }

            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.connected")) {
                WatchConstants.isScanConn = true;
                MyCommandManager.deviceType = DeviceType.ZHOUHAI;
                MyApp.getInstance().setDeviceTypeName("zhouhai");
                startActivity(W37HomeActivity.class);
                finish();
            }

            if (action.equals("com.example.bozhilun.android.w35.connected")) {
                closeLoadingDialog();
                MyCommandManager.deviceType = DeviceType.MOY;
                MyApp.getInstance().setDeviceTypeName("moy");
                WatchConstants.isScanConn = true;
                startActivity(W35HomeActivity.class);
                finish();
            }
            //B18设备连接，跳转到B16主页面
            if (action.equals("com.example.bozhilun.android.b18.conn")) {
                closeLoadingDialog();
                MyCommandManager.DEVICENAME = "B16";
                // The address comes from the B18Params extra. It is stored both in the app and
                // under the shared mylanmac key, with B16 saved as the name, while DEVICENAME is
                // also set to B16.
                String macAddress = intent.getStringExtra("B18Params");
                MyApp.getInstance().setMacAddress(macAddress);
                SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", macAddress);
                SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "B16");
                startActivity(B18HomeActivity.class);
                finish();
            }

            // XWatch and SWatch share one home screen. No device type name is set here, unlike the
            // other branches.
            if (action.equals("com.example.bozhilun.android.x_watch_connected") || action.equals("com.example.bozhilun.android.s_watch_connected")) {
                closeLoadingDialog();
                MyCommandManager.deviceType = DeviceType.XWATCH;
                WatchConstants.isScanConn = true;
                startActivity(XWatchHomeActivity.class);
                finish();

            }
            new YakConstant();
            // Yak connection with protocol yak_one. L890 names are left out of this branch; their
            // connection goes through BzlService from doBindClick and is completed by onConnect
            // with yak_second.
            if (action.equals("com.example.bozhilun.android.yak.connected") && !WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                BluetoothAdapter localAdapter = BluetoothAdapter.getDefaultAdapter();
                // Relies on MyCommandManager.ADDRESS holding the connected address when this
                // broadcast arrives. The device name read back from the adapter is stored through
                // SpHelper.
                BluetoothDevice remoteDevice = localAdapter.getRemoteDevice(MyCommandManager.ADDRESS);
                Log.e(TAG, "连接成功YAK: " + remoteDevice.getAddress() + "-----" + remoteDevice.getName());
                SpHelper.putTruthBleName(remoteDevice.getName());
                MyCommandManager.deviceType = DeviceType.YAK;
                MyApp.getInstance().setDeviceTypeName("yak");
                MyApp.getInstance().setDeviceTypeNameByProtocol("yak_one");
                startActivity(YakHomeActivity.class);
                finish();
            }
            //配对广播
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // Bond state defaults to BOND_NONE when the extra is missing, so an intent without
                // that extra takes the failure branch for the chosen device.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd == null) return;
                if (bd.getName() == null) return;
                Log.e(TAG, "------配对状态返回----" + state + "--bd=" + bd.getName() + "-" + bd.getAddress());
                switch (state) {
                    // Pairing text is shown only when the bonding device has the same name as the
                    // chosen one.
                    case BluetoothDevice.BOND_BONDING://配对中
                        if (tmpBluetoothDevice != null && bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                            showLoadingDialog(verLanguage());
                        }
                        break;
                    // Once bonding completes, H8 devices go on to an HID connect, whose result is
                    // handled in the CONNECTION_STATE_CHANGED block below. Any other device
                    // re-enters doBindClick, which now finds it bonded on the Yak path and
                    // connects instead of pairing again.
                    case BluetoothDevice.BOND_BONDED://配对已绑定
                        if (tmpBluetoothDevice != null && bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                            if (bd.getName().contains("H8")) {
                                showLoadingDialog(getResources().getString(R.string.search_connecting));
                                HidUtil.getInstance(SearchDeviceActivity.this).connect(bd);
                            } else {
                                doBindClick(tmpBluetoothDevice);
                            }
                        }
                        break;
                    // A removed or refused bond on the chosen device counts as a failure: the
                    // dialog closes, a toast is shown, and REFRESH_DEVICE_CODE restarts the search
                    // without delay.
                    case BluetoothDevice.BOND_NONE://取消配对/未配对
                        if (tmpBluetoothDevice != null && tmpBluetoothDevice.getBluetoothDevice().getName() != null
                                && bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                            closeLoadingDialog();
                            ToastUtil.showToast(SearchDeviceActivity.this, getResources().getString(R.string.string_conn_fail));
                            handler.sendEmptyMessage(REFRESH_DEVICE_CODE);
                        }
                        break;
                }
            }

            //获取连接状态
            if (action.equals("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")) {
                // Only EXTRA_CONNECTION_STATE decides what happens; the EXTRA_STATE value is used
                // only in the log.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                int connState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd == null) return;
                Log.e(TAG, "-----连接状态----state==" + state + "--connState==" + connState + "----conBleName==" + bd.getName());
                // Acts only when the chosen H8 device reports connected. It asks the H8 service to
                // open its BLE link by MAC and then installs the listener; on success the bozlun
                // name and the MAC are saved and H8HomeActivity opens. If the H8 service is null
                // nothing further happens and the conn... dialog stays shown.
                if (connState == BluetoothAdapter.STATE_CONNECTED) {
                    if (tmpBluetoothDevice != null && bd.getName() != null && bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                        showLoadingDialog("conn...");
                        if (bd.getName().contains("H8")) {
                            if (MyApp.getInstance().h8BleManagerInstance().getH8BleService() != null) {
                                MyApp.getInstance().h8BleManagerInstance().getH8BleService().connectBleByMac(tmpBluetoothDevice.getBluetoothDevice().getAddress());
                                MyApp.getInstance().h8BleManagerInstance().getH8BleService().setH8ConnstateListener(new H8ConnstateListener() {
                                    @Override
                                    public void h8ConnSucc() {
                                        MyCommandManager.DEVICENAME = "bozlun";
                                        if (tmpBluetoothDevice != null) {
                                            closeLoadingDialog();
                                            WatchConstants.H8ConnectState = true;
                                            SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "bozlun");
                                            SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", tmpBluetoothDevice.getBluetoothDevice().getAddress());
                                            startActivity(H8HomeActivity.class);
                                            SearchDeviceActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void h8ConnFailed() {

                                    }
                                });
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * Registers the receiver before the first verticalAllRequirement call, which may start a scan.
     * The BzlService listener is added now, or if the service is not available yet, one more time
     * after 1300 ms; if the service is still null then, no listener is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        initViews();
        //注册广播
        registerBroadcast();
        verticalAllRequirement();
        if (MyApp.getInstance().getBzlService() == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MyApp.getInstance().getBzlService() != null) {
                        MyApp.getInstance().getBzlService().addConnectListener(SearchDeviceActivity.this);
                    }
                }
            }, 1300);
        } else {
            MyApp.getInstance().getBzlService().addConnectListener(this);
        }

    }

    /**
     * Each time the screen becomes visible it clears the global device type, the name and the type
     * name, and disconnects any B18 device, so a new binding starts from no device. The connection
     * handlers set these values again on success.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MyCommandManager.deviceType = DeviceType.NOONE;
        MyCommandManager.DEVICENAME = null;
        MyApp.getInstance().setDeviceTypeName("");
        B18BleConnManager.getB18BleConnManager().disConnB18Device(this);
    }

    /**
     * Creates macList, customDeviceList and the adapter that the handler and
     * verticalAllRequirement use, so onCreate must call this before the first check. Long-pressing
     * the title opens UnPairDeviceActivity, and long-pressing the alert text opens
     * InternalSearchActivity.
     */
    private void initViews() {
        findViews();
        newSearchTitleTv.setText(getResources().getString(R.string.search_device));
        newSearchRightImg1.setVisibility(View.VISIBLE);
        searchAlertTv.setSelected(true);
        // Called only for its side effect; the returned instance is not kept.
        H8BleManagerInstance.getH8BleManagerInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        searchRecycler.addItemDecoration(itemDecoration);
        searchRecycler.setLayoutManager(layoutManager);
        macList = new ArrayList<>();
        customDeviceList = new ArrayList<>();
        customBlueAdapter = new SearchDeviceAdapter(customDeviceList, this);
        searchRecycler.setAdapter(customBlueAdapter);
        customBlueAdapter.setOnSearchDeviceItemClickListener(onSearchDeviceItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        //注册长按事件
        newSearchTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(UnPairDeviceActivity.class);
                return true;
            }
        });
        searchAlertTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(InternalSearchActivity.class);
                return true;
            }
        });
    }

    private void findViews() {
        searchStatusLayout = findViewById(R.id.searchStatusLayout);
        newSearchTitleLeft = findViewById(R.id.newSearchTitleLeft);
        newSearchTitleTv = findViewById(R.id.newSearchTitleTv);
        newSearchRightImg1 = findViewById(R.id.newSearchRightImg1);
        searchStatusTv1 = findViewById(R.id.searchStatusTv1);
        searchStatusTv2 = findViewById(R.id.searchStatusTv2);
        searchStatusProgress = findViewById(R.id.searchStatusProgress);
        searchRecycler = findViewById(R.id.search_recycler);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        searchAlertTv = findViewById(R.id.search_alertTv);

        // The back arrow, the help icon and the status area all route to onClick. A tap on the
        // status area runs startSearch, which shows the dialogs.
        newSearchTitleLeft.setOnClickListener(this);
        newSearchRightImg1.setOnClickListener(this);
        searchStatusLayout.setOnClickListener(this);
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // The receiver only gets the actions listed in the filter from BlueAdapterUtils, and it
        // stays registered until onDestroy.
        IntentFilter intentFilter = BlueAdapterUtils.getBlueAdapterUtils(this).scanIntFilter();
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 检查搜索所需的权限、定位和蓝牙状态，满足时开始搜索
     */
    private void verticalAllRequirement() {
        // Silent counterpart of startSearch: each unmet condition only sets the two status texts
        // and returns, so the user has to tap the status area to get the prompting dialogs. It
        // runs from onCreate, onResume, the refresh and startSearch, and only the final step
        // starts a scan. Any exception is logged and ends the check.
        try {
            // From API 31 (Android 12) on, all three Bluetooth runtime permissions must be granted
            // before the other checks run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT)) {
                    setStatusTvShow(getResources().getString(R.string.string_ready_search),
                            getResources().getString(R.string.string_local_bluttoth));
                    return;
                }
            }
            if (!AndPermission.hasAlwaysDeniedPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_local_permiss_not_on));
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_again_alert_location));
                return;
            }
            // A missing manager or adapter shows a toast as well as the status text, because the
            // user can do nothing about either.
            if (bluetoothManager == null) {
                ToastUtil.showShort(this, getResources().getString(R.string.string_ble_service_empty));
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_ble_service_empty));
                return;
            }
            if (bluetoothAdapter == null) {
                ToastUtil.showToast(this, getResources().getString(R.string.string_device_not_support_ble));
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_device_not_support_ble));
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_again_alert_location));
                return;
            }
            // The GPS provider must be enabled. openGPSLocal returns true when there is no
            // LocationManager, so that case passes.
            boolean openGps = openGPSLocal();
            if (!openGps) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_location_alert));
                return;
            }
            if (!bluetoothAdapter.isEnabled()) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_trun_device_ble));
                return;
            }
            Log.e(TAG, "-----蓝牙开启状态=" + bluetoothAdapter.isEnabled());
            if (alert != null) {
                alert.create().dismiss();
            }
            setStatusTvShow(getResources().getString(R.string.string_ready_search),
                    getResources().getString(R.string.string_device_near));
            // Reached only after every check has passed, and it is the only place in this method
            // that starts a scan.
            startSearchDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSearchDevice() {
        macList.clear();
        customDeviceList.clear();
        customBlueAdapter.notifyDataSetChanged();
        searchStatusProgress.setVisibility(View.VISIBLE);
        // The 10 * 1000 ms timeout is queued before the permission check below, so even when that
        // check returns early, the progress bar is hidden and the complete text shown 10 s later.
        handler.sendEmptyMessageDelayed(SEARCH_DEVICE_TIMEOUT_CODE, 10 * 1000);
        if (bluetoothAdapter != null) {
            //先关闭
            stopScanning();
            // From API 31 on, a missing BLUETOOTH_SCAN grant leaves the list empty and the scan
            // unstarted.
            if (Build.VERSION.SDK_INT >= 31) {
                //检测权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                bluetoothAdapter.startLeScan(leScanCallback);
            } else {
                bluetoothAdapter.startLeScan(leScanCallback);
            }
        }

    }

    /**
     * Stops the LE scan only when the adapter reports isDiscovering, whereas stopSearchDevice
     * stops it unconditionally. It is called before each new scan, from onPause and after a Yak
     * bind starts.
     */
    private void stopScanning() {
        if (Build.VERSION.SDK_INT >= 31) {
            //检测权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        } else {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        }
    }

    /**
     * Unconditional stop used by the timeout, the back arrow and onDestroy. On API 31 and up it
     * returns without stopping when BLUETOOTH_SCAN is not granted.
     */
    private void stopSearchDevice() {
        if (Build.VERSION.SDK_INT >= 31) {
            //检测权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private void setStatusTvShow(String str1, String str2) {
        searchStatusTv1.setText(str1);
        searchStatusTv2.setText(str2);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The back arrow always opens B31HomeActivity, whatever device was bound, the same as the
        // hardware back key in dispatchKeyEvent.
        switch (v.getId()) {
            case R.id.newSearchRightImg1:
                startActivity(SearchExplainActivity.class);
                break;
            case R.id.newSearchTitleLeft:
                stopSearchDevice();
                startActivity(B31HomeActivity.class);
                finish();
                break;
            case R.id.searchStatusLayout:
                startSearch();
                break;
        }
    }

    /**
     * Interactive check chain run when the status area is tapped. At the first unmet condition it
     * shows a MessageDialog whose confirm button requests permissions, opens location settings or
     * turns Bluetooth on, and then returns. Only when every condition holds does it call
     * verticalAllRequirement to start the scan.
     */
    private void startSearch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT)) {
                MessageDialog.show(getResources().getString(R.string.kind_note),
                        getResources().getString(R.string.blue_bind_note),
                        getResources().getString(R.string.confirm),
                        getResources().getString(R.string.cancle))
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                        getResources().getString(R.string.string_again_alert_location));
                                // Requests five Bluetooth permissions under
                                // REQUEST_GET_PERMISSION_CODE. onRequestPermissionsResult only
                                // forwards to super, so a grant is picked up by the
                                // verticalAllRequirement call in onResume.
                                ActivityCompat.requestPermissions(SearchDeviceActivity.this, new String[]{
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_PRIVILEGED,
                                        Manifest.permission.BLUETOOTH_ADVERTISE,
                                        Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_GET_PERMISSION_CODE);
                                return false;
                            }
                        })
                        .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                return false;
                            }
                        });
                return;
            }
        }
        //是否允许定位
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求获取权限
            MessageDialog.show(getResources().getString(R.string.kind_note), getResources().getString(R.string.location_permit_note), getResources().getString(R.string.confirm), getResources().getString(R.string.cancle))
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                    getResources().getString(R.string.string_again_alert_location));
                            ActivityCompat.requestPermissions(SearchDeviceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GET_PERMISSION_CODE);
                            return false;
                        }
                    })
                    .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            return false;
                        }
                    });
            return;
        }
        //是否打开GPS服务
        boolean openGps = openGPSLocal();
        if (!openGps) {
            //打开位置服务
            MessageDialog.show(getResources().getString(R.string.kind_note), getResources().getString(R.string.gps_permit_note), getResources().getString(R.string.confirm), getResources().getString(R.string.cancle))
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                    getResources().getString(R.string.string_location_alert));
                            Intent locationIntent = new Intent();
                            locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Returns through onActivityResult with OPEN_LOCATION_CODE, and
                            // onResume then checks the requirements again.
                            startActivityForResult(locationIntent, OPEN_LOCATION_CODE);
                            return false;
                        }
                    })
                    .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            return false;
                        }
                    });
            return;
        }
        //判定是否打开蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            //先弹窗对话框，是否打开蓝牙
            MessageDialog.show(getResources().getString(R.string.kind_note), getResources().getString(R.string.bluetooth_permit_note), getResources().getString(R.string.confirm), getResources().getString(R.string.cancle))
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                    getResources().getString(R.string.string_trun_device_ble));
                            // Returns through onActivityResult with REQUEST_TURNON_BLUE_CODE.
                            BlueAdapterUtils.getBlueAdapterUtils(SearchDeviceActivity.this).turnOnBlue(SearchDeviceActivity.this, BLUE_VISIABLE_TIME_CODE, REQUEST_TURNON_BLUE_CODE);
                            return false;
                        }
                    })
                    .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            return false;
                        }
                    });
            return;
        }
        // Every interactive check has passed here, so the silent check runs through and starts the
        // scan.
        verticalAllRequirement();
    }


    //停止搜索
    @Override
    protected void onPause() {
        // Stops scanning while the screen is hidden. onResume calls verticalAllRequirement, which
        // starts a fresh scan with an emptied list.
        super.onPause();
        stopScanning();
    }

    @Override
    protected void onDestroy() {
        // The scan is stopped first. The rest sits in one try block: the receiver is unregistered,
        // all handler messages (the B15P poll and the timeouts among them) are dropped, and the
        // BzlService listener is removed last, so an exception there leaves the earlier steps
        // already done.
        super.onDestroy();
        stopSearchDevice();
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
            handler.removeCallbacksAndMessages(null);
            MyApp.getInstance().getBzlService().removeConnectListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查GPS是否开启
     */
    private boolean openGPSLocal() {
        // Reports only the GPS provider; an enabled network location provider does not count. A
        // missing LocationManager counts as enabled, so the search is not blocked.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return true;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to super; the checks run in onResume pick up any grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key down always leaves for B31HomeActivity and consumes the event, so the default
        // back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(B31HomeActivity.class);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + resultCode);
        // All three handled request codes only post COMM_SEARCH_CODE, which the handler simply
        // removes. The actual re-check is done by onResume, which runs after this method.
        switch (requestCode) {
            case REQUEST_TURNON_BLUE_CODE:
                handler.sendEmptyMessage(COMM_SEARCH_CODE);
                break;
            case OPEN_LOCATION_CODE:
                handler.sendEmptyMessage(COMM_SEARCH_CODE);
                break;
            case REFUSE_PERMISSION_CODE:
                handler.sendEmptyMessage(COMM_SEARCH_CODE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the full requirement check on every resume, which restarts the scan with an empty
        // list when all conditions hold.
        verticalAllRequirement();
    }

    /**
     * Reuses a single dialog instance, and every call installs a fresh listener in place of the
     * previous one. The dialog cannot be cancelled from outside.
     */
    private void showB30InputPwd() {
        if (cusInputDialogView == null)
            cusInputDialogView = new CusInputDialogView(this);
        cusInputDialogView.show();
        cusInputDialogView.setCancelable(false);
        // Cancel dismisses the dialog and disconnects the watch through the VP manager. Confirm
        // passes the typed password to the B30 connection service, which answers through
        // VerB30PwdListener.
        cusInputDialogView.setCusInputDialogListener(new CusInputDialogView.CusInputDialogListener() {
            @Override
            public void cusDialogCancle() {
                cusInputDialogView.dismiss();
                MyApp.getInstance().getVpOperateManager().disconnectWatch(new IBleWriteResponse() {
                    @Override
                    public void onResponse(int i) {

                    }
                });
                handler.sendEmptyMessage(777);
            }

            @Override
            public void cusDialogSureData(String sureData) {
                MyApp.getInstance().getB30ConnStateService().continuteConn(sureData, new VerB30PwdListener() {
                    @Override
                    public void verPwdFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showCusToast(SearchDeviceActivity.this, getResources().getString(R.string.miamacuo));
                            }
                        });
                        ToastUtil.showLong(SearchDeviceActivity.this, getResources().getString(R.string.miamacuo));
                    }

                    @Override
                    public void verPwdSucc() {
                        // A correct password only dismisses the dialog.
                        cusInputDialogView.dismiss();
                    }
                });
            }
        });
    }


    /**
     * 蓝牙绑定连接
     *
     * @param deviceBean
     */
    private void doBindClick(SearchDeviceBean deviceBean) {
        // Sends the timeout code first, so the scan stops and the status reads complete before
        // connecting. The first matching branch wins, in this order: H8 by name, B30, ZH, W35,
        // B16, XWatch/SWatch, Yak, and everything else goes to connB15P. For example, a device
        // named W35 whose record holds 0x13, 0x13 at 13 and 14 takes the ZH branch. Exceptions are
        // only logged.
        try {
            handler.sendEmptyMessage(SEARCH_DEVICE_TIMEOUT_CODE);
            final String device_name = deviceBean.getBluetoothDevice().getName();
            final String bleMac = deviceBean.getBluetoothDevice().getAddress();
            byte[] byteVal = deviceBean.getScanRecord();
            if (WatchUtils.isEmpty(device_name)) return;
            // An rssi string of "0" together with an H8 name goes to the H8 path before the
            // record-length check.
            if (deviceBean.getRssi().equals("0") && device_name.contains("H8")) {
                tmpBluetoothDevice = deviceBean;
                connH8Device(deviceBean.getBluetoothDevice());
                return;
            }
            // Records shorter than 14 bytes end the bind here for every device without an H8 name.
            if (byteVal.length < 14) return;
            if (device_name.contains("H8")) {
                tmpBluetoothDevice = deviceBean;
                connH8Device(deviceBean.getBluetoothDevice());
                return;
            }
            //B30
            if (byteVal[13] == (byte) 0xF8 && byteVal[14] == (byte) 0xF8) {
                // This branch hands over to connVpDevice, which shows its own loading dialog and
                // records the binding.
                connVpDevice(deviceBean);
                //ZH
            } else if (byteVal[13] == 0x13 && byteVal[14] == 0x13
                    || (byteVal[13] == (byte) 0xF7 && byteVal[14] == (byte) 0xE9)
                    || (device_name.contains("W30"))
                    || (device_name.contains("W31"))
                    || (device_name.contains("W37"))
                    || (device_name.contains("Y10"))
                    || byteVal[13] == (byte) 0xC5 && byteVal[14] == (byte) 0xFE) {
                // Saves the real name under ble_name_true. It connects at once when the ZH
                // bracelet service exists; otherwise it connects after 1500 ms without checking
                // the service again.
                showLoadingDialog(getString(R.string.search_connecting));
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "ble_name_true", device_name);
                if (MyApp.getInstance().getZhBraceletService() != null) {
                    ZHBleOperateManager.getInstance().connZHDevice(bleMac);
                } else {
                    handler.postDelayed(() -> ZHBleOperateManager.getInstance().connZHDevice(bleMac), 1500);
                }
                updateMac(device_name, bleMac);
                //W35
            } else if (byteVal[13] == (byte) 0x80 && byteVal[14] == 0x04
                    || byteVal[13] == (byte) 0x80 && byteVal[14] == 0x08 ||
                    byteVal[13] == 0x00 && byteVal[14] == 0x07) {
                showLoadingDialog(getResources().getString(R.string.search_connecting));
                // Names containing W35, or containing watch1 or watch 1 in any case, are passed as
                // W35; for example "Smart Watch 1" becomes W35, while "Band 2" is passed
                // unchanged. The binding is always recorded under W35.
                W35OperateManager.getInstance(this).connW35Device(bleMac, device_name.contains("W35")
                        || device_name.toLowerCase().contains("watch1")
                        || device_name.toLowerCase().contains("watch 1")
                        ? "W35" : device_name);
                updateMac("W35", bleMac);
            }
            //B16
            else if (byteVal[13] == 0x45 && byteVal[14] == 0x42 || device_name.contains("B16")) {
                showLoadingDialog(getResources().getString(R.string.search_connecting));
                // The B18 manager connects directly with the BluetoothDevice. The result comes
                // back as the b18.conn broadcast handled in the receiver.
                B18BleConnManager.getB18BleConnManager().connB18Device(deviceBean.getBluetoothDevice());
                updateMac(device_name, bleMac);
                //xwatch
            } else if (device_name.equals("XWatch") || device_name.equals("SWatch")) {
                showLoadingDialog(getResources().getString(R.string.search_connecting));
                // When the W37 connection service is null, no connection is attempted, but the
                // dialog stays shown and the binding is still recorded.
                if (MyApp.getInstance().getW37ConnStatusService() != null)
                    MyApp.getInstance().getW37ConnStatusService().connBleForSearch(bleMac, device_name.trim());
                updateMac(device_name, bleMac);
                //yak
            } else if (device_name.toLowerCase().contains("yak") || byteVal[13] == 0x05 && byteVal[14] == 0x09 ||
                    byteVal[13] == 0x08 && byteVal[14] == 0x09 ||
                    device_name.equals("W5") || device_name.equals("W9") ||
                    device_name.equals("W035") || device_name.equals("L818") ||
                    device_name.equals("Watch 3") ||
                    device_name.contains("GSH_HR") || WatchUtils.isL890(device_name) ||
                    device_name.equals("YWK P9") || device_name.contains("YAK W23-A")) {
                showLoadingDialog(getResources().getString(R.string.search_connecting));
                // L890 names are connected through BzlService and return here, so the scan is not
                // stopped on this path. The outcome arrives in onConnect or onConnectFailed.
                if (WatchUtils.isL890(device_name)) {
                    MyApp.getInstance().getBzlService().connectDevice(bleMac);
                    return;
                } else {
                    // A bond state of 12 is BOND_BONDED. On API 28 and lower the system bond is
                    // removed first, and then the Yak manager connects by MAC.
                    if (deviceBean.getBluetoothDevice().getBondState() == 12) {//已配对配对连接
                        if (Build.VERSION.SDK_INT <= 28) {//android9及以下需要解绑系统连接的蓝牙
                            HidUtil.getInstance(MyApp.getContext()).unpairDevice(deviceBean.getBluetoothDevice());
                        }
                        WatchConstants.isScanConn = true;
                        YakBleOperateManager.getInstance().connYakDevice(bleMac);
                    } else {
                        //未配对，请求配对
                        tmpBluetoothDevice = deviceBean;
                        // The device is remembered before pairing starts. When the BOND_BONDED
                        // broadcast for it arrives, the receiver calls doBindClick again, which
                        // then reaches the bonded branch.
                        HidUtil.getInstance(MyApp.getContext()).pair(deviceBean.getBluetoothDevice());
                    }

                }
                stopScanning();
            } else {
                // Fallback for every unmatched device; connB15P ignores names outside its filter
                // set.
                connB15P(deviceBean, device_name, bleMac);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before any H8 connection. Choosing No only closes the dialog, and
     * tmpBluetoothDevice stays set from doBindClick.
     */
    private void connH8Device(BluetoothDevice blueDevice) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.prompt).setMessage(getResources().getString(R.string.setting_pair))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //连接
                        connectH8Watch(blueDevice);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handles three cases by bond state. Bonded and HID-connected goes straight to the H8 service
     * over BLE. Bonded but not connected starts an HID connect, which the CONNECTION_STATE_CHANGED
     * handler continues. Unbonded starts pairing, which the BOND_BONDED handler continues. When
     * the H8 service is null, the loading dialog is left showing.
     */
    private void connectH8Watch(final BluetoothDevice blueDevice) {
        if (blueDevice.getBondState() == 12) {
            boolean isConnect = HidUtil.getInstance(MyApp.getContext()).isConnected(blueDevice);
            if (isConnect) {
                showLoadingDialog(getResources().getString(R.string.search_connecting));
                H8BleService h8BleService = MyApp.getInstance().h8BleManagerInstance().getH8BleService();
                if (h8BleService == null) {
                    return;
                }
                h8BleService.connectBleByMac(blueDevice.getAddress());
                //连接状态监听
                h8BleService.setH8ConnstateListener(new H8ConnstateListener() {
                    @Override
                    public void h8ConnSucc() {
                        MyCommandManager.DEVICENAME = "bozlun";
                        closeLoadingDialog();
                        WatchConstants.H8ConnectState = true;
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "bozlun");
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", blueDevice.getAddress());
                        startActivity(H8HomeActivity.class);
                        SearchDeviceActivity.this.finish();
                    }

                    @Override
                    public void h8ConnFailed() {
                        closeLoadingDialog();
                        ToastUtil.showToast(SearchDeviceActivity.this, getResources().getString(R.string.string_conn_fail));
                        handler.sendEmptyMessage(777);
                    }
                });
            } else {
                showLoadingDialog(getString(R.string.search_connecting));
                HidUtil.getInstance(MyApp.getContext()).connect(blueDevice);
            }
        } else {
            showLoadingDialog(verLanguage());
            HidUtil.getInstance(MyApp.getContext()).pair(blueDevice);
        }
    }


    //B15P手环连接
    private void connB15P(final SearchDeviceBean deviceBean, String deviceName, final String bleMac) {
        // Only names in WatchUtils.TJ_FilterNamas are tried; any other name does nothing and shows
        // no dialog.
        Set<String> stringSet = new HashSet<>(Arrays.asList(WatchUtils.TJ_FilterNamas));
        if (stringSet.contains(deviceName)) {
            showLoadingDialog(getResources().getString(R.string.search_connecting));
            // When the attempt succeeds, Dev.RemoteDev_CloseManual and Dev.Cache_Connect are
            // called. The 102 poll is scheduled after 1000 ms in both outcomes, so the final
            // decision comes from L4M.Get_Connect_flag in the handler.
            Dev.Try_Connect(deviceBean.getBluetoothDevice(), new Dev.ConnectReslutCB() {
                @Override
                public void OnConnectReslut(boolean b, BluetoothDevice bluetoothDevice) {
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(leScanCallback);
                    }
                    Log.e(TAG, " B15P  =OnConnectReslut=" + b + "===" + bluetoothDevice.toString());

                    if (b) {
                        Dev.RemoteDev_CloseManual();
                        Dev.Cache_Connect(deviceBean.getBluetoothDevice());
                    }
                    Message message = handler.obtainMessage();
                    message.what = 102;
                    message.obj = bleMac;
                    if (handler != null) {
                        handler.sendMessageDelayed(message, 1000);
                    }

                }

                @Override
                public void OnNewDev(String s, String s1) {
                    Log.e(TAG, " B15P ==OnNewDev==" + s + "==" + s1);
                }
            });
        }
    }


    //====================B30 连接====================
    private void connVpDevice(SearchDeviceBean deviceBean) {
        // Starts the B30 connection through the app's B30 service and records the binding at once,
        // before the connection result is known.
        showLoadingDialog(getResources().getString(R.string.search_connecting));
        String deviceName = deviceBean.getBluetoothDevice().getName();
        String deviceMac = deviceBean.getBluetoothDevice().getAddress();
        MyApp.getInstance().getB30ConnStateService().connB30ConnBle(deviceMac, deviceName);
        updateMac(deviceName, deviceMac);
    }

    /**
     * 更新用户绑定的设备信息
     */
    private void updateMac(final String deviceName, final String deviceMac) {
        // Records the binding through ActiveManage and reports the device name through
        // CommUmUtils. Callers invoke it as soon as a connection starts, not on success.
        ActiveManage.getActiveManage().updateUserMac(this, deviceName, deviceMac);
        CommUmUtils.getInstance().umDeviceEvent(this, deviceName);
    }

    /**
     * 多语言适配
     */
    private String verLanguage() {
        // Chooses the pairing text by language code only: zh in any region gets Chinese, and every
        // other language, including an empty code, gets English.
        String languageStr = Locale.getDefault().getLanguage();
        if (!WatchUtils.isEmpty(languageStr)) {
            if (languageStr.equals("zh")) {
                return "配对中...";
            }
        }
        return "Pairing..";
    }


    /**
     * Runs when BzlService reports a connection, such as one started from doBindClick for L890
     * names. It stores the service's MAC and name globally and in preferences, with yak as the
     * saved name and yak_second as the protocol, then opens YakHomeActivity.
     */
    @Override
    public void onConnect() {
        Log.e("bzlConnect", "连接成功");
        closeLoadingDialog();
        String connectedBleMac = MyApp.getInstance().getBzlService().getConnectedBleMac();
        MyCommandManager.deviceType = DeviceType.YAK;
        MyCommandManager.ADDRESS = connectedBleMac;
        MyCommandManager.DEVICENAME = MyApp.getInstance().getBzlService().getConnectedBleName();
        MyApp.getInstance().setDeviceTypeName("yak");
        SharedPreferencesUtils.saveObject(this, "mylanmac", connectedBleMac);
        SharedPreferencesUtils.saveObject(this, "mylanya", "yak");
        MyApp.getInstance().setDeviceTypeNameByProtocol("yak_second");
        startActivity(YakHomeActivity.class);
        finish();
    }

    @Override
    public void onDisconnect() {
        // Only clears the global device name. The list and the scan are untouched.
        MyCommandManager.DEVICENAME = null;
    }

    @Override
    public void onConnectFailed(int pResult) {
        // A pResult of 1 selects the bind-failure text; every other value, 0 included, shows the
        // generic connect failure. The loading dialog is not closed here.
        String cHR = getString(R.string.connect_failure);
        if (pResult == 1) {
            cHR = getString(R.string.bind_failure);
        }
        Toast.makeText(this, cHR, Toast.LENGTH_SHORT).show();
    }

    //授权说明提示
    private void showPermissionTip() {
        // Returns at once when the location, storage and phone-state permissions are all granted.
        // Otherwise a non-cancelable dialog explains them; Agree requests them and immediately
        // calls verticalAllRequirement, before the asynchronous permission result arrives, so that
        // call still sees the old grants.
        if (AndPermission.hasPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE})) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.get_permission_tip, WatchUtils.getAppName(this)));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(SearchDeviceActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, REQUEST_GET_PERMISSION_CODE);
                verticalAllRequirement();
            }
        }).setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
