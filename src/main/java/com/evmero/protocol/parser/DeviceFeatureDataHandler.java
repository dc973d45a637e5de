/*
 * Builds 20-byte frames for location, chanting, Kaaba and GPS-report settings, and decodes the
 * device's replies to them. Every frame starts with 0x8f followed by a type byte, and receiveData
 * routes each reply on that same byte at index 1 to the matching parser and listener. Multi-byte
 * fields are written low byte first, and coordinates travel as degrees times 100000, truncated to
 * an int. Listeners are cached in fields, so a reply still reaches the last listener stored for
 * its type even when the listener passed in has another type.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAppReportGpsDataListener;
import com.evmero.protocol.listener.data.IChantingDataListener;
import com.evmero.protocol.listener.data.IGpsLatLonDataListener;
import com.evmero.protocol.listener.data.IKaaBaDataListener;
import com.evmero.protocol.listener.data.IReportGpsDataListener;
import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.model.datas.KaaBaData;
import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.model.datas.ReportGpsLatLongData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * <pre>
 *  设备新功能指令处理解析类
 * </pre>
 */
public class DeviceFeatureDataHandler extends BaseProtocol {

    // 监听对象
    IGpsLatLonDataListener gpsLatLonListener;
    IChantingDataListener chantingListener;
    IKaaBaDataListener kaabaListener;

    IReportGpsDataListener reportGpsListener;
    IAppReportGpsDataListener appReportGpsListener;


    // 指令类型
    byte typeGpsLatLon = (byte) 0x01;
    /**
     * The builders write these type bytes at index 1, and receiveData compares against them to
     * route replies. 0x05 is also the type byte of the frame built by buildAppGpsLatLonCommand.
     */
    byte typeChanting = (byte) 0x02;
    byte typeKaaba = (byte) 0x03;

    byte typeReportGps = (byte) 0x04;
    byte typeAppReportGps = (byte) 0x05;

    /*************** 以下指令构造代码##############若需求改变，请注意检查和修改 ***********************************************************************************/

    /**
     * <p>pack4个字节到int</p>
     *
     * @param v1 one byte
     * @param v2 one byte
     * @param v3 one byte
     * @param v4 one byte
     * @return int
     */
    private int packInt32(int v1, int v2, int v3, int v4) {
        // Combines four bytes low byte first, and masking each shifted value drops the sign
        // extension a negative byte would carry. For example, (0x10, 0x27, 0x00, 0x00) gives
        // 0x2710 = 10000. A top byte of 0xFF yields a negative int, which is how negative
        // coordinates come back.
        int result = v1 & 0xFF | v2 << 8 & 0xFF00 | v3 << 16 & 0xFF0000 | v4 << 24 & 0xFF000000;
        return result;
    }

    /**
     * <p>Chanting类型，构造指令字节</p>
     *
     * @param chantingSetting the chanting setting data.
     * @param typeChanting    the type of the setting data.
     * @return The byte[] command.
     */
    private byte[] buildChantingCommand(ChantingSetting chantingSetting, byte typeChanting) {

        // Only bytes 0 to 6 are set; the other thirteen stay zero, as Java initializes new arrays
        // to zero.
        byte[] data = new byte[20];

        data[0] = (byte) 0x8f;

        data[1] = typeChanting;

        data[2] = 0;

        // The timestamp goes low byte first into bytes 3 to 6.
        byte[] byteTest = toBytes4(chantingSetting.getTimestamp());
        data[3] = byteTest[0];
        data[4] = byteTest[1];
        data[5] = byteTest[2];
        data[6] = byteTest[3];

        return data;
    }

