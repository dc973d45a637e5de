/*
 * Builds and sends 20-byte weather packets headed 0xc8 and turns the device's status replies into
 * WeatherStatusData for an IWeatherStatusDataListener. Byte 1 of each packet is an operate code:
 * 0x02 reads the status, 0x03 sets the display switch and temperature unit, and 0x01 carries
 * forecast content, one packet per WeatherData2 entry numbered against the total. WeatherData
 * objects are split into packets by WeatherHandlerPackage instead. Replies come in through
 * handleResponse, which keeps the listener in a field and passes it the parsed status, or null
 * when the reply is too short.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.parser.codec.weather.WeatherHandlerPackage;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser implementation for weather commands (0xc8).
 *
 * <p>This parser:
 * <ul>
 *     <li>Tracks operate codes/CRC results via {@link IWeatherStatusDataListener}</li>
 *     <li>Builds weather-sync payloads</li>
 *     <li>Controls the weather UI toggle flags on the device</li>
 * </ul>
 */
public class WeatherProtocol extends BaseProtocol {
    private static final java.lang.String TAG = "bn";

    /**
     * Callback used to expose weather sync status updates to the upper layers.
     */
    IWeatherStatusDataListener weatherListener;

    /**
     * 设置天气内容 0x01
     */
    byte opContentSetA = 0x01;
    /**
     * 设置天气内容的另一操作码 0x04
     */
    byte opContentSetB = 0x04;
    /**
     * 查询状态码 0x02
     */
    byte opReadStatus = 0x02;
    /**
     * 设置天气开关状态 0x03
     */
    byte opSetStatus = 0x03;

    /**
     * 天气数据编码助手，把天气数据拆成命令包。
     */
    private WeatherHandlerPackage weatherDataConverter = new WeatherHandlerPackage();

    /**
     * 将芯片返回的状态数组转成业务对象，解析操作码并映射到业务语义。
     *
     * @param datas raw response payload
     * @return translated weather status flags
     */
    private WeatherStatusData parseWeatherStatus(byte[] datas) {
        // Bytes 1 and 2 give the operate result, bytes 3 and 4 the CRC, byte 5 the display switch
        // and byte 6 the temperature type; handleResponse calls this only with at least 20 bytes.
        WeatherStatusData weatherStatusData = new WeatherStatusData();
        EWeatherOprateStatus eWeatherOprateStatus = parseOperateStatus(datas);
        String[] hex = VpBleByteUtil.byte2HexToStrArr(datas);
        // Byte 4's hex text goes first, so byte 4 is the high half: if each byte renders as two
        // hex digits, bytes 3 = 0x34 and 4 = 0x12 give "1234", read in base 16 as 4660.
        String crcStr = hex[4] + hex[3];
        int crc = Integer.valueOf(crcStr, 16);
        boolean isOpen = (datas[5] == 0 ? false : true);
        EWeatherType eWeatherType =
                EWeatherType.getWeatherTypeByValue(datas[6] == 0 ? 0 : 1);
        weatherStatusData.setOprate(eWeatherOprateStatus);
        weatherStatusData.setCrc(crc);
        weatherStatusData.setOpen(isOpen);
        weatherStatusData.setWeatherType(eWeatherType);
        return weatherStatusData;
    }

    /**
     * Splits {@link WeatherData2} entities into chip-ready packets, one packet per entry.
     */
    private List<byte[]> buildWeatherPackets(List<WeatherData2> weatherData2s) {
        List<byte[]> weatherPackets = new ArrayList<byte[]>();
        if (weatherData2s != null && !weatherData2s.isEmpty()) {
            // count starts at 1 and size is the list length, so three entries produce packets
            // numbered 1 of 3, 2 of 3 and 3 of 3. A null or empty list gives an empty list, and
            // nothing is sent.
            int size = weatherData2s.size();
            int count = 0;
            for (WeatherData2 wt : weatherData2s) {
                count++;
                weatherPackets.add(buildWeatherDataPacket(wt, count, size));
            }
        }
        return weatherPackets;
    }

