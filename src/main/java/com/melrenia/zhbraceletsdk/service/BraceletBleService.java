/*
 * An Android bound service that owns one BLE link to the bracelet and turns app calls into
 * protocol commands. A connect request saves the MAC in SettingsStore, runs a one-second LE scan,
 * then opens a direct GATT connection to the saved address. BleGattCallback tracks the link: it
 * discovers services after a delay, finds the main and theme services, and enables notifications
 * on their notify characteristics. Incoming values go to BleProtocol, and ConnectorNotifier tells
 * the connection listeners. Most setters save the value in SettingsStore before sending it, and a
 * dropped link with a saved MAC starts a rescan and reconnect.
 */
package com.melrenia.zhbraceletsdk.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.MedicalInfo;
import com.melrenia.zhbraceletsdk.bean.MeetingInfo;
import com.melrenia.zhbraceletsdk.bean.MesureInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.PhysiologicalCycleInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.linstener.ConnectorListener;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;

import java.util.ArrayList;
import java.util.List;

class BraceletBleService extends Service {

    /**
     * Tag passed to every LogUtil call in this service.
     */
    private final String logTag = "FatherBraceletService.class";
    /**
     * Handed to binding clients by onBind; LocalBinder declares no members of its own.
     */
    public final LocalBinder binder = new LocalBinder();

    /**
     * Holds the paired MAC and device settings. An empty or null MAC means no device should be
     * reconnected, which both the disconnect branch and connectSavedDevice check.
     */
    SettingsStore preferences;

    /**
     * Connection listeners, notified through ConnectorNotifier on connect, connect failure and
     * disconnect; addConnectorListener keeps out duplicates.
     */
    ArrayList<ConnectorListener> connectorListeners;
    ArrayList<SimplePerformerListener> performerListeners;

    /**
     * Set only through setConnectState. It becomes true when the link comes up, before services
     * are found or notifications enabled.
     */
    boolean connected = false;

    /**
     * Protocol layer: it receives the GATT from connectToAddress, every notified value, and the
     * sending flag from setConnectState.
     */
    BleProtocol commander;

    /**
     * Set by connectToAddress and again from the callback on STATE_CONNECTED; closeGatt returns it
     * to null.
     */
    BluetoothGatt gatt;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Both service fields are assigned only when discovery finds a match, so a failed match leaves
     * the previous value in place.
     */
    private BluetoothGattService mainService = null;
    private BluetoothGattService themeService = null;

    /**
     * Main-service pair found during discovery; only the notify side is used in this class, to
     * enable notifications.
     */
    private BluetoothGattCharacteristic notifyCharacteristic; // 通知特征值
    private BluetoothGattCharacteristic writeCharacteristic;

    private BluetoothGattCharacteristic themeNotifyCharacteristic; // 通知特征值
    private BluetoothGattCharacteristic themeWriteCharacteristic;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the service, so every
     * delayed task below runs on that thread rather than on the binder thread that delivers GATT
     * callbacks.
     */
    Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // 连接监听器初始化
        connectorListeners = new ArrayList<>();
        // 命令执行都调用的监听器
        performerListeners = new ArrayList<>();
        // 存储蓝牙设置等的类
        preferences = new SettingsStore(this);

        // 检查蓝牙状态
        checkBluetoothState();

        // Must exist before connectToAddress passes it to connectGatt, otherwise the connection
        // would get a null callback.
        gattCallback = new BleGattCallback();

