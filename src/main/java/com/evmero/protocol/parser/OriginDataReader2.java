/*
 * Reads stored five-minute records from the device one day at a time. startRead sends a read
 * command for a day and arms a 35 s timeout. Each 20-byte packet then goes through handler and
 * parseOriginData, which parse one of two layouts, report progress and the record, and collect it.
 * When a day's last package arrives or the timeout fires, finishDay emits half-hour aggregates and
 * either requests the next day or reports completion. Client, address, response and listener are
 * kept in fields so later days can be requested without the caller.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.HalfHourDataBuilder;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OriginDataReader2 extends BaseProtocol {

    /**
     * Saved by startRead so readNewDay can send commands for later days.
     */
    BleWriteResponse writeResponse;

    BluetoothClient client;

    String macAddress;

    IOriginDataListener dataListener;

    /**
     * Records for the current day only; cleared each time a day's read starts.
     */
    List<OriginData> originDataList = new ArrayList<>();

    private final byte reservedByte = 0;
    private boolean parseSportModel = false;
    /**
     * When true, finishing any day ends the whole read.
     */
    private boolean readOneDay = false;

    /**
     * Static, so the value set by the latest startRead is shared by every instance; it bounds the
     * day loop and sets each day's share of progress.
     */
    private static int watchDays = 3;

    private float progress = 0;

    /**
     * A day with no finishing packet within 35 s is ended by ReadTimeoutTask.
     */
    final int timeoutMillis = 35 * 1000;
    Timer timeoutTimer;


    private void notifyReadComplete() {
        dataListener.onReadOriginProgress(1.f);
        dataListener.onReadOriginComplete();
    }

    /**
     * Single day: the package ratio, so 5 of 10 gives 0.5. Several days split 1 into equal shares:
     * with 3 days, day 1 at package 5 of 10 gives 1/3 + 0.5 * 1/3 = 0.5. A zero count counts that
     * day's share as full.
     */
    private float calcProgress(int day, float currentPackageNumber, int allPackageNumber) {
        float len = 0;
        float base;
        if (this.readOneDay) {
            base = (allPackageNumber == 0 || currentPackageNumber == 0) ? 1.f : currentPackageNumber / allPackageNumber;
        } else {
            float dayShare = 1.f / watchDays;
            base = (allPackageNumber == 0 || currentPackageNumber == 0) ? dayShare : currentPackageNumber / allPackageNumber * dayShare;
            len = dayShare * day;
        }
        return len + base;
    }

    /**
     * Sport layout: package counts in bytes 1-2 and 3-4 are little-endian, while bytes 6-13 hold
     * big-endian pairs. Sport level is divided by 1000 and sport time by 10, then rounded. The
     * date is today shifted back by the day packed in byte 5.
     */
    private OriginData parseSportDataBeanNew(byte[] data) {
        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(data);
        String[] dataStr = VpBleByteUtil.byte2HexToStrArr(data);
        int nowPackageNumber = Integer.valueOf(dataStr[2] + dataStr[1], 16);
        int allPackageNumber = Integer.valueOf(dataStr[4] + dataStr[3], 16);

        int rateOfSport = dataInt[5];

        int dayOfSport = getDayOf(rateOfSport);
        int hourOfSport = getHourOf(rateOfSport);

        int sportTime = Integer.valueOf(dataStr[6] + dataStr[7], 16);
        int sportLevel = Integer.valueOf(dataStr[8] + dataStr[9], 16);

        double step = sportLevel / 1000.d;
        step = SportUtil.getPositionDouble(step, 3);
        double sportTimeDouble = sportTime / 10.d;
        sportTimeDouble = SportUtil.getPositionDouble(sportTimeDouble, 1);

        int bpH = dataInt[15];
        int bpL = dataInt[16];

        int rateBase = dataInt[14];

        int calroies = Integer.valueOf(dataStr[10] + dataStr[11], 16);
        int distance = Integer.valueOf(dataStr[12] + dataStr[13], 16);

        int anaype = -1;
        int oxygen = -1;
        int nextMinuterate = -1;

        int minute = 0;
        if (data.length >= 20) {
            anaype = dataInt[17];
            oxygen = dataInt[18];
            minute = dataInt[19];
        }

        TimeData time = TimeUtil.parseTimeData(TimeUtil.dateOffsetString(-dayOfSport));
        time.setHour(hourOfSport);
        time.setMinute(minute);

        OriginData originDataBean = new OriginData(time.getDateForDb(), allPackageNumber, nowPackageNumber, time,
                rateBase, distance, calroies, bpH, bpL, anaype,
                oxygen, nextMinuterate, step, sportTimeDouble);
        originDataBean.setCalcType(2);

        return originDataBean;
    }

    /**
     * Byte 5 picks today, yesterday or the day before, and any other value keeps today. Byte 7
     * must match that date's day of month, or only the package counts are returned so progress and
     * day-end checks still work. Calories and distance are recomputed from bytes 10-11 and the
     * stored person height.
     */
    private OriginData parseOriginDataBeanNew(byte[] data) {
        OriginData originDataBean = null;

        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(data);
        String[] dataStr = VpBleByteUtil.byte2HexToStrArr(data);

        int nowPackageNumber = Integer.valueOf(dataStr[2] + dataStr[1], 16);
        int allPackageNumber = Integer.valueOf(dataStr[4] + dataStr[3], 16);
        int originDataDay = dataInt[5];

        int day = dataInt[7];
        int hour = dataInt[8];
        int minute = dataInt[9];

        int rateValue = dataInt[14];
        int today_bpH = dataInt[15];
        int today_bpL = dataInt[16];

        int buchang = Integer.valueOf(dataStr[10] + dataStr[11], 16);
        int distance = Integer.valueOf(dataStr[12] + dataStr[13], 16);

        String datestr = TimeUtil.todayString();
        switch (originDataDay) {
            case 0:
                datestr = TimeUtil.todayString();
                break;
            case 1:
                datestr = TimeUtil.yesterdayString();
                break;
            case 2:
                datestr = TimeUtil.dayBeforeYesterdayString();
                break;
        }
        TimeData time = TimeUtil.parseTimeData(datestr);
        if (day != time.getDay()) {
            originDataBean = new OriginData();
            originDataBean.setAllPackage(allPackageNumber);
            originDataBean.setPackageNumber(nowPackageNumber);
            return originDataBean;
        }

        TimeData timeData = new TimeData(time.getYear(), time.getMonth(), day, hour, minute);
        originDataBean = new OriginData(datestr, allPackageNumber, nowPackageNumber, timeData, rateValue, distance,
                buchang, today_bpH, today_bpL);

        VpSpGetUtil vpSpGetUtil = VpSpGetUtil.getVpSpVariInstance(mContext);
        int personHeight = vpSpGetUtil.getPersonHeight();
        boolean isNewCalc = vpSpGetUtil.isSupportCalcStepNew();
        originDataBean.setCalValue(SportUtil.getKcal1(buchang, (double) personHeight, isNewCalc));
        originDataBean.setDisValue(SportUtil.getDistance3(buchang, (double) personHeight));
        // Records which step formula was used: 1 for the new one, 0 otherwise; the sport layout
        // sets 2.
        if (isNewCalc)
            originDataBean.setCalcType(1);
        else
            originDataBean.setCalcType(0);
        return originDataBean;
    }


    /**
     * Does nothing for an empty day, so a day without records produces no half-hour callback.
     */
    private void doNotifyOriginHalfHourData(List<OriginData> originDatas, int day) {
        if(originDatas==null||originDatas.isEmpty())
            return;

        HalfHourDataBuilder builder = new HalfHourDataBuilder();
        List<HalfHourRateData> halfHoursRateData = builder.buildRateList(originDatas, day);
        List<HalfHourSportData> halfHourSportData = builder.buildSportList(originDatas, day);
        List<HalfHourBpData> halfHourBpData = builder.buildBpList(originDatas);
        int hrvAvage = builder.computeSummary(originDatas);
        OriginHalfHourData originHalfHourData = new OriginHalfHourData(halfHoursRateData, halfHourSportData, halfHourBpData,
                hrvAvage);
        dataListener.onOringinHalfHourDataChange(originHalfHourData);
    }


    /**
     * Progress is reported for every packet except when it comes out exactly 1, which is left to
     * notifyReadComplete. Only records with a time are stored and passed on.
     */
    private void parseOriginData(byte[] data, int day) {
        float floatPosition = 0;

        OriginData originDataBeanNew = null;

        if (parseSportModel) {
            originDataBeanNew = parseSportDataBeanNew(data);
        } else {
            originDataBeanNew = parseOriginDataBeanNew(data);
        }
        int allPackageNumber = originDataBeanNew.getAllPackage();
        int nowPackageNumber = originDataBeanNew.getPackageNumber();
        floatPosition = calcProgress(day, nowPackageNumber, allPackageNumber);


        progress = floatPosition;
        dataListener.onReadOriginProgressDetail(day, originDataBeanNew.getDate(), allPackageNumber, nowPackageNumber);

        if (this.progress != 1.0f)
            dataListener.onReadOriginProgress(floatPosition);

        if (originDataBeanNew.getmTime() != null) {
            this.originDataList.add(originDataBeanNew);
            dataListener.onOringinFiveMinuteDataChange(originDataBeanNew);
        }

        // day is done: last package reached, no packages at all, or current package is 0
        byte[] byde = data;
        // Bytes 1-2 hold the current package and 3-4 the total, so matching pairs mean the last
        // package.
        if ((byde[1] == byde[3] && byde[2] == byde[4]) || (byde[3] == byde[4] && byde[3] == 0) || (byde[1] == byde[2] && byde[1] == 0)) {
            finishDay(day);
        }
    }

    /**
     * Called by both the packet path and the timeout task; cancelling first stops a pending
     * timeout from finishing the same day again.
     */
    private void finishDay(int day) {
        cancelTimeout(day);
        doNotifyOriginHalfHourData(originDataList, day);
        readNextDay(day + 1);
    }

    /**
     * With 3 watch days, days 0 to 2 are read, and finishing day 2 asks for day 3, which reports
     * completion; a one-day read always completes here.
     */
    private void readNextDay(int day) {
        if (day <= (watchDays - 1) && !readOneDay) {
            readNewDay(day);
        } else {
            notifyReadComplete();
        }
    }

    /**
     * Goes back through startRead, which clears the day's list and rearms the timeout.
     */
    private void readNewDay(int day) {
        startRead(client, macAddress, writeResponse, new ReadOriginSetting(day, 1, readOneDay, watchDays));
    }

    /**
     * Byte 5 in the sport layout packs day * 32 + hour, so 37 gives day 1 and hour 5.
     */
    private int getDayOf(int rate) {
        return (int) rate / 32;
    }

    private int getHourOf(int rate) {
        return (int) rate % 32;
    }

    private void resetReading(int day){
        scheduleTimeout(day);
        if (!originDataList.isEmpty())
            originDataList.clear();
    }

    /**
     * Cancels any earlier timeout so only one is pending; a cancelled Timer cannot be reused, so a
     * new one is created each time.
     */
    private void scheduleTimeout(int day){
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new ReadTimeoutTask(day), timeoutMillis);
    }

    private void cancelTimeout(int day){
        if (timeoutTimer != null)
            timeoutTimer.cancel();
    }


    /**
     * Packets are handled only when the listener is an IOriginDataListener; otherwise a message is
     * logged and the packet is dropped.
     */
    public void readOrigin(byte[] datas, IOriginProgressListener listener) {
        if (listener instanceof IOriginDataListener) {
            dataListener = (IOriginDataListener) listener;
            handler(datas);
        } else {
            VPLogger.i("\u4f20\u5165\u7684\u63a5\u53e3\u6709\u8bef\uff0cIOriginDataListener");
        }
    }

    /**
     * Four-byte command: 0xd1, the two trailing bytes of the position's four-byte form in reverse
     * order, and the low byte of the day.
     */
    public byte[] buildReadCommand(ReadOriginSetting setting) {
        byte[] schemeByte = VpBleByteUtil.intToBytes(setting.getPosition());
        byte[] commandTotal = new byte[]
                {(byte) 0xd1, schemeByte[3], schemeByte[2],
                        VpBleByteUtil.loUint16((short) setting.getDay())};
        return commandTotal;
    }

    /** Sets the listener before reading, so a read that gets no packet still reports its end. */
    public void startRead(BluetoothClient client, String mac, BleWriteResponse writeResponse, ReadOriginSetting setting, IOriginDataListener listener) {
        this.dataListener = listener;
        startRead(client, mac, writeResponse, setting);
    }

    /**
     * Resets progress and per-day state before sending; parseSportModel is read again from stored
     * settings, so every packet of this read uses one layout.
     */
    public void startRead(BluetoothClient client, String mac, BleWriteResponse writeResponse, ReadOriginSetting setting) {
        this.client = client;
        this.macAddress = mac;
        this.progress = 0;
        this.writeResponse = writeResponse;
        int day = setting.getDay();
        this.readOneDay = setting.isReadOneDay();
        watchDays = setting.getWatchday();
        this.parseSportModel = VpSpGetUtil.getVpSpVariInstance(mContext).isParseSportModel();
        resetReading(day);
        byte[] cmd = buildReadCommand(setting);
        super.send(cmd, client, mac, writeResponse);
    }

    /**
     * Packets under 20 bytes are dropped. In the sport layout byte 5 also carries the hour, so
     * only its day part is passed on.
     */
    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        if (datas.length < 20) {
            return;
        }
        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(datas);
        int dayOfSport = dataInt[5];
        if (parseSportModel) {
            dayOfSport = getDayOf(dayOfSport);
        }
        this.parseOriginData(datas, dayOfSport);
    }

    /**
     * Keeps the day it was armed for, so a stalled read finishes that day rather than a later one.
     */
    class ReadTimeoutTask extends TimerTask {

        int day;
        public ReadTimeoutTask(int day){
            this.day = day;
        }

        @Override
        public void run() {
            finishDay(day);
        }
    }
}