    /*****************************************
     * 生成byte[]组包 *
     *******************************************/
    /**
     * 构造“请求天气开关状态”的命令包。
     *
     * @return 20-byte packet that asks the watch for its weather toggle flag
     */
    public byte[] buildReadStatusCommand() {
        // Only bytes 0 and 1 are set; the other 18 bytes stay zero.
        byte[] readStatus = new byte[20];
        readStatus[0] = (byte) 0xc8;
        readStatus[1] = opReadStatus;
        return readStatus;
    }

    @Override
    public void queryWeatherStatus(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        super.queryWeatherStatus(mClient, mac, bleWriteResponse);
        byte[] readStatus = buildReadStatusCommand();
        super.send(readStatus, mClient, mac, bleWriteResponse);
    }

    @Override
    public void sendWeatherData(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, WeatherData datas) {
        super.sendWeatherData(mClient, mac, bleWriteResponse, datas);
        // The split is delegated to WeatherHandlerPackage; a null or empty result sends nothing.
        List<byte[]> weatherDataPacketList = weatherDataConverter.splitWeatherPackets(datas);
        if (weatherDataPacketList != null && !weatherDataPacketList.isEmpty()) {
            // Packets go out one after another in list order, all reporting to the same write
            // callback.
            for (byte[] packet : weatherDataPacketList) {
                super.send(packet, mClient, mac, bleWriteResponse);
            }
        }
    }