        // Built last, after the listener lists and preferences it may use through the service
        // reference.
        commander = new BleProtocol(this);
    }

    @Override
    public void onDestroy() {
        // Releases the GATT and clears the connected and sending flags when the service ends.
        closeGatt();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Receives GATT events on a binder thread and posts follow-up GATT operations to the handler.
     */
    class BleGattCallback extends BluetoothGattCallback {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Values from both the main and the theme notify characteristics arrive here;
            // BleProtocol does all parsing.
            commander.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                LogUtil.log(logTag, "STATE_CONNECTING");
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtil.log(logTag, "已连接");
                setConnectState(true);
                // Takes the callback's GATT instance as the current one, which getServices and the
                // enable-notification tasks read later.
                BraceletBleService.this.gatt = gatt;
                LogUtil.log(logTag, "STATE_CONNECTED = " + BraceletBleService.this.gatt.getDevice().getAddress() + "  Name = " + BraceletBleService.this.gatt.getDevice().getName());
                // Service discovery starts 300 ms after the link comes up instead of at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                    }
                }, 300);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogUtil.log(logTag, "STATE_DISCONNECTED");
                setConnectState(false);
                ConnectorNotifier.notifyDisconnected(connectorListeners);
                // disconnectDevice clears the MAC before disconnecting, so a non-empty MAC here
                // means the link was not closed on purpose.
                String addr = preferences.getBleMac();
                // 有保存的地址时重新扫描并连接
                if (addr != null && !addr.equals("")) {
                    // closeGatt also nulls the field, so connectToAddress will call connectGatt
                    // again instead of reusing the closed object.
                    gatt.close();
                    closeGatt();
                    scanAndConnect();
                } else {
                    gatt.close();
                    closeGatt();
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {

            // When discovery fails, nothing is assigned and no listener is notified, so connectors
            // get neither connected nor failed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }

            List<BluetoothGattService> services = getServices();

            boolean isMainFind = false;
            boolean isThemeFind = false;

            // Cleared on each discovery so that flags from an earlier connection do not carry over
            // to this one.
            commander.themeInfoReceived = false;
            commander.mtuReceived = false;

            // A service is checked against both UUIDs; if several services match one UUID, the
            // last one wins.
            for (BluetoothGattService service : services) {

                BluetoothGattService mainService = service;
                if (mainService.getUuid().equals(BleUuids.uuidSeq1)) {
                    BraceletBleService.this.mainService = mainService;
                    isMainFind = true;
                }

                BluetoothGattService themeService = service;
                if (themeService.getUuid().equals(BleUuids.uuid1601)) {
                    BraceletBleService.this.themeService = themeService;
                    isThemeFind = true;
                }
            }

            if (isMainFind) {

                writeCharacteristic = mainService.getCharacteristic(BleUuids.uuidSeq2);
                notifyCharacteristic = mainService.getCharacteristic(BleUuids.uuidSeq3);

                // The main notification is enabled 300 ms after discovery. On success the MAC is
                // saved and listeners hear connected. On failure, disconnectDevice clears the MAC
                // so the coming STATE_DISCONNECTED does not rescan, and listeners hear connect
                // failed. A true result only means the descriptor write was started.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log(logTag, "enableNotificationBoolean");
                        if (enableNotification(BraceletBleService.this.gatt, notifyCharacteristic)) {
                            LogUtil.log(logTag, "使能服务 = true");
                            savePairedDevice(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                            ConnectorNotifier.notifyConnected(connectorListeners);
                        } else {
                            disconnectDevice();
                            ConnectorNotifier.notifyConnectFailed(connectorListeners);
                            LogUtil.log(logTag, "使能服务 = false");
                        }
                    }
                }, 300);

            }

            if (isThemeFind) {
                // Runs at 600 ms, 300 ms after the main task, so the two descriptor writes do not
                // overlap. Android GATT handles one pending operation at a time. A failure here is
                // only logged and the link stays up.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 表盘服务
                        themeNotifyCharacteristic = themeService.getCharacteristic(BleUuids.uuid1603); // 通知特征值
                        themeWriteCharacteristic = themeService.getCharacteristic(BleUuids.uuid1602);
                        if (enableNotification(BraceletBleService.this.gatt, themeNotifyCharacteristic)) {
                            LogUtil.log(logTag, "enableNotification theme service success");
                        } else {
                            LogUtil.log(logTag, "enableNotification theme service error");
                        }
                    }
                }, 600);
            }
        }

    }

    /**
     * Built in onCreate and shared by every connectGatt call, so each connection reports to the
     * same handler logic.
     */
    BleGattCallback gattCallback;

    /**
     * Stops the scan after 1000 ms and then connects to the saved MAC. With no adapter, nothing
     * happens and no failure is reported.
     */
    void startLeScan() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(scanCallback);
            // 停止扫描
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    bluetoothAdapter.stopLeScan(scanCallback);
                    connectSavedDevice();
                }
            }, 1000);
        }
    }

    /**
     * Records no scan results, so the device to connect to comes only from the saved MAC.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        }
    };

    /**
     * Returns true once a connection attempt starts, not when the link is up; the outcome arrives
     * in onConnectionStateChange. A null adapter or address gives false.
     */
    boolean connectToAddress(String address) {
        // Any previous GATT is closed first, so at most one connection is open at a time.
        if (gatt != null) {
            gatt.close();
            closeGatt();
        }
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        BluetoothDevice device;
        // 重链接上次连接的Mac地址
        if (gatt != null) {
            return gatt.connect();
        } else {
            device = bluetoothAdapter.getRemoteDevice(address);
        }
        if (device == null) {
            return false;
        }

        // Connect directly to the device (autoConnect = false).
        gatt = device.connectGatt(this, false, gattCallback);
        commander.setGatt(gatt);
        return true;
    }

    public void addConnectorListener(ConnectorListener connectorListener) {
        if (!connectorListeners.contains(connectorListener)) {
            connectorListeners.add(connectorListener);
        }
    }

    /**
     * Performer listeners are held by BleProtocol, which sends them the responses.
     */
    public void addSimplePerformerListenerLis(SimplePerformerListener listener) {
        commander.addListener(listener);
    }

    void scanAndConnect() {
        startLeScan();
    }

    /**
     * A null or empty MAC does nothing and reports nothing; only a failed connectToAddress reports
     * connect failed.
     */
    void connectSavedDevice() {
        final String address = preferences.getBleMac();
        if (address != null && !address.equals("") && !connectToAddress(address)) {
            ConnectorNotifier.notifyConnectFailed(connectorListeners);
        }
    }

    public void closeCall() {
        commander.sendCommandD();
    }

    public void closeMeasurement() {
        commander.sendCommandH();
    }

    public void closePhoto() {
        commander.sendCommandC();
    }

    /**
     * The address is saved even when it is null. The connection happens later, after the
     * one-second scan, through connectSavedDevice.
     */
    public void connectDevice(final String address) {
        preferences.setBleMac(address);

        if (address != null) {
            scanAndConnect();
        }
    }

    public void disconnectDevice() {
        // Cleared before disconnecting so that the STATE_DISCONNECTED branch closes the GATT
        // without starting a rescan.
        preferences.setBleMac("");
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void endSleepTag() {
        commander.sendCommandE();
    }

    public void factorySetting() {
        commander.sendCommandI();
    }

    public void findDevice() {
        commander.sendCommandA();
    }

    /**
     * Reports the link state only; notifications may still be off when this is true.
     */
    public boolean getBleConnectState() {
        return connected;
    }

    public void getMyCustomClockDialData(byte[] dialBuffer, int reaMaxX, int readMaxY, int flagType, Bitmap backgroudBitmap, Bitmap effectBitmap) {
        commander.createThemeData(dialBuffer, reaMaxX, readMaxY, flagType, backgroudBitmap, effectBitmap);
    }

    public void getMyCustomClockUtils(byte[] dialBuffer, int reaMaxX, int readMaxY, int intType, Bitmap backgroudBitmap, Bitmap effectBitmap) {
        commander.createThemePreview(dialBuffer, reaMaxX, readMaxY, intType, backgroudBitmap, effectBitmap);
    }

    int getPhysiologicalCycleState(String time) {
        return commander.getThemeIndex(time);
    }

    public void inputDfu() {
        commander.sendCommandJ();
    }

    public void openMeasurement() {
        commander.sendCommandG();
    }

    public void openPhoto() {
        commander.sendCommandB();
    }

    public void removeConnectorListener(ConnectorListener connectorListener) {
        if (connectorListeners.contains(connectorListener)) {
            connectorListeners.remove(connectorListener);
        }
    }

    public void removeSimplePerformerListenerLis(SimplePerformerListener listener) {
        commander.removeListener(listener);
    }

    public void setAlarmData(ArrayList<AlarmInfo> data) {
        commander.sendAlarms(data);
    }

    public void setBrightScreent(boolean isBright) {
        // This setter and the ones below first save the value in preferences and then send it, so
        // the stored copy is updated even when nothing is connected.
        preferences.setTaiwan(isBright);
        commander.sendBooleanCommandE(isBright);
    }

    public void setContinuousHr(boolean isOpen) {
        preferences.setWointMeasurementHeart(isOpen);
        commander.sendBooleanCommandD(isOpen);
    }

    public void setDrinkInfo(DrinkInfo drinkInfo) {
        commander.sendDrinkInfo(drinkInfo);
    }

    void setLanguagen(int languagen) {
        preferences.setNewLanguage(languagen);
        commander.sendIntCommand(languagen);
    }

    public void setMeasureInfo(MesureInfo mesureInfo) {
        commander.sendMeasureInfo(mesureInfo);
    }

    public void setMedicalInfo(MedicalInfo medicalInfo) {
        commander.sendMedicalInfo(medicalInfo);
    }

    public void setMeetingInfo(MeetingInfo meetingInfo) {
        commander.sendMeetingInfo(meetingInfo);
    }

    public void setNotDisturb(boolean isStart) {
        preferences.setNotDisturb(isStart);
        commander.sendFormatTime(isStart);
    }

    /**
     * Four cycle values are saved before sendDisplaySettings is called, and that call takes no
     * arguments.
     */
    void setPhysiologicalCycleInfo(PhysiologicalCycleInfo physiologicalCycleInfo) {
        preferences.setNvLength(physiologicalCycleInfo.getMenstrualLength());
        preferences.setNvCycle(physiologicalCycleInfo.getCycleLength());
        preferences.setNvStartDate(physiologicalCycleInfo.getStartTime());
        preferences.setCycleDeviceSwitch(physiologicalCycleInfo.getCycleSwitch());
        commander.sendDisplaySettings();
    }

    public void setRemind(String remindText, int remindTag) {
        commander.sendStringCommand(remindText, remindTag);
    }

    public void setSitInfo(SitInfo sitInfo) {
        commander.sendSitInfo(sitInfo);
    }

    public void setSwitchState(SwitchInfo switchInfo) {
        commander.sendSwitchInfo(switchInfo);
    }

    public void setTimeFormat(boolean isTwelveHour) {
        preferences.setClockType(isTwelveHour);
        commander.sendBooleanCommandC(isTwelveHour);
    }

    public void setUnit(boolean isUnit) {
        preferences.setDeviceUnit(isUnit);
        commander.sendBooleanCommandB(isUnit);
    }

    public void setUserCalibration(UserCalibration userCalibration) {
        preferences.setUserCalibrationHr(userCalibration.getUserCalibrationHR());
        preferences.setUserCalibrationSbp(userCalibration.getUserCalibrationSBP());
        preferences.setUserCalibrationDbp(userCalibration.getUserCalibrationDBP());
        commander.sendUserCalibration(userCalibration);
    }

    public void setUserInfo(UserInfo userInfo) {
        preferences.setUserHeight(userInfo.getUserHeight());
        preferences.setUserWeight(userInfo.getUserWeight());
        preferences.setUserSex(userInfo.getAge());
        preferences.setUserSexFlag(userInfo.getSex());
        commander.sendUserInfo(userInfo);
    }

    public void setUserTargetStep(int userTargetStep) {
        preferences.setStepTarget(userTargetStep);
        commander.sendIntCommandB(userTargetStep);
    }

    void syncMusicInfo(MusicInfo musicInfo) {
        commander.sendMusicInfo(musicInfo);
    }

    public void syncTime() {
        commander.sendCommandF();
    }

    // 保存配对设备的Mac地址
    private void savePairedDevice(String name, String mac) {
        preferences.setBleMac(mac);
    }

    // 设置连接状态
    private void setConnectState(boolean value) {
        connected = value;
        // The connection flag and BleProtocol's sending flag change together, so sending follows
        // the link state.
        commander.setSending(value);
    }

    // 启用通知
    private boolean enableNotification(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return false;
        }

        gatt.setCharacteristicNotification(characteristic, true);
        final BluetoothGattDescriptor cccd = characteristic.getDescriptor(BleUuids.clientConfigUuid);

        // Set NOTIFY bit in CCCD
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        return gatt.writeDescriptor(cccd);
    }

    private List<BluetoothGattService> getServices() {
        // With no GATT this returns null, and the caller iterates over the result directly.
        if (gatt == null) {
            return null;
        }
        return gatt.getServices();
    }

    /**
     * Only logs the adapter state; as a side effect it fills bluetoothAdapter, which startLeScan
     * and connectToAddress need.
     */
    private void checkBluetoothState() {
        // 检查蓝牙状态
        if (initBluetoothAdapter()) {

            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                LogUtil.log(logTag, "Bluetooth state = STATE_OFF");
            }
            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                LogUtil.log(logTag, "Bluetooth state = STATE_ON");
            }
        }
    }

    private boolean initBluetoothAdapter() {
        // The manager is looked up once and cached, while the adapter is read again on every call;
        // false means Bluetooth is unavailable.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    public class LocalBinder extends Binder {

    }

    private void closeGatt() {
        // Runs even when no GATT exists, so the connected and sending flags are always reset here.
        setConnectState(false);
        if (gatt == null) {
            return;
        }
        gatt.close();
        // A closed BluetoothGatt cannot be reused, so it is nulled to force a fresh connectGatt.
        gatt = null;
    }

    /**
     * 表盘数据发送
     */
    void SendClockDialData(byte[] buffer) {
        // Hands the whole dial buffer to BleProtocol, which sends it over the theme service.
        commander.startThemeTransfer(buffer);
    }
}
