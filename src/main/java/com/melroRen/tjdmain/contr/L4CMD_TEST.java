/*
 * Builds and sends a set of band commands in the V1 protocol. Each *Send method only encodes a
 * command constant and its fixed hex payload with BtV1Protocol.encodeCommand and returns the
 * resulting strings. The matching *BT method passes the same constant and payload to sendV1Packet
 * on the BTManager singleton, with the arguments 0, 1 and 3000. The CMD_Brlt_* getters return the
 * bare constant of each pair so a caller can tell which reply belongs to which request. The two
 * *_PP_Brlt helpers pass a received string to the protocol's parsers, and OrderBoxStr sends one
 * caller-built string as a batch; no state is kept between calls.
 */
package com.melroRen.tjdmain.contr;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;

public class L4CMD_TEST {

    private static String TAG = "L4CMD_TEST";

    /**
     * Returns the encoded ack01 command with an empty payload; this method makes no BTManager
     * call, so the caller decides when the strings are written.
     */
    public static String[] CommBoundAccSend() {
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack01, "");
    }

    /**
     * Sends the same ack01 command and empty payload that CommBoundAccSend encodes; the 0, 1 and
     * 3000 arguments are repeated in every *BT method of this class.
     */
    public static void CommBoundAccBT() {
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack01, "", 3000);
    }

    public static String[] CommLANGGetSend() {
        //获取语言
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack02, "");
    }

    public static void CommLANGGetBT() {
        //获取语言
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack02, "", 3000);
    }

    /**
     * The payload is three bytes, each turned to hex by byteToHex and joined in order;
     * CommLANGSetBT builds the identical string inline, so the two change together.
     */
    public static String[] CommLANGSetSend() {
        //设置语言
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack02Alt, (ByteUtils.byteToHex((byte) (0))) + (ByteUtils.byteToHex((byte) (0))) + (ByteUtils.byteToHex((byte) (0))));
    }

    public static void CommLANGSetBT() {
        //设置语言
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack02Alt, (ByteUtils.byteToHex((byte) (0))) + (ByteUtils.byteToHex((byte) (0))) + (ByteUtils.byteToHex((byte) (0))), 3000);
    }

    public static String[] CommBatLevelSend() {
        //获取电量
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack03, "");
    }

    public static void CommBatLevelBT() {
        //获取电量
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack03, "", 3000);
    }

    public static String[] CommTimeGetSend() {
        //获取手环时间
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack04, "");
    }

    public static void CommTimeGetBT() {
        //获取手环时间
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack04, "", 3000);
    }

    public static String[] CommAlarmClockGetSend() {
        //获取闹钟
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack05, "");
    }

    public static void CommAlarmClockGetBT() {
        //获取闹钟
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack05, "", 3000);
    }

    /**
     * Four payload bytes in this order: the value 1, then a flag byte packed by bitsToByte from
     * eight 0/1 entries (seven ones, then a zero), then 8, then 10; reordering the array entries
     * changes which flag bits are set.
     */
    public static String[] CommAlarmClockSetSend() {
        //设置闹钟
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack05Alt, (ByteUtils.byteToHex((byte) (1))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))) + (ByteUtils.byteToHex((byte) (8))) + (ByteUtils.byteToHex((byte) (10))));
    }

    /**
     * Rebuilds the same four-byte payload inline instead of reusing CommAlarmClockSetSend, so an
     * edit to either copy has to be repeated in the other.
     */
    public static void CommAlarmClockSetBT() {
        //设置闹钟
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack05Alt, (ByteUtils.byteToHex((byte) (1))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))) + (ByteUtils.byteToHex((byte) (8))) + (ByteUtils.byteToHex((byte) (10))), 3000);
    }

    /**
     * Payload bytes are 1, 60 and 170; Java's byte range ends at 127, so (byte) 170 wraps to -86,
     * which has the same eight bits as unsigned 170 (0xAA).
     */
    public static String[] CommUserParaSetSend() {
        //设置用户信息
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack06Alt, (ByteUtils.byteToHex((byte) (1))) + (ByteUtils.byteToHex((byte) (60))) + (ByteUtils.byteToHex((byte) (170))));
    }

    public static void CommUserParaSetBT() {
        //设置用户信息
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack06Alt, (ByteUtils.byteToHex((byte) (1))) + (ByteUtils.byteToHex((byte) (60))) + (ByteUtils.byteToHex((byte) (170))), 3000);
    }

    /**
     * Two flag bytes: the first comes from eight zeros, so no bit is set, and the second from
     * seven ones followed by a zero. This set uses ack07 and the get in CommUIGetSend uses
     * ack07Alt; CMD_Brlt_UISet and CMD_Brlt_UIGet return the same two constants, so all four
     * methods must stay matched.
     */
    public static String[] CommUISetSend() {
        //设置UI信息
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack07, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))));
    }

    public static void CommUISetBT() {
        //设置UI信息
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack07, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))), 3000);
    }

    public static String[] CommUIGetSend() {
        //获取UI信息
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack07Alt, "");
    }

    public static void CommUIGetBT() {
        //获取UI信息
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack07Alt, "", 3000);
    }

    /**
     * Sends the same two flag bytes as the UI setting, under ack08Alt; the get counterpart uses
     * ack08.
     */
    public static String[] CommFuncSetSend() {
        //设置可用功能
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack08Alt, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))));
    }

    public static void CommFuncSetBT() {
        //设置可用功能
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack08Alt, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 1, 1, 1, 1, 1, 1, 0}))), 3000);
    }

    public static String[] CommFuncGetSend() {
        //获取可用功能
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack08, "");
    }

    public static void CommFuncGetBT() {
        //获取可用功能
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack08, "", 3000);
    }

    /**
     * The request carries only the ack09 command, with no payload.
     */
    public static String[] CommFindDevSend() {
        //手机找设备
        return BtV1Protocol.encodeCommand(BtV1Protocol.ack09, "");
    }

    public static void CommFindDevBT() {
        //手机找设备
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.ack09, "", 3000);
    }

    public static String[] CommSedentaryGetSend() {
        //获取久坐提醒
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdRemindOn, "");
    }

    public static void CommSedentaryGetBT() {
        //获取久坐提醒
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdRemindOn, "", 3000);
    }

    /**
     * One payload byte, the value 30, under cmdRemindOff; the get counterpart above sends
     * cmdRemindOn with no payload.
     */
    public static String[] CommSedentarySetSend() {
        //设置久坐提醒
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdRemindOff, (ByteUtils.byteToHex((byte) (30))));
    }

    public static void CommSedentarySetBT() {
        //设置久坐提醒
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdRemindOff, (ByteUtils.byteToHex((byte) (30))), 3000);
    }

    /**
     * Sends the same single byte 30 as the sedentary setting, under cmdSitRemindOff.
     */
    public static String[] CommDrinkSetSend() {
        //设置喝水提醒
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdSitRemindOff, (ByteUtils.byteToHex((byte) (30))));
    }

    public static void CommDrinkSetBT() {
        //设置喝水提醒
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdSitRemindOff, (ByteUtils.byteToHex((byte) (30))), 3000);
    }

    public static String[] CommDrinkGetSend() {
        //获取喝水提醒
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdSitRemind, "");
    }

    public static void CommDrinkGetBT() {
        //获取喝水提醒
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdSitRemind, "", 3000);
    }

    /**
     * Sends cmdDrinkRemindOff with no payload; CMD_Brlt_RemoteCapOn returns that same constant for
     * matching replies, so both must change together.
     */
    public static String[] CommRemoteCapOnSend() {
        //开启远程拍照
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdDrinkRemindOff, "");
    }

    public static void CommRemoteCapOnBT() {
        //开启远程拍照
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdDrinkRemindOff, "", 3000);
    }

    public static String[] CommRemoteCapOffSend() {
        //关闭远程拍照
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdDrinkRemind, "");
    }

    public static void CommRemoteCapOffBT() {
        //关闭远程拍照
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdDrinkRemind, "", 3000);
    }

    /**
     * Sends cmdAlarmOn with no payload; CommOpenBldPrsSend uses cmdAlarmOff the same way.
     */
    public static String[] CommOpenHearateSend() {
        //开启心率测试
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdAlarmOn, "");
    }

    public static void CommOpenHearateBT() {
        //开启心率测试
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdAlarmOn, "", 3000);
    }

    public static String[] CommOpenBldPrsSend() {
        //开启血压测试
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdAlarmOff, "");
    }

    public static void CommOpenBldPrsBT() {
        //开启血压测试
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdAlarmOff, "", 3000);
    }

    /**
     * The heart-rate and blood-pressure history queries send their command with an empty payload.
     */
    public static String[] CommGetHrtSend() {
        //获取心率数据
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdHeartHistory, "");
    }

    public static void CommGetHrtBT() {
        //获取心率数据
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdHeartHistory, "", 3000);
    }

    public static String[] CommGetBldPrsSend() {
        //获取血压数据
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdBloodPressHistory, "");
    }

    public static void CommGetBldPrsBT() {
        //获取血压数据
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdBloodPressHistory, "", 3000);
    }

    /**
     * Each of the four step and sleep queries sends one payload byte, the value 0, unlike the
     * history queries above, which send none.
     */
    public static String[] CommPedoTotalDatSend() {
        //获取计步信息汇总
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdPedoDay, (ByteUtils.byteToHex((byte) (0))));
    }

    public static void CommPedoTotalDatBT() {
        //获取计步信息汇总
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdPedoDay, (ByteUtils.byteToHex((byte) (0))), 3000);
    }

    public static String[] CommPedoTimeDatSend() {
        //获取计步时间数据
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdPedoTimeHistory, (ByteUtils.byteToHex((byte) (0))));
    }

    public static void CommPedoTimeDatBT() {
        //获取计步时间数据
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdPedoTimeHistory, (ByteUtils.byteToHex((byte) (0))), 3000);
    }

    public static String[] CommSlpTotalDatSend() {
        //获取睡眠汇总信息
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdSleepDay, (ByteUtils.byteToHex((byte) (0))));
    }

    public static void CommSlpTotalDatBT() {
        //获取睡眠汇总信息
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdSleepDay, (ByteUtils.byteToHex((byte) (0))), 3000);
    }

    public static String[] CommslpTimeDatSend() {
        //获取睡眠时间数据
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdSleepTime, (ByteUtils.byteToHex((byte) (0))));
    }

    public static void CommslpTimeDatBT() {
        //获取睡眠时间数据
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdSleepTime, (ByteUtils.byteToHex((byte) (0))), 3000);
    }

    /**
     * The first byte is packed by bitsToByte from a single 1 followed by seven zeros, so exactly
     * one bit is set; the second byte is 2.
     */
    public static String[] CommNotiInfoSend() {
        //推送消息
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex((byte) (2))));
    }

    public static void CommNotiInfoBT() {
        //推送消息
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdSportInfo16, (ByteUtils.byteToHex(ByteUtils.bitsToByte(new byte[]{1, 0, 0, 0, 0, 0, 0, 0}))) + (ByteUtils.byteToHex((byte) (2))), 3000);
    }

    /**
     * One payload byte, the value 1, under cmdEvent80.
     */
    public static String[] CommBrlt_TestSend() {
        //启动测试功能
        return BtV1Protocol.encodeCommand(BtV1Protocol.cmdEvent80, (ByteUtils.byteToHex((byte) (1))));
    }

    public static void CommBrlt_TestBT() {
        //启动测试功能
        BTManager.getInstance().sendV1Packet(0, 1, BtV1Protocol.cmdEvent80, (ByteUtils.byteToHex((byte) (1))), 3000);
    }


    /**
     * Passes the received string to parseResponseCode with 1 and an empty string as the first two
     * arguments and returns its result unchanged.
     */
    public static String Ck_PP_Brlt(String CK_str) {
        return BtV1Protocol.parseResponseCode(1, "", CK_str);
    }

    /**
     * Returns getCurrentCode's result for the received string, with an empty string as the first
     * argument.
     */
    public static String GRlt_PP_Brlt(String CK_str) {
        return BtV1Protocol.getCurrentCode("", CK_str);
    }


    /**
     * Each CMD_Brlt_* getter returns the bare command constant, with no payload or encoding, and
     * it is the same constant that the Send and BT methods of the same action send.
     */
    public static String CMD_Brlt_BoundAcc() {
        //绑定帐号
        return BtV1Protocol.ack01;
    }

    public static String CMD_Brlt_LANGGet() {
        //获取语言
        return BtV1Protocol.ack02;
    }

    public static String CMD_Brlt_LANGSet() {
        //设置语言
        return BtV1Protocol.ack02Alt;
    }

    public static String CMD_Brlt_BatLevel() {
        //获取手环电量
        return BtV1Protocol.ack03;
    }


    public static String CMD_Brlt_TimeGet() {
        //获取手环时间
        return BtV1Protocol.ack04;
    }

    /**
     * Returns ack05Alt, the set variant; CMD_Brlt_AlarmClockGet below returns ack05.
     */
    public static String CMD_Brlt_AlarmClockSet() {
        //设置闹钟
        return BtV1Protocol.ack05Alt;
    }


    public static String CMD_Brlt_AlarmClockGet() {
        //获取闹钟
        return BtV1Protocol.ack05;
    }

    public static String CMD_Brlt_UserParaSet() {
        //设置用户信息
        return BtV1Protocol.ack06Alt;
    }

    /**
     * Returns ack07 for the set and CMD_Brlt_UIGet returns ack07Alt, matching CommUISetSend and
     * CommUIGetSend.
     */
    public static String CMD_Brlt_UISet() {
        //设置UI信息
        return BtV1Protocol.ack07;
    }

    public static String CMD_Brlt_UIGet() {
        //获取UI信息
        return BtV1Protocol.ack07Alt;
    }

    public static String CMD_Brlt_FuncSet() {
        //设置可用功能
        return BtV1Protocol.ack08Alt;
    }

    public static String CMD_Brlt_FuncGet() {
        //获取可用功能
        return BtV1Protocol.ack08;
    }

    public static String CMD_Brlt_FindDev() {
        //手机找设备
        return BtV1Protocol.ack09;
    }

    public static String CMD_Brlt_SedentaryGet() {
        //获取久坐提醒
        return BtV1Protocol.cmdRemindOn;
    }

    public static String CMD_Brlt_SedentarySet() {
        //设置久坐提醒
        return BtV1Protocol.cmdRemindOff;
    }

    public static String CMD_Brlt_DrinkSet() {
        //设置喝水提醒
        return BtV1Protocol.cmdSitRemindOff;
    }

    public static String CMD_Brlt_DrinkGet() {
        //获取喝水提醒
        return BtV1Protocol.cmdSitRemind;
    }

    /**
     * Returns cmdDrinkRemindOff, the constant CommRemoteCapOnSend sends.
     */
    public static String CMD_Brlt_RemoteCapOn() {
        //开启远程拍照
        return BtV1Protocol.cmdDrinkRemindOff;
    }

    public static String CMD_Brlt_RemoteCapOFF() {
        //关闭远程拍照
        return BtV1Protocol.cmdDrinkRemind;
    }

    public static String CMD_Brlt_OpenHearate() {
        // 开启心率测试
        return BtV1Protocol.cmdAlarmOn;
    }


    public static String CMD_Brlt_OpenBldPress() {
        // 开启血压测试
        return BtV1Protocol.cmdAlarmOff;
    }

    public static String CMD_Brlt_GetHearate() {
        //获取心率数据
        return BtV1Protocol.cmdHeartHistory;
    }

    public static String CMD_Brlt_GetBldPress() {
        //获取血压数据
        return BtV1Protocol.cmdBloodPressHistory;
    }

    public static String CMD_Brlt_PedoTotalDat() {
        //获取计步信息汇总
        return BtV1Protocol.cmdPedoDay;
    }

    public static String CMD_Brlt_PedoTimeDat() {
        //获取计步时间数据
        return BtV1Protocol.cmdPedoTimeHistory;
    }

    public static String CMD_Brlt_SleepTotalDat() {
        //获取睡眠汇总信息
        return BtV1Protocol.cmdSleepDay;
    }

    public static String CMD_Brlt_sleepTimeDat() {
        //获取睡眠时间数据
        return BtV1Protocol.cmdSleepTime;
    }

    public static String CMD_Brlt_NotiInfo() {
        //推送消息
        return BtV1Protocol.cmdSportInfo16;
    }


    /**
     * Returns cmdEvent80, the constant that CommBrlt_TestSend sends with the payload byte 1.
     */
    public static String CMD_Brlt_Test() {
        //启动测试功能
        return BtV1Protocol.cmdEvent80;
    }

    /**
     * Wraps the single string in a one-element array for sendV1Batch, with 1, an empty string and
     * 0; nothing here encodes the string, unlike the *BT methods, which pass a command and a
     * payload separately.
     */
    public static void OrderBoxStr(String OrdString) {
        BTManager.getInstance().sendV1Batch(1, "", new String[]{OrdString}, 0);
    }


}
