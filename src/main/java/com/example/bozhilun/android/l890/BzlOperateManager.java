/*
 * Keeps one shared Bluetooth LE link to a band: it scans, bonds when needed, connects through the
 * inuker BluetoothClient, subscribes to notifications and forwards outgoing command bytes. The
 * normal order is connectBleDeviceByMac, then either a bond that the broadcast receiver finishes
 * or a direct connBleDevice call. On a successful connect the MTU is requested and setNotify runs
 * two seconds later. Incoming bytes go raw to the AllMsgListener and then to MessageManager, which
 * also writes commands back through onWriteData. isConnected, the static connectedBleMac and
 * targetBleMac are shared by the receiver, the library callbacks and a 25-second reconnect loop on
 * one Handler.
 */
package com.example.bozhilun.android.l890;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.example.bozhilun.android.l890.bean.SearchResultBean;
import com.example.bozhilun.android.l890.listener.AllMsgListener;
import com.example.bozhilun.android.l890.listener.BasicListener;
import com.example.bozhilun.android.l890.listener.OnBleConnectStatusListener;
import com.example.bozhilun.android.l890.listener.SearchListener;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

/**
 * Implements MessageManager.OnWriteDataListener so that the MessageManager created in the
 * constructor can pass its encoded commands back to writeDataToDevice.
 */
public class BzlOperateManager implements MessageManager.OnWriteDataListener {
    private static final String TAG = "BzlOperateManager";
    /**
     * The single instance holds only the application context (see getBzlOperateManagerInstance),
     * so the static field does not pin an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static BzlOperateManager mBzlOperateManager = null;
    private Context mContext;
    private boolean isConnected = false;
    private MessageManager messageManager;
    private BluetoothClient mBluetoothClient;

    /**
     * Static and empty when no device is remembered; autoReconnection and releaseBleClient do
     * nothing while it is empty.
     */
    private static String connectedBleMac = "";
    private static String connectedBleName = "";
    /**
     * Set by connBleDevice before each connect so the ACL_CONNECTED broadcast can be matched to
     * the device this manager asked for.
     */
    private String targetBleMac = "";
    /**
     * Passed to setConnectRetry, so one connect call can make several library-level attempts
     * before onResponse reports failure.
     */
    private static final int reTryConnectNumber = 3;// 连接重试次数

    private BzlOperateManager(Context context) {
        this.mContext = context;
        mBluetoothClient = new BluetoothClient(context);
        messageManager = new MessageManager(this);

        IntentFilter filter = new IntentFilter();
        // 与设备连接
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // 连接断开
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // 配对状态
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // 蓝牙开关状态变化状态
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered once, on the application context, when the singleton is
        // built, so it lives as long as the manager.
        this.mContext.registerReceiver(blueConnReceiver, filter);
    }

