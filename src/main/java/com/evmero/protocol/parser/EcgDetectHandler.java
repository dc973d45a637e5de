/*
 * Runs a live ECG measurement over BLE. startDetectEcg creates fresh wave detectors and sends the
 * start frame; incoming control frames then go to handleDetectBlock and waveform frames to
 * handleWaveData, and stopDetectEcg sends the stop frame and finishes the detectors.
 * handleDetectBlock acts only on frames whose byte 1 is 1 and branches on byte 3. A start frame
 * resets the session clock and picks the sample rate, and a state frame goes straight to the
 * listener. A result frame is parsed and held, and a success or failure frame completes that held
 * result and reports it. The frequency set by the start frame decides which detector receives
 * waveform frames.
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
import com.evmero.protocol.util.EcgHighRateWaveDetector;
import com.evmero.protocol.util.EcgWaveDetector;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;
import com.vp.cso.hrvreport.JNIChange;

public class EcgDetectHandler extends BaseProtocol {
    JNIChange jniChange;
    byte cmdStart = 1;
    byte cmdStop = 2;
    byte cmdFailure = 3;
    byte cmdSuccess = 4;
    IECGDetectListener detectListener;
    /**
     * Holds the result between the result frame (byte 3 = 2) and the closing success or failure
     * frame; each start frame clears it.
     */
    EcgDetectResult result = null;
    TimeData startTime;
    TimeData endTime;
    EcgWaveDetector detect250;
    EcgHighRateWaveDetector detect512;
    boolean diseaseEnabled = false;
    /**
     * Set by the last start frame. 250 routes waves to detect250, 256 or 512 route them to
     * detect512, and any other value drops them. startDetectEcg does not reset it.
     */
    int frequency = 250;
    long startMillis;
    long endMillis;

    public EcgDetectHandler() {
    }

    /**
     * Reads two little-endian 16-bit counts from bytes 4-5 and 6-7 by putting the hex text of the
     * high byte first: byte 4 = 0xFA and byte 5 = 0x00 give "00FA" = 250. Frames under 20 bytes
     * yield a default info object.
     */
    private EcgDetectInfo parseDetectInfo(byte[] value) {
        if (value != null && value.length >= 20) {
            String[] strings = VpBleByteUtil.byte2HexToStrArr(value);
            String orgSamNum = strings[5] + strings[4];
            String ppgSamNum = strings[7] + strings[6];
            int orgSamFnum = Integer.valueOf(orgSamNum, 16);
            int ppgSamFnuem = Integer.valueOf(ppgSamNum, 16);
            return new EcgDetectInfo(orgSamFnum, ppgSamFnuem);
        } else {
            return new EcgDetectInfo();
        }
    }

    /**
     * Maps a frame of at least 20 bytes by fixed position. Byte 4 goes through toDeviceStatus as a
     * signed byte, and bytes 14-15 form a little-endian 16-bit value. A null or short frame
     * returns an empty state.
     */
    public EcgDetectState parseDetectState(byte[] value) {
        EcgDetectState ecgDetectState = new EcgDetectState();
        if (value != null && value.length >= 20) {
            int[] ints = VpBleByteUtil.byte2HexToIntArr(value);
            String[] strs = VpBleByteUtil.byte2HexToStrArr(value);
            int stateSign = ints[1];
            int progress = ints[2];
            int time = ints[3];
            EDeviceStatus ecgDetectStateType = this.toDeviceStatus(value[4]);
            int ppgX = ints[5];
            int ppgY = ints[6];
            int ppgZ = ints[7];
            int orgX = ints[8];
            int orgY = ints[9];
            int orgZ = ints[10];
            int signValue = ints[11];
            int powerValue = ints[12];
            int redWave = ints[13];
            String redWaveHexStr = strs[15] + strs[14];
            int redWaveInt = Integer.valueOf(redWaveHexStr, 16);
            int greenWave = ints[19];
            ecgDetectState = new EcgDetectState(stateSign, progress, time, ecgDetectStateType, ppgX, ppgY, ppgZ, orgX, orgY, orgZ, signValue, powerValue, redWave, redWaveInt, greenWave);
            return ecgDetectState;
        } else {
            return ecgDetectState;
        }
    }

    /**
     * Layout from byte 4: the lead sign, then eight result codes in bytes 5-12, then the heart
     * rate, respiration and HRV averages in bytes 13-15. A little-endian QT sits in bytes 16-17
     * and progress in byte 19. Disease codes are added only when the session was started with them
     * enabled.
     */
    public EcgDetectResult parseDetectResult(byte[] value) {
        EcgDetectResult ecgDetectResult = new EcgDetectResult();
        if (value != null && value.length >= 20) {
            int[] ints = VpBleByteUtil.byte2HexToIntArr(value);
            String[] strs = VpBleByteUtil.byte2HexToStrArr(value);
            int idx = 4;
            EcgDetectResult resultDetail = new EcgDetectResult();
            resultDetail.setType(EECGResultType.DATA_FORM_APP);
            int leadSign = ints[idx++];
            resultDetail.setLeadSign(leadSign);
            int result8[] = {ints[idx++], ints[idx++], ints[idx++], ints[idx++], ints[idx++], ints[idx++], ints[idx++], ints[idx++]};
            resultDetail.setResult8(result8);
            if (diseaseEnabled) {
                DiseaseCodeAnalyzer diseaseCodeAnalyzer = new DiseaseCodeAnalyzer();
                int[] diseaseCodes = diseaseCodeAnalyzer.getDiseaseCodes(result8);
                resultDetail.setDiseaseResult(diseaseCodes);
            }
            int aveHeart = ints[idx++];
            resultDetail.setAveHeart(aveHeart);
            int aveResRate = ints[idx++];
            resultDetail.setAveResRate(aveResRate);
            int aveHrv = ints[idx++];
            resultDetail.setAveHrv(aveHrv);
            int progress = ints[19];
            resultDetail.setProgress(progress);
            String aveQTHex = strs[17] + strs[16];
            int aveQTInt = Integer.valueOf(aveQTHex, 16);
            resultDetail.setAveQT(aveQTInt);
            return resultDetail;
        } else {
            return ecgDetectResult;
        }
    }

    /**
     * Signed status byte: -4 gives UNPASS_WEAR, -3 and 2 give CHARGING, -1 gives BUSY, 1 gives
     * DETECT_PPG, and -17 and 3 give CHARG_LOW. 0, -2, 4 and every other value give FREE.
     */
    private EDeviceStatus toDeviceStatus(byte stateVal) {
        switch(stateVal) {
            case -4:
                return EDeviceStatus.UNPASS_WEAR;
            case -3:
            case 2:
                return EDeviceStatus.CHARGING;
            case -2:
            case 4:
            default:
                return EDeviceStatus.FREE;
            case -1:
                return EDeviceStatus.BUSY;
            case 0:
                return EDeviceStatus.FREE;
            case 1:
                return EDeviceStatus.DETECT_PPG;
            case -17:
            case 3:
                return EDeviceStatus.CHARG_LOW;
        }
    }

    /**
     * Builds the 20-byte frame used for both start and stop. Byte 2 carries cmdStart (1) or
     * cmdStop (2), byte 3 is 1 when the alert is on, and bytes 4-19 stay zero.
     */
    protected byte[] buildStartCommand(byte detectSwitch, boolean alerSwitch) {
        byte[] datas = new byte[20];
        datas[0] = -109;
        datas[1] = 1;
        datas[2] = detectSwitch;
        datas[3] = (byte)(alerSwitch ? 1 : 0);
        return datas;
    }

    /**
     * Every start creates a new JNIChange and new detectors and resets both detectors, so no
     * samples carry over from an earlier session.
     */
    @Override
    public void startDetectEcg(BluetoothClient bluetoothClient, String mac, BleWriteResponse writeResponse, boolean alert, IECGDetectListener listener, final boolean diseaseEnabl) {
        super.startDetectEcg(bluetoothClient, mac, writeResponse, alert, listener, diseaseEnabl);
        this.detectListener = listener;
        this.diseaseEnabled = diseaseEnabl;
        VPLogger.i("**startDetectECG");
        this.jniChange = new JNIChange();
        this.detect250 = new EcgWaveDetector(this.jniChange, this.detectListener);
        this.detect512 = new EcgHighRateWaveDetector(this.detectListener);
        this.detect512.reset();
        this.detect250.reset();
        byte[] cmdData = this.buildStartCommand(this.cmdStart, alert);
        super.send(cmdData, bluetoothClient, mac, writeResponse);
    }

    @Override
    public void handleWaveData(byte[] value) {
        if (value != null && value.length >= 20) {
            switch(this.frequency) {
                case 250:
                    this.detect250.handler(value);
                    break;
                case 512:
                case 256:
                    this.detect512.handler(value);
            }

        }
    }

    public void handleDetectBlock(byte[] value) {
        if (value[1] == 1 && value[3] == 0) {
            // Because the previous result is dropped here, a success frame with no fresh result
            // frame reports an empty result.
            this.result = null;
            this.startTime = new TimeData();
            this.startTime.setCurrentTime();
            this.startMillis = System.currentTimeMillis();
            EcgDetectInfo info = this.parseDetectInfo(value);
            this.frequency = info.getFrequency();
            VPLogger.i("ECGDetectOprate frequency ：" + this.frequency);
            switch(this.frequency) {
                case 250:
                    this.detect250.begin();
                    break;
                case 512:
                case 256:
                    this.detect512.begin();
            }

            this.detectListener.onEcgDetectInfoChange(info);
        } else if (value[1] == 1 && value[3] == 1) {
            EcgDetectState state = this.parseDetectState(value);
            this.detectListener.onEcgDetectStateChange(state);
        } else if (value[1] == 1) {
            if (value[3] == 2) {
                // The parsed result is stored but not reported; reporting waits for the closing
                // success or failure frame.
                this.result = this.parseDetectResult(value);
                return;
            }

            if (value[3] == 4) {
                if (this.result == null) {
                    this.result = new EcgDetectResult();
                }

                this.endTime = new TimeData();
                this.endTime.setCurrentTime();
                this.endMillis = System.currentTimeMillis();
                this.result.setTimeBean(this.startTime);
                // Integer division truncates: a start at 1000 ms and an end at 62500 ms give 61500
                // / 1000 = 61 seconds.
                int duration = (int)((this.endMillis - this.startMillis) / 1000L);
                this.result.setDuration(duration);
                this.result.setSuccess(true);
                this.result.setFrequency(this.frequency);
            } else {
                // Reaching here means byte 3 is neither 2 nor 4; only 3 (failure) continues, and
                // it records the end time without setting duration or frequency.
                if (value[3] != 3) {
                    return;
                }

                if (this.result == null) {
                    this.result = new EcgDetectResult();
                }

                this.endTime = new TimeData();
                this.endTime.setCurrentTime();
                this.result.setSuccess(false);
            }

            this.detectListener.onEcgDetectResultChange(this.result);
        }

    }

    /**
     * The detectors exist only after startDetectEcg, so this must follow a start. The stop frame
     * is sent first, then only detect250 is reset, and both detectors are finished.
     */
    @Override
    public void stopDetectEcg(BluetoothClient bluetoothClient, String mac, BleWriteResponse writeResponse, boolean alert, IECGDetectListener listener, final boolean diseaseEnabl) {
        super.stopDetectEcg(bluetoothClient, mac, writeResponse, alert, listener, diseaseEnabl);
        this.detectListener = listener;
        this.diseaseEnabled = diseaseEnabl;
        VPLogger.i("**stopDetectECG");
        byte[] cmdDataStop = this.buildStartCommand(this.cmdStop, alert);
        super.send(cmdDataStop, bluetoothClient, mac, writeResponse);
        this.detect250.reset();
        this.detect250.finish();
        this.detect512.finish();
    }
}
