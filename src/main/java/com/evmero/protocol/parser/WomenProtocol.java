/*
 * Encodes women-health settings and a data query as 20-byte packets headed 0x85, and decodes the
 * device's reply into WomenData carrying only an operate status, for an IWomenDataListener. The
 * setting packet grows with the chosen status. NONE sends nothing after the status byte, pregnancy
 * adds a date, and the menstrual and preparing stages add a date plus cycle interval and length.
 * Any other status additionally adds a baby birthday and sex. Dates must pass TimeUtil.isValidDate
 * before encoding, and invalid or missing dates throw instead of being sent.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * Parser implementation for women-health specific packets and statuses.
 */
public class WomenProtocol extends BaseProtocol {

    /**
     * Callback invoked with decoded women-health data.
     */
    IWomenDataListener womenListener;

    /**
     * 生成byte[]发送数据
     */
    private byte[] buildWomenSettingPacket(WomenSetting setting) {
        byte[] sendSetting = new byte[20];
        sendSetting[0] = (byte) 0x85;// 定义
        int menesInterval = setting.getMenesInterval();// 间隔
        int menseLength = setting.getMenseLength();// 长度
        TimeData menesLasterday = setting.getMenesLasterday();// 上次开始时间
        TimeData confinementDay = setting.getConfinementDay();// 预产期
        TimeData babyBirthday = setting.getBabyBirthday();// 出生日期
        EWomenStatus womenStatus = setting.getWomenStatus();
        ESex babySex = setting.getBabySex();
        // 状态
        sendSetting[1] = encodeWomenStatus(womenStatus);
        // 不管初始
        if (womenStatus == EWomenStatus.NONE)
            return sendSetting;
        // During pregnancy the due date stands in for the last period start, so it occupies bytes
        // 2 to 5.
        if(womenStatus==EWomenStatus.PREING) {
            menesLasterday=confinementDay;
        }
        // A null date for any status other than NONE throws before anything is sent.
        if (menesLasterday == null) {
            throw new NullPointerException("日期设置为空");
        }
        // 开始日期
        byte[] lastStartTime = encodeDate(menesLasterday);
        sendSetting[2] = lastStartTime[0];
        sendSetting[3] = lastStartTime[1];
        sendSetting[4] = lastStartTime[2];
        sendSetting[5] = lastStartTime[3];
        // 如果是怀孕中就直接返回
        if(womenStatus==EWomenStatus.PREING)
            return sendSetting;
        // Interval and length must fit one byte each.
        sendSetting[6] = VpBleByteUtil.loUint16((short) menesInterval);
        sendSetting[7] = VpBleByteUtil.loUint16((short) menseLength);
        // 非经期、非备孕、非怀孕中时写入宝宝生日和性别
        if (womenStatus == EWomenStatus.MENES || womenStatus == EWomenStatus.PREREADY
                || womenStatus == EWomenStatus.PREING) {
            return sendSetting;
        } else {
            // Reached for statuses outside NONE, PREING, MENES and PREREADY, such as MAMAMI; a
            // null baby birthday throws here.
            if (babyBirthday == null) {
                throw new NullPointerException("baby日期设置为空");
            }
            byte[] birthday = encodeDate(babyBirthday);
            sendSetting[8] = birthday[0];
            sendSetting[9] = birthday[1];
            sendSetting[10] = birthday[2];
            sendSetting[11] = birthday[3];
            // A null babySex would throw NullPointerException from the switch in encodeSex.
            byte sex = encodeSex(babySex);
            sendSetting[12] = sex;
        }
        return sendSetting;
    }


    private byte[] buildWomenQueryPacket() {
        byte[] queryWomenData = new byte[20];
        queryWomenData[0] = (byte) 0x85;
        queryWomenData[1] = 0x05;
        return queryWomenData;
    }

    private byte encodeWomenStatus(EWomenStatus eWomenStatus) {
        byte womenStatus = 0x00;
        // Statuses not listed fall through default with 0x00, the same code as NONE; a null status
        // throws NullPointerException from the switch.
        switch (eWomenStatus) {
            case PREREADY:
                womenStatus = 0x02;
                break;
            case PREING:
                womenStatus = 0x03;
                break;
            case MENES:
                womenStatus = 0x01;
                break;
            case MAMAMI:
                womenStatus = 0x04;
                break;
            // 不管初始
            case NONE:
                womenStatus = 0x00;
                break;
            default:
        }
        return womenStatus;
    }