    /**
     * 获得BzlOperateManager实例，单例模式
     *
     * @param context context
     * @return BzlOperateManager 实例
     */
    static BzlOperateManager getBzlOperateManagerInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance and ignore
        // their argument.
        if (mBzlOperateManager == null) {
            synchronized (BzlOperateManager.class) {
                if (mBzlOperateManager == null) {
                    mBzlOperateManager = new BzlOperateManager(context.getApplicationContext());
                }
            }
        }
        return mBzlOperateManager;
    }

    /**
     * Created by the no-argument Handler constructor while the singleton is being built, so posted
     * runnables run on the Looper of the thread that first called getBzlOperateManagerInstance.
     */
    private Handler handler = new Handler();
    /**
     * Non-null only while a bond started by connectBleDeviceByMac is pending; both bond outcomes
     * clear it.
     */
    private BluetoothDevice pairDevice = null;// 准备配对的设备
    private AllMsgListener allMsgListener;
    private OnBleConnectStatusListener bleConnectStatusListener;// 蓝牙连接监听器

    private final BroadcastReceiver blueConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "blueConnReceiver-----action===" + action);
            if (action == null) return;
            BluetoothDevice mDevice;
            int blueState;
            int state;
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:// 连接
                    mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // ACL events that arrive before any connect attempt has set a target are
                    // ignored.
                    if (mDevice == null || StringHelper.isEmpty(targetBleMac))
                        return;
                    // Only the target device updates isConnected and the remembered MAC and name;
                    // ACL events from other devices are only logged.
                    if (targetBleMac.equals(mDevice.getAddress())) {
                        isConnected = true;
                        connectedBleMac = mDevice.getAddress();
                        connectedBleName = mDevice.getName();
                        Log.d(TAG, "-----连接状态----hasConnected==" + isConnected + "----conBleName==" + connectedBleName + "----conBleMac==" + connectedBleMac);
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                    Log.d(TAG, "-----连接状态----hasConnected==" + isConnected);
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:// 配对状态监听
                    state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    BluetoothDevice mBluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (mBluetoothDevice == null) return;
                    Log.d(TAG, "------配对状态----" + state + "--------BluetoothDevice==" + mBluetoothDevice.getName() + "----" + mBluetoothDevice.getAddress());
                    switch (state) {
                        case BluetoothDevice.BOND_BONDING:// 正在配对
                            break;
                        case BluetoothDevice.BOND_BONDED:// 配对结束
                            Log.d(TAG, "-----配对成功===" + mBluetoothDevice.getName());
                            // Clearing pairDevice before connecting means a repeated BOND_BONDED
                            // broadcast for the same device does not start a second connect.
                            if (pairDevice != null && mBluetoothDevice.getAddress().equals(pairDevice.getAddress())) {
                                pairDevice = null;
                                connBleDevice(mBluetoothDevice.getAddress());
                            }
                            break;
                        case BluetoothDevice.BOND_NONE:// 取消配对/未配对
                            Log.d(TAG, "-----配对失败===" + mBluetoothDevice.getName());
                            // Bond state returning to none for the pending device is reported as
                            // failure code 1; code 2 is an invalid address and code 3 a failed
                            // connect response.
                            if (pairDevice != null && mBluetoothDevice.getAddress().equals(pairDevice.getAddress())) {
                                pairDevice = null;
                                if (bleConnectStatusListener != null)
                                    bleConnectStatusListener.onBleConnectFailed(1);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:// 蓝牙开关状态监听
                    // Intermediate states such as TURNING_ON and TURNING_OFF, and the default 0,
                    // match no case and are ignored.
                    blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:// 关闭
                            // Disconnects but keeps connectedBleMac, so the STATE_ON branch still
                            // knows which device to reconnect to.
                            releaseBleClient();// 断开当前连接
                            break;
                        case BluetoothAdapter.STATE_ON:
                            autoReconnection();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 监听连接状态
     */
    private BleConnectStatusListener connectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.d(TAG, "mac===" + mac + "----status==" + status + "----isConnected==" + isConnected);
            // A disconnect is acted on only if the link was marked connected, so repeated
            // disconnect reports trigger one notification and one reconnect loop.
            if (status == STATUS_DISCONNECTED && isConnected) {// 断开连接
                Log.d(TAG, "断开连接");
                isConnected = false;
                if (mBluetoothClient != null) {
                    // Removed here so this listener does not fire again for a dead link;
                    // connBleDevice registers it again on the next attempt.
                    mBluetoothClient.unregisterConnectStatusListener(mac, connectStatusListener);// 取消断开监听
                }
                if (bleConnectStatusListener != null)
                    bleConnectStatusListener.onBleDisconnect(mac);// 通知APP
                autoReconnection();// 断线自动重连
            } else if (status == STATUS_CONNECTED) {// 连接成功
                isConnected = true;
                if (mBluetoothClient != null) {
                    // A running scan is stopped once a link is up, in line with the rule to stop
                    // searching during connect operations.
                    mBluetoothClient.stopSearch();
                }
                stopAutoReconnect();// 连接成功，停止重连
            }
        }
    };

    /**
     * 断开重连线程
     */
    private Runnable autoConnRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run disconnects, connects again and reschedules itself. For example, after a
            // drop at t=0 there are attempts at 0 s, 25 s, 50 s and so on until STATUS_CONNECTED
            // calls stopAutoReconnect or the MAC is cleared; a run with an empty MAC does not
            // reschedule.
            if (!StringHelper.isEmpty(connectedBleMac)) {
                mBluetoothClient.disconnect(connectedBleMac);// 连接前先断开上次的连接
                connectBleDeviceByMac(connectedBleMac);
                handler.postDelayed(this, 25000L);
            }
        }
    };



    /**
     * 断线自动重连
     */
    private void autoReconnection() {
        if (!StringHelper.isEmpty(connectedBleMac) && bleEnable()) {
            Log.d(TAG, "start---autoReconnection");
            // Removing pending callbacks first keeps a single reconnect loop even when a
            // disconnect and an adapter STATE_ON both call this.
            handler.removeCallbacks(autoConnRunnable);
            handler.post(autoConnRunnable);
        }
    }

    /**
     * 开启自动重新连接
     */
    void startAutoReconnect(String mac) {
        if (!StringHelper.isEmpty(mac)) {
            // Records the MAC before any link exists so the reconnect loop has a target; an empty
            // or null MAC leaves everything unchanged.
            connectedBleMac = mac;
            autoReconnection();
        }
    }

    /**
     * 主动连接设备时，调用此方法取消自动重新连接
     */
    void stopAutoReconnect() {
        handler.removeCallbacks(autoConnRunnable);
    }

    /**
     * 搜索蓝牙设备
     */
    void startScanBleDevice(final SearchListener searchListener, int time, int number) {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(time, number).build();// 搜索时间,搜索次数
        mBluetoothClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // Each result is wrapped in SearchResultBean so callers never handle the library's
                // SearchResult type.
                searchListener.onDeviceFounded(new SearchResultBean(searchResult.device, searchResult.rssi, searchResult.scanRecord));
            }

            @Override
            public void onSearchStopped() {
                searchListener.onSearchStopped();
            }

            @Override
            public void onSearchCanceled() {
                // A cancel is reported the same way as a normal stop, so the listener gets one
                // kind of end callback.
                searchListener.onSearchStopped();
            }
        });
    }

    /**
     * 停止搜索设备
     */
    void stopScan() {
        if (mBluetoothClient != null) mBluetoothClient.stopSearch();
    }

    /**
     * 传入蓝牙的MAC地址，
     * -完成设备的配对和连接,所有设备都应该配对，配对后才能正确获取到其Service和Charicter的Uuid
     * -在onResponse(int code)的失败里面根据code进行相对应的处理
     **/
    void connectBleDeviceByMac(String mac) {
        // checkBluetoothAddress returns false for null and requires upper-case colon form such as
        // "AA:BB:CC:DD:EE:FF", so a lower-case MAC also takes this failure path.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {// 判断MAC地址是否为空或格式错误
            Log.d(TAG, "mac地址为空或格式错误");
            if (bleConnectStatusListener != null) bleConnectStatusListener.onBleConnectFailed(2);
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // A bonded device is connected at once; otherwise the connect is deferred to the
        // BOND_BONDED branch of the broadcast receiver.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {// 已配对，直接连接
            pairDevice = null;
            connBleDevice(mac);
        } else {
            // 配对，会回调配对状态
            pairDevice = device;
            pair(device);
        }

    }

    //连接设备------------------------------当有蓝牙设备的配对和连接操作的时候，操作之前请先停止搜索
    private synchronized void connBleDevice(final String bleMac) {
        Log.d(TAG, "-------connBleDevice--mac=" + bleMac);
        // Set before connecting so the ACL_CONNECTED broadcast for this address is accepted.
        targetBleMac = bleMac;
        mBluetoothClient.registerConnectStatusListener(bleMac, connectStatusListener);
        // Up to 3 connect retries of 30 s each and 2 service-discovery retries of 20 s each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                //连接重试次数和超时时间
                .setConnectRetry(reTryConnectNumber).setConnectTimeout(30000)
                //设置发现设备重试次数和超时时间
                .setServiceDiscoverRetry(2).setServiceDiscoverTimeout(20000)
                .build();
        mBluetoothClient.connect(bleMac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile bleGattProfile) {
                Log.d(TAG, "connect--onResponse--------code==" + code);
                if (code == REQUEST_SUCCESS) {
                    // Asks for an MTU of 247; the granted value and any error are only logged, so
                    // later writes do not depend on it.
                    mBluetoothClient.requestMtu(bleMac, 247, new BleMtuResponse() {
                        @Override
                        public void onResponse(int i, Integer integer) {
                            Log.d(TAG, "requestMtu---onResponse---i==" + i + "---integer==" + integer);
                        }
                    });
                    //延迟2秒注册监听
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setNotify(bleMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_NOTIFY_UUID);
                        }
                    }, 2000);
                    if (bleConnectStatusListener != null)
                        bleConnectStatusListener.onBleConnected(bleMac, code);
                } else {
                    if (bleConnectStatusListener != null)
                        bleConnectStatusListener.onBleConnectFailed(3);
                }
            }
        });
    }

    //注册notfy，只有注册了notfy回来的数据才会回调。
    private synchronized void setNotify(final String bleMac, UUID service, UUID character) {
        // Any earlier subscription on the characteristic is cleared before subscribing again, as
        // happens on reconnects; the unnotify result is ignored.
        mBluetoothClient.unnotify(bleMac, service, character, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int i) {

            }
        });
        mBluetoothClient.notify(bleMac, service, character, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.d(TAG, Thread.currentThread().toString() + "收到数据=" + Arrays.toString(value));
                // Raw bytes go to the global listener first, then MessageManager parses them for
                // the basic listener.
                if (allMsgListener != null) allMsgListener.onMsg(value);
                messageManager.handleCommand(value);
            }

            @Override
            public void onResponse(int code) {
                Log.d(TAG, "notify--onResponse--------code==" + code);
                if (code == REQUEST_SUCCESS) {
                    // A successful subscription also marks the link as connected, which is the
                    // flag writeDataToDevice checks.
                    isConnected = true;
                    if (bleConnectStatusListener != null)
                        bleConnectStatusListener.onCharacteristicConnected(bleMac, code);
                }
            }
        });
    }


    /**
     * 断开当前已连接的设备
     */
    private void releaseBleClient() {
        // Only drops the link; the remembered MAC stays so reconnection remains possible.
        if (!StringHelper.isEmpty(connectedBleMac)) {
            mBluetoothClient.disconnect(connectedBleMac);
        }
    }

    /**
     * 判断蓝牙是否打开
     */
    private boolean bleEnable() {
        return mBluetoothClient.isBluetoothOpened();
    }

    /**
     * 根据MAC断开对应的蓝牙连接
     */
    void disBleDeviceByMac() {
        mBluetoothClient.stopSearch();
        if (mBluetoothClient != null && !StringHelper.isEmpty(connectedBleMac)) {
            mBluetoothClient.disconnect(connectedBleMac);
        }
        // Clearing the MAC ends the reconnect loop, because a pending run finds it empty and does
        // not reschedule.
        connectedBleMac = "";
        connectedBleName = "";
    }

    /**
     * 获取已连接设备的MAC地址
     */
    String getConnectedBleMac() {
        return connectedBleMac;
    }

    /**
     * 获取已连接设备的名字
     */
    String getConnectedBleName() {
        return connectedBleName;
    }

    /*-------------------------------------------接收手环发送过来的数据------------------------------------------------*/

    /**
     * 添加普通监听,接受手环信息
     *
     * @param operateListener 实现BasicListener接口回调
     */
    void setBasicListener(BasicListener operateListener) {
        // Received data is parsed inside MessageManager, so the basic listener is stored there and
        // not on this manager.
        messageManager.setBasicListener(operateListener);
    }

    /**
     * 添加全局监听,返回直接收到硬件数据
     *
     * @param allMsgListener 实现AllMsgListener接口回调
     */
    void setAllMsgListener(AllMsgListener allMsgListener) {
        this.allMsgListener = allMsgListener;
    }

    /**
     * 蓝牙设备连接监听
     */
    void setBleConnectStatusListener(OnBleConnectStatusListener bleConnectStatusListener) {
        this.bleConnectStatusListener = bleConnectStatusListener;
    }

    /*-------------------------------------------提供给app的接口--------------------------------------------------*/
    /**
     * 获取MessageManager实例，用来发送命令数据和接受手环信息
     *
     * @return MessageManager
     */
    MessageManager getMessageManager() {
        return messageManager;
    }

    /*-----------------------------------------发送数据给手环--------------------------------------------------------*/

    private BleWriteResponse bleWriteResponse = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };

    /**
     * 发送数据到设备
     */
    private synchronized void writeDataToDevice(byte[] hexBytes) {
        // While not connected a write is only logged and dropped; nothing is queued for later.
        if (!isConnected) {
            Log.d(TAG, "设备未连接");
            return;
        }
        Log.d(TAG, "------发送数据==" + connectedBleMac + "-----数据==" + Arrays.toString(hexBytes));
        // Every write goes to the remembered MAC on the write characteristic; the write result
        // goes to bleWriteResponse and is discarded.
        mBluetoothClient.write(connectedBleMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_WRITE_UUID, hexBytes, bleWriteResponse);
    }

    @Override
    public void onWriteData(byte[] data) {
        // Called by MessageManager for each encoded command, so all app commands pass through the
        // isConnected check above.
        writeDataToDevice(data);
    }

    /**
     * 配对
     *
     * @param device 设备
     */
    private void pair(BluetoothDevice device) {
        Log.i(TAG, "pair device:" + device);
        try {
            // createBond is called through reflection; its boolean result is ignored and any
            // exception is only printed, so no failure code reaches the connect-status listener
            // and pairDevice stays set.
            Method createBond = BluetoothDevice.class.getMethod("createBond");
            createBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