    /**
     * <p>设置用户固件的经纬度值</p>
     *
     * @param gpsLatLongSetting the gps information of user.
     * @param type              the type of the setting data.
     */
    private byte[] buildGpsLatLonCommand(GpsLatLongSetting gpsLatLongSetting, byte type) {

        byte[] data = new byte[20];
        data[0] = (byte) 0x8f;
        data[1] = type;

        // Example: longitude 12.5 becomes 1250000 = 0x1312D0, written as D0 12 13 00 at bytes 2 to
        // 5. The cast truncates toward zero, so -0.5 gives -50000 in two's complement.
        double tempLonv = gpsLatLongSetting.getLonv() * 100000.0;
        byte[] byteLonv = toBytes4((int) tempLonv);

        data[2] = byteLonv[0];
        data[3] = byteLonv[1];
        data[4] = byteLonv[2];
        data[5] = byteLonv[3];

        double tempLatv = gpsLatLongSetting.getLatv() * 100000.0;
        byte[] bytesLatv = toBytes4((int) tempLatv);

        data[6] = bytesLatv[0];
        data[7] = bytesLatv[1];
        data[8] = bytesLatv[2];
        data[9] = bytesLatv[3];

        // toBytes2 takes a short, so time zone and altitude take two bytes each. The time zone
        // sits at 10 to 11, the timestamp at 12 to 15 and the altitude at 16 to 17, while bytes 18
        // and 19 stay zero.
        byte[] byteTimeZone = toBytes2(gpsLatLongSetting.getTimeZone());
        data[10] = byteTimeZone[0];
        data[11] = byteTimeZone[1];

        byte[] bytesTimestamp = toBytes4(gpsLatLongSetting.getTimestamp());
        data[12] = bytesTimestamp[0];
        data[13] = bytesTimestamp[1];
        data[14] = bytesTimestamp[2];
        data[15] = bytesTimestamp[3];

        byte[] byteAltitude = toBytes2(gpsLatLongSetting.getAltitude());
        data[16] = byteAltitude[0];
        data[17] = byteAltitude[1];

        return data;
    }

    /**
     * <p>设置APP发送给手环的经纬度</p>
     *
     * @param gpsLatLongSettingFromApp the gps setting sent from the app.
     * @param type                     the type of the setting data.
     */
    private byte[] buildAppGpsLatLonCommand(GpsLatLongSettingFromApp gpsLatLongSettingFromApp, byte type) {

        byte[] data = new byte[20];
        data[0] = (byte) 0x8f;
        data[1] = type;

        // 1 asks the device to report and 2 does not, the same on/off encoding as
        // buildReportGpsCommand.
        if (gpsLatLongSettingFromApp.isReqeustRepo()) data[2] = 0x01;
        else data[2] = 0x02;

        // The raw value of the GPS state goes into byte 3, which shifts the coordinates to bytes 4
        // to 11 compared with buildGpsLatLonCommand.
        byte gpstatus = gpsLatLongSettingFromApp.getGpsState().getValue();
        data[3] = gpstatus;


        double tempLonv = gpsLatLongSettingFromApp.getLonv() * 100000.0;
        byte[] byteLonv = toBytes4((int) tempLonv);

        data[4] = byteLonv[0];
        data[5] = byteLonv[1];
        data[6] = byteLonv[2];
        data[7] = byteLonv[3];

        double tempLatv = gpsLatLongSettingFromApp.getLatv() * 100000.0;
        byte[] bytesLatv = toBytes4((int) tempLatv);

        data[8] = bytesLatv[0];
        data[9] = bytesLatv[1];
        data[10] = bytesLatv[2];
        data[11] = bytesLatv[3];

        // This frame carries no altitude; the time zone and timestamp follow at bytes 12 to 17.
        byte[] byteTimeZone = toBytes2(gpsLatLongSettingFromApp.getTimeZone());
        data[12] = byteTimeZone[0];
        data[13] = byteTimeZone[1];

        byte[] bytesTimestamp = toBytes4(gpsLatLongSettingFromApp.getTimestamp());
        data[14] = bytesTimestamp[0];
        data[15] = bytesTimestamp[1];
        data[16] = bytesTimestamp[2];
        data[17] = bytesTimestamp[3];

        return data;
    }

