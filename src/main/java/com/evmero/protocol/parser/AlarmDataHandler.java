/*
 * Builds the alarm-setting frame, sends it or a query command over Bluetooth, and turns the
 * device's reply into an AlarmData for the listener. receiveData stores the listener and then
 * calls handler, which parses through parseAlarmData. The listener must therefore be stored before
 * any reply is handled. Three alarms are always carried, each as hour, minute and an on flag, and
 * alarm times are minutes after midnight.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.enums.EAalarmStatus;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *  闹钟指令以及解析数据
 * </pre>
 */
public class AlarmDataHandler extends BaseProtocol {
    // 监听对象
    IAlarmDataListener alarmListener;

    // 解析闹钟
    private AlarmData parseAlarmData(byte[] datas) {
        AlarmData data = new AlarmData();
        List<AlarmSetting> settings = new ArrayList<>();
        data.setAlarmSettingList(settings);
        // Reply layout: byte 1 is the result flag (1 success, 0 failure), and bytes 2 to 10 hold
        // three hour, minute and flag triples. Byte 11 says whether the reply answers a set (1) or
        // a read (6).
        if (datas.length >= 12) {
            // 解析状态
            byte statusByte = datas[11];
            if (datas[1] == 0x01 || datas[1] == 0x00) {
                EAalarmStatus status = EAalarmStatus.UNKONW;
                if (statusByte == 0x01) {
                    if (datas[1] == 0x01) {
                        status = EAalarmStatus.SETTING_SUCCESS;
                    } else {
                        status = EAalarmStatus.SETTING_FAIL;
                    }
                } else if (statusByte == 0x06) {
                    if (datas[1] == 0x01) {
                        status = EAalarmStatus.READ_SUCCESS;
                    } else {
                        status = EAalarmStatus.READ_FAIL;
                    }
                } else {
                    status = EAalarmStatus.UNKONW;
                }
                data.setStatus(status);

                int[] ints = VpBleByteUtil.byte2HexToIntArr(datas);
                // An alarm counts as open only when its flag is exactly 1; any other value reads
                // as closed.
                boolean isAlarm1Open = (ints[4] == 1) ? true : false;
                boolean isAlarm2Open = (ints[7] == 1) ? true : false;
                boolean isAlarm3Open = (ints[10] == 1) ? true : false;

                // Example: ints[2] = 7 and ints[3] = 30 give an alarm time of 7 * 60 + 30 = 450.
                AlarmSetting alarm1 = new AlarmSetting((ints[2] * 60 + ints[3]), isAlarm1Open);
                AlarmSetting alarm2 = new AlarmSetting((ints[5] * 60 + ints[6]), isAlarm2Open);
                AlarmSetting alarm3 = new AlarmSetting((ints[8] * 60 + ints[9]), isAlarm3Open);

                settings.add(alarm1);
                settings.add(alarm2);
                settings.add(alarm3);

                data.setAlarmSettingList(settings);

            } else {
                data.setStatus(EAalarmStatus.UNKONW);
                // Malformed replies are reported here with status UNKONW and null is returned, so
                // handler does not notify a second time.
                alarmListener.onAlarmDataChangeListener(data);
                return null;
            }

        } else {
            data.setStatus(EAalarmStatus.UNKONW);
            alarmListener.onAlarmDataChangeListener(data);
            return null;
        }
        return data;
    }

    // 设置闹钟
    @Override
    public void setAlarmSettings(BluetoothClient mClient, String mac, BleWriteResponse response, List<AlarmSetting> alarms) {
        byte[] command = buildAlarmCommand(alarms);
        super.send(command, mClient, mac, response);
    }

    // 解析接收的数据
    @Override
    public void receiveData(byte[] datas, IListener listener) {
        // The cast requires an IAlarmDataListener; any other listener type throws
        // ClassCastException here.
        alarmListener = (IAlarmDataListener) listener;
        handler(datas);
    }

    // 构造闹钟指令
    public byte[] buildAlarmCommand(List<AlarmSetting> alarms) {
        // Frame: a header byte, then three hour, minute and flag triples at bytes 1 to 9, with
        // byte 10 set to 1 once any alarm is written. Each triple sits one position earlier than
        // in the reply parsed above.
        byte[] data = new byte[]{(byte) 0xab, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // A list that does not hold exactly three alarms yields the header followed by zeros, and
        // setAlarmSettings still sends that frame.
        if (alarms.size() != 3) {
            return data;
        }
        for (int i = 0; i < alarms.size(); i++) {
            int tempOpen = alarms.get(i).isOpen() ? 1 : 0;
            int tempAlarmTime = alarms.get(i).getAlarmTime();
            // Example: alarm time 450 splits into hour 7 and minute 30; the frame takes element 3
            // of each intToBytes result.
            int alarm_hour = tempAlarmTime / 60;
            int alarm_minute = tempAlarmTime % 60;
            if (i == 0) {
                data[1] = VpBleByteUtil.intToBytes(alarm_hour)[3];
                data[2] = VpBleByteUtil.intToBytes(alarm_minute)[3];
                data[3] = (byte) tempOpen;
            }
            if (i == 1) {
                data[4] = VpBleByteUtil.intToBytes(alarm_hour)[3];
                data[5] = VpBleByteUtil.intToBytes(alarm_minute)[3];
                data[6] = (byte) tempOpen;
            }
            if (i == 2) {
                data[7] = VpBleByteUtil.intToBytes(alarm_hour)[3];
                data[8] = VpBleByteUtil.intToBytes(alarm_minute)[3];
                data[9] = (byte) tempOpen;
            }
            data[10] = 0x01;
        }
        return data;
    }

    // 查询闹钟
    @Override
    public void queryAlarms(BluetoothClient mClient, String mac, BleWriteResponse response) {
        super.queryAlarms(mClient, mac, response);
        // super.queryAlarms runs first, then the QUERY_ALARM command goes out with the same
        // client, address and response.
        super.send(CommandCode.QUERY_ALARM, mClient, mac, response);
    }

    // 数据处理
    @Override
    public void handler(byte[] datas) {
        AlarmData alarmData = parseAlarmData(datas);
        if (alarmData == null) {
            return;
        }
        alarmListener.onAlarmDataChangeListener(alarmData);
    }

}
