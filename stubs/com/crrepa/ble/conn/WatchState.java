// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient). Not part of
// the SDK's surface: the stand-in's watch, whose data and settings the connection reads and writes.
package com.crrepa.ble.conn;

import android.graphics.Bitmap;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One watch, by address. Queries answer what it holds; sends change it. Data the watch records or
 * measures (steps, sleep, heart, measurements, battery, versions, faces) is put here by a test or a
 * run; a new watch holds nothing and answers empty. What the wearer does on the watch is played by
 * takePhoto and phoneOperation.
 */
public class WatchState {
    private static final Map<String, WatchState> WATCHES = new HashMap<>();

    public static synchronized WatchState of(String mac) {
        WatchState state = WATCHES.get(mac);
        if (state == null) WATCHES.put(mac, state = new WatchState());
        return state;
    }

    public static synchronized void reset() {
        WATCHES.clear();
    }

    // recorded and measured by the watch
    public CRPStepInfo steps = new CRPStepInfo();
    public CRPStepsCategoryInfo stepsCategory = new CRPStepsCategoryInfo(0, 30, new ArrayList<Integer>());
    public CRPSleepInfo sleep = new CRPSleepInfo(0, 0, 0, 0, new ArrayList<CRPSleepInfo.DetailBean>());
    public CRPHeartRateInfo todayHeartRate = new CRPHeartRateInfo(0, 5, new ArrayList<Integer>());
    public CRPPhysiologcalPeriodInfo physiologcalPeriod = new CRPPhysiologcalPeriodInfo();
    public Integer onceHeartRate;
    public int[] bloodPressure;
    public Integer bloodOxygen;
    public int battery;
    public String btAddress;
    public int deviceVersion;
    public String firmwareVersion = "";
    public int protocolVersion;
    public final Map<Integer, CRPWatchFaceInfo> watchFaceStore = new HashMap<>();
    public final List<Integer> supportWatchFaces = new ArrayList<>();

    // set by the phone
    public long timeSyncedAt;
    public byte language = -1;
    public byte languageVersion = -1;
    public CRPUserInfo userInfo;
    public int goalSteps;
    public byte timeSystem;
    public byte metricSystem;
    public boolean sedentaryReminder;
    public boolean quickView;
    public CRPPeriodTimeInfo quickViewTime = new CRPPeriodTimeInfo();
    public CRPDrinkWaterPeriodInfo drinkWater = new CRPDrinkWaterPeriodInfo();
    public final List<CRPAlarmClockInfo> alarms = new ArrayList<>();
    public int timingHeartRate;
    public byte musicPlayerState;
    public CRPTodayWeatherInfo todayWeather;
    public CRPFutureWeatherInfo futureWeather;
    public int displayWatchFace;
    public byte[] watchFaceFile; // the face file's bytes as the watch received them
    public Bitmap watchFaceBackground;
    public final List<CRPMessageInfo> messages = new ArrayList<>();
    public int findCount;
    public int callsOffHook;
    public boolean cameraView;

    /** The open connection to this watch, while it is linked; the wearer's actions go through it. */
    CRPBleConnection connection;

    /** The wearer presses the shutter in the watch's camera view; nothing happens unless that view is open. */
    public void takePhoto() {
        if (connection != null && cameraView) connection.watchTakesPhoto();
    }

    /** The wearer uses the watch's music controls; the code goes to the phone as it is. */
    public void phoneOperation(int operation) {
        if (connection != null) connection.watchOperates(operation);
    }
}