    /**
     * <p>Kaaba类型，构造指令字节</p>
     *
     * @param kaabaSetting the kaaba setting data.
     * @param typeKaaba    the type of the setting data.
     * @return The byte[] command.
     */
    private byte[] buildKaabaCommand(KaabaSetting kaabaSetting, byte typeKaaba) {

        byte[] data = new byte[20];
        data[0] = (byte) 0x8f;
        data[1] = typeKaaba;
        // Uses the same scaling as buildGpsLatLonCommand but has no time zone or timestamp:
        // longitude at 2 to 5, latitude at 6 to 9, altitude at 10 to 11.
        double tempLonv = kaabaSetting.getLon() * 100000.0;
        byte[] byteLonv = toBytes4((int) tempLonv);
        data[2] = byteLonv[0];
        data[3] = byteLonv[1];
        data[4] = byteLonv[2];
        data[5] = byteLonv[3];
        double tempLatv = kaabaSetting.getLat() * 100000.0;
        byte[] bytesLatv = toBytes4((int) tempLatv);
        data[6] = bytesLatv[0];
        data[7] = bytesLatv[1];
        data[8] = bytesLatv[2];
        data[9] = bytesLatv[3];
        byte[] byteAltitude = toBytes2(kaabaSetting.getAltitude());
        data[10] = byteAltitude[0];
        data[11] = byteAltitude[1];
        return data;
    }

    private byte[] buildReportGpsCommand(boolean open) {
        byte[] data = new byte[20];
        data[0] = (byte) 0x8f;
        data[1] = typeReportGps;
        if (open) {
            data[2] = (byte) 0x01;
        } else {
            data[2] = (byte) 0x02;
        }
        return data;
    }

    /**************************### 以下指令解析代码##############若需求改变，请注意检查和修改 ***********************************************************************************/

    private ReportGpsLatLongData parseReportGpsLatLong(byte[] datas) {
        // Thirteen bytes are needed because the altitude sits at bytes 11 and 12. Shorter packets
        // yield null, and receiveData then skips the listener.
        if (datas.length < 13) {
            return null;
        }
        boolean isopen = datas[2] == 0x01;
        // Decoding mirrors the builders: packInt32 of 0xD0, 0x12, 0x13, 0x00 gives 1250000, which
        // divides back to 12.5.
        double longitude = packInt32(datas[3], datas[4], datas[5], datas[6]) / 100000.0;
        double latitude = packInt32(datas[7], datas[8], datas[9], datas[10]) / 100000.0;
        // Byte 12 is passed first and byte 11 second, matching the low-byte-first order the
        // builders use for altitude.
        int altitude = VpBleByteUtil.twoByteToUnsignedInt(datas[12], datas[11]);
        ReportGpsLatLongData data = new ReportGpsLatLongData(isopen, longitude, latitude, altitude);
        return data;
    }

    private ReportGpsData parseAppReportGps(byte[] datas) {
        // Only byte 2 is read, so three bytes are enough.
        if (datas.length < 3) {
            return null;
        }
        boolean isopen = datas[2] == 0x01;
        ReportGpsData reportGpsData = new ReportGpsData(isopen);
        return reportGpsData;
    }

    /**
     * <p>解析设备返回的Kaaba数据</p>
     *
     * @param datas the original byte[] datas
     * @return the instance of KaaBaData
     */
    private KaaBaData parseKaaba(byte[] datas) {

        KaaBaData kaaBaData = new KaaBaData();

        EAllSetStatus eAllSetStatus = parseKaabaStatus(datas);

        kaaBaData.seteAllSetStatus(eAllSetStatus);

        return kaaBaData;

    }

    private EAllSetStatus parseKaabaStatus(byte[] datas) {

        EAllSetStatus eAllSetStatus = EAllSetStatus.UNKONW;

        // Requires at least four bytes although only byte 2 is read; null or shorter input maps to
        // UNKONW.
        if (datas == null || datas.length <= 3) {

            eAllSetStatus = EAllSetStatus.UNKONW;

        } else {

            if (datas[2] == 0x00) {
                //不支持
                eAllSetStatus = EAllSetStatus.UNSUPPORT;
            } else if (datas[2] == 0x01) {
                //成功
                eAllSetStatus = EAllSetStatus.SETTING_SUCCESS;
            } else if (datas[2] == 0x02) {
                //失败
                eAllSetStatus = EAllSetStatus.SETTING_FAIL;
            } else {
                //未知
                eAllSetStatus = EAllSetStatus.UNKONW;
            }
        }

        return eAllSetStatus;

    }

