/*
 * Builds text-alarm commands for a Bluetooth band, sends them in one write or split across
 * several, and parses the band's replies to delete, set, read and report operations. Before each
 * set or delete, the full alarm list as it would be after the change is built from the stored list
 * and a CRC16 is taken over it; the reply is accepted only when its echoed CRC matches, and only
 * then is that list saved. Read and report replies may span several packets, which are buffered
 * until the last one arrives, then stripped of their 4-byte headers, joined and parsed back into
 * alarm objects. receiveData must have set the listener and device address before responses
 * arrive, because parsing and storage use them.
 */
package com.evmero.protocol.parser;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.listener.data.ITextAlarmDataReadListener;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.TextAlarmSp;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文字闹钟
 * 解析手环返回的数据
 */

public class TextAlarmHandler extends BaseProtocol {

    /**
     * Listener for parsed results, set by receiveData; every callback site checks it for null
     * first, so replies that arrive with no listener are handled silently. readListener is stored
     * by readAlarms but not called in this class.
     */
    ITextAlarmDataListener alarmListener;
    ITextAlarmDataReadListener readListener;
    private List<byte[]> readPackets = new ArrayList<>();
    /**
     * 该设备地址
     */
    private String deviceAddress;
    /**
     * 发送时一包的最大长度
     */
    private int packageLength;

    /**
     * Each list/CRC pair holds the alarm list the app expects after a delete, set or read request,
     * together with its CRC; the matching reply handler compares the echoed CRC with it before
     * saving the list.
     */
    private List<TextAlarm2Setting> deletedAlarms = null;
    private byte[] deleteCrc = null;
    private List<TextAlarm2Setting> settingAlarms = null;
    private byte[] settingCrc = null;
    private List<TextAlarm2Setting> readAlarms = null;
    private byte[] readCrc = null;
    /**
     * The alarm passed to deleteAlarm, kept until a matching delete reply so its id can be removed
     * from storage; cleared after use.
     */
    private TextAlarm2Setting pendingAlarm;
    /**
     * CRC of the last command built by buildCommand; buildFrame copies it, so buildCommand must
     * run before buildFrame for the same alarm.
     */
    private byte[] commandCrc = new byte[2];

    @Override
    public void deleteAlarm(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse, TextAlarm2Setting t) {
        super.deleteAlarm(mClient, address, bleWriteResponse, t);
        // Stored before sending so that handleDelete has it even if the reply arrives quickly.
        pendingAlarm = t;
        sendAlarm(mClient, address, bleWriteResponse, t, (byte) 0x01);
    }

