/*
 * Builds and sends command frames to a Bluetooth wearable through the single BTManager instance.
 * Most methods either pass a command constant plus a hex payload to sendV1Packet, or build
 * complete frame strings with BtV1Protocol and send them as a batch with sendV1Batch. Setters pass
 * the raw send status to L4M.ChangeSendResult and return its String. Getters return the raw int
 * and register a result listener with L4M only after sending. Notification senders first check L4M
 * and Dev for a connected and synced device, then read a vendor code from the device's reserve
 * code to pick a text limit and which frames to send.
 */
package com.melroRen.tjdmain.contr;

import android.text.TextUtils;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.melroRen.tjdmain.BaseContents;
import com.melroRen.tjdmain.Dev;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.utils.CRC;

public class L4Command {
    private static final String TAG=L4Command.class.getSimpleName();
    /**
     * Frame header code passed as the first argument to every BtV1Protocol buildCommand,
     * splitFrames and splitFramesWithPrefix call here; TargetStepSet writes the same value as the
     * raw byte 0xAB instead.
     */
    public static final String BaoTouAB = "AB";

    /**
     * Single static DAO shared by all callers; DevName uses it to look up the stored device
     * record.
     */
    public static DeviceListDao mDevListInfoDO = new DeviceListDao();

    /**
     *  数据同步
     *  */
    public static String DevName(String addr){
        // Overwrites the shared ModelHolder.settingsRecord with the record found for addr before
        // reading its name, so other code that reads settingsRecord sees this device from now on.
        ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(addr);
        String name = ModelHolder.settingsRecord.devName;
        return name;
    }
    /**
     * Turns a yyyy-MM-dd date into a one-byte history index, meaning days back from today. Results
     * are clamped to 0..6, so a future date gives 0 and a date ten days back gives 6; a null date
     * also gives 0.
     */
    public static String Get_LDayCount(String dateStr)
    {
        int indexDate = 0;
        if(dateStr != null) {
            indexDate = TimeUtils.daysFromToday(dateStr, "yyyy-MM-dd");
            if(indexDate < 0) indexDate = 0;
            if(indexDate > 6) indexDate = 6;
        }
        // The clamped index always fits in one byte, so the cast loses nothing; index 3 is sent as
        // one byte with value 3.
        return ByteUtils.byteToHex((byte)indexDate);
    }
    public static int GetToday(){
        // Asks for the current day's data, using the date held in the shared
        // BaseContents.dataStr_Today to compute the day index.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getDataCommand,Get_LDayCount(BaseContents.dataStr_Today), 2000);
        return n;
    }
    public static int GetPedo(String dateStr){
        // Uses the caller's date for the index, and passes -1 as the last argument where GetPedo1
        // passes 2000.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getPedoCommand,Get_LDayCount(dateStr), -1);
        return n;
    }

    public static int GetPedo1(){
        // Same pedometer request, but the date comes from the shared BaseContents.dataStr_StepCnt.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getPedoCommand,Get_LDayCount(BaseContents.dataStr_StepCnt), 2000);
        return n;
    }

