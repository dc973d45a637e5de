/*
 * Runs an ECG measurement session with the device. startDetectPtt resets the buffers, sends the
 * start command and starts a timer. handleEcgAdcData buffers raw samples, and firstProcess filters
 * them in sliding windows into curveList, which the timer drains in fixed chunks to the listener.
 * onDetectData turns control packets into info, state and final result callbacks. curveList is
 * shared between the thread calling handleEcgAdcData and the timer thread, and every access to it
 * here is under its own lock; stopDetectPtt sends the stop command and clears everything.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.util.EcgSampleUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;
import com.vp.cso.hrvreport.JNIChange;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EcgPttDetector extends BaseProtocol {

    /**
     * Set on every start and stop call; onDetectData calls it without a null check, so
     * startDetectPtt or stopDetectPtt must have run first.
     */
    IECGDetectListener ecgListener;

    /**
     * Built up across packets: set by a byte-3 value of 2, cleared by 0, and completed and
     * reported by 4 or 3.
     */
    EcgDetectResult result = null;

    TimeData startTime;

    TimeData endTime;

    /**
     * Wall-clock start of the session, used only to derive the duration in seconds when the
     * success packet arrives.
     */
    long startMillis;

    long endMillis;

    /**
     * Created anew on each startDetectPtt; firstProcess calls it, so it must exist before samples
     * arrive.
     */
    JNIChange ecgProcessor;

    /**
     * Values written into byte 2 by buildCommand; start and stop send 0x3 and 0x4.
     */
    byte typeDetectInfo = 0x1;
    byte typeDetectState = 0x2;
    byte typeStartPtt = 0x3;
    byte typeStopPtt = 0x4;

    /**
     * Copied from the isKorea argument of start and stop; when true, parseDetectResult also maps
     * the eight result bytes to disease codes.
     */
    boolean diseaseEnabled = false;

    /**
     * A cancelled Timer cannot schedule again, so resetCurveTimer swaps in a new instance instead
     * of reusing this one.
     */
    Timer curveTimer = new Timer();

    /**
     * Raw samples from handleEcgAdcData; once past 500 entries, firstProcess trims it to its
     * newest 750.
     */
    LinkedList<Integer> originList = new LinkedList<>();

    /**
     * One value per raw sample, byte 17 of the packet the sample came in, kept at the same length
     * and order as originList so both can be indexed together.
     */
    LinkedList<Integer> powerList = new LinkedList<>();

    /**
     * Filtered output waiting for the curve timer; locked on itself because the timer thread polls
     * it while firstProcess appends.
     */
    LinkedList<Integer> curveList = new LinkedList<>();

    /**
     * Reads two 16-bit fields, bytes 4-5 and 6-7, putting the higher byte's hex first, so byte 4 =
     * 0x3C and byte 5 = 0x00 give "003C" = 60. Null or short input yields an empty info.
     */
    private EcgDetectInfo parseDetectInfo(byte[] data) {
        if (data == null || data.length < 20)
            return new EcgDetectInfo();

        String[] dataStr = VpBleByteUtil.byte2HexToStrArr(data);

        int avageRate = Integer.valueOf(dataStr[5] + dataStr[4], 16);

        int distanceTime = Integer.valueOf(dataStr[7] + dataStr[6], 16);

        return new EcgDetectInfo(avageRate, distanceTime);
    }

    /**
     * The raw byte is signed, so -1, -17, -3 and -4 match 0xFF, 0xEF, 0xFD and 0xFC; any unlisted
     * value falls back to FREE.
     */
    private EDeviceStatus toDeviceStatus(byte value) {
        EDeviceStatus deviceStatus;
        switch (value) {
            case 0:
                deviceStatus = EDeviceStatus.FREE;
                break;
            case 1:
                deviceStatus = EDeviceStatus.DETECT_PPG;
                break;
            case 2:
                deviceStatus = EDeviceStatus.CHARGING;
                break;
            case 3:
                deviceStatus = EDeviceStatus.CHARG_LOW;
                break;
            case -1:
                deviceStatus = EDeviceStatus.BUSY;
                break;
            case -17:
                deviceStatus = EDeviceStatus.CHARG_LOW;
                break;
            case -3:
                deviceStatus = EDeviceStatus.CHARGING;
                break;
            case -4:
                deviceStatus = EDeviceStatus.UNPASS_WEAR;
                break;
            default:
                deviceStatus = EDeviceStatus.FREE;
                break;
        }
        return deviceStatus;
    }

    /**
     * Empties all three buffers and replaces the Timer, which also cancels any curve task still
     * scheduled.
     */
    private void clearLists() {
        if (!originList.isEmpty())
            this.originList.clear();
        if (!powerList.isEmpty())
            this.powerList.clear();
        synchronized (curveList) {
            if (!this.curveList.isEmpty())
                this.curveList.clear();
        }
        resetCurveTimer();
    }


    /**
     * Does nothing without a listener. After a 2 s delay the task runs every 100 ms and takes
     * exactly 25 points, 250 per second; with fewer than 25 queued it sends nothing and leaves
     * them for a later tick.
     */
    private void startCurveTimer() {
        if (ecgListener == null)
            return;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int[] temp;
                synchronized (curveList) {
                    temp = pollCurveSamples(curveList, 25);
                }
                if (temp == null)
                    return;
                if (temp.length == 0)
                    return;
                ecgListener.onEcgADCChange(temp);
            }
        };
        curveTimer.schedule(task, 2000, 100);
    }


    private void resetTimer() {
        resetCurveTimer();
    }

    /**
     * When byte 1 is 1, byte 3 selects the action: 0 starts a session and reports info, 1 reports
     * state, 2 stores the result without reporting, 4 finishes with success and 3 with failure.
     * The packet needs at least four bytes.
     */
    public void onDetectData(byte[] data) {

        if (data[1] == 1 && data[3] == 0) {
            this.result = null;
            startTime = new TimeData();
            startTime.setCurrentTime();
            // Example: started at 1000 ms and succeeded at 62500 ms gives 61500 / 1000 = 61 s, the
            // fraction dropped by integer division.
            startMillis = System.currentTimeMillis();
            EcgDetectInfo detectInfo = parseDetectInfo(data);
            ecgListener.onEcgDetectInfoChange(detectInfo);
        } else if (data[1] == 1 && data[3] == 1) {
            EcgDetectState detectState = parseDetectState(data);
            ecgListener.onEcgDetectStateChange(detectState);
        } else if (data[1] == 1 && data[3] == 2) {
            this.result = parseDetectResult(data);
        } else if (data[1] == 1 && data[3] == 4) {
            // A success packet without an earlier result packet still reports, with a default
            // result.
            if (this.result == null) {
                this.result = new EcgDetectResult();
            }
            endTime = new TimeData();
            endTime.setCurrentTime();
            endMillis = System.currentTimeMillis();
            this.result.setTimeBean(startTime);
            int second = (int) ((endMillis - startMillis) / 1000);
            this.result.setDuration(second);

            this.result.setSuccess(true);

            ecgListener.onEcgDetectResultChange(this.result);

        } else if (data[1] == 1 && data[3] == 3) {
            if (this.result == null) {
                this.result = new EcgDetectResult();
            }
            endTime = new TimeData();
            endTime.setCurrentTime();

            // Failure reports the same result object with success false; no duration or start time
            // is set on this path.
            this.result.setSuccess(false);

            ecgListener.onEcgDetectResultChange(this.result);
        }
    }

    /**
     * Reads bytes 1-13 and 19 as unsigned values at fixed offsets, but passes byte 4 raw so its
     * signed cases match toDeviceStatus; bytes 14-15 form a little-endian total in seconds. Null
     * or short input yields an empty state.
     */
    public EcgDetectState parseDetectState(byte[] data) {
        if (data == null || data.length < 20)
            return new EcgDetectState();
        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(data);
        String[] dataStr = VpBleByteUtil.byte2HexToStrArr(data);

        int progress = dataInt[1];
        int leadState = dataInt[2];
        int collectTime = dataInt[3];
        EDeviceStatus deviceStatus = toDeviceStatus(data[4]);
        int heartRate = dataInt[5];
        int heartStatus = dataInt[6];
        int rrStatus = dataInt[7];
        int haveAfibState1 = dataInt[8];
        int haveAfibState2 = dataInt[9];
        int countMeasureTimes = dataInt[10];
        int PPGHeartRate = dataInt[11];
        int PPGHeartState = dataInt[12];
        int PPGHeartRateConfidence = dataInt[13];
        int collectTimeAllSecond = Integer.valueOf(dataStr[15] + dataStr[14], 16);
        return new EcgDetectState(
                progress,
                leadState,
                collectTime,
                deviceStatus,
                heartRate,
                heartStatus,
                rrStatus,
                haveAfibState1,
                haveAfibState2,
                countMeasureTimes,
                PPGHeartRate,
                PPGHeartState,
                PPGHeartRateConfidence,
                collectTimeAllSecond,
                dataInt[19]
        );
    }

    /**
     * Byte 4 is the lead sign, bytes 5-12 the eight-value result array, 13-15 the averages, 16-17
     * a little-endian QT value and 19 the progress. Null or short input yields an empty result.
     */
    public EcgDetectResult parseDetectResult(byte[] data) {
        if (data == null || data.length < 20)
            return new EcgDetectResult();
        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(data);
        String[] dataStr = VpBleByteUtil.byte2HexToStrArr(data);
        EcgDetectResult detectResult = new EcgDetectResult();
        detectResult.setType(EECGResultType.DATA_FORM_APP);
        int leadIndex = dataInt[4];
        detectResult.setLeadSign(leadIndex);
        int[] diseaseResult = {
                dataInt[5],
                dataInt[6],
                dataInt[7],
                dataInt[8],
                dataInt[9],
                dataInt[10],
                dataInt[11],
                dataInt[12]};
        detectResult.setResult8(diseaseResult);
        if (diseaseEnabled) {
            detectResult.setDiseaseResult(new DiseaseCodeAnalyzer().getDiseaseCodes(diseaseResult));
        }
        detectResult.setAveHeart(dataInt[13]);
        detectResult.setAveResRate(dataInt[14]);
        detectResult.setAveHrv(dataInt[15]);
        int progress = dataInt[19];
        detectResult.setProgress(progress);
        int aveQT = Integer.valueOf(dataStr[17] + dataStr[16], 16);
        detectResult.setAveQT(aveQT);

        return detectResult;
    }


    /**
     * Cancel stops pending tasks permanently, so a fresh Timer is needed before startCurveTimer
     * can schedule again.
     */
    public void resetCurveTimer() {
        if (null != curveTimer) {
            curveTimer.cancel();
            curveTimer = null;
        }
        curveTimer = new Timer();
    }

    /**
     * Ignores packets under 20 bytes. Each extracted sample is appended together with the packet's
     * byte 17, so originList and powerList grow in step before firstProcess checks their size.
     */
    @Override
    public void handleEcgAdcData(byte[] datas) {
        if (datas == null || datas.length < 20)
            return;

        int[] origindata = VpBleByteUtil.byte2HexToIntArr(datas);

        int[] adcs = EcgSampleUtil.extractSamples(datas);

        for (int i = 0; i < adcs.length; i++) {
            this.originList.add(adcs[i]);
            this.powerList.add(origindata[17]);
        }

        firstProcess();

    }


    /**
     * 20-byte frame: 0x93, 1, the command type, then 1 or 0 for the disease flag; the remaining
     * bytes stay zero.
     */
    protected byte[] buildCommand(byte type, boolean isdisease) {
        byte[] result = new byte[20];
        result[0] = (byte) 0x93;
        result[1] = (byte) 0x1;
        result[2] = type;
        result[3] = (byte) (isdisease ? 1 : 0);
        return result;
    }


    // The first 500 samples are filtered in one pass; after that, every 250 new samples the latest 750
    // are filtered again and the newest 500 outputs replace the last 250 curve points.
    private void firstProcess() {
        // Requires the size to equal 500 exactly; later rounds keep the list at 750 or more, so
        // this branch runs once per session after clearLists.
        if (originList.size() == 500) {
            int[] orgIn = new int[500];
            int[] byteIn = new int[500];
            int[] outValue = new int[500];
            // The subList views are copied into plain arrays because the native filter takes int
            // arrays.
            List<Integer> orgList = originList.subList(0, 500);
            List<Integer> byteList = powerList.subList(0, 500);

            for (int i = 0; i < orgList.size(); i++) {
                orgIn[i] = orgList.get(i);
            }
            for (int i = 0; i < orgList.size(); i++) {
                byteIn[i] = byteList.get(i);
            }

            ecgProcessor.ecgFilter(
                    orgIn,
                    byteIn,
                    outValue,
                    250,
                    100,
                    30,
                    124,
                    1.0f,
                    orgIn.length,
                    7,
                    4,
                    3);
            synchronized (curveList) {
                for (int i = 0; i < 500; i++) {
                    curveList.add(outValue[i]);
                }
            }

            VPLogger.i("pttsize addFirst500 mOriginList:"+originList.size()+",mPowerList:"+powerList.size());
        } else if (originList.size() > 500 && (originList.size() - 500) % 250 == 0) {
            int[] orgIn = new int[750];
            int[] byteIn = new int[750];
            int[] outValue = new int[750];
            // Keeps the newest 750 entries: at 1000 the oldest 250 go, so the window slides by 250
            // each round, and at 750 nothing is dropped.
            trimFront(originList,750);
            trimFront(powerList,750);

            for (int i = 0; i < originList.size(); i++) {
                orgIn[i] = originList.get(i);
            }
            for (int i = 0; i < originList.size(); i++) {
                byteIn[i] = powerList.get(i);
            }

            ecgProcessor.ecgFilter(
                    orgIn,
                    byteIn,
                    outValue,
                    250,
                    100,
                    30,
                    124,
                    1.0f,
                    orgIn.length,
                    7,
                    4,
                    3);

            List<Integer> otList = curveList;
            synchronized (curveList) {
                // Dropping the last 250 queued points and adding outputs 250-749 replaces them
                // with refiltered values and adds 250 new ones, a net gain of 250.
                trimBack(curveList,250);
                for (int i = 250; i < 750; i++) {
                    otList.add(outValue[i]);
                }
            }
            VPLogger.i("pttsize mCurveList:"+otList.size());
            VPLogger.i("pttsize addAfter500 mOriginList:"+originList.size()+",mPowerList:"+powerList.size());
        }

    }

    /**
     * Keeps the last size entries by polling from the front, so 1000 entries with size 750 take
     * 250 polls; an empty list or one already at or below size is left unchanged.
     */
    public void trimFront(LinkedList<Integer> list,int size) {
        if (list == null || list.isEmpty())
            return;
        int sourceLen = list.size();
        if (size > sourceLen) {
            return;
        }
        int poll = sourceLen - size;

        for (int index = 0; index < poll; index++) {
            list.pollFirst();
        }
    }
    /**
     * Removes size entries from the end, and does nothing if the list holds fewer than size.
     */
    public void trimBack(LinkedList<Integer> list,int size) {
        if (list == null || list.isEmpty())
            return;
        if (size > list.size())
            return;
        for (int index = 0; index < size; index++) {
            list.pollLast();
        }
    }

    /**
     * Removes and returns the first size entries in order; returns null rather than a partial
     * array when the list is empty or shorter than size.
     */
    public int[] pollCurveSamples(LinkedList<Integer> list, int size) {
        int[] result = null;
        if (list == null || list.isEmpty())
            return result;
        if (size > list.size())
            return null;
        result = new int[size];
        for (int index = 0; index < size; index++) {
            int value = list.pollFirst();
            result[index] = value;
        }
        return result;
    }


    /**
     * The listener and a new filter are set before any data is expected, and the timer starts only
     * after clearLists has replaced the Timer; scheduled earlier, the task would be cancelled
     * along with the old Timer.
     */
    @Override
    public void startDetectPtt(BluetoothClient client, String mac, BleWriteResponse writeResponse, boolean isDisease, IECGDetectListener listener, boolean isKorea) {
        super.startDetectPtt(client, mac, writeResponse, isDisease, listener, isKorea);
        VPLogger.i("**startDetectPTTstartDetectPTT");
        this.ecgListener = listener;
        this.diseaseEnabled = isKorea;
        ecgProcessor = new JNIChange();
        clearLists();
        byte[] cmd = buildCommand(typeStartPtt, isDisease);
        super.send(cmd, client, mac, writeResponse);

        startCurveTimer();
    }

    /**
     * Sends the stop command, then empties the buffers and cancels the curve task so no more
     * points reach the listener.
     */
    @Override
    public void stopDetectPtt(BluetoothClient client, String mac, BleWriteResponse writeResponse, boolean isDisease, IECGDetectListener listener, boolean isKorea) {
        super.stopDetectPtt(client, mac, writeResponse, isDisease, listener, isKorea);
        VPLogger.i("**stopDetectPtt");
        this.ecgListener = listener;
        this.diseaseEnabled = isKorea;
        byte[] cmd = buildCommand(typeStopPtt, isDisease);
        super.send(cmd, client, mac, writeResponse);
        clearLists();
        resetTimer();
    }
}