    @Override
    public void sendAlarm(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse, TextAlarm2Setting t, byte operation) {
        super.sendAlarm(mClient, address, bleWriteResponse, t, operation);
        this.deviceAddress = address;
        VPLogger.e("----- MTU = " + VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue());
        int value = VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue();
        // An MTU value of -1 falls back to a 20-byte packet.
        packageLength = (value == -1) ? 20 : value;
        // At 82 bytes or more the whole command goes in a single write; below that it is split
        // into packets of exactly packageLength bytes.
        if (packageLength >= 82) {
            VPLogger.i("文字闹钟-一包发送 packageLength = " + packageLength);
            byte[] datas = buildCommand(t, operation);
            send(datas, mClient, address, bleWriteResponse);
        } else {//分包
            VPLogger.i("文字闹钟-分包发送 packageLength = " + packageLength);
            byte[] datas = buildCommand(t, operation);
            VPLogger.i("文字闹钟内容 data Length = " + datas.length + " - - " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(datas)));
            // Example: 10 bytes of UTF-8 content give a 24-byte alarm block and a 32-byte command;
            // with packageLength 20 that is 28 / 16 = 1 full packet plus a 12-byte remainder, so
            // maxPack is 2.
            int effectByte = datas.length - 4;//去掉包头4个字节
            int effectPackLen = packageLength - 4;//每包内部包含命令包头4个字节
            int packnum = effectByte / effectPackLen;//完整的包数
            int packremain = effectByte % effectPackLen;//最后一包多少字节
            int maxPack = packnum + (packremain == 0 ? 0 : 1);
            // The frame holds the same bytes as the command after its first 4, so its length
            // equals effectByte; buildCommand has already refreshed commandCrc, which this frame
            // copies.
            byte[] frameBeforeSplit = buildFrame(t);

            for (int i = 0; i < maxPack; i++) {
                byte[] sendItem = buildPacket(maxPack, i, frameBeforeSplit, operation);
                VPLogger.i("文字闹钟-发送  => " + (i + 1) + '/' + (maxPack));
                send(sendItem, mClient, address, bleWriteResponse);
            }
        }
    }

    /**
     * Returns the 4-byte frame header (two fixed bytes and commandCrc) followed by the encoded
     * alarm block, or null if encoding throws.
     */
    private byte[] buildFrame(TextAlarm2Setting alarm) {
        byte[] framePayload;
        try {
            byte[] contentBytes = encodeAlarm(alarm);
            framePayload = new byte[contentBytes.length + 4];
            framePayload[0] = (byte) 0xA0;
            framePayload[1] = (byte) 0x02;
            framePayload[2] = commandCrc[0];
            framePayload[3] = commandCrc[1];
            System.arraycopy(contentBytes, 0, framePayload, 4, contentBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return framePayload;
    }

    /**
     * Encodes one alarm as an outer TLV tagged 0xA1 that holds an 8-byte fixed TLV (id, open flag,
     * repeat mask, hour, minute, year, month, day) and then a TLV with the UTF-8 content. Length
     * bytes are single bytes, so the outer length (12 + content length) fits only while the
     * content stays within 243 UTF-8 bytes. If UTF-8 is unavailable, the content is left empty.
     */
    private byte[] encodeAlarm(TextAlarm2Setting alarm) {
        byte[] a1Content;
        String contentStr = alarm.getContent();
        byte[] xml = new byte[0];
        try {
            xml = contentStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int xmlLength = xml.length;
        a1Content = new byte[14 + xmlLength];
        a1Content[0] = (byte) 0xA1;
        a1Content[1] = (byte) (a1Content.length - 2);//content总长（去除前面TLV的2位）
        a1Content[2] = (byte) 0xB1;//tag
        a1Content[3] = (byte) 0x08;//len

        a1Content[4] = (byte) alarm.getAlarmId();
        a1Content[5] = (byte) (alarm.isOpen ? 1 : 0);
        a1Content[6] = VpBleByteUtil.loUint16((short) alarm.getRepeatIntStatus());
        int alarmHour = alarm.getAlarmHour();
        int alarmMinute = alarm.getAlarmMinute();
        a1Content[7] = VpBleByteUtil.loUint16((short) alarmHour);
        a1Content[8] = VpBleByteUtil.loUint16((short) alarmMinute);
        String unrepeatDate = alarm.getUnRepeatDate();
        int year = 0;
        int month = 0;
        int date = 0;
        // A date is encoded only for a non-repeating alarm (mask 0) whose date is not
        // "0000-00-00"; otherwise year, month and day stay 0.
        if (alarm.getRepeatIntStatus() == 0 && !unrepeatDate.equals("0000-00-00")) {
            TimeData td = TimeUtil.parseDate(unrepeatDate);
            year = td.getYear();
            // Years above 2000 are sent as an offset, so 2025 becomes 25; parseAlarm adds 2000
            // back.
            year = year > 2000 ? year - 2000 : year;
            month = td.getMonth();
            date = td.getDay();
        }
        a1Content[9] = VpBleByteUtil.loUint16((short) year);
        a1Content[10] = VpBleByteUtil.loUint16((short) month);
        a1Content[11] = VpBleByteUtil.loUint16((short) date);

        a1Content[12] = (byte) 0xB2;//tag
        a1Content[13] = (byte) xmlLength;//len
        System.arraycopy(xml, 0, a1Content, 14, xmlLength);
        return a1Content;
    }

    /**
     * Builds a complete one-packet command: an 8-byte header (command byte, operation, packet
     * count 1, packet number 1, frame bytes, CRC), then the alarm block. As a side effect it
     * records the expected post-change list and its CRC for the reply handler.
     */
    private byte[] buildCommand(TextAlarm2Setting alarm, byte operation) {
        byte[] notifyCommand;
        byte[] a1Content = encodeAlarm(alarm);
        int a1Len = a1Content.length;
        notifyCommand = new byte[a1Len + 8];
        notifyCommand[0] = (byte) 0xB9;
        // Operation -1 (modify) goes to the band as a set operation, 2; the local list handling
        // still differs below.
        notifyCommand[1] = operation == -1 ? 2 : operation;//-1 表示修改，按设置指令下发
        notifyCommand[2] = 1;
        notifyCommand[3] = 1;
        notifyCommand[4] = (byte) 0xA0;
        notifyCommand[5] = 2;
        byte[] crcBytes = new byte[2];
        // Add appends the alarm to the stored list, modify replaces it by id, and delete removes
        // it; the CRC is always taken over the resulting whole list, not over the single alarm.
        if (operation == 2) {
            settingAlarms = appendAlarm(alarm);
            settingCrc = calcCrc(settingAlarms);
            crcBytes = settingCrc;
            for (TextAlarm2Setting a : settingAlarms) {
                VPLogger.e("发送的设置闹钟：" + a.toString());
            }
            VPLogger.e("App下发添加闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingCrc)));
        } else if (operation == -1) {
            settingAlarms = replaceAlarm(alarm);
            settingCrc = calcCrc(settingAlarms);
            crcBytes = settingCrc;
            VPLogger.e("App下发修改闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingCrc)));
        } else if (operation == 1) {
            deletedAlarms = removeAlarm(alarm);
            deleteCrc = calcCrc(deletedAlarms);
            crcBytes = deleteCrc;
            VPLogger.e("App下发删除闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(deleteCrc)));
        }

        commandCrc = crcBytes;
        notifyCommand[6] = crcBytes[0];
        notifyCommand[7] = crcBytes[1];
        System.arraycopy(a1Content, 0, notifyCommand, 8, a1Len);
        return notifyCommand;
    }

    /**
     * Cuts packet i out of the frame: each packet repeats the command byte and operation, then
     * carries the total packet count and a 1-based packet number. For example, a 28-byte frame
     * with packageLength 20 gives packet 0 bytes 0–15 and packet 1 bytes 16–27. The array is
     * always packageLength long, so a short last packet is padded with zeros.
     */
    private byte[] buildPacket(int maxPackCnt, int i, byte[] datas, byte operation) {
        byte[] sendItem;
        int payloadCapacity = packageLength - 4;
        int dataLen = datas.length;
        int srcPos = i * payloadCapacity;
        int len = Math.min(payloadCapacity, dataLen - srcPos);
        sendItem = new byte[packageLength];
        sendItem[0] = (byte) 0xB9;
        sendItem[1] = operation == -1 ? 2 : operation;
        sendItem[2] = (byte) maxPackCnt;
        sendItem[3] = (byte) (i + 1);
        System.arraycopy(datas, srcPos, sendItem, 4, len);
        return sendItem;
    }

    @Override
    public void readAlarms(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse, List<TextAlarm2Setting> unEffectList, ITextAlarmDataReadListener readListener) {
        super.readAlarms(mClient, address, bleWriteResponse, unEffectList, readListener);
        this.deviceAddress = address;
        this.readListener = readListener;
        byte[] readCommand = buildReadCommand(unEffectList);
        send(readCommand, mClient, deviceAddress, bleWriteResponse);
    }

    /**
     * Stores the listener and address before dispatching, because the handlers report through the
     * listener and parseAlarm stamps the address onto every alarm it builds.
     */
    public void receiveData(String address, Context context, ITextAlarmDataListener alarmListener, byte[] value) {
        this.alarmListener = alarmListener;
        this.deviceAddress = address;
        dispatchResponse(value);
    }

    /**
     * State for multi-packet reports: received packets, the CRC from the first packet, and a flag
     * that drops the rest of the report when that first packet carries a bad update mark.
     */
    private List<byte[]> reportPackets = new ArrayList<>();
    private byte[] updateCrc = new byte[2];
    private boolean dataInvalid = false;

    /**
     * Byte 1 of every reply selects the operation: 1 delete, 2 set, 3 read, 4 report; any other
     * value is ignored.
     */
    public void dispatchResponse(byte[] data) {
        byte operation = data[1];
        switch (operation) {
            case 1:
                handleDelete(data);
                break;
            case 2:
                handleSetting(data);
                break;
            case 3:
                handleRead(data);
                break;
            case 4:
                handleReport(data);
                break;
        }
    }

    /**
     * Clears buffered read packets and the last parse result; handleRead calls it whenever packet
     * 1 arrives, so a new read never merges with an older one.
     */
    public void reset() {
        if (!readPackets.isEmpty()) {
            readPackets.clear();
        }
        parsedAlarms.clear();
    }

    /**
     * Byte 2 is the total packet count and byte 3 the 1-based packet number; a single-packet
     * report is both first and last.
     */
    private void handleReport(byte[] data) {
        byte countPack = data[2];
        byte packNo = data[3];
        boolean isFirst = data[3] == 0x01;
        boolean isLast = data[3] == data[2];
        if (isFirst) {
            reportPackets.clear();
            dataInvalid = false;
            updateCrc[0] = data[7];
            updateCrc[1] = data[8];
            byte mark = data[6];
            // Byte 6 of the first packet must be 1; otherwise the listener gets UNKONW and the
            // remaining packets are buffered but never parsed.
            if (mark != 0x01) {
                dataInvalid = true;
                VPLogger.e("CRC更新标志为必为1,文字闹钟数据上报有误 - -！");
                if (alarmListener != null) {
                    alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.UNKONW, null));
                }
            }
        }
        reportPackets.add(data);
        if (isLast && !dataInvalid) {
            byte[] joinAll = joinPackets(reportPackets);
            parseAlarms(joinAll);
            // A report must decode to exactly one alarm; zero or several alarms give
            // ALARM_REPORT_DATE_ERROR and storage is left untouched.
            if (parsedAlarms.size() != 1) {
                if (alarmListener != null) {
                    alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT_DATE_ERROR, null));
                }
                return;
            }
            TextAlarm2Setting a = parsedAlarms.get(0);
            List<TextAlarm2Setting> list = TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress);
            // Only the open flag of the stored alarm with the same id is changed; all other stored
            // fields are kept.
            for (TextAlarm2Setting alarm : list) {
                if (alarm.getAlarmId() == a.getAlarmId()) {
                    VPLogger.e("更新闹钟状态：Alarm(" + alarm.getMAFlag() + ") state:" + alarm.isOpen + " to " + a.isOpen);
                    alarm.setOpen(a.isOpen);
                }

            }
            TextAlarmSp.getInstance(mContext).saveTextAlarmList(list);

            if (alarmListener != null) {
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT, parsedAlarms));
            }
        }

    }

    private void handleRead(byte[] data) {
        final byte countPack = data[2];
        final byte packNo = data[3];
        boolean isFirst = data[3] == 0x01;

        // Packet 1 starts a new read, so earlier buffered packets and results are dropped first.
        if (packNo == 0x01) {
            reset();
        }

        readPackets.add(data);
        // The first packet carries the frame check and the band's list CRC; a CRC equal to the one
        // sent in buildReadCommand means the app's list is already current.
        if (isFirst) {
            boolean valid = isValidFrame(data);
            if (valid) {
                byte[] actualCrc = new byte[]{data[7], data[8]};
                VPLogger.e("App收到读取闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(actualCrc)));
                // readCrc is filled by buildReadCommand, so a read request must have been sent
                // before a read reply is handled.
                if (readCrc[0] != actualCrc[0] || readCrc[1] != actualCrc[1]) {
                    VPLogger.e("读文字闹钟数据和本地存储的文字闹钟不一致 需要解析数据并更新存储的文字闹钟 - -！");
                } else {
                    if (alarmListener == null) {
                        return;
                    }
                    if (data[0] == 0 && data[1] == 0) {
                        alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_NULL, null));
                    } else {
                        alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAME_CRC, readAlarms));
                    }
                }
            } else {
                VPLogger.e("数据不合规 - -！");
                if (alarmListener != null)
                    alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
            }
        }
        // Parsing happens on the last packet even after a matching CRC, so a one-packet reply can
        // trigger both a CRC callback and a save callback.
        if (countPack == packNo) {
            byte[] joinPackets = joinPackets(readPackets);
            parseAlarms(joinPackets);
            if (parsedAlarms.size() > 0) {
                TextAlarmSp.getInstance(mContext).saveTextAlarmList(parsedAlarms);
                if (alarmListener != null) {
                    alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAVE, parsedAlarms));
                }
            } else {
                // An empty parse is reported as READ_FAIL unless joined byte 2 or 3 is zero; in
                // that case no callback is made.
                if (alarmListener != null && !(joinPackets != null && (joinPackets[2] == 0 || joinPackets[3] == 0))) {
                    alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                }
            }
        }

    }

    /**
     * Checks the two frame bytes at offsets 4 and 5 that every reply from the band must carry.
     */
    private boolean isValidFrame(byte[] data) {
        return data[4] == (byte) 0xA0 && data[5] == 3;
    }

    /**
     * Byte 6 is the band's result; only result 1 with an echoed CRC equal to settingCrc makes the
     * prepared list the new stored list. Any failure reports the list currently in storage.
     */
    private void handleSetting(byte[] data) {
        boolean b = isValidFrame(data);
        if (b) {
            byte valid = data[6];
            byte[] actualCrc = new byte[]{data[7], data[8]};
            VPLogger.e("App收到设置闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(actualCrc)));
            if (valid == 0) {
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress)));
                return;
            }
            if (valid != 1 || settingCrc == null || data[7] != settingCrc[0] || data[8] != settingCrc[1]) {
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress)));
                return;
            } else {
                TextAlarmSp.getInstance(mContext).saveTextAlarmList(settingAlarms);
                for (TextAlarm2Setting a : settingAlarms) {
                    VPLogger.e("设置成功保存闹钟：" + a.toString());
                }
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_SUCCESS, settingAlarms));
            }

        } else {
            VPLogger.e("数据不合规 - -！");
        }
    }

    /**
     * Result of the latest parseAlarms call; it is replaced on every parse and read by the read
     * and report handlers.
     */
    List<TextAlarm2Setting> parsedAlarms = new ArrayList<>();

    /**
     * Expects joined payload bytes: a leading TLV whose length byte is at index 1 is skipped, then
     * consecutive 0xA1 TLVs are decoded. For example, data[1] = 3 starts the scan at index 5. The
     * loop stops at the first non-0xA1 tag or a length that runs past the end, and blocks that
     * fail to parse are skipped.
     */
    private void parseAlarms(byte[] data) {
        parsedAlarms.clear();
        if (data != null) {
            if (data.length < 2) {
                return;
            }
            int i = (data[1] & 0xFF) + 2;
            while (i < data.length && data[i] == (byte) 0xA1) {
                i++;
                if (i >= data.length) {
                    break;
                }
                int length = data[i++] & 0xFF;
                if (length > data.length - i) {
                    break;
                }
                byte[] a1Content = new byte[length];
                System.arraycopy(data, i, a1Content, 0, length);
                i += length;
                TextAlarm2Setting alarm = parseAlarm(a1Content);
                if (alarm == null) {
                    continue;
                }
                VPLogger.e("从设备读文字闹钟 ： " + alarm.toString());
                parsedAlarms.add(alarm);
            }
        }
    }

    /**
     * Reads the inner fixed TLV by offset (id at 2 through day at 9, after tag and length); the
     * content TLV is optional, and its length is clamped to the bytes actually present. Blocks
     * shorter than 10 bytes or without the 0xB1 tag give null.
     */
    private TextAlarm2Setting parseAlarm(byte[] data) {

        if (data == null || data.length < 10 || data[0] != (byte) 0xB1) {
            return null;
        }
        byte alarmId = data[2];
        boolean isOpen = data[3] != 0;
        byte repeatIntStatus = data[4];
        byte hour = data[5];
        byte minute = data[6];
        int year = data[7] + 2000;
        byte month = data[8];
        byte day = data[9];
        String contentStr = "";
        if (data.length >= 12 && data[10] == (byte) 0xB2) {
            int str_len = Math.min(data[11] & 0xFF, data.length - 12);
            byte[] xmlContent = new byte[str_len];
            System.arraycopy(data, 12, xmlContent, 0, str_len);
            try {
                contentStr = new String(xmlContent, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        TextAlarm2Setting alarm = new TextAlarm2Setting();
        alarm.setBluetoothAddress(deviceAddress);
        alarm.setContent(contentStr);
        alarm.setAlarmHour(hour);
        alarm.setAlarmMinute(minute);
        alarm.setAlarmId(alarmId);
        alarm.setOpen(isOpen);
        // The MA flag is "address-id", the same key removeAlarm uses to find a stored alarm.
        alarm.setMAFlag(deviceAddress + "-" + alarmId);
        String repeat = toRepeatBinary(repeatIntStatus);
        alarm.setRepeatStatus(repeat);
        String yearStr = "" + year;
        String monthStr = "" + month;
        String dayStr = "" + day;
        // Month and day are zero-padded, so year byte 25, month 3, day 7 becomes "2025-03-07"; an
        // empty date of zeros becomes "2000-00-00".
        String out = yearStr + "-" + (month < 10 ? "0" + month : monthStr) + "-" + (day < 10 ? "0" + day : dayStr);
        alarm.setUnRepeatDate(out);
        return alarm;
    }

    /**
     * Turns the repeat mask into a 7-character binary string, left-padded: 5 gives "0000101".
     * Values above 127 give all zeros; a negative byte has a 32-bit binary form, so the substring
     * keeps its low 7 bits.
     */
    private String toRepeatBinary(int code) {
        if (code > 127) {
            return "0000000";
        }
        String v = Integer.toBinaryString(code);
        return ("0000000" + v).substring(v.length());
    }

    /**
     * Works on the list returned from storage for the current device; the change is saved only
     * after the band confirms it.
     */
    private List<TextAlarm2Setting> appendAlarm(TextAlarm2Setting alarm) {
        List<TextAlarm2Setting> list = TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress);
        list.add(alarm);
        return list;
    }

    private List<TextAlarm2Setting> replaceAlarm(TextAlarm2Setting alarm) {
        List<TextAlarm2Setting> list = TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress);
        int index = 0;
        // The last alarm with a matching id wins; if no id matches, index stays 0 and the first
        // entry is replaced.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAlarmId() == alarm.getAlarmId())
                index = i;
        }
        list.set(index, alarm);
        return list;
    }

    private List<TextAlarm2Setting> removeAlarm(TextAlarm2Setting alarm) {
        List<TextAlarm2Setting> list = TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress);
        TextAlarm2Setting removeA1Alarm = null;
        for (TextAlarm2Setting a2 : list) {
            // Matches both MA flag and content, so an alarm whose text changed since it was stored
            // is not removed; when nothing matches, the list is returned unchanged.
            if (alarm.getMAFlag().equals(a2.getMAFlag()) && alarm.getContent().equals(a2.getContent())) {
                removeA1Alarm = a2;
            }
        }
        if (removeA1Alarm != null) {
            VPLogger.i("移除闹钟 =" + removeA1Alarm.toString());
            list.remove(removeA1Alarm);
        }
        return list;
    }

    /**
     * Works like handleSetting, checked against deleteCrc; on success, the pending alarm's id is
     * removed from storage before the post-delete list is saved over it.
     */
    private void handleDelete(byte[] data) {
        boolean b = isValidFrame(data);
        if (b) {
            byte valid = data[6];
            byte[] actualCrc = new byte[]{data[7], data[8]};
            VPLogger.e("App收到删除闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(actualCrc)));
            if (valid == 0) {
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress)));
                return;
            }
            if (valid != 1 || deleteCrc == null || data[7] != deleteCrc[0] || data[8] != deleteCrc[1]) {
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(mContext).getTextAlarmSetting(deviceAddress)));
                return;
            } else {
                if (pendingAlarm != null) {
                    TextAlarmSp.getInstance(mContext).deleteAlarmId(deviceAddress, pendingAlarm.getAlarmId());
                    VPLogger.e("删除本地的闹钟数据：" + pendingAlarm.toString());
                    pendingAlarm = null;
                }

                TextAlarmSp.getInstance(mContext).saveTextAlarmList(deletedAlarms);
                if (alarmListener == null) {
                    return;
                }
                alarmListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_SUCCESS, deletedAlarms));
            }

        } else {
            VPLogger.e("数据不合规 - -！");
        }
    }

    /**
     * Builds a 20-byte read request carrying the CRC of the given list; bytes 2–3 and 8 onward
     * stay zero. It also records that list and CRC for handleRead to compare against.
     */
    private byte[] buildReadCommand(List<TextAlarm2Setting> unEffectList) {
        readAlarms = unEffectList;
        int total = 17;

        byte[] readCommand = new byte[total + 3];

        readCommand[0] = (byte) 0xB9;
        readCommand[1] = 3;
        byte[] crc = calcCrc(readAlarms);
        VPLogger.e("App下发读取闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(crc)));
        readCrc = crc;
        readCommand[4] = (byte) 0xA0;
        readCommand[5] = 2;
        readCommand[6] = crc[0];
        readCommand[7] = crc[1];
        return readCommand;
    }

    /**
     * 对数据进行重组
     */
    private byte[] joinPackets(List<byte[]> readPackets) {
        byte[] total = null;
        if (readPackets.size() > 0) {
            int mLen = readPackets.size() * 4;//包头的总长度
            List<byte[]> mList = new ArrayList<>();
            int totalLen = 0;
            for (byte[] data : readPackets) {
                totalLen += data.length;
                byte[] dataItem = new byte[data.length - 4];
                System.arraycopy(data, 4, dataItem, 0, data.length - 4);
                mList.add(dataItem);
            }
            int total_len = totalLen - mLen;
            total = new byte[total_len];
            int offset = 0;
            for (int i = 0; i < mList.size(); i++) {
                int mLValue = -1;
                byte[] blt = mList.get(i);
                if (i > 0) {
                    mLValue = mList.get(i - 1).length;
                }
                int m_len = blt.length;
                // The offset advances by the previous chunk's length, so each chunk starts right
                // after the one before it.
                if (mLValue > 0) {
                    offset = offset + mLValue;
                }
                System.arraycopy(blt, 0, total, offset, m_len);
            }
        }
        return total;
    }

    /**
     * The CRC covers the encoded blocks of every alarm in list order, so reordering the list or
     * changing any field of any alarm changes it. The 16-bit result is stored low byte first, then
     * high byte, which is the order the commands send it in.
     */
    private byte[] calcCrc(List<TextAlarm2Setting> list) {
        byte[] crcBytes = new byte[2];
        List<byte[]> contentList = new ArrayList<>();
        int dataLen = 0;
        for (int i = 0; i < list.size(); i++) {
            TextAlarm2Setting alarm = list.get(i);
            byte[] a1Item = encodeAlarm(alarm);
            VPLogger.e("ID = " + alarm.getAlarmId() + " size = " + a1Item.length + " => a1Content：" + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(a1Item)));
            dataLen += a1Item.length;
            contentList.add(a1Item);
        }
        byte[] data = new byte[dataLen];
        int offset = 0;
        for (int i = 0; i < contentList.size(); i++) {
            byte[] content = contentList.get(i);
            int previousSize = 0;
            if (i != 0) {
                previousSize = contentList.get(i - 1).length;
            }
            offset += previousSize;
            System.arraycopy(content, 0, data, offset, content.length);
        }
        VPLogger.e(" data.size = " + dataLen + "计算CRC的内容：" + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(data)));
        short crc16 = (short) Alarm2Util.getAlarmCrc16(data);
        crcBytes[0] = VpBleByteUtil.loUint16(crc16);
        crcBytes[1] = VpBleByteUtil.hiUint16(crc16);
        return crcBytes;
    }

}
