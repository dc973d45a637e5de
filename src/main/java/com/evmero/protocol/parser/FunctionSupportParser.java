/*
 * Builds the device's feature-support profile from 20-byte packets marked by byte 19, all written
 * into one shared FunctionDeviceSupportData. Marker 1 drops the previous profile so a fresh one
 * starts. Markers 2 and 3 fill their own fields in the same object, and any marker other than 2 or
 * 3 is read with the marker-1 layout. After each packet, including one too short to parse, the
 * listener receives the profile so far and it is saved through VpSpSaveUtil using the inherited
 * context. handleWithListener sets the listener before running handler.
 */
package com.evmero.protocol.parser;

import com.evmero.protocol.BaseHandler;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Locale;

/**
 * 功能支持列表
 */
public class FunctionSupportParser extends BaseHandler {

    IDeviceFuctionDataListener functionListener;
    /**
     * The profile being built. It persists between calls, so later packets add to the fields
     * earlier ones set.
     */
    FunctionDeviceSupportData supportData;

    @Override
    public void handleWithListener(byte[] data, IListener iListener) {
        functionListener = (IDeviceFuctionDataListener) iListener;
        handler(data);
    }

    @Override
    public void handler(byte[] value) {

        // Byte 19 is the packet sequence marker; it is only read when the packet is long enough
        // to carry it.
        if (value.length >= 20 && value[19] == 1) {
            supportData = null; //这里设置null，表示是第一包
        }
        // Also covers the very first call. A packet without marker 1 extends whatever profile is
        // already held.
        if (supportData == null) {
            supportData = new FunctionDeviceSupportData();
        }
        parseSupportData(value);

        // The same object is passed each time, so the listener sees it change as later packets
        // arrive.
        functionListener.onFunctionSupportDataChange(supportData);
        VpSpSaveUtil.getVpSpVariInstance(mContext).saveDeviceFuctionA7(supportData);

    }