    private ChantingData parseChanting(byte[] datas) {

        // Nineteen bytes are needed because the count sits at bytes 17 and 18.
        if (datas.length < 19) {
            return null;
        }

        int[] datasHex = VpBleByteUtil.byte2HexToIntArr(datas);

        String[] datsStr = VpBleByteUtil.byte2HexToStrArr(datas);

        int beTeachType = datasHex[2];

        int canSynType = datasHex[3];

        int stepCollectType = datasHex[4];

        // Three little-endian 32-bit values sit at bytes 5 to 8, 9 to 12 and 13 to 16. packInt32
        // returns an int, which is widened to long here.
        long timeLong = packInt32(datasHex[5], datasHex[6], datasHex[7], datasHex[8]);

        long timeCurrent = packInt32(datasHex[9], datasHex[10], datasHex[11], datasHex[12]);

        long timeStart = packInt32(datasHex[13], datasHex[14], datasHex[15], datasHex[16]);

        //先高位16进制字符串，后低位16进制字符串
        String HexString = datsStr[18] + datsStr[17];

        // Example: with byte 18 as "01" and byte 17 as "2C", the string "012C" parses to 300.
        int scheduleCount = Integer.valueOf(HexString, 16);

        // The arguments are not in packet order: the values from bytes 9 to 12 and 13 to 16 come
        // before the byte 4 value and the bytes 5 to 8 value.
        ChantingData chantingData = new ChantingData(beTeachType, canSynType, timeCurrent, timeStart, stepCollectType, timeLong, scheduleCount);

        return chantingData;

    }

    private GpsLatlonData parseGpsLatLon(byte[] datas) {

        GpsLatlonData gpsLatlonData = new GpsLatlonData();

        EAllSetStatus status;
        // Each branch checks the length itself, so a two-byte packet falls through to UNKONW
        // without reading past the end.
        if (datas.length > 2 && datas[2] == 0x01) {
            status = EAllSetStatus.SETTING_SUCCESS;
        } else if (datas.length > 2 && datas[2] == 0x02) {
            status = EAllSetStatus.SETTING_FAIL;
        } else {
            status = EAllSetStatus.UNKONW;
        }
        gpsLatlonData.setAllSetStatus(status);

        return gpsLatlonData;
    }


    /*************************### 以下方法为调用接口，尽量不用修改 ***********************************************************************************/

    /**
     * <p>设置Chanting数据。</p>
     *
     * @param mClient   the BluetoothClient.
     * @param mac       the mac address of the device.
     * @param response  the response of the setting data.
     * @param setting   the chanting setting data.
     */
    @Override
    public void setChanting(BluetoothClient mClient, String mac, BleWriteResponse response,
                            ChantingSetting setting) {
        // super.setChanting runs before the frame is built and sent, and the other setters below
        // follow the same order.
        super.setChanting(mClient, mac, response, setting);
        byte[] datas = buildChantingCommand(setting, typeChanting);
        super.send(datas, mClient, mac, response);
    }

    @Override
    public void setGpsLatLon(BluetoothClient mClient, String mac, BleWriteResponse response,
                             GpsLatLongSetting setting) {
        super.setGpsLatLon(mClient, mac, response, setting);
        byte[] datas = buildGpsLatLonCommand(setting, typeGpsLatLon);
        super.send(datas, mClient, mac, response);
    }

    /**
     * <p>send the gps latlon from the app to the device.</p>
     *
     * @param mClient   the BluetoothClient.
     * @param mac       the mac address of the device.
     * @param response  the response of the setting data.
     * @param setting   the gps setting from the app.
     */
    @Override
    public void setAppGpsLatLon(BluetoothClient mClient, String mac, BleWriteResponse response, GpsLatLongSettingFromApp setting) {
        super.setAppGpsLatLon(mClient, mac, response, setting);
        // Sent with typeAppReportGps, the same type byte receiveData uses for the device's
        // report-request replies.
        byte[] datas = buildAppGpsLatLonCommand(setting, typeAppReportGps);
        super.send(datas, mClient, mac, response);
    }

