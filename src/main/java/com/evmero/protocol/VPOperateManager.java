/*
 * Routes every watch operation over one BluetoothKit client and turns the watch's notifications
 * back into listener calls. A feature call stores its listener in a map keyed by the reply opcode,
 * then hands the parser the client, the current MAC and a write callback. dispatch later reads
 * byte 0 of each notified frame, looks up that listener and gives both to the parser. Connecting
 * runs a fixed chain: connect, enable notifications, request an MTU of 247, send the password
 * frame, and on an accepted reply ask for the feature list. The singleton, the MAC, the password
 * and the listener map are shared by all calls, so a newer call for an opcode replaces the older
 * call's listener.
 */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.*;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.HeartWaringData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.parser.*;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Entry to the veep watch layer: owns the BluetoothKit client and the connected watch, sends
 * each feature call through the parser that owns it, and hands every notified frame, by its
 * opcode (byte 0), to that parser with the listener of the last call for that opcode.
 */
public class VPOperateManager {
    /**
     * Application context taken from the first getMangerInstance call; the preference helpers and
     * the text-alarm and custom-setting parsers read it through this field.
     */
    public static Context mContext;
    private static VPOperateManager instance;

    /**
     * Opcodes this class builds or parses itself instead of leaving them to a parser; OP_OAD is
     * only ever sent, it has no case in dispatch.
     */
    private static final int OP_PWD = 0xA1, OP_BATTERY = 0xA4, OP_OAD = 0xA6, OP_FUNCTION = 0xA7;
    private static final int OP_HEART = 0xD0, OP_HEART_WARING = 0x8A, OP_CHECK_WEAR = 0x8B;

    /**
     * One client for the whole process, made in the constructor; parsers receive it with each call
     * instead of holding their own.
     */
    private final BluetoothClient client;
    /**
     * Address of the connected watch, set only by a successful connect and cleared by
     * disconnectWatch; while it is null every parser is handed a null address.
     */
    private String mac;
    /**
     * Goes out in the password frame after each MTU negotiation; replaced by setDevicePwd and
     * confirmDevicePwd.
     */
    private String pwd = "0000";
    /**
     * Kept so the UI-channel subscription can be made again after every new connection.
     */
    private BleNotifyResponse uiNotify;
    /**
     * Maps the opcode of an expected reply to the listener of the latest call for it; put
     * replaces, so two callers waiting on one opcode share only the last listener. Entries are
     * never removed, not even on disconnect.
     */
    private final Map<Integer, IListener> listeners = new HashMap<>();
    /**
     * Battery replies bypass the map and use this field, which dispatch reads directly.
     */
    private IBatteryDataListener batteryListener;

    /**
     * One parser per feature; each is handed the client and MAC on every call. The time handler's
     * send also serves as the generic writer in write.
     */
    private final TimeSettingHandler time = new TimeSettingHandler();
    private final PersonInfoWriter person = new PersonInfoWriter();
    private final AlarmDataHandler alarm = new AlarmDataHandler();
    private final TextAlarmHandler textAlarm = new TextAlarmHandler();
    private final BpSettingProtocol bpSetting = new BpSettingProtocol();
    private final BpFunctionProtocol bpFunction = new BpFunctionProtocol();
    private final Spo2hDataHandler spo2h = new Spo2hDataHandler();
    private final BreathBreakRemindHandler breathBreak = new BreathBreakRemindHandler();
    private final FatigueDataHandler fatigue = new FatigueDataHandler();
    private final FindDeviceHandler findDevice = new FindDeviceHandler();
    private final FindDeviceHandler2 findPhone = new FindDeviceHandler2();
    private final SportDetailHandler sportDetail = new SportDetailHandler();
    private final SportSummaryHandler sportSummary = new SportSummaryHandler();
    private final SportModelStateHandler sportModel = new SportModelStateHandler();
    private final SportModelOriginHandler sportOrigin = new SportModelOriginHandler();
    private final WomenProtocol women = new WomenProtocol();
    private final WeatherProtocol weather = new WeatherProtocol();
    private final DeviceFeatureDataHandler feature = new DeviceFeatureDataHandler();
    private final TemptureDetectHandler temptureDetect = new TemptureDetectHandler();
    private final TemptureOriginDataHandler temptureOrigin = new TemptureOriginDataHandler();
    private final FunctionSupportParser functionSupport = new FunctionSupportParser();
    private final DrinkDataParser drink = new DrinkDataParser();
    private final OriginDataReader2 origin2 = new OriginDataReader2();
    private final Spo2hOriginHandler spo2hOrigin = new Spo2hOriginHandler();
    private final OriginDataReader origin3 = new OriginDataReader();
    private final EcgDetectHandler ecgDetect = new EcgDetectHandler();
    private final EcgPttDetector ecgPtt = new EcgPttDetector();
    private final EcgReadDispatcher ecgRead = new EcgReadDispatcher();
    private final UiConfigSender ui = new UiConfigSender();
    private final G15MessageHandler g15 = new G15MessageHandler();
    private final CustomSettingHandler customSetting = new CustomSettingHandler();
    private final SleepDataHandler sleep = new SleepDataHandler();
    /**
     * Chooses where 0x93 and 0x94 frames go: true sends them to the PTT detector, false to the
     * plain ECG detector. startDetectECG and both PTT calls set it.
     */
    private boolean pttRunning;