    private void parseSupportData(byte[] value) {
        // Short packets leave the profile unchanged; handler still reports and saves it.
        if (value.length < 20) {
            return;
        }
        int[] tempInt_2 = VpBleByteUtil.byte2HexToIntArr(value);

        if (value[19] == 3) {
            //byte 1: 大数据传输类型；
            //byte 2: 表盘数量高四位,自定义表盘数量低四位；
            //byte 6: 音乐个数；
            //byte 7: 温度类型
            //byte 8: 是否支持app查找手环（手机拨手环），0:不支持；
            //byte 9: 是否支持AGPS，0:不支持；
            //byte 19:0x03
            int bigDataType = tempInt_2[1];
            // The high nibble is the server watch-face count and the low nibble the custom count.
            // The mask removes sign extension, so 0x35 gives 3 and 5, and 0xA2 gives 10 and 2.
            int watchServer = (value[2] >> 4) & 0x0f;
            int watchCoustom = (value[2]) & 0x0f;

            int history = tempInt_2[4];
            int musicCount = tempInt_2[6];
            int temptureType = tempInt_2[7];
            int findDevice = tempInt_2[8];   // 0:不支持app查找手环（手机拨手环）
            int agps = tempInt_2[9]; // 0 不支持

            supportData.setBigDataTranType(bigDataType);
            supportData.setWatchUiServerCount(watchServer);
            supportData.setWatchUiCoustomCount(watchCoustom);

            supportData.setMusicStyle(musicCount);
            supportData.setTemptureType(temptureType);
            supportData.setFindDeviceByPhone(findDevice == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);
            // AGPS is only ever set to supported here. A zero byte leaves whatever the profile
            // already holds.
            if (agps != 0) {
                supportData.setAgps(EFunctionStatus.SUPPORT);
            }

        } else if (value[19] == 2) {

            //byte 1: 是否支持倒计时，0:不支持，1 支持；
            //byte 2: 是否支持全天，0:不支持；
            //byte 3: 短信最大字节长度；
            //byte 4: 是否支持HID 0:不支持；
            //byte 5: 是否支持运动 0:不支持，其他值为运动天数；
            //byte 6: 屏幕样式
            //byte 7: 是否支持呼吸 0:不支持；
            //byte 8: 是否支持HRV 0:不支持，1:支持；
            //byte 9: 天气类型 0:不支持，1、2、3:支持
            //byte 10: 原始协议版本
            //byte 12: 是否支持亮屏时长 0:不支持；
            //byte 13: 是否支持精确睡眠 0:不支持；
            //byte 15: 是否支持Ecg 0:不支持；
            //byte 16: 是否支持多种运动模式 0:不支持；
            //byte 17: 是否支持低电关屏 0:不支持；
            //byte 19:0x02
            byte byte1 = value[1];
            byte byte2 = value[2];
            int contactMsgLength = tempInt_2[3];
            byte byte4 = value[4];
            byte byte5 = value[5];
            byte byte6 = value[6];
            byte byte7 = value[7];
            byte byte8 = value[8];
            byte byte9 = value[9];
            int originProtcolVersion = tempInt_2[10];
            byte byte12 = value[12];
            byte byte13 = value[13];
            byte byte15 = value[15];
            byte byte16 = value[16];
            byte byte17 = value[17];

            VPLogger.i("originProtcolVersion:" + originProtcolVersion);

            supportData.setOriginProtcolVersion(originProtcolVersion);
            supportData.setContactMsgLength(contactMsgLength); //最大短信字节长度

            //是否支持倒计时，0:不支持，1 支持；
            supportData.setCountDown(byte1 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            // The all-day value from byte 2 is stored only when it is nonzero.
            if (byte2 != 0) {
                //是否支持全天，0:不支持；
                int dayDataInteval = tempInt_2[2];
                supportData.setWathcDay(dayDataInteval);
            }
            supportData.setHidFuction(byte4 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            int screenStyle = tempInt_2[6];
            supportData.setScreenstyle(screenStyle); //屏幕样式
            // Styles 0 and 1 mean no screen-style support; 2 and up mean support.
            if (screenStyle < 2) {
                supportData.setScreenStyleFunction(EFunctionStatus.UNSUPPORT);
            } else {
                supportData.setScreenStyleFunction(EFunctionStatus.SUPPORT);
            }

            supportData.setBeathFunction(byte7 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            // The weather style is always stored. The flag below is set only for 0 to 3, and other
            // values leave it as it was.
            int weatherStyle = tempInt_2[9];
            supportData.setWeatherStyle(weatherStyle);

            //是否支持天气 0:不支持，1、2、3:支持
            if (byte9 == 0) {
                supportData.setWeatherFunction(EFunctionStatus.UNSUPPORT);
            } else if (byte9 == 1 || byte9 == 3 || byte9 == 2) {
                supportData.setWeatherFunction(EFunctionStatus.SUPPORT);
            }

            //是否支持HRV 0:不支持，1:支持；
            if (byte8 == 0) {
                // Byte 8 values other than 0 and 1 leave the HRV flag as it was.
                supportData.setHrvFunction(EFunctionStatus.UNSUPPORT);
            } else if (byte8 == 1) {
                supportData.setHrvFunction(EFunctionStatus.SUPPORT);
            }

            //是否支持运动 0:不支持；
            if (byte5 == 0) {
                supportData.setSportModel(EFunctionStatus.UNSUPPORT);
            } else {
                supportData.setSportModel(EFunctionStatus.SUPPORT);
                // The sport day count comes from the same byte 5 and is stored only when it is
                // nonzero.
                int sportmodelday = tempInt_2[5];
                supportData.setSportmodelday(sportmodelday);
            }

            //是否支持亮屏时长 0:不支持；
            supportData.setScreenLightTime(byte12 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            //是否支持Ecg 0:不支持；
            supportData.setEcg(byte15 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            //是否支持精确睡眠 0:不支持；
            supportData.setPrecisionSleep(byte13 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            //多种运动
            supportData.setMultSportModel(byte16 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);

            //低电量关屏
            supportData.setLowPower(byte17 == 0 ? EFunctionStatus.UNSUPPORT : EFunctionStatus.SUPPORT);
        } else {
            //byte 1: 是否支持血压，1 支持；
            //byte 2: 是否支持饮酒，1 支持；
            //byte 3: 是否支持长坐，1 支持；
            //byte 4: 保留；
            //byte 5: 是否支持微信运动，1:支持；
            //byte 6：是否支持相机 1、2:支持；
            //byte 7：是否支持疲劳，1:支持；
            //byte 8：是否支持SpO2H，0:不支持
            //byte 9: 短信最大字节长度，0 不设置
            //byte 10：是否支持心跳警报，1:支持；
            //byte 11：是否支持夜间翻腕，1:支持；
            //byte 12：是否支持女性健康 0:不支持；
            //byte 13: 是否支持屏幕亮度，1:支持；
            //byte 14: 保留；
            //byte 15：是否支持新计算步数算法，1:支持；
            //byte 16：是否支持ECG血管调校，1:支持；
            //byte 17: 是否支持闹钟 0:不支持，5:支持文字闹钟；
            //byte 18: 1 表示不支持心率检测；


            //初始化数据
            int byte1 = value[1];
            // These ints hold signed bytes, so 0xFE reads as -2 and any byte from 0x80 up is
            // negative. Only byte 9 is taken from the unsigned array.
            int byte2 = value[2];

            int byte3 = value[3];
            int byte5 = value[5]; //微信运动

            int byte6 = value[6];
            int byte7 = value[7]; //疲劳
            int byte8 = value[8]; //血氧
            int contentLength = tempInt_2[9]; //短信最大字节长度
            int byte10 = value[10];
            int byte11 = value[11];
            int byte12 = value[12];
            int byte13 = value[13];
            int byte15 = value[15];
            int byte16 = value[16];
            int byte17 = value[17];

            //心率检测
            if (value[18] == 1) {
                // Byte 18 is inverted: 1 means heart detection is unsupported, and any other value
                // means it is supported.
                supportData.setHeartDetect(EFunctionStatus.UNSUPPORT);
            } else {
                supportData.setHeartDetect(EFunctionStatus.SUPPORT);
            }

            //短信最大字节长度不为0
            if (contentLength != 0) {
                // A zero length keeps the message length held from earlier.
                supportData.setAllMsgLength(contentLength);
            }


            supportData.setBp(byte1 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            supportData.setDrink(byte2 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            supportData.setLongseat(byte3 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            //是否支持心跳警报 0:不支持，1:支持；
            supportData.setHeartWaring(byte10 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            supportData.setWeChatSport(byte5 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            //是否支持相机 1、2:支持；
            supportData.setCamera((byte6 == 1 || byte6 == 2) ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);

            //是否支持疲劳 0:不支持，1:支持；
            supportData.setFatigue(byte7 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);

            //是否支持SpO2H
            //0x02、0xFE、0xFD:支持SpO2H调校
            //0x04:支持呼吸暂停
            if (
                    (byte8 == 0x2) || (byte8 == 0x01) || (byte8 == 0x3) || (byte8 == (byte) 0xFE) || (byte8 == (byte) 0xFD) || (byte8 == 4)
            ) {
                // Reached for 1 to 4, 0xFE and 0xFD. The (byte) casts make 0xFE and 0xFD compare
                // as -2 and -3, which the signed values hold, while 254 and 253 could never match.
                supportData.setSpo2H(EFunctionStatus.SUPPORT);
                // 2, 0xFE and 0xFD add the adjuster, and 4 adds breath-break; 1 and 3 add neither.
                if ((byte8 == 0x2) || (byte8 == (byte) 0xFE) || (byte8 == (byte) 0xFD)) {
                    supportData.setSpo2HAdjuster(EFunctionStatus.SUPPORT);
                } else if (byte8 == 4) {
                    supportData.setSpo2HBreathBreak(EFunctionStatus.SUPPORT);
                }
            } else {
                // The breath-break flag is not reset here and keeps its earlier value.
                supportData.setSpo2H(EFunctionStatus.UNSUPPORT);
                supportData.setSpo2HAdjuster(EFunctionStatus.UNSUPPORT);
            }


            //是否支持夜间翻腕 0:不支持，1:支持；
            supportData.setNightTurnSetting(byte11 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);

            //女性功能，值为2时仅在中文或英文环境下支持
            String language = Locale.getDefault().getLanguage();

            // 1 and 3 are supported in any locale. 2 needs the default locale language to be zh or
            // en. 0 and any other value are unsupported.
            if (byte12 == 0) {
                supportData.setWomen(EFunctionStatus.UNSUPPORT);
            } else if (byte12 == 1 ||
                    byte12 == 3 ||
                    (byte12 == 2 && (language.equals("zh") || language.equals("en")))
            ) {
                supportData.setWomen(EFunctionStatus.SUPPORT);
            } else {
                supportData.setWomen(EFunctionStatus.UNSUPPORT);
            }


            //是否支持血管调校
            supportData.setAngioAdjuster(byte16 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);

            //是否支持闹钟
            if (byte17 == 0) {
                supportData.setTextAlarm(EFunctionStatus.UNSUPPORT);
                supportData.setAlarm2(EFunctionStatus.UNSUPPORT);
            } else {
                // Any nonzero value supports the second alarm type; only 5 also enables text
                // alarms.
                if (byte17 == 5) {
                    supportData.setTextAlarm(EFunctionStatus.SUPPORT);
                } else {
                    supportData.setTextAlarm(EFunctionStatus.UNSUPPORT);
                }
                supportData.setAlarm2(EFunctionStatus.SUPPORT);
            }
            supportData.setScreenLight(byte13 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);
            supportData.setNewCalcSport(byte15 == 1 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT);

        }
    }


}
