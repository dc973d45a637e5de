/*
 * Gives every parser one set of write helpers and an empty body for each receive entry and feature
 * request, so any feature can be called on any parser and only a parser that overrides it acts.
 * send logs the frame and writes it to WRITE_UUID. writeCommand and writeData write to
 * UI_WRITE_UUID, the first as a normal write and the second without response. Each helper passes
 * the BluetoothKit client, the MAC text and the BleWriteResponse straight to client.write or
 * client.writeNoRsp, and the class keeps no state apart from mContext. A base body never calls
 * response or any listener, so a caller waiting on either after a call nobody overrides gets no
 * callback.
 */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.listener.data.ITextAlarmDataReadListener;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.List;
import java.util.UUID;

/**
 * Base of every parser: writes frames through BluetoothKit and declares each feature call and
 * receive entry point, which the parser owning the feature overrides. Unowned calls do nothing.
 */
public class BaseProtocol {
    /** The watch's GATT service: commands go to WRITE, replies come on NOTIFY; UI transfers use the UI pair. */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UI_WRITE_UUID = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UI_NOTIFY_UUID = UUID.fromString("6e400005-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * The reference is read once, when the parser is built, so a later change to
     * VPOperateManager.mContext does not reach parsers that already exist.
     */
    protected Context mContext = VPOperateManager.mContext;

    public void send(byte[] data, BluetoothClient client, String mac, BleWriteResponse response) {
        // The frame is logged before the write is started, so it appears in the log whatever the
        // write's outcome.
        VPLogger.i("send: " + VpBleByteUtil.byte2HexForShow(data));
        client.write(mac, SERVICE_UUID, WRITE_UUID, data, response);
    }

    public void send(BluetoothClient client, String mac, BleWriteResponse response, byte[] data) {
        // Only the argument order differs; this calls the other overload virtually, so a subclass
        // that overrides that one changes both.
        send(data, client, mac, response);
    }

    /** UI transfer control frames. */
    public void writeCommand(byte[] data, BluetoothClient client, String mac, BleWriteResponse response) {
        // Unlike send, control frames for UI transfer are not logged.
        client.write(mac, SERVICE_UUID, UI_WRITE_UUID, data, response);
    }

    /** UI transfer data blocks, written without response. */
    public void writeData(byte[] data, BluetoothClient client, String mac, BleWriteResponse response) {
        // Same characteristic as writeCommand; only the write type differs, and nothing is logged.
        client.writeNoRsp(mac, SERVICE_UUID, UI_WRITE_UUID, data, response);
    }

    // receive entry points
    public void handler(byte[] data) {
    }

    /**
     * Every receive entry here ignores both the frame and the listener, so a frame sent to a
     * parser that overrides none of them is dropped and the listener is never called.
     */
    public void receiveData(byte[] data, IListener listener) {
    }

    public void handleResponse(byte[] data, IListener listener) {
    }

    public void onReceiveData(byte[] data, IListener listener) {
    }

    public void handleData(byte[] data, IListener listener) {
    }

    public void parseResponse(byte[] data, IListener listener) {
    }

    /**
     * These six entries share the (byte[], IListener) shape; overriding one name leaves the others
     * empty, so a parser must override the exact name its caller uses.
     */
    public void onReceive(byte[] data, IListener listener) {
    }

    /**
     * The ECG ADC and wave entries take no listener, so an override has to reach its listener
     * through state of its own.
     */
    public void handleEcgAdcData(byte[] data) {
    }

    public void handleWaveData(byte[] data) {
    }

    /**
     * type is ignored and response is not called here.
     */
    public void onWriteResponse(BluetoothClient client, String mac, BleWriteResponse response, int type) {
    }

    // feature calls
    public void settingTime(BluetoothClient client, String mac, BleWriteResponse response, DeviceTimeSetting setting) {
    }

    /**
     * Takes a ready time frame instead of a DeviceTimeSetting; the base writes neither form, so
     * response stays uncalled unless a subclass sends.
     */
    public void settingTimeByBytes(BluetoothClient client, String mac, BleWriteResponse response, byte[] timeByte) {
    }

    public void setPersonInfo(BluetoothClient client, String mac, BleWriteResponse response, PersonInfoData personInfoData) {
    }

    public void setAlarmSettings(BluetoothClient client, String mac, BleWriteResponse response, List<AlarmSetting> alarms) {
    }

    public void queryAlarms(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void sendAlarm(BluetoothClient client, String mac, BleWriteResponse response, TextAlarm2Setting alarm, byte operation) {
    }

    public void deleteAlarm(BluetoothClient client, String mac, BleWriteResponse response, TextAlarm2Setting alarm) {
    }

    /**
     * unEffectList and listener are left untouched here, so a caller waiting for the read to
     * complete gets no callback from the base.
     */
    public void readAlarms(BluetoothClient client, String mac, BleWriteResponse response, List<TextAlarm2Setting> unEffectList, ITextAlarmDataReadListener listener) {
    }

    public void setBpSetting(BluetoothClient client, String mac, BleWriteResponse response, BpSetting setting) {
    }

    /**
     * Same parameters as setBpSetting; at this level the two differ only by name, and neither
     * writes anything.
     */
    public void setBpSettingBasic(BluetoothClient client, String mac, BleWriteResponse response, BpSetting setting) {
    }

    public void queryBpSetting(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /**
     * Nothing is sent for either value of on.
     */
    public void setBpFunction(BluetoothClient client, String mac, BleWriteResponse response, boolean on) {
    }

    public void queryBpFunction(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void startDetectSpo2h(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /**
     * Each start and stop pair is two separate empty bodies, so a stop with no start before it
     * sends nothing and raises no error.
     */
    public void stopDetectSpo2h(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readBreathBreakRemind(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void settingBreathBreakRemind(BluetoothClient client, String mac, BleWriteResponse response, BreathBreakRemindSetting setting) {
    }

    public void startDetectFatigue(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void stopDetectFatigue(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void settingFindDevice(BluetoothClient client, String mac, BleWriteResponse response, boolean on) {
    }

    public void readFindDevice(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readCurrentSport(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readSportSummary(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readSportModelState(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /**
     * The sport type is passed only to an override; the base ignores it.
     */
    public void startSportModel(BluetoothClient client, String mac, BleWriteResponse response, ESportType type) {
    }

    public void stopSportModel(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readSportModelOrigin(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void sendWomenSetting(BluetoothClient client, String mac, BleWriteResponse response, WomenSetting setting) {
    }

    public void queryWomenData(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void queryWeatherStatus(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void sendWeatherData(BluetoothClient client, String mac, BleWriteResponse response, WeatherData data) {
    }

    /**
     * Weather comes in two types, a single WeatherData and a list of WeatherData2, each with its
     * own method to override.
     */
    public void sendWeatherDataList(BluetoothClient client, String mac, BleWriteResponse response, List<WeatherData2> data) {
    }

    public void sendWeatherStatusSetting(BluetoothClient client, String mac, BleWriteResponse response, WeatherStatusSetting setting) {
    }

    public void setGpsLatLon(BluetoothClient client, String mac, BleWriteResponse response, GpsLatLongSetting setting) {
    }

    /**
     * Likewise there are two GPS setting types with two entry points; overriding one leaves the
     * other empty.
     */
    public void setAppGpsLatLon(BluetoothClient client, String mac, BleWriteResponse response, GpsLatLongSettingFromApp setting) {
    }

    public void setKaaba(BluetoothClient client, String mac, BleWriteResponse response, KaabaSetting setting) {
    }

    public void setChanting(BluetoothClient client, String mac, BleWriteResponse response, ChantingSetting setting) {
    }

    public void setReportGps(BluetoothClient client, String mac, BleWriteResponse response, boolean open) {
    }

    public void openTemptureDetect(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readTemptureDetect(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void startDetectEcg(BluetoothClient client, String mac, BleWriteResponse response, boolean alert, IECGDetectListener listener, boolean diseaseEnabled) {
    }

    /**
     * Stop takes the same listener and flags as start; the base neither calls nor releases the
     * listener.
     */
    public void stopDetectEcg(BluetoothClient client, String mac, BleWriteResponse response, boolean alert, IECGDetectListener listener, boolean diseaseEnabled) {
    }

    public void startDetectPtt(BluetoothClient client, String mac, BleWriteResponse response, boolean isDisease, IECGDetectListener listener, boolean isKorea) {
    }

    public void stopDetectPtt(BluetoothClient client, String mac, BleWriteResponse response, boolean isDisease, IECGDetectListener listener, boolean isKorea) {
    }

    public void readEcgData(BluetoothClient client, String mac, BleWriteResponse response, TimeData startTime, EEcgDataType type, IECGReadDataListener listener, boolean diseaseEnabled) {
    }

    /**
     * startTime and type reach only an override; the base reads neither, and listener gets no ID
     * list.
     */
    public void readEcgIdList(BluetoothClient client, String mac, BleWriteResponse response, TimeData startTime, EEcgDataType type, IECGReadIdListener listener) {
    }

    public void sendUiOpen(BluetoothClient client, String mac, BleWriteResponse response, boolean isOpen) {
    }

    public void sendExitCommand(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void sendUiFlag(BluetoothClient client, String mac, BleWriteResponse response, int uiSize, long uiFlag) {
    }

    public void setCustomUi(BluetoothClient client, String mac, BleWriteResponse response, UICustomSetData data) {
    }

    public void sendAgpsData(BluetoothClient client, String mac, BleWriteResponse response, UIDataAGPS data, int uiSize) {
    }

    public void sendCustomUiData(BluetoothClient client, String mac, BleWriteResponse response, UIDataCustom data) {
    }

    public void sendCustomUiId(BluetoothClient client, String mac, BleWriteResponse response, int customId) {
    }

    public void sendServerUiData(BluetoothClient client, String mac, BleWriteResponse response, UIDataServer data) {
    }

    public void sendG15QrCodeImg(BluetoothClient client, String mac, BleWriteResponse response, UIDataG15Img data) {
    }

    /**
     * The four G15 image calls take the same UIDataG15Img type, so at this level only the method
     * called tells the image kinds apart.
     */
    public void sendG15ProfileImg(BluetoothClient client, String mac, BleWriteResponse response, UIDataG15Img data) {
    }

    public void sendG15Theme1Img(BluetoothClient client, String mac, BleWriteResponse response, UIDataG15Img data) {
    }

    public void sendG15Theme2Img(BluetoothClient client, String mac, BleWriteResponse response, UIDataG15Img data) {
    }

    public void sendUiControl(BluetoothClient client, String mac, BleWriteResponse response, EUIFromType fromType) {
    }

    /**
     * Takes raw bytes, unlike the typed UI calls; nothing is written here, and writeData is the
     * helper that actually writes to UI_WRITE_UUID.
     */
    public void sendUiData(BluetoothClient client, String mac, BleWriteResponse response, byte[] data) {
    }
}
