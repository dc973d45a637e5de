// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient). The link is
// a real GATT connection; since the watch's protocol is unknown, what it holds lives in WatchState:
// while connected, each query answers from it on the main thread and each send changes it.
package com.crrepa.ble.conn;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;
import com.crrepa.ble.conn.callback.CRPBtAddressCallback;
import com.crrepa.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceMetricSystemCallback;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.crrepa.ble.conn.callback.CRPDevicePhysiologcalPeriodCallback;
import com.crrepa.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.crrepa.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.crrepa.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.crrepa.ble.conn.callback.CRPDeviceVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPDeviceBatteryListener;
import com.crrepa.ble.conn.listener.CRPFileTransListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepsCategoryChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CRPBleConnection {
    /** File transfer errors: the file can't be read, or the link dropped during the transfer. */
    public static final int TRANS_ERROR_FILE = 1, TRANS_ERROR_DISCONNECTED = 2;
    private static final int TRANS_BLOCK = 4096;

    private final Context context;
    private final BluetoothDevice device;
    private final WatchState state;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private boolean connected;

    private CRPBleConnectionStateListener connectionStateListener;
    private CRPStepChangeListener stepChangeListener;
    private CRPStepsCategoryChangeListener stepsCategoryListener;
    private CRPSleepChangeListener sleepChangeListener;
    private CRPHeartRateChangeListener heartRateChangeListener;
    private CRPBloodPressureChangeListener bloodPressureChangeListener;
    private CRPBloodOxygenChangeListener bloodOxygenChangeListener;
    private CRPDeviceBatteryListener deviceBatteryListener;
    private CRPPhoneOperationListener phoneOperationListener;
    private CRPCameraOperationListener cameraOperationListener;
    private boolean measuringHeart, measuringPressure, measuringOxygen;

    CRPBleConnection(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        this.state = WatchState.of(device.getAddress());
    }

    // ---------------------------------------------------------------- link

    void open() {
        if (gatt != null) return;
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    void close() {
        if (gatt == null) return;
        BluetoothGatt g = gatt;
        gatt = null;
        g.disconnect();
        g.close();
        linkChanged(BluetoothProfile.STATE_DISCONNECTED);
    }

    boolean isConnected() {
        return connected;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gatt = null;
                        g.close();
                    }
                    linkChanged(newState);
                }
            });
        }
    };

    private void linkChanged(int newState) {
        boolean now = newState == BluetoothProfile.STATE_CONNECTED;
        if (now == connected) return;
        connected = now;
        state.connection = now ? this : null;
        if (!now) measuringHeart = measuringPressure = measuringOxygen = false;
        if (connectionStateListener != null) connectionStateListener.onConnectionStateChange(newState);
    }

    /** Runs an answer of the watch on the main thread, if the watch is there to give it. */
    private void answer(final Runnable r) {
        if (!connected) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) r.run();
            }
        });
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        connectionStateListener = listener;
    }

    // ---------------------------------------------------------------- recorded data

    public void setStepChangeListener(CRPStepChangeListener listener) {
        stepChangeListener = listener;
    }

    public void syncStep() {
        answer(new Runnable() {
            @Override
            public void run() {
                if (stepChangeListener != null) stepChangeListener.onStepChange(state.steps);
            }
        });
    }

    public void setStepsCategoryListener(CRPStepsCategoryChangeListener listener) {
        stepsCategoryListener = listener;
    }

    /** dateType 0 is today, the only day the watch keeps here; other days answer empty. */
    public void queryStepsCategory(final int dateType) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (stepsCategoryListener == null) return;
                stepsCategoryListener.onStepsCategoryChange(dateType == 0 ? state.stepsCategory
                        : new CRPStepsCategoryInfo(dateType, state.stepsCategory.getTimeInterval(), new ArrayList<Integer>()));
            }
        });
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
        sleepChangeListener = listener;
    }

    public void syncSleep() {
        answer(new Runnable() {
            @Override
            public void run() {
                if (sleepChangeListener != null) sleepChangeListener.onSleepChange(state.sleep);
            }
        });
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
        heartRateChangeListener = listener;
    }

    public void queryTodayHeartRate(int type) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (heartRateChangeListener != null) heartRateChangeListener.on24HourMeasureResult(state.todayHeartRate);
            }
        });
    }

    public void queryPhysiologcalPeriod(final CRPDevicePhysiologcalPeriodCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onPhysiologcalPeriod(state.physiologcalPeriod);
            }
        });
    }

    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) {
        deviceBatteryListener = listener;
    }

    public void queryDeviceBattery() {
        answer(new Runnable() {
            @Override
            public void run() {
                if (deviceBatteryListener != null) deviceBatteryListener.onDeviceBattery(state.battery);
            }
        });
    }

    /** The classic Bluetooth address of the watch; no answer while the watch has none. */
    public void queryBtAddress(final CRPBtAddressCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (state.btAddress != null) callback.onAddress(state.btAddress);
            }
        });
    }

    public void queryDeviceVersion(final CRPDeviceVersionCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceVersion(state.deviceVersion);
            }
        });
    }

    public void queryFrimwareVersion(final CRPDeviceFirmwareVersionCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceFirmwareVersion(state.firmwareVersion);
            }
        });
    }

    public int getProtocolVersion() {
        return state.protocolVersion;
    }

    // ---------------------------------------------------------------- measurements

    public void startMeasureOnceHeartRate() {
        measuringHeart = true;
        answer(new Runnable() {
            @Override
            public void run() {
                if (!measuringHeart || state.onceHeartRate == null || heartRateChangeListener == null) return;
                measuringHeart = false;
                heartRateChangeListener.onMeasuring(state.onceHeartRate);
                heartRateChangeListener.onOnceMeasureComplete(state.onceHeartRate);
            }
        });
    }

    public void stopMeasureOnceHeartRate() {
        measuringHeart = false;
    }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener listener) {
        bloodPressureChangeListener = listener;
    }

    public void startMeasureBloodPressure() {
        measuringPressure = true;
        answer(new Runnable() {
            @Override
            public void run() {
                if (!measuringPressure || state.bloodPressure == null || bloodPressureChangeListener == null) return;
                measuringPressure = false;
                bloodPressureChangeListener.onBloodPressureChange(state.bloodPressure[0], state.bloodPressure[1]);
            }
        });
    }

    public void stopMeasureBloodPressure() {
        measuringPressure = false;
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {
        bloodOxygenChangeListener = listener;
    }

    public void startMeasureBloodOxygen() {
        measuringOxygen = true;
        answer(new Runnable() {
            @Override
            public void run() {
                if (!measuringOxygen || state.bloodOxygen == null || bloodOxygenChangeListener == null) return;
                measuringOxygen = false;
                bloodOxygenChangeListener.onBloodOxygenChange(state.bloodOxygen);
            }
        });
    }

    public void stopMeasureBloodOxygen() {
        measuringOxygen = false;
    }

    public void queryTimingMeasureHeartRate(final CRPDeviceTimingMeasureHeartRateCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onTimingMeasure(state.timingHeartRate);
            }
        });
    }

    /** interval is in the watch's units; 0 means off. */
    public void enableTimingMeasureHeartRate(int interval) {
        if (connected) state.timingHeartRate = interval;
    }

    public void disableTimingMeasureHeartRate() {
        if (connected) state.timingHeartRate = 0;
    }

    // ---------------------------------------------------------------- settings

    public void syncTime() {
        if (connected) state.timeSyncedAt = System.currentTimeMillis();
    }

    public void sendDeviceLanguage(byte language) {
        if (connected) state.language = language;
    }

    public void sendDeviceVersion(byte version) {
        if (connected) state.languageVersion = version;
    }

    public void sendUserInfo(CRPUserInfo info) {
        if (connected) state.userInfo = info;
    }

    public void sendGoalSteps(int steps) {
        if (connected) state.goalSteps = steps;
    }

    public void sendTimeSystem(byte system) {
        if (connected) state.timeSystem = system;
    }

    public void queryTimeSystem(final CRPDeviceTimeSystemCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onTimeSystem(state.timeSystem);
            }
        });
    }

    public void sendMetricSystem(byte system) {
        if (connected) state.metricSystem = system;
    }

    public void queryMetricSystem(final CRPDeviceMetricSystemCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onMetricSystem(state.metricSystem);
            }
        });
    }

    public void sendSedentaryReminder(boolean on) {
        if (connected) state.sedentaryReminder = on;
    }

    public void querySedentaryReminder(final CRPDeviceSedentaryReminderCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onSedentaryReminder(state.sedentaryReminder);
            }
        });
    }

    public void sendQuickView(boolean on) {
        if (connected) state.quickView = on;
    }

    public void queryQuickView(final CRPDeviceQuickViewCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onQuickView(state.quickView);
            }
        });
    }

    public void sendQuickViewTime(CRPPeriodTimeInfo info) {
        if (connected) state.quickViewTime = info;
    }

    public void queryQuickViewTime(final CRPDevicePeriodTimeCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onPeriodTime(0, state.quickViewTime);
            }
        });
    }

    public void enableDrinkWaterReminder(CRPDrinkWaterPeriodInfo info) {
        if (connected) state.drinkWater = info;
    }

    public void queryDrinkWaterReminderPeriod(final CRPDeviceDrinkWaterPeriodCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDrinkWaterPeriod(state.drinkWater);
            }
        });
    }

    /** Stores the alarm under its id, replacing the one there. */
    public void sendAlarmClock(CRPAlarmClockInfo info) {
        if (!connected) return;
        for (int i = 0; i < state.alarms.size(); i++) {
            if (state.alarms.get(i).getId() == info.getId()) {
                state.alarms.set(i, info);
                return;
            }
        }
        state.alarms.add(info);
    }

    public void queryAllAlarmClock(final CRPDeviceAlarmClockCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<CRPAlarmClockInfo> list = new ArrayList<>(state.alarms);
                Collections.sort(list, new Comparator<CRPAlarmClockInfo>() {
                    @Override
                    public int compare(CRPAlarmClockInfo a, CRPAlarmClockInfo b) {
                        return a.getId() - b.getId();
                    }
                });
                callback.onAlarmClock(list);
            }
        });
    }

    public void setMusicPlayerState(byte playerState) {
        if (connected) state.musicPlayerState = playerState;
    }

    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        if (connected) state.todayWeather = info;
    }

    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        if (connected) state.futureWeather = info;
    }

    public void sendMessage(CRPMessageInfo info) {
        if (connected) state.messages.add(info);
    }

    public void sendCall0ffHook() {
        if (connected) state.callsOffHook++;
    }

    public void findDevice() {
        if (connected) state.findCount++;
    }

    /** The watch powers off, which drops the link. */
    public void shutDown() {
        if (connected) close();
    }

    // ---------------------------------------------------------------- operations started on the watch

    public void setPhoneOperationListener(CRPPhoneOperationListener listener) {
        phoneOperationListener = listener;
    }

    public void setCameraOperationListener(CRPCameraOperationListener listener) {
        cameraOperationListener = listener;
    }

    /** Puts the watch into its camera remote view; the watch then asks for photos on its own. */
    public void switchCameraView() {
        if (connected) state.cameraView = true;
    }

    void watchTakesPhoto() {
        answer(new Runnable() {
            @Override
            public void run() {
                if (cameraOperationListener != null) cameraOperationListener.onTakePhoto();
            }
        });
    }

    void watchOperates(final int operation) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (phoneOperationListener != null) phoneOperationListener.onOperationChange(operation);
            }
        });
    }

    // ---------------------------------------------------------------- watch faces

    public void sendDisplayWatchFace(byte face) {
        if (connected) state.displayWatchFace = face;
    }

    public void queryDisplayWatchFace(final CRPDeviceDisplayWatchFaceCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDisplayWatchFace(state.displayWatchFace);
            }
        });
    }

    public void querySupportWatchFace(final CRPDeviceSupportWatchFaceCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onSupportWatchFace(new CRPSupportWatchFaceInfo(state.displayWatchFace,
                        new ArrayList<>(state.supportWatchFaces)));
            }
        });
    }

    public void queryWatchFaceOfID(final int id, final CRPDeviceWatchFaceCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                CRPWatchFaceInfo info = state.watchFaceStore.get(id);
                if (info != null) callback.onWatchFaceChange(info);
                else callback.onError("no watch face " + id);
            }
        });
    }

    /** The store's faces among the given ids, in the order given. */
    public void queryWatchFaceStore(final List<Integer> ids, final CRPDeviceWatchFaceStoreCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<CRPWatchFaceInfo> list = new ArrayList<>();
                for (Integer id : ids) {
                    CRPWatchFaceInfo info = state.watchFaceStore.get(id);
                    if (info != null) list.add(info);
                }
                callback.onWatchFaceStoreChange(list);
            }
        });
    }

    /** Sends the face file in blocks; once it is through, the watch shows it. The timeout is not used. */
    public void sendWatchFace(final CRPCustomizeWatchFaceInfo info, CRPFileTransListener listener, int timeout) {
        File file = info.getFile();
        byte[] read = null;
        try {
            if (file != null && file.isFile()) read = java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            read = null;
        }
        final byte[] bytes = read;
        transfer(bytes == null ? -1 : bytes.length, listener, new Runnable() {
            @Override
            public void run() {
                state.watchFaceFile = bytes;
                state.displayWatchFace = info.getIndex();
            }
        });
    }

    public void sendWatchFaceBackground(final CRPWatchFaceBackgroundInfo info, CRPFileTransListener listener) {
        long length = info.getBitmap() == null ? -1 : info.getBitmap().getByteCount();
        transfer(length, listener, new Runnable() {
            @Override
            public void run() {
                state.watchFaceBackground = info.getBitmap();
            }
        });
    }

    private void transfer(final long length, final CRPFileTransListener listener, final Runnable done) {
        if (!connected) {
            listener.onError(TRANS_ERROR_DISCONNECTED);
            return;
        }
        if (length <= 0) {
            listener.onError(TRANS_ERROR_FILE);
            return;
        }
        listener.onTransProgressStarting();
        handler.post(new Runnable() {
            long sent;

            @Override
            public void run() {
                if (!connected) {
                    listener.onError(TRANS_ERROR_DISCONNECTED);
                    return;
                }
                sent = Math.min(length, sent + TRANS_BLOCK);
                listener.onTransProgressChanged((int) (sent * 100 / length));
                if (sent < length) {
                    handler.post(this);
                } else {
                    done.run();
                    listener.onTransCompleted();
                }
            }
        });
    }
}