    private byte encodeSex(ESex eSex) {
        byte sex = 0x00;
        switch (eSex) {
            case MAN:
                sex = 0x01;
                break;
            case WOMEN:
                sex = 0x02;
                break;
            default:
                sex = 0x00;
        }
        return sex;
    }

    private EWomenOprateStatus parseWomenOperateStatus(byte rep, byte status) {
        // rep is byte 1 of the reply, 1 for success and 0 for failure. status is byte 2, where
        // 0x05 matches the query code from buildWomenQueryPacket and 0x00 to 0x04 mark a setting.
        // For example, rep 1 with status 5 gives READ_SUCCESS, rep 0 with status 3 gives
        // SETTING_FAIL, and status 7 or rep 2 gives UNKONW.
        if (rep == 0x00 || rep == 0x01) {
            if (isUnknownOperateCode(status)) {
                return EWomenOprateStatus.UNKONW;
            } else if (rep==0x01){
                if(status==0x05){
                    return EWomenOprateStatus.READ_SUCCESS;
                }else {
                    return EWomenOprateStatus.SETTING_SUCCESS;
                }
            }else {
                if(status==0x05){
                    return EWomenOprateStatus.READ_FAIL;
                }else {
                    return EWomenOprateStatus.SETTING_FAIL;
                }
            }
        } else {
            return EWomenOprateStatus.UNKONW;
        }
    }

    private WomenData parseWomenData(byte[] datas) {
        WomenData wd = new WomenData(EWomenOprateStatus.UNKONW);
        // Replies under 19 bytes throw IllegalArgumentException instead of reaching the listener;
        // longer ones use only bytes 1 and 2.
        if (datas.length < 19) {
            throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
        } else {
            EWomenOprateStatus eMOStatus = parseWomenOperateStatus(datas[1], datas[2]);
            wd.setOprateStatus(eMOStatus);
        }
        return wd;
    }

    private boolean isUnknownOperateCode(byte status) {
        return status != 0x00 && status != 0x01 && status != 0x03 && status != 0x02
                && status != 0x04 && status != 0x05;
    }

    /**
     * 将日期转换为byte[4]：年（两个字节）、月、日
     */
    private byte[] encodeDate(TimeData timeData) {
        if (!TimeUtil.isValidDate(timeData)) {
            throw new IllegalArgumentException("日期不合法！");
        }
        byte[] lasterDay = new byte[4];
        int year = timeData.getYear();
        int month = timeData.getMonth();
        int day = timeData.getDay();
        // The year's hex text is zero-padded and split into two bytes, high first, which gives two
        // full bytes for years written with three hex digits (256 to 4095). For example, 2024 is
        // 7e8, padded to 07e8, giving 0x07 and 0xE8.
        String yyStr = "0" + Integer.toHexString(year);
        lasterDay[0] = VpBleByteUtil.HexStringToBinary(yyStr.substring(0, 2))[0];
        lasterDay[1] = VpBleByteUtil.HexStringToBinary(yyStr.substring(2, 4))[0];
        lasterDay[2] = VpBleByteUtil.loUint16((short) month);
        lasterDay[3] = VpBleByteUtil.loUint16((short) day);
        return lasterDay;
    }



    @Override
    public void sendWomenSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, WomenSetting womenSetting) {
        super.sendWomenSetting(mClient, mac, bleWriteResponse, womenSetting);
        byte[] womenByte = buildWomenSettingPacket(womenSetting);
        super.send(womenByte, mClient, mac, bleWriteResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener listener) {
        super.handleResponse(value, listener);
        womenListener = (IWomenDataListener) listener;
        // parseWomenData can throw here, in which case the listener is not called.
        WomenData wd = parseWomenData(value);
        womenListener.onWomenDataChange(wd);
    }

    @Override
    public void queryWomenData(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        super.queryWomenData(mClient, mac, bleWriteResponse);
        byte[] womenQueryByte = buildWomenQueryPacket();
        super.send(womenQueryByte, mClient, mac, bleWriteResponse);
    }

}