    @Override
    public void sendWeatherStatusSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, WeatherStatusSetting weatherSetting) {
        super.sendWeatherStatusSetting(mClient, mac, bleWriteResponse, weatherSetting);
        byte[] cstartWeatherStatusSetting = buildWeatherStatusPacket(weatherSetting);
        super.send(cstartWeatherStatusSetting, mClient, mac, bleWriteResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener listener) {
        super.handleResponse(value, listener);
        weatherListener = (IWeatherStatusDataListener) listener;
        /* 因为只有一条回复所以直接得到回复 */
        WeatherStatusData weatherStatus = (value != null && value.length >= 20) ? parseWeatherStatus(value) : null;
        weatherListener.onWeatherDataChange(weatherStatus);
    }

    /*****************************************
     *
     * 公共方法 *
     *
     *******************************************/
    /**
     * Builds a single weather data packet.
     */
    public byte[] buildWeatherDataPacket(WeatherData2 w, int count, int all) {
        byte[] sendWeatherData = new byte[20];
        // 默认头
        sendWeatherData[0] = (byte) 0xc8;
        // A missing entry or time yields a packet holding only the 0xc8 header, and
        // sendWeatherDataList still sends it.
        if (w == null)
            return sendWeatherData;
        TimeData timeBean = w.getTimeBean();
        if (timeBean == null)
            return sendWeatherData;


        // byte 1 为 0x01：设置天气内容
        int year = timeBean.getYear();
        sendWeatherData[1] = 0x01;
        sendWeatherData[2] = VpBleByteUtil.loUint16((short) all);//一共多少包
        sendWeatherData[3] = VpBleByteUtil.loUint16((short) count); // 当前第几个包

        // Years 2000 to 2254 are stored as offsets from 2000, so 2024 becomes 24; any other year
        // leaves byte 4 at zero.
        if (year > 1999 && year < 2255) {
            year = year - 2000;
            sendWeatherData[4] = VpBleByteUtil.loUint16((short) year);// 年
        }

        int month = timeBean.getMonth();
        int day = timeBean.getDay();
        int hour = timeBean.getHour();
        int minute = timeBean.getMinute();

        sendWeatherData[5] = VpBleByteUtil.loUint16((short) (month));// 月
        sendWeatherData[6] = VpBleByteUtil.loUint16((short) (day));// 日
        sendWeatherData[7] = VpBleByteUtil.loUint16((short) (hour));// 时
        sendWeatherData[8] = VpBleByteUtil.loUint16((short) (minute));// 分
        int tempF = w.getTempF();
        // Sign and magnitude are sent separately: -5 gives sign 0 and value 5, 12 gives sign 1 and
        // value 12, and 0 gives sign 0 and value 0.
        if (tempF > 0) {
            sendWeatherData[9] = 1;// 符号位：大于0为1，否则为0
        } else {
            sendWeatherData[9] = 0;
        }
        sendWeatherData[10] = VpBleByteUtil.loUint16((short) Math.abs(tempF));// 华氏温度绝对值

        sendWeatherData[11] = VpBleByteUtil.loUint16((short) w.getWeathStatus());// 天气状态的枚举
        sendWeatherData[12] = VpBleByteUtil.loUint16((short) w.getUvintensityYellow());// 黄色的紫外线强度

        int tempC = w.getTempC();
        if (tempC > 0) {
            sendWeatherData[13] = 1;// 符号位：大于0为1，否则为0
        } else {
            sendWeatherData[13] = 0;
        }

        sendWeatherData[14] = VpBleByteUtil.loUint16((short) Math.abs(tempC));// 摄氏温度绝对值
        // Bytes 15 to 17 stay zero. The entry's CRC is written with loUint16 into byte 18 and with
        // hiUint16 into byte 19.
        int crc16 = w.getCrc();
        sendWeatherData[18] = VpBleByteUtil.loUint16((short) crc16);
        sendWeatherData[19] = VpBleByteUtil.hiUint16((short) crc16);
        return sendWeatherData;
    }

    /**
     * 打开或者关闭显示的天气内容
     */
    public byte[] buildWeatherStatusPacket(WeatherStatusSetting weatherSetting) {
        byte[] settingWeatherStatus = new byte[20];
        // A null setting returns twenty zero bytes without even the 0xc8 header, and
        // sendWeatherStatusSetting still sends them.
        if (weatherSetting == null)
            return settingWeatherStatus;
        int weatherType = weatherSetting.geteWeather().getValue();// 温度单位
        int open = weatherSetting.isOpen() ? 0x01 : 0x00;
        settingWeatherStatus[0] = (byte) 0xc8;// 默认头
        settingWeatherStatus[1] = opSetStatus;// 操作码
        settingWeatherStatus[2] = (byte) open;// 值 0x01 打开 0x00 关闭天气显示
        settingWeatherStatus[3] = VpBleByteUtil.loUint16((short) weatherType);// 温度单位

        return settingWeatherStatus;
    }

    @Override
    public void sendWeatherDataList(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, List<WeatherData2> weatherDatas) {
        super.sendWeatherDataList(mClient, mac, bleWriteResponse, weatherDatas);

        List<byte[]> weatherDataPacketList = buildWeatherPackets(weatherDatas);
        if (weatherDataPacketList != null && !weatherDataPacketList.isEmpty()) {
            for (byte[] packet : weatherDataPacketList) {
                super.send(packet, mClient, mac, bleWriteResponse);
            }
        }
    }

    public EWeatherOprateStatus parseOperateStatus(byte[] arrayData) {
        // Any nonzero status byte counts as success and only 0x00 as failure; an operate code
        // other than 0x01 to 0x04 yields UNKONW. Bytes 1 and 2 are read without a length check.
        byte oper = arrayData[1];
        byte status = arrayData[2];
        if (oper == opReadStatus) {
            if (status == 0x00)
                return EWeatherOprateStatus.READ_FAIL;
            return EWeatherOprateStatus.READ_SUCCESS;
        } else if (oper == opSetStatus) {
            if (status == 0x00)
                return EWeatherOprateStatus.SETTING_STATUS_FAIL;
            return EWeatherOprateStatus.SETTING_STATUS_SUCCESS;
        } else if (oper == opContentSetA || oper == opContentSetB) {
            if (status == 0x00)
                return EWeatherOprateStatus.SETTING_CONTENT_FAIL;
            return EWeatherOprateStatus.SETTING_CONTENT_SUCCESS;
        } else {
            return EWeatherOprateStatus.UNKONW;
        }
    }
}
