/*
 * Reads raw sport-mode records from the device one day at a time. readSportModelOrigin takes the
 * day count from shared preferences and sets currentDay to -1. readNextDay then increments it and
 * sends a 20-byte 0xD4 command. onReceiveData adds each packet to oriDatas and calls handler,
 * which reports progress. When a packet's current count equals its total, processBlock builds a
 * head from the first three packets and items from the rest, adds rate and count figures, notifies
 * the listener and moves to the next day. After the last day the listener gets
 * onReadOriginComplete. oriDatas is cleared before each day's request.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.TimeUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportModelOriginHandler extends BaseProtocol {
    ISportModelOriginListener sportListener;
    BluetoothClient bluetoothClient;
    String deviceAddress;
    BleWriteResponse writeResponse;
    /**
     * Holds the current day's packets in arrival order: indexes 0 to 2 build the head and index 3
     * onward are items.
     */
    private List<byte[]> oriDatas = new ArrayList<>();

    /**
     * Starts at -1 so the first readNextDay asks for day 0.
     */
    int currentDay = -1;
    int totalDays = -1;
    private float progress = 0.f;

    /**
     * With totalDays 2, currentDay 1 and package 3 of 6: progressDay is 0.5 and the day share is
     * 3/6 × 0.5 = 0.25, so progress is 0.75. A zero count gives the full day's share.
     */
    private float calcProgress(float originPackageNumber, int allPackage) {
        float progressDay = 1.0f / totalDays;
        float progress2 = allPackage == 0 || originPackageNumber == 0 ? progressDay : (originPackageNumber / allPackage * progressDay);
        progress2 = progressDay * currentDay + progress2;

        VPLogger.i("originPackageNumber=" + originPackageNumber + ",allPackage=" + allPackage + ",progress=" + progress2);
        return progress2;
    }

    /**
     * The head is 42 bytes: three packets of 14 bytes each.
     */
    private static final int headDeepLength = 14 * 3;

    private void processBlock() {
        VPLogger.i("origin sport model handler one block");
        // A day with fewer than three packets is skipped without notifying the listener.
        if (oriDatas.size() < 3) {
            readNextDay();
            return;
        } else {
            // The first three packets carry the head, 14 bytes each from offset 6
            byte[] headDatas = new byte[headDeepLength];
            for (int i = 0; i < 3; i++) {
                // Each head packet needs at least 20 bytes so that 14 bytes can be copied from
                // offset 6.
                if (oriDatas.get(i).length < 6 + 14) {
                    readNextDay();
                    return;
                }
                System.arraycopy(oriDatas.get(i), 6, headDatas, i * 14, 14);
            }
            SportModelOriginHeadData data = parseHeadData(headDatas);
            // A null head means parseHeadData caught an exception, and the day is skipped.
            if (data == null) {
                VPLogger.e("\u89e3\u6790\u8fd0\u52a8\u6a21\u5f0f\u539f\u59cb\u6570\u636e\u7684\u8fd4\u56de\u51fa\u9519\u4e86->\u5f00\u59cb\u8bfb\u53d6\u4e0b\u4e00\u5929\u7684\u6570\u636e");
                readNextDay();
                return;
            }
            VPLogger.i("origin sport model head:" + data.toString());
            // The start and stop times must both be valid dates, or the whole day's items are
            // dropped.
            boolean isDateStart = TimeUtil.isValidDate(data.getStartTime().getDateAndClockForSleepSecond());
            if (!isDateStart) {
                readNextDay();
                return;
            }
            boolean isDateEnd = TimeUtil.isValidDate(data.getStopTime().getDateAndClockForSleepSecond());
            if (!isDateEnd) {
                readNextDay();
                return;
            }
            List<SportModelOriginItemData> listItem = new ArrayList<SportModelOriginItemData>();
            int averrateHeart = 0;
            int rateSum = 0;
            int oxsporttimes = 0;
            SportModelOriginItemData itemData;
            // Item packets shorter than 16 bytes are skipped. The rest are parsed with a minute
            // offset of 3.
            for (int i = 3; i < oriDatas.size(); i++) {
                byte[] itemBytes = oriDatas.get(i);
                if (itemBytes.length < 16) {
                    continue;
                }
                itemData = parseItemData(itemBytes, data.getStartTime(), data.getCrc(), 3);
                // Only rates from 30 to 200 go into the average, which uses integer division; for
                // example, 70 and 81 give 151 / 2 = 75.
                if (itemData.getRate() >= 30 && itemData.getRate() <= 200) {
                    averrateHeart++;
                    rateSum += itemData.getRate();
                }
                // Every item with a rate of 120 or less is counted, including zero. The count is
                // multiplied by 60, so 5 items give 300.
                if (itemData.getRate() <= 120) {
                    oxsporttimes++;
                }
                listItem.add(itemData);
                VPLogger.i("origin sport model item:" + itemData.toString());
            }
            if (averrateHeart != 0) {
                data.setAverRate(rateSum / averrateHeart);
            }
            data.setOxsporttimes(oxsporttimes * 60);
            sportListener.onHeadChangeListListener(data);
            sportListener.onItemChangeListListener(listItem);
        }
        // Reached after a successful block; each early return above calls readNextDay itself, so
        // every block leads to the next request.
        readNextDay();
    }


    /**
     * currentDay is incremented before the check, so with totalDays 3 the calls send days 0, 1 and
     * 2. The fourth call reports completion and sends nothing.
     */
    private void readNextDay() {
        VPLogger.i("origin sport model read day=" + currentDay);
        currentDay++;
        if (currentDay >= totalDays) {
            VPLogger.i("origin sport model completeRead");
            sportListener.onReadOriginComplete();
            return;
        }
        // Clearing before the send means the next day's first packet lands at index 0, where
        // processBlock expects the head.
        clearPackets();
        byte[] bytes = buildReadCommand(currentDay);
        super.send(bytes, bluetoothClient, deviceAddress, writeResponse);
    }

    /**
     * The item layout is rate at byte 6 and check value at byte 15. Byte pairs hold start (2,1),
     * end (4,3), step (8,7), calories (10,9), distance (12,11) and voltage (14,13), with the
     * higher index as the high part. Start and end are reduced by minuteCount, so 0x0010 with 3
     * gives 13.
     */
    private SportModelOriginItemData parseItemData(byte[] data, TimeData startTime, int crc, int minuteCount) {
        String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
        int[] datahex = VpBleByteUtil.byte2HexToIntArr(data);
        int Rate = datahex[6];
        int checkData = datahex[15];

        String startInt = strs[2] + strs[1];
        String endInt = strs[4] + strs[3];
        String stepStr = strs[8] + strs[7];
        String caloriesStr = strs[10] + strs[9];
        String distanceStr = strs[12] + strs[11];
        String averageVoltageStr = strs[14] + strs[13];

        int start = Integer.valueOf(startInt, 16) - minuteCount;
        int end = Integer.valueOf(endInt, 16) - minuteCount;
        int step = Integer.valueOf(stepStr, 16);
        int calories = Integer.valueOf(caloriesStr, 16);
        int distance = Integer.valueOf(distanceStr, 16);
        int averageVoltage = Integer.valueOf(averageVoltageStr, 16);

        return new SportModelOriginItemData(startTime.getDateForDb(), startTime, start, end, Rate, calories, step, averageVoltage, distance, checkData, crc);
    }

    /**
     * In the 42-byte head, years are 16-bit at (2,1) and (9,8). Month to second are at 3–7 and
     * 10–14. Four-byte totals are at 15–18, 19–22, 23–26 and 27–30. Battery is at (32,31), device
     * state at 33, version at (35,34), cycle at (37,36) and crc at 38. Any exception returns null.
     */
    private SportModelOriginHeadData parseHeadData(byte[] data) {
        try {
            VPLogger.i("SportModelHead Bytes:" + VpBleByteUtil.byte2HexForShow(data));
            String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
            int[] datahex = VpBleByteUtil.byte2HexToIntArr(data);
            String startYearStr = strs[2] + strs[1];
            String endYearStr = strs[9] + strs[8];

            String sportTimesDateStr = strs[18] + strs[17] + strs[16] + strs[15];
            String distanceStr = strs[22] + strs[21] + strs[20] + strs[19];
            String calorieStr = strs[26] + strs[25] + strs[24] + strs[23];
            String stepStr = strs[30] + strs[29] + strs[28] + strs[27];
            String batteryStr = strs[32] + strs[31];
            String versionStr = strs[35] + strs[34];
            String cycleStr = strs[37] + strs[36];


            int startYear = Integer.valueOf(startYearStr, 16);
            int startMounth = datahex[3];
            int startDay = datahex[4];
            int startHour = datahex[5];
            int startMinu = datahex[6];
            int startSecond = datahex[7];

            int endYear = Integer.valueOf(endYearStr, 16);
            int endMounth = datahex[10];
            int endDay = datahex[11];
            int endHour = datahex[12];
            int endMinu = datahex[13];
            int endSecond = datahex[14];
            int crc = datahex[38];
            int sportTimes = Integer.valueOf(sportTimesDateStr, 16);
            int distance = Integer.valueOf(distanceStr, 16);
            int calories = Integer.valueOf(calorieStr, 16);
            int step = Integer.valueOf(stepStr, 16);
            int battery = Integer.valueOf(batteryStr, 16);
            int version = Integer.valueOf(versionStr, 16);
            int cycle = Integer.valueOf(cycleStr, 16);
            // Distance and calories are divided by 1000.0, then passed to
            // SportUtil.getPositionDouble with 2 and 1 as the second argument.
            double distancePoint2 = SportUtil.getPositionDouble(distance / 1000.0, 2);
            double caloriesPoint1 = SportUtil.getPositionDouble(calories / 1000.0, 1);
            int deviceState = datahex[33];
            TimeData startTime = new TimeData(startYear, startMounth, startDay, startHour, startMinu, startSecond);
            TimeData stopTime = new TimeData(endYear, endMounth, endDay, endHour, endMinu, endSecond);
            // The gap is an absolute number of seconds, so it does not matter which time is
            // earlier. A parse failure gives 0.
            int sportTime = calcSecondBetween(stopTime, startTime);
            int sportDistance;
            // The result is (sportTime − cycle) / distance, truncated; for example, 600 s, cycle
            // 60 and distance 1.35 give 540 / 1.35 = 400. A zero distance gives 0.
            sportDistance = calcSampleCount(sportTime, cycle, distancePoint2);

            SportModelOriginHeadData headData = new SportModelOriginHeadData(startTime.getDateForDb(), startTime, stopTime, sportTimes, sportTime, step, distancePoint2, caloriesPoint1, battery, deviceState, version, cycle, sportDistance, 0, 0, crc);
            return headData;
        } catch (Exception e) {
            return null;
        }
    }

    private int calcSampleCount(int sportTime, int cycle, double disPoint2) {
        if (disPoint2 != 0) {
            return (int) ((sportTime - cycle) / disPoint2);
        } else {
            return 0;
        }
    }

    private static int calcSecondBetween(TimeData stopTime, TimeData startTime) {
        int sportTime = 0;
        try {
            Date startData = parseDate(startTime);
            Date stopDate = parseDate(stopTime);
            long s = (stopDate.getTime() - startData.getTime()) / 1000;
            sportTime = (int) Math.abs(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sportTime;
    }

    private static Date parseDate(TimeData from) throws ParseException {
        String dateStr = from.getDateAndClockForSleepSecond();
        // Both times go through the same pattern and default time zone, so their difference
        // depends only on the clock fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(dateStr);
        return date;
    }

    private void clearPackets() {
        if (!oriDatas.isEmpty()) {
            oriDatas.clear();
        }
    }

    @Override
    public void readSportModelOrigin(BluetoothClient mClient, String address,
                  BleWriteResponse writeResponse) {
        // The day count comes from shared preferences, not from the caller.
        totalDays = VpSpGetUtil.getVpSpVariInstance(mContext).getSportModelDay();
        this.bluetoothClient = mClient;
        this.deviceAddress = address;
        currentDay = -1;
        this.writeResponse = writeResponse;
        this.progress = 0;
        readNextDay();
    }


    @Override
    public void onReceiveData(byte[] content, IListener listener) {
        sportListener = ((ISportModelOriginListener) listener);
        // Packets that arrive without a listener are neither stored nor handled.
        if (sportListener != null) {
            oriDatas.add(content);
            handler(content);
        }
    }

    @Override
    public void handler(byte[] content) {
        super.handler(content);
        // At least 5 bytes are needed for the two 16-bit counts in bytes 1 to 4.
        if (content.length < 5) {
            return;
        }

        // These raw signed bytes are compared only to detect the block's last packet, when byte 1
        // equals byte 3 and byte 2 equals byte 4.
        byte summary = content[1], current = content[2], total = content[3], totalCnt = content[4];

        String[] strs = VpBleByteUtil.byte2HexToStrArr(content);
        // The same bytes are read as 16-bit counts, with bytes 2 and 4 as the high parts.
        String originPackageNumberStr = strs[2] + strs[1];
        String allPackageStr = strs[4] + strs[3];

        int originPackageNumber = Integer.valueOf(originPackageNumberStr, 16);
        int allPackage = Integer.valueOf(allPackageStr, 16);
        progress = calcProgress(originPackageNumber, allPackage);
        // A progress of exactly 1 is not reported.
        if (progress != 1)
            sportListener.onReadOriginProgress(progress);

        if (summary == total && current == totalCnt) {
            processBlock();

        }
    }


    /**
     * The day goes into byte 1 through loUint16, and bytes 2 to 19 stay zero.
     */
    public byte[] buildReadCommand(int day) {
        VPLogger.i("getReadCmd=" + day);
        byte temp = VpBleByteUtil.loUint16((short) day);
        byte[] data = new byte[20];
        data[0] = (byte) 0xD4;
        data[1] = temp;
        return data;
    }


}
