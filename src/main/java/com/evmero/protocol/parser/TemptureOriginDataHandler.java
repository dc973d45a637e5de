/*
 * Reads stored temperature records from the device one day at a time. startReadOrigin sends a read
 * command for a day and arms a 70-second timeout. Each packet of 20 or more bytes is buffered in
 * dataPackets and reported as progress. When the counters show the day is done, or the timeout
 * fires, finishDay copies and parses the buffer, sends the valid records to the listener, and then
 * either requests the next day or reports completion. startReadWithListener must have set
 * dataListener before packets arrive.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.model.datas.TemptureData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.NumberFormatUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TemptureOriginDataHandler extends BaseProtocol {
    /**
     * This field is static, so all instances share it. Each startReadOrigin overwrites it with the
     * setting's watchday. It sets both the number of days read and the share of progress each day
     * gets.
     */
    private static int watchDays = 3;
    final int timeoutMillis = 70 * 1000;
    /**
     * The list is synchronized because finishDay can run on the Timer thread through
     * ReadTimeoutTask while handler is adding packets.
     */
    List<byte[]> dataPackets = Collections.synchronizedList(new ArrayList<byte[]>());
    ITemptureDataListener dataListener;
    /**
     * When true, progress measures only the current day, and finishDay stops after that day
     * instead of requesting the next one.
     */
    private boolean readOneDay = false;
    Timer timer;
    BluetoothClient bluetoothClient;
    String deviceAddress;
    BleWriteResponse writeResponse;

    public void startReadWithListener(byte[] value, ITemptureDataListener listener) {
        this.dataListener = listener;
        handler(value);
    }

    /**
     * The range is 12 to 48 inclusive. parseTemptureData drops records whose body temperature
     * falls outside it.
     */
    public boolean isValidTemperature(float temperature) {
        return temperature >= 12 && temperature <= 48;
    }

    /**
     * The client, address and response are kept so that readDay can send the command for later
     * days. resetReadDay restarts the timeout and empties the buffer before the command is sent.
     */
    public void startReadOrigin(BluetoothClient bluetoothClient, String adress, BleWriteResponse response,
                                ReadOriginSetting readOriginSetting) {
        this.bluetoothClient = bluetoothClient;
        this.deviceAddress = adress;
        this.writeResponse = response;

        int day = readOriginSetting.getDay();
        readOneDay = readOriginSetting.isReadOneDay();
        readOneDay = readOriginSetting.isReadOneDay();
        watchDays = readOriginSetting.getWatchday();
        VPLogger.i("温度数据读取处理，ORIGIN_DATA_DAY:" + watchDays);
        resetReadDay(day);
        byte[] command = buildReadOriginCommand(readOriginSetting);
        VPLogger.i("温度数据读取处理：" + VpBleByteUtil.byte2HexForShow(command));
        super.send(command, bluetoothClient, adress, response);
    }

    /**
     * Each array is cloned, so the batch being saved is not affected when dataPackets is cleared
     * for the next day.
     */
    public List<byte[]> copyPackets(List<byte[]> src) {
        List<byte[]> dest = new ArrayList<>(src.size());
        for (byte[] b : src) {
            byte[] copy = b.clone();
            dest.add(copy);
        }
        return dest;
    }

    @Override
    public void handler(byte[] value) {
        // Shorter packets are neither buffered nor counted toward progress.
        if (value.length < 20) {
            return;
        }
        dataPackets.add(value);

        // The total packet count is in bytes 3 and 4 and the read position in bytes 5 and 6, with
        // bytes 4 and 6 as the high bytes. parseTemptureData reads them the same way.
        int posCount = VpBleByteUtil.twoByteToUnsignedInt(value[4], value[3]);
        int readPosition = VpBleByteUtil.twoByteToUnsignedInt(value[6], value[5]);

        int dayIndex = value[2];
        float progress = computeProgress(dayIndex, readPosition, posCount);

        dataListener.onReadOriginProgressDetail(value[2], "", posCount, readPosition);
        dataListener.onReadOriginProgress(progress);

        // The day ends when the read position reaches the packet count, or when either is zero
        if (value[3] == value[5] && value[4] == value[6]) {
            VPLogger.i("数据读取处理，正常包数相同");
            int day = VpBleByteUtil.byte2HexToIntArr(value)[2];
            finishDay(day);
        } else if ((value[3] == value[4]) && (value[3] == 0) || ((value[5] == value[6]) && (value[5] == 0))) {

            VPLogger.i("数据读取处理，不正常包数相同，都为0包");
            int day = VpBleByteUtil.byte2HexToIntArr(value)[2];
            finishDay(day);
            VPLogger.i("5分钟温度[体温]数据," + day + "天，为空读取结束||只有一包读取结束");
        }
    }

    /**
     * With watchDays 3, day 1 and position 5 of 10, the result is 1/3 + 1/3 × 0.5 = 0.5. A zero
     * count or zero position counts the whole day as complete. When readOneDay is set, the result
     * is just the fraction of the current day, and zero counts as 1.
     */
    private float computeProgress(int day, float readPosition, int posCount) {
        float progress = 0.0f;
        float dayProgres = 1.0f / watchDays;
        if (readOneDay) {
            if (posCount == 0 || readPosition == 0.0f) {
                progress = 1.0f;
            } else {
                progress = readPosition / posCount;
            }
        } else {
            if (posCount != 0 && readPosition != 0.0f) {
                progress = (dayProgres * day) + dayProgres * (readPosition / posCount);
            } else {
                progress = (dayProgres * day) + dayProgres;
            }
        }
        return progress;
    }

    private TemptureData parseTemptureData(byte[] value) {
        int[] num = VpBleByteUtil.byte2HexToIntArr(value);
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(value);

        int index = num[2];

        String count = hexStr[4] + hexStr[3];
        int countValue = Integer.valueOf(count, 16);
        String readposition = hexStr[6] + hexStr[5];
        int readValue = Integer.valueOf(readposition, 16);

        int month = num[7];
        int day = num[8];
        int hour = num[9];
        int minute = num[10];
        // The packet carries no year, so records are stamped with the phone's current year.
        Calendar calendar = Calendar.getInstance();
        TimeData timeData = new TimeData();
        int year = calendar.get(Calendar.YEAR);
        timeData.setYear(year);
        timeData.setMonth(month);
        timeData.setDay(day);
        timeData.setHour(hour);
        timeData.setMinute(minute);

        int temptureBodyINT = Integer.valueOf(hexStr[12] + hexStr[11], 16);
        int temptureEnvirINT = Integer.valueOf(hexStr[14] + hexStr[13], 16);

        float temptureBody = NumberFormatUtil.roundToFloat(String.valueOf(temptureBodyINT * 1.0f / 10), 1);
        float temptureEnv = NumberFormatUtil.roundToFloat(String.valueOf(temptureEnvirINT * 1.0f / 10), 1);

        // Records with an out-of-range body temperature, an impossible hour or minute, or a zero
        // packet count become null. saveTemptureData skips those.
        if (!isValidTemperature(temptureBody)) {
            return null;
        }
        if (hour >= 24 || minute >= 60 || countValue == 0) {
            return null;
        }

        TemptureData temptoreData = new TemptureData(countValue, readValue, timeData, false, temptureBody, temptureEnv);
        VPLogger.i("[tempture data]数据,细节" + index + "天：" + temptoreData.toString());
        return temptoreData;
    }

    /**
     * Header -120 (0x88), then 1, then the day. The start position follows in bytes 3 and 4, low
     * byte first.
     */
    private byte[] buildReadOriginCommand(ReadOriginSetting readOriginSetting) {
        byte[] command = new byte[20];
        command[0] = -120;
        command[1] = (byte) 0x01;
        command[2] = VpBleByteUtil.loUint16((short) readOriginSetting.getDay());
        command[3] = VpBleByteUtil.loUint16((short) readOriginSetting.getPosition());
        command[4] = VpBleByteUtil.hiUint16((short) readOriginSetting.getPosition());

        return command;
    }

    private void resetReadDay(int day) {
        scheduleTimeout(day);
        if (!dataPackets.isEmpty()) {
            dataPackets.clear();
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so a fresh Timer is created on every call, and any
     * running one is cancelled first.
     */
    private void scheduleTimeout(int day) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new ReadTimeoutTask(day), timeoutMillis);
        VPLogger.i("温度数据读取处理，添加" + day + "天的超时判断");
    }

    private void cancelTimeout(int day) {
        VPLogger.i("[tempture data]，取消" + day + "天的超时判断");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs either from handler or from the timeout task on the Timer thread. The buffer is copied
     * before the timeout is cancelled and the data saved. Days run from 0 to watchDays - 1. For
     * example, with watchDays 3, finishing day 2 ends the whole read.
     */
    private void finishDay(int day) {
        VPLogger.i("[tempture data]，[tempture data]," + day + "天，读取结束");
        long time = System.currentTimeMillis();
        List<byte[]> copy = copyPackets(dataPackets);
        long copytime = System.currentTimeMillis() - time;

        VPLogger.i("[tempture data]，" + copy.size() + ",拷贝时长：" + copytime);
        cancelTimeout(day);

        saveTemptureData(copy);

        VPLogger.i("[tempture data]," + day + "天，读取结束");
        if ((day + 1) <= watchDays - 1 && !readOneDay) {
            if ((null != dataPackets) && !dataPackets.isEmpty()) {
                dataPackets.clear();
            }
            readDay(day + 1);
        } else {
            finishRead();
        }
    }

    private void readDay(int day) {
        // Later days always start at position 1 and carry over the current readOneDay and
        // watchDays.
        ReadOriginSetting readOriginSetting = new ReadOriginSetting(day, 1, readOneDay, watchDays);
        startReadOrigin(bluetoothClient, deviceAddress, writeResponse, readOriginSetting);
    }

    /**
     * When it fires, the day is finished with whatever packets have arrived, so a stalled transfer
     * still moves on to the next day or to completion.
     */
    class ReadTimeoutTask extends TimerTask {
        int day;

        public ReadTimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            VPLogger.e("温度数据,执行超时判断");
            finishDay(day);
        }
    }

    /**
     * Progress is forced to 1 before completion is reported, whatever the last computed value was.
     */
    private void finishRead() {
        if (timer != null) {
            timer.cancel();
        }
        VPLogger.i("[tempture data]," + "全部正常读取结束");
        dataListener.onReadOriginProgress(1);
        dataListener.onReadOriginComplete();
    }

    /**
     * An empty batch notifies no one. A non-empty batch is always reported, even when every packet
     * was filtered out and the list is empty.
     */
    private void saveTemptureData(List<byte[]> call) {
        VPLogger.w("--------[tempture data]，保存数据-----------");
        if (call == null || call.isEmpty()) {
            VPLogger.i("callBackData original: " + null);
        } else {
            List<TemptureData> temptoreDatas = new ArrayList<>();
            for (int i = 0; i < call.size(); i++) {
                TemptureData temptureData = parseTemptureData(call.get(i));
                if (null != temptureData)
                    temptoreDatas.add(temptureData);
            }


            dataListener.onTemptureDataListDataChange(temptoreDatas);


        }
    }
}