    private VPOperateManager(Context context) {
        // The client is bound to the application context passed in by getMangerInstance.
        client = new BluetoothClient(context);
    }

    public static synchronized VPOperateManager getMangerInstance(Context context) {
        // Only the first call's context counts; later callers get the same instance whatever
        // context they pass. The method is synchronized so two threads cannot create two clients.
        if (instance == null) {
            mContext = context.getApplicationContext();
            instance = new VPOperateManager(mContext);
        }
        return instance;
    }

    /**
     * Adapts a public write callback to the library's callback type; a null callback is allowed
     * and the result code is then dropped.
     */
    private BleWriteResponse wrap(final IBleWriteResponse response) {
        return new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (response != null) response.onResponse(code);
            }
        };
    }

    /**
     * Registers the listener before the parser writes, because Java evaluates this argument before
     * the parser call, so even a fast reply finds it. Returns the wrapped write callback. A later
     * call with the same opcode overwrites the listener.
     */
    private BleWriteResponse on(int opcode, IListener listener, IBleWriteResponse response) {
        listeners.put(opcode, listener);
        return wrap(response);
    }

    /**
     * Used for frames built in this class; everything goes out to the current mac, so a successful
     * connect must come first.
     */
    private void write(byte[] frame, IBleWriteResponse response) {
        time.send(frame, client, mac, wrap(response));
    }

    // ---------------------------------------------------------------- scan, connect, disconnect

    public void startScanDevice(SearchResponse response) {
        // Scans for BLE devices for 10000 ms in a single round; results and the end of the scan
        // arrive on the given response.
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(10000, 1).build(), response);
    }

    public void stopScanDevice() {
        client.stopSearch();
    }

    /**
     * Connects, turns on the watch's notifications, then negotiates the MTU and sends the password
     * frame (setDevicePwd); an accepting reply (0xA1) stores the device info and asks for the
     * feature list (0xA7).
     */
    public void connectDevice(final String address, final String name, final IConnectResponse connectResponse,
                              final INotifyResponse notifyResponse) {
        // Two retries and a 20000 ms connect timeout.
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(2).setConnectTimeout(20000).build();
        client.connect(address, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // The address and name are saved only on success; a failed attempt leaves the
                // earlier mac in place.
                if (code == 0) {
                    mac = address;
                    VpSpSaveUtil.getVpSpVariInstance(mContext).saveDeviceBaseInfo(address, name, false, "");
                }
                // Called for failures too, with the library's code unchanged; on success the
                // caller hears of the connection before notifications are enabled.
                connectResponse.connectState(code, profile, false);
                if (code == 0) {
                    // Every frame on the notify characteristic goes to dispatch; the
                    // subscription's success code then starts the MTU and password steps.
                    client.notify(address, BaseProtocol.SERVICE_UUID, BaseProtocol.NOTIFY_UUID, new BleNotifyResponse() {
                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {
                            dispatch(value);
                        }

                        @Override
                        public void onResponse(int code) {
                            if (notifyResponse != null) notifyResponse.notifyState(code);
                            // A null listener makes changeMTU send the password frame once the MTU
                            // reply comes, which in turn leads to the 0xA1 answer handled in
                            // dispatch.
                            if (code == 0) changeMTU(247, null);
                        }
                    });
                    // Subscribes the UI channel again if a response was set earlier, e.g. before
                    // this connection.
                    if (uiNotify != null) setOnUIDataNotify(uiNotify);
                }
            }
        });
    }

    public void disconnectWatch(IBleWriteResponse response) {
        // Local state is cleared and the callback gets 0 at once, without waiting for the link to
        // close; registered listeners stay in the map.
        if (mac != null) client.disconnect(mac);
        mac = null;
        if (response != null) response.onResponse(0);
    }

    public void changeMTU(int mtu, final IMtuChangeListener listener) {
        client.requestMtu(mac, mtu, new BleMtuResponse() {
            @Override
            public void onResponse(int code, Integer value) {
                // Only a successful reply that carries a value updates the stored MTU.
                if (code == 0 && value != null) {
                    VpSpSaveUtil.getVpSpVariInstance(mContext).saveMTUValue(value);
                }
                // With a listener, the caller gets the stored MTU, which after a failed request is
                // whatever was stored before. Without one, this is the connect chain and the
                // password frame goes out instead, so a caller passing null after connecting also
                // resends the password.
                if (listener != null) {
                    listener.onChangeMtuLength(VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue());
                } else {
                    write(pwdFrame(), null);
                }
            }
        });
    }

    /** The password sent after the MTU of each connection (default "0000"), and who hears the watch's answer. */
    public void setDevicePwd(String pwd, IPwdDataListener l) {
        // Takes effect on the next pwdFrame write, normally the next connection's MTU step;
        // nothing is sent here. The listener is kept for the 0xA1 answer.
        this.pwd = pwd;
        listeners.put(OP_PWD, l);
    }

    /** Sends the password on the live link now. */
    public void confirmDevicePwd(IBleWriteResponse r, IPwdDataListener l, String pwd) {
        // Stores first so that pwdFrame reads the new password.
        setDevicePwd(pwd, l);
        write(pwdFrame(), r);
    }

    /** 0xA1 and the password's digits as text. */
    private byte[] pwdFrame() {
        // Uses the platform default charset; for "0000" the frame is 0xA1 followed by four bytes,
        // five in all.
        byte[] digits = pwd.getBytes();
        byte[] f = new byte[1 + digits.length];
        f[0] = (byte) OP_PWD;
        System.arraycopy(digits, 0, f, 1, digits.length);
        return f;
    }

    /** Asks the watch to restart in OAD (firmware update) mode. */
    public void enterOad(IBleWriteResponse response) {
        // No listener is stored, so any notified reply is logged by dispatch and then dropped by
        // its filter.
        write(new byte[]{(byte) OP_OAD, 1}, response);
    }

    public ECpuType getCpuType() {
        return VpSpGetUtil.getVpSpVariInstance(mContext).getCpuType();
    }

    public void readBattery(IBleWriteResponse response, IBatteryDataListener listener) {
        // Replaces any earlier battery listener; the reply carries the level in byte 1.
        batteryListener = listener;
        write(new byte[]{(byte) OP_BATTERY, 1}, response);
    }

    // ---------------------------------------------------------------- notifications

    /** Hands a notified frame to the parser owning its opcode. */
    void dispatch(byte[] v) {
        // Null or empty frames are ignored before anything is logged.
        if (v == null || v.length == 0) return;
        // Byte 0 is the opcode, masked to 0–255 so it matches the positive int keys of the map.
        int op = v[0] & 0xFF;
        // 0xD3 frames look up the listener of 0xD5, the key that all sport-model calls register
        // under.
        IListener l = listeners.get(op == 0xD3 ? 0xD5 : op);
        // Logged before the filter, so dropped frames still appear in the log.
        VPLogger.i("notify: " + VpBleByteUtil.byte2HexForShow(v));
        // A reply for a feature no call has asked about is dropped; ECG and text-alarm frames carry their own listeners.
        if (l == null && op != OP_PWD && op != OP_BATTERY && op != OP_FUNCTION && op != 0xB9 && (op < 0x93 || op > 0x97)) {
            return;
        }
        switch (op) {
            case OP_PWD:
                PwdData answer = new PwdData();
                // Success only when byte 1 is 1; a one-byte frame counts as a failure.
                answer.setStatus(v.length > 1 && v[1] == 1 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL);
                // Device details need eight bytes and success. For example, bytes 4 and 5 of 2 and
                // 15 give version "2.15", byte 6 of 3 gives test version "3", and byte 7 tells
                // whether drink data exists. Only then is anything saved.
                if (v.length >= 8 && v[1] == 1) {
                    answer.setDeviceNumber(VpBleByteUtil.twoByteToUnsignedInt(v[3], v[2]));
                    answer.setDeviceVersion((v[4] & 0xFF) + "." + (v[5] & 0xFF));
                    answer.setDeviceTestVersion("" + (v[6] & 0xFF));
                    answer.setHaveDrinkData(v[7] == 1);
                    // The find-phone feature is always marked unsupported here.
                    answer.setFindPhoneFunction(EFunctionStatus.UNSUPPORT);
                    VpSpSaveUtil.getVpSpVariInstance(mContext).saveDeviceFuctionA1(answer);
                }
                // The listener may be missing, because the connect chain sends the password even
                // if setDevicePwd was never called.
                if (l != null) ((IPwdDataListener) l).onPwdDataChange(answer);
                // An accepted password always triggers a feature-list request, whose reply reaches
                // the OP_FUNCTION case with or without a listener.
                if (answer.getStatus() == EOprateStauts.OPRATE_SUCCESS) write(new byte[]{(byte) OP_FUNCTION, 1}, null);
                break;
            case OP_BATTERY:
                // A reply without byte 1 is dropped; the level is byte 1 read unsigned, so 0–255.
                if (batteryListener != null && v.length > 1) batteryListener.onDataChange(new BatteryData(v[1] & 0xFF));
                break;
            case OP_FUNCTION:
                // With no registered listener a do-nothing one stands in, so the parser always
                // gets a non-null listener, e.g. for the request sent after the password.
                functionSupport.handleWithListener(v, l != null ? l : new IDeviceFuctionDataListener() {
                    @Override
                    public void onFunctionSupportDataChange(com.evmero.protocol.model.datas.FunctionDeviceSupportData data) {
                    }
                });
                break;
            case 0xA5: time.handleData(v, l); break;
            case 0xA3: person.handleData(v, l); break;
            case 0xAB: alarm.receiveData(v, l); break;
            // Also passes mac and context; the listener may be null here, since 0xB9 skips the
            // filter.
            case 0xB9: textAlarm.receiveData(mac, mContext, (ITextAlarmDataListener) l, v); break;
            case 0x91: bpSetting.handleResponse(v, l); break;
            case 0x92: bpFunction.handleResponse(v, l); break;
            case 0x80: spo2h.onReceiveData(v, l); break;
            case 0x86: breathBreak.onReceiveData(v, l); break;
            case 0x81: fatigue.onDataReceived(v, l); break;
            case 0xB6: findDevice.onDataReceived(v, l); break;
            case 0xB5: findPhone.onReceive(v, l); break;
            case 0xA8: sportDetail.handleData(v, l); break;
            case 0xA9: sportSummary.handleData(v, l); break;
            case 0xD3:
            // Both opcodes go to one handler with the listener stored under 0xD5.
            case 0xD5: sportModel.handleData(v, listeners.get(0xD5)); break;
            case 0xD4: sportOrigin.onReceiveData(v, l); break;
            case 0x85: women.handleResponse(v, l); break;
            case 0xC8: weather.handleResponse(v, l); break;
            case 0x8F: feature.receiveData(v, l); break;
            case 0x87: temptureDetect.handleData(v, l); break;
            // The casts at 0x88, 0xD1 and 0xDF throw ClassCastException if another listener type
            // was put under that opcode.
            case 0x88: temptureOrigin.startReadWithListener(v, (ITemptureDataListener) l); break;
            case 0x83: drink.handleWithListener(v, l); break;
            case 0xD1: origin2.readOrigin(v, (IOriginProgressListener) l); break;
            case 0xD2: spo2hOrigin.onReceiveData(v, l); break;
            case 0xDF: origin3.receive(v, (IOriginProgressListener) l); break;
            // ECG listeners are held by the detectors, so these cases need no map entry;
            // pttRunning decides which detector gets the frame.
            case 0x93:
                if (pttRunning) ecgPtt.onDetectData(v);
                else ecgDetect.handleDetectBlock(v);
                break;
            case 0x94:
                if (pttRunning) ecgPtt.handleEcgAdcData(v);
                else ecgDetect.handleWaveData(v);
                break;
            // 0x95 has no case and falls through to default.
            case 0x96:
            // Read replies go to the reader, which holds the listener from readECGData or
            // readECGId.
            case 0x97: ecgRead.handler(v); break;
            case 0x50: ui.parseResponse(v, l); break;
            case 0xC1: g15.onReceive(v, l); break;
            case CustomSettingHandler.OPCODE: customSetting.receive(mContext, v, l); break;
            case SleepDataHandler.OPCODE: sleep.handleData(v, l); break;
            case OP_HEART:
                // The filter above guarantees l is not null here; byte 1, read unsigned, is the
                // rate.
                if (v.length > 1) ((IHeartDataListener) l).onDataChange(new HeartData(v[1] & 0xFF));
                break;
            case OP_HEART_WARING:
                // Needs six bytes: byte 1 is the success flag, bytes 3 and 4 the high and low
                // limits unsigned, byte 5 the switch. E.g. {0x8A,1,1,120,50,1} gives success, 120,
                // 50, on. Byte 2 is not read.
                if (v.length > 5) ((IHeartWaringDataListener) l).onHeartWaringDataChange(new HeartWaringData(
                        v[1] == 1 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL, v[3] & 0xFF, v[4] & 0xFF, v[5] == 1));
                break;
            case OP_CHECK_WEAR:
                if (v.length > 3) {
                    boolean ok = v[1] == 1;
                    // Byte 2 is the operation and byte 1 the result. E.g. {0x8B,1,1,1} gives
                    // OPEN_SUCCESS, {0x8B,0,2,0} gives READ_FAIL, and operation 3 gives UNKONW
                    // whatever byte 1 holds. Byte 3 equal to 1 sets the second flag.
                    ECheckWear status = v[2] == 1 ? (ok ? ECheckWear.OPEN_SUCCESS : ECheckWear.OPEN_FAIL)
                            : v[2] == 0 ? (ok ? ECheckWear.CLOSE_SUCCESS : ECheckWear.CLOSE_FAIL)
                            : v[2] == 2 ? (ok ? ECheckWear.READ_SUCCESS : ECheckWear.READ_FAIL) : ECheckWear.UNKONW;
                    ((ICheckWearDataListener) l).onCheckWearDataChange(new CheckWearData(status, v[3] == 1));
                }
                break;
            default:
                // Reached by opcodes with a registered listener but no case, and by 0x95.
                VPLogger.i("unhandled opcode " + op);
        }
    }

    // ---------------------------------------------------------------- feature calls

    public void settingTime(IBleWriteResponse r, IResponseListener l, DeviceTimeSetting setting) {
        // Each feature call follows one pattern: register the listener under its reply opcode,
        // then let the parser write to the current mac.
        time.settingTime(client, mac, on(0xA5, l, r), setting);
    }

    public void syncPersonInfo(IBleWriteResponse r, IPersonInfoDataListener l, PersonInfoData data) {
        person.setPersonInfo(client, mac, on(0xA3, l, r), data);
    }

    public void settingAlarm(IBleWriteResponse r, IAlarmDataListener l, List<AlarmSetting> alarms) {
        alarm.setAlarmSettings(client, mac, on(0xAB, l, r), alarms);
    }

    public void readAlarm(IBleWriteResponse r, IAlarmDataListener l) {
        alarm.queryAlarms(client, mac, on(0xAB, l, r));
    }

    /** operation 2 adds, -1 modifies. */
    public void settingTextAlarm(IBleWriteResponse r, ITextAlarmDataListener l, TextAlarm2Setting setting, byte operation) {
        // operation is forwarded to the handler unchanged.
        textAlarm.sendAlarm(client, mac, on(0xB9, l, r), setting, operation);
    }

    public void deleteTextAlarm(IBleWriteResponse r, ITextAlarmDataListener l, TextAlarm2Setting setting) {
        textAlarm.deleteAlarm(client, mac, on(0xB9, l, r), setting);
    }

    public void readTextAlarm(IBleWriteResponse r, ITextAlarmDataListener l, List<TextAlarm2Setting> known) {
        // known is passed to the reader along with a null last argument.
        textAlarm.readAlarms(client, mac, on(0xB9, l, r), known, null);
    }

    public void settingDetectBP(IBleWriteResponse r, IBPSettingDataListener l, BpSetting setting) {
        bpSetting.setBpSetting(client, mac, on(0x91, l, r), setting);
    }

    public void readDetectBP(IBleWriteResponse r, IBPSettingDataListener l) {
        bpSetting.queryBpSetting(client, mac, on(0x91, l, r));
    }

    public void settingBpFunction(IBleWriteResponse r, IBPFunctionListener l, boolean open) {
        bpFunction.setBpFunction(client, mac, on(0x92, l, r), open);
    }

    public void readBpFunction(IBleWriteResponse r, IBPFunctionListener l) {
        bpFunction.queryBpFunction(client, mac, on(0x92, l, r));
    }

    public void startDetectSPO2H(IBleWriteResponse r, ISpo2hDataListener l) {
        // The detection flag is saved before the command goes out, so it reads true even if the
        // write fails; the fatigue and heart calls do the same.
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectSpo2h(true);
        spo2h.startDetectSpo2h(client, mac, on(0x80, l, r));
    }

    public void stopDetectSPO2H(IBleWriteResponse r, ISpo2hDataListener l) {
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectSpo2h(false);
        spo2h.stopDetectSpo2h(client, mac, on(0x80, l, r));
    }

    /** Manual heart detection (0xD0); the listener hears each rate the watch measures. */
    public void startDetectHeart(IBleWriteResponse r, IHeartDataListener l) {
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectHeart(true);
        // Start and stop share one listener slot; byte 1 of each later 0xD0 frame reaches
        // whichever listener was stored last.
        listeners.put(OP_HEART, l);
        write(CommandCode.START_DETECT_HEART, r);
    }

    public void stopDetectHeart(IBleWriteResponse r, IHeartDataListener l) {
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectHeart(false);
        listeners.put(OP_HEART, l);
        write(CommandCode.STOP_DETECT_HEART, r);
    }

    /** The switches (0xB8); the listener gets the watch's settings after either call. */
    public void readCustomSetting(IBleWriteResponse r, ICustomSettingDataListener l) {
        customSetting.readCustomSetting(client, mac, on(CustomSettingHandler.OPCODE, l, r));
    }

    public void changeCustomSetting(IBleWriteResponse r, ICustomSettingDataListener l, CustomSettingData setting) {
        customSetting.changeCustomSetting(client, mac, on(CustomSettingHandler.OPCODE, l, r), setting);
    }

    /** Heart-rate warning (0x8A): operation 1 sets high, low, on (1) or off; 2 reads. The answer: 0x8A, 1 success, operation, high, low, on. */
    public void settingHeartWarning(IBleWriteResponse r, IHeartWaringDataListener l, HeartWaringSetting setting) {
        // The frame is built with operation 1, then indexes 2 to 4 are overwritten, so it must
        // hold at least five bytes. Limits above 255 wrap when cast, e.g. 300 becomes 44.
        byte[] f = CommandCode.frame(OP_HEART_WARING, 0x01);
        f[2] = (byte) setting.getHeartHigh();
        f[3] = (byte) setting.getHeartLow();
        f[4] = (byte) (setting.isOpen() ? 1 : 0);
        listeners.put(OP_HEART_WARING, l);
        write(f, r);
    }

    public void readHeartWarning(IBleWriteResponse r, IHeartWaringDataListener l) {
        listeners.put(OP_HEART_WARING, l);
        write(CommandCode.READ_HEART_WARING, r);
    }

    /** Wear detection (0x8B): operation 1 opens, 0 closes, 2 reads. The answer: 0x8B, 1 success, operation, 1 on. */
    public void settingCheckWear(IBleWriteResponse r, ICheckWearDataListener l, boolean open) {
        listeners.put(OP_CHECK_WEAR, l);
        // open picks operation 1, otherwise 0.
        write(CommandCode.frame(OP_CHECK_WEAR, open ? 1 : 0), r);
    }

    public void readCheckWear(IBleWriteResponse r, ICheckWearDataListener l) {
        listeners.put(OP_CHECK_WEAR, l);
        write(CommandCode.READ_CHECK_WEAR, r);
    }

    public void settingSpo2hBreathRemind(IBleWriteResponse r, ISpo2hBreathBreakRemainListener l, BreathBreakRemindSetting s) {
        breathBreak.settingBreathBreakRemind(client, mac, on(0x86, l, r), s);
    }

    public void readSpo2hBreathRemind(IBleWriteResponse r, ISpo2hBreathBreakRemainListener l) {
        breathBreak.readBreathBreakRemind(client, mac, on(0x86, l, r));
    }

    public void startDetectFatigue(IBleWriteResponse r, IFatigueDataListener l) {
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectFtg(true);
        fatigue.startDetectFatigue(client, mac, on(0x81, l, r));
    }

    public void stopDetectFatigue(IBleWriteResponse r, IFatigueDataListener l) {
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDetectFtg(false);
        fatigue.stopDetectFatigue(client, mac, on(0x81, l, r));
    }

    public void settingFindDevice(IBleWriteResponse r, IFindDeviceDatalistener l, boolean open) {
        findDevice.settingFindDevice(client, mac, on(0xB6, l, r), open);
    }

    public void readFindDevice(IBleWriteResponse r, IFindDeviceDatalistener l) {
        findDevice.readFindDevice(client, mac, on(0xB6, l, r));
    }

    /** type 1 asks the watch to ring, 2 starts finding the phone; the listener also hears the watch ask for the phone. */
    public void findDeviceByPhone(IBleWriteResponse r, IListener l, int type) {
        // type is forwarded. The 0xB5 slot is shared with setFindPhoneListener, so whichever ran
        // last gets the frames.
        findPhone.onWriteResponse(client, mac, on(0xB5, l, r), type);
    }

    public void setFindPhoneListener(IFindPhonelistener l) {
        listeners.put(0xB5, l);
    }

    public void readSportStep(IBleWriteResponse r, ISportDataListener l) {
        sportDetail.readCurrentSport(client, mac, on(0xA8, l, r));
    }

    public void readSportSummary(IBleWriteResponse r, ISportDataListener l) {
        sportSummary.readSportSummary(client, mac, on(0xA9, l, r));
    }

    public void readSportModelState(IBleWriteResponse r, ISportModelStateListener l) {
        // Read, start and stop all register under 0xD5, and 0xD3 frames reach the same listener.
        sportModel.readSportModelState(client, mac, on(0xD5, l, r));
    }

    public void startSportModel(IBleWriteResponse r, ISportModelStateListener l, ESportType type) {
        sportModel.startSportModel(client, mac, on(0xD5, l, r), type);
    }

    public void stopSportModel(IBleWriteResponse r, ISportModelStateListener l) {
        sportModel.stopSportModel(client, mac, on(0xD5, l, r));
    }

    public void readSportModelOrigin(IBleWriteResponse r, ISportModelOriginListener l) {
        sportOrigin.readSportModelOrigin(client, mac, on(0xD4, l, r));
    }

    public void settingWomenState(IBleWriteResponse r, IWomenDataListener l, WomenSetting s) {
        women.sendWomenSetting(client, mac, on(0x85, l, r), s);
    }

    public void readWomenState(IBleWriteResponse r, IWomenDataListener l) {
        women.queryWomenData(client, mac, on(0x85, l, r));
    }

    public void readWeatherStatus(IBleWriteResponse r, IWeatherStatusDataListener l) {
        weather.queryWeatherStatus(client, mac, on(0xC8, l, r));
    }

    public void settingWeatherStatus(IBleWriteResponse r, IWeatherStatusDataListener l, WeatherStatusSetting s) {
        weather.sendWeatherStatusSetting(client, mac, on(0xC8, l, r), s);
    }

    public void settingWeatherData(IBleWriteResponse r, IWeatherStatusDataListener l, List<WeatherData2> list) {
        // All three weather calls share the 0xC8 slot, so a pending reply goes to whichever
        // listener was stored last.
        weather.sendWeatherDataList(client, mac, on(0xC8, l, r), list);
    }

    /** The TLV weather format. */
    public void settingWeatherData(IBleWriteResponse r, IWeatherStatusDataListener l, WeatherData data) {
        weather.sendWeatherData(client, mac, on(0xC8, l, r), data);
    }

    /** GPS, Kaaba, chanting and GPS-report settings; the listener gets the reply of its kind. */
    public DeviceFeatureDataHandler deviceFeature(IBleWriteResponse r, IListener l) {
        // The listener is registered now, but the caller makes the actual request on the returned
        // handler.
        on(0x8F, l, r);
        return feature;
    }

    /**
     * Exposes the shared client; writes made with it bypass the listener map.
     */
    public BluetoothClient getClient() {
        return client;
    }

    public String getMac() {
        // Null when no watch is connected.
        return mac;
    }

    public void openTemptureDetect(IBleWriteResponse r, ITemptureDetectDataListener l) {
        temptureDetect.openTemptureDetect(client, mac, on(0x87, l, r));
    }

    public void readTemptureOrigin(IBleWriteResponse r, ITemptureDataListener l, ReadOriginSetting s) {
        // Registered directly because dispatch casts the 0x88 reply to ITemptureDataListener; the
        // reader gets only the wrapped write callback and the setting.
        listeners.put(0x88, l);
        temptureOrigin.startReadOrigin(client, mac, wrap(r), s);
    }

    public void readDeviceFunction(IBleWriteResponse r, IDeviceFuctionDataListener l) {
        // The request is written before the listener is stored; the reply is handled in the
        // OP_FUNCTION case, which also accepts a missing listener.
        write(new byte[]{(byte) OP_FUNCTION, 1}, r);
        listeners.put(OP_FUNCTION, l);
    }

    public void readDrinkData(IBleWriteResponse r, IDrinkDataListener l) {
        drink.readData(client, mac, on(0x83, l, r));
    }

    public void readOriginData(IBleWriteResponse r, IOriginDataListener l, ReadOriginSetting s) {
        listeners.put(0xD1, l);
        // The listener also goes to the reader, while dispatch hands it over again, cast to
        // IOriginProgressListener.
        origin2.startRead(client, mac, wrap(r), s, l);
    }

    public void readSpo2hOrigin(IBleWriteResponse r, ISpo2hOriginDataListener l, ReadOriginSetting s) {
        listeners.put(0xD2, l);
        spo2hOrigin.startRead(client, mac, wrap(r), s, false);
    }

    /** Five-minute records (0xDF) day by day; full adds the SpO2 details, hrv the HRV records. */
    public void readOriginData3(IBleWriteResponse r, IOriginData3Listener l, ReadOriginSetting s, boolean full, boolean hrv) {
        listeners.put(0xDF, l);
        // full and hrv are forwarded to the reader with the setting and the listener.
        origin3.startRead(client, mac, wrap(r), s, full, hrv, l);
    }

    /** The nights (0xAC) of the last days, one by one. */
    public void readSleepData(IBleWriteResponse r, ISleepDataListener l, int days) {
        // days is forwarded unchanged to the sleep handler.
        sleep.readSleepData(client, mac, on(SleepDataHandler.OPCODE, l, r), days);
    }

    public void startDetectECG(IBleWriteResponse r, boolean alert, IECGDetectListener l, boolean disease) {
        // Clears the PTT flag so 0x93 and 0x94 frames go to the ECG detector; the listener goes
        // straight to the detector, not into the map.
        pttRunning = false;
        ecgDetect.startDetectEcg(client, mac, wrap(r), alert, l, disease);
    }

    public void stopDetectECG(IBleWriteResponse r, boolean alert, IECGDetectListener l, boolean disease) {
        // Leaves pttRunning as it is.
        ecgDetect.stopDetectEcg(client, mac, wrap(r), alert, l, disease);
    }

    public void startDetectPTT(IBleWriteResponse r, boolean disease, IECGDetectListener l, boolean korea) {
        // Set before the write, so frames arriving right after it go to the PTT detector.
        pttRunning = true;
        ecgPtt.startDetectPtt(client, mac, wrap(r), disease, l, korea);
    }

    public void stopDetectPTT(IBleWriteResponse r, boolean disease, IECGDetectListener l, boolean korea) {
        pttRunning = false;
        ecgPtt.stopDetectPtt(client, mac, wrap(r), disease, l, korea);
    }

    public void readECGData(IBleWriteResponse r, TimeData start, EEcgDataType type, IECGReadDataListener l, boolean disease) {
        // 0x96 and 0x97 replies reach this reader through dispatch.
        ecgRead.readEcgData(client, mac, wrap(r), start, type, l, disease);
    }

    public void readECGId(IBleWriteResponse r, TimeData start, EEcgDataType type, IECGReadIdListener l) {
        ecgRead.readEcgIdList(client, mac, wrap(r), start, type, l);
    }

    public void sendG15Message(IBleWriteResponse r, IG15MessageListener l, byte[] frame) {
        // The listener is stored in the map and on the handler's field, and the handler's timeout
        // starts before the write; the frame is sent exactly as given.
        listeners.put(0xC1, l);
        g15.mG15MessageListener = l;
        g15.startSendTimeout();
        write(frame, r);
    }

    // ---------------------------------------------------------------- watch faces (UiUpdateUtil)

    public void readWatchUiInfo(IBleWriteResponse r, EUIFromType type, IUIBaseInfoListener l) {
        // All watch-face calls register under 0x50, so the info and operation listeners replace
        // one another.
        ui.sendUiControl(client, mac, on(0x50, l, r), type);
    }

    public void setCustomWacthUi(IBleWriteResponse r, UICustomSetData data, IUIBaseInfoListener l) {
        ui.setCustomUi(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeAGPS(IBleWriteResponse r, UIDataAGPS data, int appCrc, IUIOprateListener l) {
        ui.sendAgpsData(client, mac, on(0x50, l, r), data, appCrc);
    }

    public void makeDeviceIntoUpdateModeAGPS(IBleWriteResponse r, UIDataCustom data, IUIOprateListener l) {
        ui.sendCustomUiData(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeServer(IBleWriteResponse r, UIDataServer data, IUIOprateListener l) {
        ui.sendServerUiData(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeG15ImgAppDownloadQRCode(IBleWriteResponse r, UIDataG15Img data, IUIOprateListener l) {
        ui.sendG15QrCodeImg(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeG15ImgProfile(IBleWriteResponse r, UIDataG15Img data, IUIOprateListener l) {
        ui.sendG15ProfileImg(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeG15ImgTheme1(IBleWriteResponse r, UIDataG15Img data, IUIOprateListener l) {
        ui.sendG15Theme1Img(client, mac, on(0x50, l, r), data);
    }

    public void makeDeviceIntoUpdateModeG15ImgTheme2(IBleWriteResponse r, UIDataG15Img data, IUIOprateListener l) {
        ui.sendG15Theme2Img(client, mac, on(0x50, l, r), data);
    }

    /** Tells the watch that the transfer starts; it answers on the UI channel with an erase request. */
    public void startUiUpdate(IBleWriteResponse r, boolean isUseSplitter) {
        // The transfer steps below register nothing; their answers come through the response given
        // to setOnUIDataNotify, not through dispatch.
        ui.sendUiOpen(client, mac, wrap(r), isUseSplitter);
    }

    /** DOOG 4: erase from startAddress, length bytes, both little-endian. */
    public void startClearUi(IBleWriteResponse r, int startAddress, long length) {
        // Address and length follow the five header bytes, low byte first; e.g. startAddress
        // 0x12345 gives 45 23 01 00, and a length above 32 bits loses its high part.
        byte[] f = {68, 79, 79, 71, 4, (byte) startAddress, (byte) (startAddress >> 8), (byte) (startAddress >> 16),
                (byte) (startAddress >> 24), (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24)};
        ui.writeCommand(f, client, mac, wrap(r));
    }

    public void sendUiData(IBleWriteResponse r, byte[] block) {
        ui.sendUiData(client, mac, wrap(r), block);
    }

    public void endUiUpdate(IBleWriteResponse r) {
        ui.sendExitCommand(client, mac, wrap(r));
    }

    /** DOOG 6: the app's CRC, little-endian; the watch answers with its own. */
    public void checkUiCrc(IBleWriteResponse r, int crc) {
        // Only the low 16 bits of crc are sent, e.g. 0x1ABCD goes out as CD AB.
        ui.writeCommand(new byte[]{68, 79, 79, 71, 6, (byte) crc, (byte) (crc >> 8)}, client, mac, wrap(r));
    }

    public void setOnUIDataNotify(BleNotifyResponse response) {
        // Stored even when no watch is connected; connectDevice subscribes it after the next
        // successful connect.
        uiNotify = response;
        // Uses the UI notify characteristic, separate from the one that feeds dispatch.
        if (mac != null) client.notify(mac, BaseProtocol.SERVICE_UUID, BaseProtocol.UI_NOTIFY_UUID, response);
    }
}