    public static int GetSleep(String dateStr){
        // Sleep request for the caller's date; GetSleep1 reads its date from
        // BaseContents.dataStr_Sleep instead.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getSleepCommand,Get_LDayCount(dateStr), -1);
        return n;
    }
    public static int GetSleep1(){
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getSleepCommand,Get_LDayCount(BaseContents.dataStr_Sleep), 2000);
        return n;
    }
    public static int GetHeart(){
        // Heart-rate request with an empty payload; GetHeart1 differs only in passing 2000 instead
        // of -1 as the last argument.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getHeartRateCommand,"", -1);
        return n;
    }
    public static int GetHeart1(){
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.getHeartRateCommand,"", 2000);
        return n;
    }
    public static int GetBloodPrs(){
        // Blood-pressure history request with an empty payload.
        int n = BTManager.getInstance().sendV1Packet(1, 0,BtV1Protocol.cmdBloodPressHistory,"", 2000);
        return n;
    }

    /**
     *  来电提醒
     *  */
    public static void SendCallInstruction(String msg){
        // Eight flag entries with only entry 0 set are packed by ByteUtils.bitsToBytes into the
        // index field that marks this as a call alert. SendSMSInstruction sets entry 1 instead,
        // and SendPushContent sets entry 2, 3 or 4.
        byte[] total = new byte[8];
        total[0]=1;total[1]=0;
        total[2]=0;total[3]=0;
        total[4]=0;total[5]=0;
        total[6]=0;total[7]=0;
        byte[] index=ByteUtils.bitsToBytes(total);
        // msg is plain text and is hex-encoded here; SendPhoneInstruction takes text that is
        // already encoded.
        String str= ByteUtils.stringToHex(msg);
        // split("@")[0] keeps only the part of cmdSportInfo17 before its first '@' as the command
        // code, or the whole constant if there is none. splitFrames breaks the header, command,
        // index and hex text into the frames sent together.
        String[] strings = BtV1Protocol.splitFrames(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], ByteUtils.bytesToHex(index), str);
        BTManager.getInstance().sendV1Batch(0, "", strings, 2000);
    }

    /**
     *  来电提醒（内容已编码）
     *  */
    public static void SendPhoneInstruction(String msg){
        // Same frames as SendCallInstruction, except msg goes into splitFrames as is with no
        // stringToHex, so the caller must pass text that is already encoded.
        byte[] total = new byte[8];
        total[0]=1;total[1]=0;
        total[2]=0;total[3]=0;
        total[4]=0;total[5]=0;
        total[6]=0;total[7]=0;
        byte[] index=ByteUtils.bitsToBytes(total);
        String[] strings = BtV1Protocol.splitFrames(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], ByteUtils.bytesToHex(index), msg);
        BTManager.getInstance().sendV1Batch(0, "", strings, 2000);
    }

    /**
     *  短信提醒
     *  */
    public static void SendSMSInstruction(String nameStr, String SMSstr){
        // Sends nothing unless L4M reports connect flag 2 and Dev reports the device info as
        // synced. It also returns quietly when the reserve code is null or empty.
        if (L4M.Get_Connect_flag() == 2 && Dev.IsSynInfo()){
            String reCodeName = Dev.get_DevTypeReserveCode();
            if (reCodeName == null || reCodeName.length() <= 0) return;
            // Characters 2 and 3 of the reserve code form the vendor type, so the code must be at
            // least four characters long. The vendor type picks the truncation limit below.
            String typeName = reCodeName.substring(2, 4);
            String targetStr;
            // When a sender name is given the text becomes "name:body", for example "Ann:hi";
            // otherwise the body is sent alone.
            if (!TextUtils.isEmpty(nameStr))
                targetStr = nameStr + ":" + SMSstr;
            else
                targetStr = SMSstr;
            // QY2 devices get the longer ReGetNotiBuff01 limit and all others get ReGetNotiBuff00.
            // The text is shortened before hex encoding, so the limit applies to the encoded size.
            if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                targetStr = ReGetNotiBuff01(targetStr);
            else
                targetStr = ReGetNotiBuff00(targetStr);
            String str= ByteUtils.stringToHex(targetStr);
            byte[] total = new byte[8];
            // Flag entry 1 is set, which marks this index field as an SMS alert rather than a
            // call.
            total[0]=0;total[1]=1;
            total[2]=0;total[3]=0;
            total[4]=0;total[5]=0;
            total[6]=0;total[7]=0;
            byte[] index=ByteUtils.bitsToBytes(total);
            String[] strings = BtV1Protocol.splitFrames(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], ByteUtils.bytesToHex(index), str);
            BTManager.getInstance().sendV1Batch(0, "", strings, 3000);
        }
    }

    /**
     *  APP推送
     *  QY1/QY2 设备只发送内容帧，其他设备先发送消息头帧
     *  */
    public static void SendPushContent(int type, String typeStr, String SMSstr){
        // Builds an app-notification alert of kind type, 1 to 7; any other value sends nothing.
        // Every branch builds a header frame from cmdSportInfo16 and content frames from
        // cmdSportInfo17, then sends per vendor. QY1 and QY2 devices get only the content frames,
        // after Dev.setNotilS or Dev.setNotice. Other devices get the header followed by the
        // content.
        if (L4M.Get_Connect_flag() == 2 && Dev.IsSynInfo()){
            String reCodeName = Dev.get_DevTypeReserveCode();
            if (reCodeName == null || reCodeName.length() <= 0) return;
            String typeName = reCodeName.substring(2, 4);
            if (TextUtils.isEmpty(typeName)) return;
            String targetStr;

            // Type 1 sets flag entry 2, and its header payload is the index byte followed by 01.
            // Only element 0 of the encodeCommand result is copied ahead of the content frames.
            if (type==1) {
                byte[] total = new byte[8];
                total[0]=0;total[1]=0;
                total[2]=1;total[3]=0;
                total[4]=0;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, ByteUtils.bytesToHex(index)+"01"); //APP消息提醒
                // typeStr.equals runs before the empty check, so typeStr must be non-null here.
                // The literal text "null" is treated like an empty prefix.
                if (typeStr.equals("null") || TextUtils.isEmpty(typeStr))
                    typeStr = "";
                // When SMSstr is the literal text "null", nothing at all is sent for this type.
                if (!SMSstr.equals("null")) {
                    String[] strArr;
                    if (!TextUtils.isEmpty(SMSstr)){
                        // Merges the app name into the text. If SMSstr contains typeStr, the
                        // result is typeStr plus whatever follows its first match, and anything
                        // before the match is dropped. For example, "WeChat" and "Hi from WeChat!"
                        // give index 8 and the result "WeChat!". With no match the result is
                        // "typeStr:SMSstr". An empty typeStr matches at 0, so SMSstr passes
                        // through unchanged.
                        int seccond = SMSstr.indexOf(typeStr);
                        if (seccond >= 0)
                            targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                        else
                            targetStr = typeStr + ":" + SMSstr;

                        if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                            targetStr = ReGetNotiBuff01(targetStr);
                        else
                            targetStr = ReGetNotiBuff00(targetStr);
                        String str= ByteUtils.stringToHex(targetStr);

                        strArr = BtV1Protocol.splitFrames(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], ByteUtils.bytesToHex(index), str);
                        // Builds one array with the header first, then every content frame.
                        // Because j is pre-incremented, the content fills positions 1 to
                        // strArr.length.
                        String[] tmp = new String[strArr.length + 1];
                        tmp[0] = strs[0];
                        int j = 0;
                        for(int i = 0; i <strArr.length; i++)
                            tmp[++j] = strArr[i];

                        strs = tmp;
                    } else {
                        // When the text is empty strArr stays null, so QY1 and QY2 receive a null
                        // batch and other vendors receive only the header array from
                        // encodeCommand.
                        strArr = null;
                    }
                    if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                        Dev.setNotilS();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                        Dev.setNotice();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else
                        BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
                }

            }
            else if(type==2){
                // Type 2 is built exactly like type 1, except that flag entry 3 is set in the
                // index.
                byte[] total = new byte[8];
                total[0]=0;total[1]=0;
                total[2]=0;total[3]=1;
                total[4]=0;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, ByteUtils.bytesToHex(index)+"01"); //APP消息提醒
                // As in type 1, the literal text "null" clears typeStr, and a literal "null" body
                // below skips sending entirely.
                if (typeStr.equals("null") || TextUtils.isEmpty(typeStr))
                    typeStr = "";
                if (!SMSstr.equals("null")) {
                    String[] strArr;
                    if (!TextUtils.isEmpty(SMSstr)){
                        // Same merging as type 1: the app name replaces everything up to and
                        // including its first occurrence in the body, or is joined with ':' when
                        // absent.
                        int seccond = SMSstr.indexOf(typeStr);
                        if (seccond >= 0)
                            targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                        else
                            targetStr = typeStr + ":" + SMSstr;
                        if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                            targetStr = ReGetNotiBuff01(targetStr);
                        else
                            targetStr = ReGetNotiBuff00(targetStr);
                        String str= ByteUtils.stringToHex(targetStr);
                        strArr = BtV1Protocol.splitFrames(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], ByteUtils.bytesToHex(index), str);
                        // The header frame goes first, then the content frames in order.
                        String[] tmp = new String[strArr.length + 1];
                        tmp[0] = strs[0];
                        int j = 0;
                        for(int i = 0; i <strArr.length; i++)
                            tmp[++j] = strArr[i];

                        strs = tmp;
                    } else {
                        strArr = null;
                    }
                    // Vendor choice as in type 1: QY1 and QY2 get only the content frames, after
                    // their Dev flag call; others get the header and content.
                    if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                        Dev.setNotilS();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                        Dev.setNotice();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else
                        BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
                }
            }
            else if (type == 3){
                // Types 3 to 7 all set flag entry 4. They tell kinds apart by a second byte after
                // 01 in the header payload: 01 for type 3, 02 for type 4, 04 for type 5, 05 for
                // type 6 and 06 for type 7. The same byte goes to splitFramesWithPrefix as the
                // prefix of the content frames.
                byte[] total = new byte[8];
                total[0]=0;total[1]=0;
                total[2]=0;total[3]=0;
                total[4]=1;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String indexStr = ByteUtils.bytesToHex(index);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, indexStr + "0101");

                // Unlike types 1 and 2, a literal "null" body does not stop sending here. It only
                // leaves strArr null, so non-QY vendors still receive the header.
                if (TextUtils.isEmpty(typeStr) || typeStr.equals("null"))
                    typeStr = "";
                String[] strArr;
                if (!TextUtils.isEmpty(SMSstr) && !SMSstr.equals("null")){
                    int seccond = SMSstr.indexOf(typeStr);
                    if (seccond >= 0)
                        targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                    else
                        targetStr = typeStr + ":" + SMSstr;

                    if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                        targetStr = ReGetNotiBuff01(targetStr);
                    else
                        targetStr = ReGetNotiBuff00(targetStr);
                    String str= ByteUtils.stringToHex(targetStr);
                    // splitFramesWithPrefix adds the subkind byte, 01, ahead of the encoded text
                    // in the content frames, alongside the index field.
                    strArr = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], indexStr, "01", str);
                    String[] tmp = new String[strArr.length + 1];
                    tmp[0] = strs[0];
                    int j = 0;
                    for(int i = 0; i <strArr.length; i++)
                        tmp[++j] = strArr[i];

                    strs = tmp;
                } else {
                    strArr = null;
                }
                if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                    Dev.setNotilS();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                    Dev.setNotice();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else
                    BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
            }else if (type == 4){
                // Type 4 uses subkind 02 for both the header payload and the content prefix.
                byte[] total = new byte[8];

                total[0]=0;total[1]=0;
                total[2]=0;total[3]=0;
                total[4]=1;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String indexStr = ByteUtils.bytesToHex(index);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, indexStr + "0102");
                // Only null or empty typeStr is cleared here. The literal text "null" is kept and
                // used as a real prefix, unlike types 1, 2, 3 and 7.
                if (TextUtils.isEmpty(typeStr))
                    typeStr = "";
                String[] strArr;
                // Types 4 to 6 do not test SMSstr for the literal "null"; any non-empty body, that
                // word included, is merged and sent.
                if (!TextUtils.isEmpty(SMSstr)){
                    int seccond = SMSstr.indexOf(typeStr);
                    if (seccond >= 0)
                        targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                    else
                        targetStr = typeStr + ":" + SMSstr;

                    if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                        targetStr = ReGetNotiBuff01(targetStr);
                    else
                        targetStr = ReGetNotiBuff00(targetStr);
                    String str= ByteUtils.stringToHex(targetStr);
                    strArr = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], indexStr, "02", str);
                    String[] tmp = new String[strArr.length + 1];
                    tmp[0] = strs[0];
                    int j = 0;
                    for(int i = 0; i <strArr.length; i++)
                        tmp[++j] = strArr[i];

                    strs = tmp;
                } else {
                    strArr = null;
                }
                if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                    Dev.setNotilS();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                    Dev.setNotice();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else
                    BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
            }else if (type == 5){
                // Type 5 uses subkind 04; apart from that code, the steps match type 4.
                byte[] total = new byte[8];

                total[0]=0;total[1]=0;
                total[2]=0;total[3]=0;
                total[4]=1;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String indexStr = ByteUtils.bytesToHex(index);
                // The header payload is the index byte, then 01, then 04.
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, indexStr + "0104");
                if (TextUtils.isEmpty(typeStr))
                    typeStr = "";
                String[] strArr;
                if (!TextUtils.isEmpty(SMSstr)){
                    int seccond = SMSstr.indexOf(typeStr);
                    if (seccond >= 0)
                        targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                    else
                        targetStr = typeStr + ":" + SMSstr;

                    if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                        targetStr = ReGetNotiBuff01(targetStr);
                    else
                        targetStr = ReGetNotiBuff00(targetStr);
                    String str= ByteUtils.stringToHex(targetStr);
                    // The content prefix is 04, so it matches the header payload.
                    strArr = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], indexStr, "04", str);
                    String[] tmp = new String[strArr.length + 1];
                    tmp[0] = strs[0];
                    int j = 0;
                    for(int i = 0; i <strArr.length; i++)
                        tmp[++j] = strArr[i];

                    strs = tmp;
                } else {
                    strArr = null;
                }
                if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                    Dev.setNotilS();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                    Dev.setNotice();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else
                    BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
            }else if (type == 6){
                // Type 6 uses subkind 05 in both places; the other steps are the same as types 4
                // and 5.
                byte[] total = new byte[8];

                total[0]=0;total[1]=0;
                total[2]=0;total[3]=0;
                total[4]=1;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String indexStr = ByteUtils.bytesToHex(index);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, indexStr + "0105");
                if (TextUtils.isEmpty(typeStr))
                    typeStr = "";
                String[] strArr;
                if (!TextUtils.isEmpty(SMSstr)){
                    int seccond = SMSstr.indexOf(typeStr);
                    if (seccond >= 0)
                        targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                    else
                        targetStr = typeStr + ":" + SMSstr;

                    if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                        targetStr = ReGetNotiBuff01(targetStr);
                    else
                        targetStr = ReGetNotiBuff00(targetStr);
                    String str= ByteUtils.stringToHex(targetStr);
                    // Prefix 05, matching the header built above.
                    strArr = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], indexStr, "05", str);
                    String[] tmp = new String[strArr.length + 1];
                    tmp[0] = strs[0];
                    int j = 0;
                    for(int i = 0; i <strArr.length; i++)
                        tmp[++j] = strArr[i];

                    strs = tmp;
                } else {
                    strArr = null;
                }
                if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                    Dev.setNotilS();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                    Dev.setNotice();
                    BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                }
                else
                    BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
            }else if (type == 7){
                // Type 7 uses subkind 06. It handles the literal "null" the way types 1 and 2 do:
                // typeStr is cleared and a "null" body sends nothing.
                byte[] total = new byte[8];
                total[0]=0;total[1]=0;
                total[2]=0;total[3]=0;
                total[4]=1;total[5]=0;
                total[6]=0;total[7]=0;
                byte[] index=ByteUtils.bitsToBytes(total);
                String indexStr = ByteUtils.bytesToHex(index);
                String[] strs = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSportInfo16, indexStr + "0106");
                if (typeStr.equals("null") || TextUtils.isEmpty(typeStr))
                    typeStr = "";
                // Nothing is sent for a literal "null" body, not even the header.
                if (!SMSstr.equals("null")) {
                    String[] strArr;
                    if (!TextUtils.isEmpty(SMSstr)){
                        int seccond = SMSstr.indexOf(typeStr);
                        if (seccond >= 0)
                            targetStr = typeStr + SMSstr.substring(seccond + typeStr.length());
                        else
                            targetStr = typeStr + ":" + SMSstr;

                        if (typeName.equals(BaseContents.DEV_VendorCode_QY2))
                            targetStr = ReGetNotiBuff01(targetStr);
                        else
                            targetStr = ReGetNotiBuff00(targetStr);
                        String str= ByteUtils.stringToHex(targetStr);
                        // The content frames carry prefix 06, matching the header payload built
                        // above.
                        strArr = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, BtV1Protocol.cmdSportInfo17.split("@")[0], indexStr, "06", str);
                        String[] tmp = new String[strArr.length + 1];
                        tmp[0] = strs[0];
                        int j = 0;
                        for(int i = 0; i <strArr.length; i++)
                            tmp[++j] = strArr[i];

                        strs = tmp;
                    } else {
                        strArr = null;
                    }
                    if (typeName.equals(BaseContents.DEV_VendorCode_QY1)){
                        Dev.setNotilS();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else if (typeName.equals(BaseContents.DEV_VendorCode_QY2)){
                        Dev.setNotice();
                        BTManager.getInstance().sendV1Batch(0, "", strArr, 3000);
                    }
                    else
                        BTManager.getInstance().sendV1Batch(0, "", strs, 3000);
                }
            }
        }
    }

    /**
     * Shortens notification text so that its hex encoding stays within 90 characters. Text of 15
     * characters or fewer is returned unchanged. Otherwise prefixes of length 15, 16 and so on are
     * encoded, and at the first prefix of length i whose encoding is longer than 90, the text
     * becomes its first i-1 characters plus "...". If each character encoded to two hex digits, i
     * would be 46 (92 digits), giving 45 characters plus "...". If no prefix goes over the limit,
     * the text is returned unchanged.
     */
    static String ReGetNotiBuff00(String notiStr){
        int len = notiStr.length();
        if ( len > 15)
            for(int i=15; i<len; i++)
            {
                String subStr = notiStr.substring(0, i);
                String C = ByteUtils.stringToHex(subStr);
                int CLen = C.length();
                if(CLen > 90)
                {
                    // This keeps i-1 characters, because the prefix of length i was the first one
                    // over the limit; the "..." then adds three characters.
                    notiStr = notiStr.substring(0, i - 1) + "...";
                    break;
                }
            }
        return notiStr;
    }

    /**
     * Same search as ReGetNotiBuff00 with a larger window, used for QY2 devices: it starts at 31
     * characters and cuts when the encoding is longer than 186. At two hex digits per character,
     * the first prefix over the limit has 94 characters (188 digits), so the result is 93
     * characters plus "...".
     */
    static String ReGetNotiBuff01(String notiStr){
        int len = notiStr.length();
        if ( len > 31)
            for(int i=31; i<len; i++)
            {
                String subStr = notiStr.substring(0, i);
                String C = ByteUtils.stringToHex(subStr);
                int CLen = C.length();
                if(CLen > 186)
                {
                    notiStr = notiStr.substring(0, i - 1) + "...";
                    break;
                }
            }
        return notiStr;
    }

    /**
     * new ftc_ui
     * */
    public static int BractletGetUI(L4M.BTResultListenr resultListenr){
        // Requests the current UI settings. When resultListenr is non-null it is handed to L4M
        // after the request is sent; when it is null, SetResultListener is not called.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdUiGet,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * Sends the UI display switches as two bitmask bytes. First comes an all-zero reserved mask,
     * then seven switch flags from infoEntity, with the last flag entry always set to 1.
     */
    public static String BractletSetUI(BractletUISet.UISetData infoEntity){
        int n = 0;
        byte[] reserve = new byte[8];
        reserve[0]=0;reserve[1]=0;
        reserve[2]=0;reserve[3]=0;
        reserve[4]=0;reserve[5]=0;
        reserve[6]=0;reserve[7]=0;
        byte[] Preserve=ByteUtils.bitsToBytes(reserve);
        String reserveStr = ByteUtils.bytesToHex(Preserve);

        boolean mSW_step = infoEntity.mSW_step;
        boolean mSW_dis = infoEntity.mSW_dis;
        boolean mSW_kal = infoEntity.mSW_kal;
        boolean mSW_hear = infoEntity.mSW_hear;
        boolean mSW_pree = infoEntity.mSW_pree;
        boolean mSW_find = infoEntity.mSW_find;
        boolean mSW_mac = infoEntity.mSW_mac;

        byte[] reg = new byte[8];
        reg[0]=(byte)(mSW_step ? 1 : 0);reg[1]=(byte)(mSW_dis ? 1 : 0);
        reg[2]=(byte)(mSW_kal ? 1 : 0);reg[3]=(byte)(mSW_hear ? 1 : 0);
        reg[4]=(byte)(mSW_pree ? 1 : 0);reg[5]=(byte)(mSW_find ? 1 : 0);
        reg[6]=(byte)(mSW_mac ? 1 : 0);reg[7]=(byte)(1);
        byte[] pt=ByteUtils.bitsToBytes(reg);
        String reinfo = ByteUtils.bytesToHex(pt);

        // The payload is the reserved mask's hex followed by the switch mask's hex, and the status
        // is mapped to a String by L4M.ChangeSendResult.
        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack07Alt,reserveStr + reinfo, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * new dev_ctrl_rsp
     */
    public static int CameraCap_Respone(){
        // Sends reply byte 01 with 0 as the last argument. Returns the raw status and registers no
        // listener.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdRawDataAlt,"01", 0);
        return n;
    }

    /**
     * new 打开相机
     */
    public static int CameraOn(L4M.BTResultListenr resultListenr){
        // Sends the command with an empty payload, then registers the optional listener the same
        // way as the other getters.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdDrinkRemindOff,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * new 关闭相机
     */
    public static int CameraOff(){
        // Empty-payload command with no listener; returns the raw send status.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdDrinkRemind,"", 2000);
        return n;
    }

    /**
     * new 闹钟
     * */
    public static int AlarmClockGet(L4M.BTResultListenr resultListenr){
        // Alarm query; the reply is delivered to the listener registered with L4M.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack05,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * Packs one alarm into a fixed byte sequence: id, switch, mode (always 2 here), the interval
     * field, the weekday mask packed from infoEntity.weeks, hour and minute. Each int is cast to a
     * byte, so only its low 8 bits are sent; an interval of 300 would go out as 0x2C.
     */
    public static String AlarmClockSet(AlarmClock.AlarmClockData infoEntity){
        int n = 0;
        int clock_idInt = infoEntity.clockId_int;
        int clock_switch = infoEntity.clock_switch;
        int clock_mode = 2;
        int clock_hours = infoEntity.interval;
        byte[] reg = infoEntity.weeks;
        int timehour = infoEntity.hours;
        int timemin = infoEntity.minutes;

        // weeks holds one flag entry per day, which bitsToBytes packs into the mask placed between
        // the interval and the time.
        byte[] pt=ByteUtils.bitsToBytes(reg);
        String reinfo = ByteUtils.bytesToHex(pt);

        String strInfo = ByteUtils.byteToHex((byte)clock_idInt)
                + ByteUtils.byteToHex((byte)clock_switch)
                + ByteUtils.byteToHex((byte)clock_mode)
                + ByteUtils.byteToHex((byte)clock_hours)
                + reinfo
                + ByteUtils.byteToHex((byte)timehour)
                + ByteUtils.byteToHex((byte)timemin);

        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack05Alt,strInfo, 2000);

        return L4M.ChangeSendResult(n);
    }

    /**
     * new 提醒设置
     */
    public static int DrinkGet(L4M.BTResultListenr resultListenr){
        // Reminder settings query with an empty payload; the answer comes through the optional
        // listener.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdSitRemind,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    public static String DrinkSet(BractletDrinkSet.DrinkSetData infoEntity){
        int n = 0;
        int allminutes = infoEntity.allminutes;

        // The minute count is sent as a single byte, so values above 255 wrap; for example 300
        // minutes is sent as 44.
        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdSitRemindOff,ByteUtils.byteToHex((byte)allminutes), 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * new 久坐提醒
     */
    public static int SedentaryGet(L4M.BTResultListenr resultListenr){
        // Sedentary reminder query with an empty payload and the same listener handling as the
        // other getters.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdRemindOn,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    public static String SedentarySet(BractletSedentarySet.SedentarySetData infoEntity){
        int n = 0;
        int allminutes = infoEntity.allminutes;

        // As in DrinkSet, allminutes is cut to its low 8 bits by the byte cast.
        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.cmdRemindOff,ByteUtils.byteToHex((byte)allminutes), 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * new 查找设备
     * */
    public static int FindDev(){
        // Starts the find-device command with an empty payload and returns the raw status.
        BTManager btManager = BTManager.getInstance();
        int i = btManager.sendV1Packet(1, 1,BtV1Protocol.ack09,"", 2000);
        return i;
    }

    public static int FindDevStop(){
        // Stop uses a frame built directly with command code 22 and empty fields, sent as a
        // one-frame batch instead of a sendV1Packet command.
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, "22", "", "");
        return BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
    }

    /**
     * new 功能设置
     * */
    public static int Brlt_FuncGet(L4M.BTResultListenr resultListenr){
        // Function-switch query; the reply goes to the listener if one is given.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack08,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }

    /**
     * Sends five function switches after an all-zero reserved mask, in the same layout as
     * BractletSetUI. Flag entries 4, 6 and 7 are always 0.
     */
    public static String Brlt_FuncSet(BractletFuncSet.FuncSetData infoEntity){
        int n = 0;

        byte[] reserve = new byte[8];
        reserve[0]=0;reserve[1]=0;
        reserve[2]=0;reserve[3]=0;
        reserve[4]=0;reserve[5]=0;
        reserve[6]=0;reserve[7]=0;
        byte[] Preserve=ByteUtils.bitsToBytes(reserve);
        String reserveStr = ByteUtils.bytesToHex(Preserve);

        boolean mSW_manage = infoEntity.mSW_manage;
        boolean mSW_sed = infoEntity.mSW_sed;
        boolean mSW_drink = infoEntity.mSW_drink;
        boolean mSW_camera = infoEntity.mSW_camera;
        boolean mSW_antilost = infoEntity.mSW_antilost;

        byte[] reg = new byte[8];
        reg[0]=(byte)(mSW_manage ? 1 : 0);reg[1]=(byte)(mSW_sed ? 1 : 0);
        reg[2]=(byte)(mSW_drink ? 1 : 0);reg[3]=(byte)(mSW_camera ? 1 : 0);
        reg[4]=(byte)(0);reg[5]=(byte)(mSW_antilost ? 1 : 0);
        reg[6]=(byte)(0);reg[7]=(byte)(0);
        byte[] pt=ByteUtils.bitsToBytes(reg);
        String reinfo = ByteUtils.bytesToHex(pt);

        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack08Alt,reserveStr + reinfo, 2000);

        return L4M.ChangeSendResult(n);
    }

    /**
     * new 设置语言和时间单位
     * */
    public static int Brlt_LANGGet(L4M.BTResultListenr resultListenr){
        // Queries the language and unit settings, registering the optional listener after sending.
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack02,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }

    /**
     * Sends three setting bytes in order Sett1, Sett2, Sett3, each cut to its low 8 bits.
     */
    public static String Brlt_LANGSet(TimeUnitSet.TimeUnitSetData yuyan){
        int n = 0;

        int Sett1 = yuyan.Sett1;
        int Sett2 = yuyan.Sett2;
        int Sett3 = yuyan.Sett3;
        String strInfo = ByteUtils.byteToHex((byte)Sett1) + ByteUtils.byteToHex((byte)Sett2) + ByteUtils.byteToHex((byte)Sett3);
        n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack02Alt,strInfo, 2000);

        return L4M.ChangeSendResult(n);
    }

    /**
     * new 设置个人信息
     * */
    public static String Brlt_UserParaSet(BrltUserParaSet.UserParaSetData infoEntity){
        // Sends gender, height, weight and age as one byte each, in that order. A height of 180
        // fits, while values above 255 lose their high bits. This call passes 0 as the first
        // argument where Brlt_UserParaGet passes 1.
        int n = 0;
        int mGender = infoEntity.mGender;
        int mHeight = infoEntity.mHeight;
        int mWeight = infoEntity.mWeight;
        int mAge = infoEntity.mAge;
        String strInfo = ByteUtils.byteToHex((byte)mGender) +
                ByteUtils.byteToHex((byte)mHeight) + ByteUtils.byteToHex((byte)mWeight) +
                ByteUtils.byteToHex((byte)mAge);
        n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.ack06Alt,strInfo, 2000);

        return L4M.ChangeSendResult(n);
    }

    /**
     * Queries the stored user profile; the reply goes to the listener if one is given.
     */
    public static int Brlt_UserParaGet(L4M.BTResultListenr resultListenr){
        int n = BTManager.getInstance().sendV1Packet(1, 1,BtV1Protocol.ack06,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }

    /**
     * new 电池电量
     * */
    public static int BatLevel(L4M.BTResultListenr resultListenr){
        // Battery level query with an empty payload; the level comes back through the listener.
        int n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.ack03,"", 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }


    /**
     * A read sends the command with an empty middle field and data byte 00, while HrtTimingSet
     * puts 01 in that field and the value after it. The same read/write pattern is used for codes
     * 26, 30 and 31 below.
     */
    public static int HrtTimingGet(L4M.BTResultListenr resultListenr){
        final String bouyt = HrtTiming_Get;
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", ByteUtils.byteToHex((byte)0));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }

    /**
     * HrtTiming is sent as one byte, so only values 0 to 255 go out unchanged.
     */
    public static String HrtTimingSet(int HrtTiming){
        final String bouyt = HrtTiming_Set;
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, ByteUtils.byteToHex((byte)1), ByteUtils.byteToHex((byte)HrtTiming));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * Read and write share code 1A; only the payload built by the two methods tells them apart.
     * Both are compile-time constants, so declaring them after the methods that use them is fine.
     */
    private static final String HrtTiming_Get = "1A";
    private static final String HrtTiming_Set = "1A";

    /**
     * 屏幕背光时间设置
     */
    public static int ScrBrightnessGet(L4M.BTResultListenr resultListenr){
        // Reads the screen backlight time with data byte 00, in the same pattern as HrtTimingGet.
        final String bouyt = Screen_Brightness;
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", ByteUtils.byteToHex((byte)0));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * Writes the backlight time as 01 followed by the value cut to one byte. The parameter keeps
     * the name HrtTiming but holds the backlight value.
     */
    public static String ScrBrightnessSet(int HrtTiming){
        final String bouyt = Screen_Brightness;
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt,ByteUtils.byteToHex((byte)1),ByteUtils.byteToHex((byte)HrtTiming));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * Code 26 is shared by the backlight get and set methods.
     */
    private static final String Screen_Brightness = "26";
    /**
     * 计划
     * */
    public static String PlanSend(BracltPlan.PlanSetData planInfo){
        // The plan goes out as one start frame carrying the date and time fields, followed by
        // content frames built from the title's hex text.
        final String bouyt = "23"; //计划开始命令 此后的计划信息都要带上这个
        final String bouyc = "24"; //计划内容

        int n = 0;
        int Year = planInfo.mYear;
        int Month = planInfo.mMonth;
        int Day = planInfo.mDay;
        int Hour = planInfo.mHour;
        int Minute = planInfo.mMinute;
        int Repeat = planInfo.mRepeat;
        int Index = planInfo.mIndex;
        int Em = planInfo.mEm;
        String Content = planInfo.mTitle;

        // The leading byte 01 starts the start-frame payload and is also the index field for each
        // content frame.
        String infoStr = ByteUtils.byteToHex((byte)1);

        // Year, month, day, hour, minute, repeat, index and the mEm field are each cut to one byte
        // in this order, so a year above 255 keeps only its low 8 bits.
        String strInfo = infoStr +
                ByteUtils.byteToHex((byte)Year) + ByteUtils.byteToHex((byte)Month) + ByteUtils.byteToHex((byte)Day) +
                ByteUtils.byteToHex((byte)Hour) + ByteUtils.byteToHex((byte)Minute) +
                ByteUtils.byteToHex((byte)Repeat) + ByteUtils.byteToHex((byte)Index) + ByteUtils.byteToHex((byte)Em);

        BtV1Protocol.splitFramesWithPrefix(BaoTouAB, bouyt, "", "", strInfo);
        String strInfo1 = infoStr +
                ByteUtils.byteToHex((byte)Year) + ByteUtils.byteToHex((byte)Month) + ByteUtils.byteToHex((byte)Day) +
                ByteUtils.byteToHex((byte)Hour) + ByteUtils.byteToHex((byte)Minute) +
                ByteUtils.byteToHex((byte)Repeat) + ByteUtils.byteToHex((byte)Index) + ByteUtils.byteToHex((byte)Em);

        BtV1Protocol.splitFrames(BaoTouAB, bouyt, "", strInfo1);
        // This is the only start frame added to the batch: code 23 with the packed fields.
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", strInfo1);

        // The title is hex-encoded and split across as many code-24 frames as splitFrames
        // produces.
        String[] PstrArr = BtV1Protocol.splitFrames(BaoTouAB, bouyc, infoStr, ByteUtils.stringToHex(Content));
        // The start frame goes in slot 0 and the content frames fill the rest in order, so the
        // device gets the plan header before its text.
        String[] strResult = new String[PstrArr.length + 1];
        int j = 0;
        strResult[j++] = Instruction;
        for(int i = 0; i <PstrArr.length; i++)
        {
            strResult[j++] = PstrArr[i];
        }
        n = BTManager.getInstance().sendV1Batch(0, "", strResult, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 计步累计时间
     */
    public static String CommPedoTime(int dateIndex, int dateCount){
        // dateIndex is sent as a single byte. dateCount goes in the last argument, where most
        // calls pass 2000.
        int n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.cmdPedoTimeHistory,ByteUtils.byteToHex((byte)dateIndex), dateCount);
        return L4M.ChangeSendResult(n);
    }
    /**
     * 计步总数
     * @param dateIndex 历史index
     * @return result
     */
    public static String CommPedoTotal(int dateIndex, int dateCount){
        // Same request shape as CommPedoTime but for daily step totals; dateIndex picks the
        // history day, as the Javadoc says.
        int n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.cmdPedoDay,ByteUtils.byteToHex((byte)dateIndex), dateCount);
        return L4M.ChangeSendResult(n);
    }

    /**
     *睡眠累计时间
     */
    public static String CommSleepTime(int dateIndex, int dateCount){
        // Sleep-time history request; the payload is one index byte and dateCount is passed
        // through as the last argument.
        int n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.cmdSleepTimeHistory,ByteUtils.byteToHex((byte)dateIndex), dateCount);
        return L4M.ChangeSendResult(n);
    }

    /**
     * Daily sleep total request with the same argument layout as CommSleepTime.
     */
    public static String CommSleepTotal(int dateIndex, int dateCount){
        int n = BTManager.getInstance().sendV1Packet(0, 1,BtV1Protocol.cmdSleepDay,ByteUtils.byteToHex((byte)dateIndex), dateCount);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 设置语言
     * */
    public static void LanguageZH(){
        // The command is named by the literal key "Language1" rather than a BtV1Protocol constant;
        // its send status is discarded.
        BTManager.getInstance().sendV1Packet(1, 0,"Language1","", 2000);
    }
    /**
     * English uses key "Language0"; LanguageSwitch also falls back to it for any code it does not
     * recognise.
     */
    public static void LanguageEN(){
        BTManager.getInstance().sendV1Packet(1, 0,"Language0","", 2000);
    }

    /**
     * 设置省电模式
     * */
    public static int PowerModeGet(L4M.BTResultListenr resultListenr){
        // This command string is the same code that the set uses.
        final String bouyt = "30";
        // A read sends data byte 00 with an empty middle field, in the same pattern as the
        // heart-timer get.
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", ByteUtils.byteToHex((byte)0));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * Writes the power mode as marker 01 followed by one byte; the parameter keeps the name
     * HrtTiming but holds the mode value.
     */
    public static String PowerModeSet(int HrtTiming){
        final String bouyt = "30";
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt,ByteUtils.byteToHex((byte)1),ByteUtils.byteToHex((byte)HrtTiming));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 单词显示行数
     * */
    public static int NumSMsGet(L4M.BTResultListenr resultListenr){
        // Code 31 read, using the same 00-byte pattern as the other getters.
        final String bouyt = "31";
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", ByteUtils.byteToHex((byte)0));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }
    /**
     * type must be a decimal integer string; Integer.parseInt throws NumberFormatException
     * otherwise. The value is then cut to one byte, so "3" is sent as 03.
     */
    public static String NumSMsSet(String type){
        final String bouyt = "31";
        String str= ByteUtils.byteToHex((byte) Integer.parseInt(type));
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt,ByteUtils.byteToHex((byte)1),str);
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 是否开启运动轨迹显示
     * */
    public static String TotalTrackSet(int type){
        // Sends the display flag as one byte under code 32, with no read/write marker.
        String bouyt = "32";

        String infoStr = ByteUtils.byteToHex((byte)type);
        String strs = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", infoStr);
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{strs}, 2000);
        return L4M.ChangeSendResult(n);
    }
    /**
     * Same single-byte frame as TotalTrackSet but under code 33.
     */
    public static String TrackInfoSet(int type){
        String bouyt = "33";

        String infoStr = ByteUtils.byteToHex((byte)type);
        String strs = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", infoStr);
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{strs}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 是否开启体温测量显示
     * */
    public static String OpenResultTemperature(int type){
        // Sends the temperature display flag as one byte under code 35, built the same way as the
        // track setters.
        String bouyt = "35";

        String infoStr = ByteUtils.byteToHex((byte)type);
        String strs = BtV1Protocol.buildCommand(BaoTouAB, bouyt, "", infoStr);
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{strs}, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * 设置语言
     * */
    public static void LanguageSwitch(String x){
        // Maps a two-letter language code to a command key from Language0 to Language9. Any code
        // not listed, such as "it", falls back to English. x must be non-null because equals is
        // called on it.
        if (x.equals("zh"))
            LanguageZH();
        else if (x.equals("en"))
            LanguageEN();
        else if (x.equals("es")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language2","", 2000);
        }
        else if (x.equals("fr")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language3","", 2000);
        }
        else if (x.equals("de")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language4","", 2000);
        }
        else if (x.equals("th")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language5","", 2000);
        }
        else if (x.equals("ar")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language6","", 2000);
        }
        else if (x.equals("ru")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language7","", 2000);
        }
        else if (x.equals("ko")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language8","", 2000);
        }
        else if (x.equals("ro")){
            BTManager.getInstance().sendV1Packet(1, 0,"Language9","", 2000);
        }else{
            LanguageEN();
        }

    }

    /**
     * 更新语言
     * 语言类型1个字节
     * */
    public static String SynLanguage(String type){
        // Only builds and returns the code-21 frame and sends nothing; type must already be the
        // hex of the one language byte.
        String result = BtV1Protocol.buildCommand(BaoTouAB, "21", "", type);
        return result;
    }


    /**
     *  本地计步
     *  */
    public static void LocalStep(int step){
        // The step count is cut to one byte before sending, so 1000 steps goes out as 0xE8.
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, "20", "", ByteUtils.byteToHex((byte)step));
        BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
    }

    /**
     *  目标计步
     *  0: 获取计步目标    1: 设置计步目标
     *  */
    public static void TargetSteps(int TargetSteps){
        // Only the low 8 bits of TargetSteps survive the byte cast; 10000 becomes 0x10.
        // TargetStepSet sends the full 32-bit value.
        final String bouyt = "25";
        String infoStr = ByteUtils.byteToHex((byte)1);
        String infoStr1 = ByteUtils.byteToHex((byte)TargetSteps);
        // Only the frames returned here are sent; code 25 and the 01 marker are passed as the
        // prefix arguments, with an empty command slot.
        String[] Instruction1 = BtV1Protocol.splitFramesWithPrefix(BaoTouAB, "", bouyt, infoStr,infoStr1);
        BtV1Protocol.splitFrames(BaoTouAB, bouyt, infoStr,infoStr1);
        BTManager.getInstance().sendV1Batch(0, "", Instruction1, 2000);
    }
    /**
     * Reads the step goal with data byte 00, the get form noted on TargetSteps, and registers the
     * optional listener after sending.
     */
    public static int TargetStepGet(L4M.BTResultListenr resultListenr){
        final String bouyt = "25"; //目标计步
        String Instruction = BtV1Protocol.buildCommand(BaoTouAB, bouyt,"", ByteUtils.byteToHex((byte)(0)));
        int n = BTManager.getInstance().sendV1Batch(0, "", new String[]{Instruction}, 2000);
        if (resultListenr != null){
            L4M.SetResultListener(resultListenr);
        }
        return n;
    }

    /**
     * 目标步数 4 个字节 高字节在前，最后一个字节为CRC8
     * */
    public static String TargetStepSet(int TargetSteps){
        // Builds the whole code-25 write frame by hand: header 0xAB, length 9, command 0x25, write
        // marker 1, the goal as four big-endian bytes, then a CRC-8. A goal of 10000 (0x00002710)
        // fills bytes 4 to 7 with 00 00 27 10.
        byte[] Targetbuff = new byte[9];
        Targetbuff[0] = (byte)0xAB;Targetbuff[1] = 9;Targetbuff[2] = 0x25;
        Targetbuff[3] = 1;
        Targetbuff[4] = (byte)((TargetSteps >> 24)&0xff);
        Targetbuff[5] = (byte)((TargetSteps >> 16)&0xff);
        Targetbuff[6] = (byte)((TargetSteps >> 8)&0xff);
        Targetbuff[7] = (byte)((TargetSteps >> 0)&0xff);
        // CRC.getCrc8 gets the whole array while index 8 is still 0, so the checksum is computed
        // before its own slot is filled.
        Targetbuff[8] = CRC.getCrc8(Targetbuff);
        // The frame is hex-encoded with this class's own toHexString, so it starts "ab092501" and
        // is sent as a one-frame batch.
        String strData = toHexString(Targetbuff);
        String[] Instruction = new String[]{strData};
        int n = BTManager.getInstance().sendV1Batch(0, "", Instruction, 2000);
        return L4M.ChangeSendResult(n);
    }

    /**
     * Encodes each byte as two lowercase hex digits, so {0x0A, 0xFF} becomes "0aff". Masking with
     * 0xff keeps negative bytes such as 0xAB from turning into eight-digit values. Null or empty
     * input throws IllegalArgumentException.
     */
    public static String toHexString(byte[] bytes){
        if (bytes == null || bytes.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString drops the leading zero, so values below 16 get a 0 added first
            // to keep every byte two digits wide.
            if ((bytes[i] & 0xff) < 16)
                builder.append("0");
            builder.append(Integer.toHexString(bytes[i] & 0xff));
        }
        return builder.toString().toLowerCase();
    }
}