    /**
     * <p>设置Kaaba数据。</p>
     *
     * @param mClient   the BluetoothClient.
     * @param mac       the mac address of the device.
     * @param response  the response of the setting data.
     * @param setting   the kaaba setting data.
     */
    @Override
    public void setKaaba(BluetoothClient mClient, String mac, BleWriteResponse response,
                         KaabaSetting setting) {
        super.setKaaba(mClient, mac, response, setting);
        byte[] datas = buildKaabaCommand(setting, typeKaaba);
        super.send(datas, mClient, mac, response);
    }

    @Override
    public void receiveData(byte[] datas, IListener listener) {

        // super.receiveData runs first with the raw packet, before the length check.
        super.receiveData(datas, listener);

        // Two bytes are the minimum needed to read the type byte; anything shorter is ignored with
        // no callback.
        if (datas == null || datas.length < 2) {
            return;
        }

        if (datas[1] == typeGpsLatLon) { // 设置用户GPS信息

            // The listener passed in is cached only if it implements this type's interface.
            // Otherwise the listener stored by an earlier call, if any, is notified.
            if (listener instanceof IGpsLatLonDataListener) {
                gpsLatLonListener = (IGpsLatLonDataListener) listener;
            }

            GpsLatlonData data = parseGpsLatLon(datas);

            // parseGpsLatLon never returns null, so a stored listener always gets a callback, with
            // status UNKONW for short packets.
            if (gpsLatLonListener != null) {
                gpsLatLonListener.onGpsLatLonDataChange(data);
            }

        } else if (datas[1] == typeChanting) { // 设置Chanting数据

            if (listener instanceof IChantingDataListener) {
                chantingListener = (IChantingDataListener) listener;
            }

            ChantingData data = parseChanting(datas);

            if (chantingListener != null && data != null) {
                chantingListener.onChantingDataChange(data);
            }

        } else if (datas[1] == typeKaaba) { // 设置Kaaba数据

            if (listener instanceof IKaaBaDataListener) {
                kaabaListener = (IKaaBaDataListener) listener;
            }

            KaaBaData data = parseKaaba(datas);

            if (kaabaListener != null) {
                kaabaListener.onKaaBaDataChange(data);
            }

        } else if (datas[1] == typeReportGps) { //手环上报经纬度

            if (listener instanceof IReportGpsDataListener) {
                reportGpsListener = (IReportGpsDataListener) listener;
            }

            // Parsing is skipped entirely when no listener has ever been stored for this type.
            if (reportGpsListener != null) {
                ReportGpsLatLongData data = parseReportGpsLatLong(datas);
                if (data != null) {
                    reportGpsListener.onReportGpsDataDataChange(data);
                    VPLogger.i("reportGpsLatLongData:" + data);
                }
            }

        } else if (datas[1] == typeAppReportGps) { //APP要求手环上报

            if (listener instanceof IAppReportGpsDataListener) {
                appReportGpsListener = (IAppReportGpsDataListener) listener;
            }

            ReportGpsData data = parseAppReportGps(datas);

            if (appReportGpsListener != null && data != null) {
                appReportGpsListener.onReportGpsDataDataChange(data);
            }

        }

    }


    //long 转成 4 位字节数组
    public byte[] toBytes4(long i) {
        byte[] result = new byte[4];
        // Low byte first: 0x12345678 becomes 78 56 34 12, and bits above 32 in the long are
        // discarded.
        result[0] = (byte) ((i) & 0xFF);
        result[1] = (byte) ((i >> 8) & 0xFF);
        result[2] = (byte) ((i >> 16) & 0xFF);
        result[3] = (byte) ((i >> 24) & 0xFF);
        return result;
    }

    //short 转成 2 位字节数组
    public byte[] toBytes2(short s) {
        byte[] result = new byte[2];
        // The loUint16 result goes first, matching the low-byte-first layout of toBytes4.
        result[0] = VpBleByteUtil.loUint16(s);
        result[1] = VpBleByteUtil.hiUint16(s);
        return result;
    }

    @Override
    public void setReportGps(BluetoothClient mClient, String mac, BleWriteResponse response, boolean hasGsm) {
        super.setReportGps(mClient, mac, response, hasGsm);
        // hasGsm becomes the on/off flag at byte 2: 1 for true, 2 for false.
        byte[] datas = buildReportGpsCommand(hasGsm);
        super.send(datas, mClient, mac, response);
    }

}
