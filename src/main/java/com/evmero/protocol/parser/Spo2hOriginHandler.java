/*
 * Reads stored raw blood-oxygen records from the device one day at a time. startRead saves the
 * client, address and write response, starts a 35-second timeout and sends a 4-byte 0xD2 read
 * command. Each 20-byte reply is parsed in the standard or the extended layout and reported with
 * progress. Then checkDayComplete, or the timeout, calls advanceToNextDay. That method asks for
 * the next day until totalDays is reached or only one day was requested, and then reports progress
 * 1.0 and completion. The timer, progress and flags are shared state across these calls, and
 * totalDays is static.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hOriginDataListener;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Spo2hOriginHandler extends BaseProtocol {

    /**
     * This is static, so all instances share it, and each startRead overwrites it from
     * setting.getWatchday().
     */
    private static int totalDays = 3;

    ISpo2hOriginDataListener originListener;

    Timer timer;

    BluetoothClient bluetoothClient;
    String deviceAddress;
    BleWriteResponse writeResponse;
    private final byte dataFlag = 0;
    private float progress = 0;
    private boolean readOneDay = false;

    /**
     * The listener is set only in onReceiveData, so completion is reported only after at least one
     * packet has arrived.
     */
    private void notifyReadComplete() {
        if (originListener != null) {
            originListener.onReadOriginProgress(1.0f);
            originListener.onReadOriginComplete();
        }
    }

    /**
     * For many days with totalDays 3, day 1 and package 5 of 10: perDay is 0.333 and each is 0.5 ×
     * 0.333 = 0.167, so progress is 0.5. With only one day, 5 of 10 gives 0.5. A zero count gives
     * 1 for a single day, or a full day's share otherwise.
     */
    private float calcProgress(int day, float reqEachPackage, int allPackage) {
        if (this.readOneDay) {
            if (allPackage == 0 || reqEachPackage == 0) {
                progress = 1f;
            } else {
                progress = (reqEachPackage / allPackage);
            }
        } else {
            final float perDay = 1.0f / totalDays;
            float each = allPackage == 0 || reqEachPackage == 0 ? perDay : (reqEachPackage / allPackage * perDay);
            progress = perDay * day + each;
        }
        return progress;
    }

    private Spo2hOriginData parseOriginData(byte[] content) {
        int[] data = VpBleByteUtil.byte2HexToIntArr(content);
        String[] strs = VpBleByteUtil.byte2HexToStrArr(content);
        // The concatenated hex strings make byte 2 the high part and byte 1 the low part of the
        // current package number; bytes 4 and 3 form the total the same way.
        String high = strs[2] + strs[1];
        int currentPackageNumber = Integer.valueOf(high, 16);
        String all = strs[4] + strs[3];
        int allPackageNumber = Integer.valueOf(all, 16);

        // Byte 5 is a count of days back from today, and bytes 6 and 7 set the hour and minute on
        // that date.
        TimeData ti = TimeUtil.toTimeData(TimeUtil.getDateByOffset(-data[5]));
        int hour = data[6];
        int minu = data[7];
        ti.setHour(hour);
        ti.setMinute(minu);
        // A record whose clock is out of range, or whose total package count is zero, becomes an
        // empty Spo2hOriginData.
        if (hour < 24 && minu < 60 && allPackageNumber != 0) {
            Spo2hOriginData spo2hOriginData = new Spo2hOriginData(ti.getDateForDb(), ti, data[8], allPackageNumber, currentPackageNumber);
            return spo2hOriginData;
        }
        return new Spo2hOriginData();

    }

    /**
     * startRead sets this flag, and it chooses the parser for every later packet.
     */
    boolean useExtendedFormat = false;

    private Spo2hOriginData parseOriginDataExtended(byte[] content) {
        int[] data = VpBleByteUtil.byte2HexToIntArr(content);
        String[] strs = VpBleByteUtil.byte2HexToStrArr(content);
        String high = strs[2] + strs[1];
        int currentPackageNumber = Integer.valueOf(high, 16);
        String all = strs[4] + strs[3];
        int allPackageNumber = Integer.valueOf(all, 16);

        TimeData ti = TimeUtil.toTimeData(TimeUtil.getDateByOffset(-data[5]));
        int hour = data[6];
        int minu = data[7];
        ti.setHour(hour);
        ti.setMinute(minu);
        if (hour < 24 && minu < 60 && allPackageNumber != 0) {
            // The extended layout reads every byte from 8 to 19 into the record. The argument
            // order is not byte order, because bytes 16 and 15 come first.
            Spo2hOriginData spo2hOriginData = new Spo2hOriginData(ti.getDateForDb(), ti, data[16], data[15], data[8], data[9], data[10], data[11], data[12], data[13], data[14], data[17], data[18],data[19] , allPackageNumber, currentPackageNumber);
            return spo2hOriginData;
        }
        return new Spo2hOriginData();

    }

    // Moves on to the next day once the last package has arrived or the day holds no data
    private void checkDayComplete(byte[] content, int day) {
        // The first branch fires when the current package (bytes 1–2) equals the total (bytes
        // 3–4). The second fires when both total bytes are zero. The third fires when both
        // current-number bytes are zero. All comparisons use raw signed bytes.
        int allPackageNumer = content[3];
        int currentNumber = content[4];
        if (content[1] == content[3] && content[2] == content[4]) {
            advanceToNextDay(day);
        } else if (allPackageNumer == currentNumber && allPackageNumer == ((byte) 0x0)) {
            advanceToNextDay(day);
        } else if (content[1] == content[2] && content[1] == ((byte) 0x0)) {
            advanceToNextDay(day);
        }
    }

    final int timeoutMillis = 35000;

    /**
     * Cancelling the old Timer drops its pending task, so at most one day timeout is waiting. Each
     * call creates a new Timer.
     */
    private void scheduleTimeout(int day) {
        if (timer != null) timer.cancel();
        timer = new Timer();
        DayReadTimeoutTask task = new DayReadTimeoutTask(day);
        timer.schedule(task, timeoutMillis);
    }

    // Skips to the next day when the device stops answering
    class DayReadTimeoutTask extends TimerTask {

        int day;

        public DayReadTimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            advanceToNextDay(day);
        }
    }

    private void cancelTimer(int day) {
        if (timer != null) timer.cancel();
    }

    /**
     * Cancelling first stops the timeout from advancing a second time for the same day.
     */
    private void advanceToNextDay(int day) {
        cancelTimer(day);
        requestDayOrFinish(day + 1);
    }


    private void requestDayOrFinish(int day) {

        // With totalDays 3, days 0, 1 and 2 are requested, and day 3 ends the read. When
        // readOneDay is set, the read ends after the first day.
        if (day <= totalDays - 1 && !readOneDay) {
            sendDayReadCommand(day);
        } else {
            notifyReadComplete();
        }
    }

    private void sendDayReadCommand(int day) {
        // This restarts through startRead with position 1, which resets progress to 0 and starts a
        // new timeout for this day.
        startRead(bluetoothClient, deviceAddress, writeResponse, new ReadOriginSetting(day, 1, readOneDay, totalDays),useExtendedFormat);
    }


    @Override
    public void onReceiveData(byte[] content, IListener listener) {
        // The listener is replaced with each packet, and handler relies on it being non-null.
        originListener = (ISpo2hOriginDataListener) listener;
        handler(content);
    }


    public void startRead(BluetoothClient mClient, String address, BleWriteResponse writeResponse, ReadOriginSetting setting, boolean useExtendedFormat) {
        this.bluetoothClient = mClient;
        this.deviceAddress = address;
        this.progress = 0;
        this.writeResponse = writeResponse;

        int readDay = setting.getDay();
        this.readOneDay = setting.isReadOneDay();
        this.useExtendedFormat = useExtendedFormat;
        // This writes the static field, which changes the day count for every instance.
        this.totalDays = setting.getWatchday();

        // The timeout is scheduled before sending, so a lost reply still moves the read forward
        // after 35 seconds.
        scheduleTimeout(readDay);
        byte[] cmdData = buildReadCommand(setting);
        super.send(cmdData, bluetoothClient, address, writeResponse);
    }

    /**
     * Bytes 1 and 2 take elements 3 and 2 of the position's intToBytes result, in that order. Byte
     * 3 holds the day through loUint16.
     */
    public byte[] buildReadCommand(ReadOriginSetting setting) {
        byte[] temp = VpBleByteUtil.intToBytes(setting.getPosition());
        byte[] data = new byte[4];
        data[0] = (byte) 0xD2;
        data[1] = temp[3];
        data[2] = temp[2];
        data[3] = VpBleByteUtil.loUint16((short) setting.getDay());
        return data;
    }

    @Override
    public void handler(byte[] content) {
        super.handler(content);
        // Short packets are ignored and do not reset the pending timeout.
        if (content.length < 20) {
            return;
        }
        int[] data = VpBleByteUtil.byte2HexToIntArr(content);
        // Progress and day completion use the day in reply byte 5, not the day that was requested.
        int day = data[5];
        Spo2hOriginData spo2hOriginData;
        if (useExtendedFormat) {
            spo2hOriginData = parseOriginDataExtended(content);
        } else {
            spo2hOriginData = parseOriginData(content);
        }
        int allPackageNumber = spo2hOriginData.getAllPackNumner();
        int currentNumber = spo2hOriginData.getCurrentPackNumber();
        calcProgress(day, currentNumber, allPackageNumber);
        originListener.onReadOriginProgressDetail(day, spo2hOriginData.getDate(), allPackageNumber, currentNumber);
        // A progress of exactly 1 is not sent here; notifyReadComplete reports 1.0 at the end.
        if (progress != 1)
            originListener.onReadOriginProgress(progress);
        // Only records that carry a time are passed on, so invalid records still count toward
        // progress but are not delivered.
        if (null != spo2hOriginData.getmTime())
            originListener.onSpo2hOriginListener(spo2hOriginData);
        checkDayComplete(content, day);
    }

}
