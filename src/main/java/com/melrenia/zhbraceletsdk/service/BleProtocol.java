/*
 * Drives a wrist device over BLE GATT in two ways. For ordinary traffic, it rebuilds frames from
 * notification chunks on one characteristic, dispatches them by command byte to parsers whose
 * results go to the registered listeners, and writes setting commands in 20-byte chunks. For dial
 * (theme) upload, startThemeTransfer sends a head, and the device's replies on the 1603
 * characteristic then drive the upload. A ready reply starts timer 2 sending packets, a block-end
 * reply moves to the next block or finishes, and resend requests feed timer 1 and timer 5. A check
 * timer fails the upload after about eleven seconds without a reset of checkCount. All state sits
 * in shared fields touched by Handlers bound to the constructing thread's Looper.
 */
package com.melrenia.zhbraceletsdk.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MedicalInfo;
import com.melrenia.zhbraceletsdk.bean.MeetingInfo;
import com.melrenia.zhbraceletsdk.bean.MesureInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;
import com.melrenia.zhbraceletsdk.service.theme.ThemeImageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE bracelet protocol handling: frame reassembly, command sending,
 * response dispatching and dial (theme) transfer with timers.
 */
class BleProtocol {
    private final String LOG_TAG = "BleProtocol.class";
    Context context;
    BluetoothGatt gatt;
    ArrayList<SimplePerformerListener> listeners = new ArrayList<>();
    /**
     * Stays all zero. receiveFrame copies its first 100 bytes over the head of receiveBuffer to
     * blank it before a new frame starts.
     */
    byte[] receiveTemp = new byte[400];
    /**
     * Holds the frame being rebuilt. Its 400-byte length caps the frame size, and dispatchPacket
     * reads fixed offsets straight from it.
     */
    byte[] receiveBuffer = new byte[400];
    SettingsStore themeConfig;
    /**
     * Source for DataSendTask, which reads it in 20-byte slices at offset i * 20.
     */
    byte[] pendingData;
    UserInfo userInfo;
    UserCalibration userCalibration;
    int transmissionProgress = 0;
    /**
     * handleThemeFailure cancels this task while it is still running and clears the field.
     */
    DataSendTask sendTask;
    boolean isSending = false;
    /**
     * Set by receiveFrame once receiveBuffer holds a complete frame; onCharacteristicChanged tests
     * it right after each chunk.
     */
    boolean frameReady = false;
    int totalSnSize = 0;
    ArrayList<Integer> snList;
    /**
     * Armed by a resend header; the next non-control packet on the dial channel is then taken as
     * the list of SNs to resend.
     */
    boolean awaitingSnHeader = false;
    /**
     * Set once the device has sent its dial transfer info (command 31), which fixes the data
     * format used by createThemeData.
     */
    boolean themeInfoReceived = false;
    /**
     * Set once the device reported its MTU (command 33), stored as the per-packet payload size
     * that startThemeTransfer reads.
     */
    boolean mtuReceived = false;
    int receivedSnCount = 0;
    private Handler mainHandler;
    // Frame receive states
    private static final int BLE_STATE_IDLE = 0X0;
    private static final int BLE_STATE_DATA = 0X1;
    /**
     * IDLE waits for a chunk starting with 0xAB; DATA appends further chunks until
     * receiveRemaining drops to zero or below.
     */
    private int receiveState = BLE_STATE_IDLE;
    /**
     * Next write position in receiveBuffer, which is also the byte count gathered so far for the
     * current frame.
     */
    private int receiveOffset = 0;
    private int receiveRemaining = 0;
    /**
     * Milliseconds to wait after a send status before the screensaver settings are sent again.
     */
    private final int retryDelay = 150;
    final int connectTimeout = 3000;
    /**
     * Pause in milliseconds after each 20-byte write of DataSendTask; longDelay is the extra pause
     * after a failed write.
     */
    private int shortDelay = 20;
    private int longDelay = 20;
    final int[] pageSizes = {
        40, 30, 25, 20, 10
    };

    /**
     * Built anew by each startThemeTransfer. The upload handlers dereference it, so dial replies
     * presuppose a started transfer.
     */
    private ThemeDataSource themeSource;

    /**
     * Leaves context, themeConfig and mainHandler null, so the methods that use them need the
     * Context constructor instead.
     */
    BleProtocol() {
    }

    BleProtocol(Context context) {
        this.context = context;
        this.themeConfig = new SettingsStore(context);
        // Bound to the Looper of the constructing thread; all delayed retries and block checks run
        // there.
        this.mainHandler = new Handler();
    }

    /**
     * Every write path returns false while no gatt is set.
     */
    void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * Reassembles a frame starting with 0xAB from notification chunks.
     *
     * @param btData received chunk
     */
    void receiveFrame(byte[] btData) {
        // A frame is an 0xAB header whose bytes 2-3 hold a big-endian body length, with 8 fixed
        // bytes on top. Notifications can split it across several chunks, so state persists
        // between calls.
        switch (receiveState) {
            case BLE_STATE_IDLE:
                frameReady = false;
                // In IDLE only a chunk starting with 0xAB opens a frame. Any other chunk is
                // dropped and the state stays IDLE.
                if (btData[0] == (byte) 0xAB) {
                    // At least 4 bytes are needed to read the length. A chunk larger than the
                    // buffer cannot be stored, so it is dropped.
                    if (btData.length < 4 || btData.length > receiveBuffer.length) {
                        frameReady = false;
                        break;
                    }
                    receiveOffset = 0;
                    System.arraycopy(receiveTemp, 0, receiveBuffer, 0, 100); // clear the head of the buffer
                    System.arraycopy(btData, 0, receiveBuffer, receiveOffset,
                            btData.length);
                    receiveOffset = btData.length;
                    // Example: bytes 2-3 = 0x00 0x1C give a body of 28, so range is 36. A 20-byte
                    // first chunk leaves 16 to come; a 16-byte chunk then completes the frame.
                    int bodyLength = ((btData[2] & 0xFF) << 8) | (btData[3] & 0xFF);
                    int range = 8 + bodyLength;
                    receiveRemaining = range - btData.length;
                    // A chunk as long as the whole frame, or longer, completes it at once. Extra
                    // bytes stay in the buffer past the frame end.
                    if (receiveRemaining <= 0) {
                        receiveState = BLE_STATE_IDLE;
                        receiveOffset = 0;
                        frameReady = true;
                    } else {
                        receiveState = BLE_STATE_DATA;
                        frameReady = false;
                    }
                }
                break;
            case BLE_STATE_DATA:
                // Dropping an overflowing chunk also abandons the partial frame. The next chunk
                // must start with 0xAB again before anything is gathered.
                if (receiveOffset < 0 || btData.length > receiveBuffer.length - receiveOffset) {
                    receiveState = BLE_STATE_IDLE;
                    receiveOffset = 0;
                    receiveRemaining = 0;
                    frameReady = false;
                    break;
                }
                System.arraycopy(btData, 0, receiveBuffer, receiveOffset, btData.length);
                receiveOffset += btData.length;
                receiveRemaining -= btData.length;
                if (receiveRemaining <= 0) {
                    receiveState = BLE_STATE_IDLE;
                    frameReady = true;
                } else {
                    receiveState = BLE_STATE_DATA;
                    frameReady = false;
                }
                break;
        }
    }

    /**
     * Writes the whole value as one write to characteristic 1602 of service 1601, without
     * chunking. It returns false when the service or characteristic is missing, or when the stack
     * did not start the write.
     */
    public boolean writeThemeCharacteristic(byte[] value) {
        if (gatt == null) return false;
        BluetoothGattService service = gatt.getService(BleUuids.uuid1601);
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.uuid1602);
        if (characteristic == null) return false;
        characteristic.setValue(value);

        boolean status = gatt.writeCharacteristic(characteristic);
        LogUtil.log(LOG_TAG, "writeThemeCharacteristic = status = " + status);
        return status;
    }

    /**
     * Notifications on uuidSeq3 carry framed command replies. Those on 1603 carry dial upload
     * control and resend lists, which bypass frame reassembly.
     */
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

        if (characteristic.getUuid().equals(BleUuids.uuidSeq3)) {
            byte[] btData = characteristic.getValue();
            if (btData.length > 0) {
                receiveFrame(btData);
            }
            // The frame is passed as the live receiveBuffer, so dispatch must finish before the
            // next chunk arrives and overwrites it.
            if (frameReady) {
                dispatchPacket(receiveBuffer);
            }
        } else if (characteristic.getUuid().equals(BleUuids.uuid1603)) {
            // Dial transfer channel
            byte[] btData = characteristic.getValue();
            LogUtil.log(LOG_TAG, "ReadingBleData = btData = " + LogUtil.bytesToHex(btData));
            // Packets of at least 3 bytes with two leading zero bytes are control messages keyed
            // by byte 2; anything else is parsed as SNs to resend.
            if (btData.length >= 3 && btData[0] == 0 && btData[1] == 0) {
                handleThemeDataPacket(btData);
            } else {
                handleResendData(btData);
            }
        }
    }

    /**
     * Bytes 3-6 are a big-endian 32-bit count. Example: 00 00 16 00 00 00 05 gives total 5 (0x16
     * is control code 22). Shorter packets are ignored.
     */
    void handleResendHeader(byte[] value) {
        if (value.length >= 7) {
            int total = ((value[3] & 0xFF) << 24) | ((value[4] & 0xFF) << 16) | ((value[5] & 0xFF) << 8) | (value[6] & 0xFF);
            LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u8865\u53d1\u5934 total_sn_size " + total);
            totalSnSize = total;
            receivedSnCount = 0;
            // A fresh list per header, so SNs from an earlier resend round never carry over.
            snList = new ArrayList<>();
            awaitingSnHeader = true;
        }
    }

    /**
     * Collects the SNs the device asks to be resent and starts the replacement timer.
     */
    void handleResendData(byte[] value) {
        int[] sns = BleDataUtils.parseSnArray(value);
        LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u957f\u5ea6 = " + sns.length);
        LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u7b2c\u4e00\u4e2a = " + sns[0]);
        // SN lists arriving without a preceding header are only logged.
        if (awaitingSnHeader) {

            int[] dataSn = BleDataUtils.parseSnArray(value);
            for (int i = 0; i < dataSn.length; i++) {
                snList.add(Integer.valueOf(dataSn[i]));
                receivedSnCount++;
            }
            // Disarming keeps later SN packets from being appended to a round that has already
            // started.
            awaitingSnHeader = false;
            // Two lists are kept. snListPending is the order timer 1 sends in; snListRemaining
            // shrinks as code 24 acknowledges each SN.
            snListPending = snList;
            snListRemaining = new ArrayList<Integer>(snListPending);
            // Resetting checkCount keeps the check timer from failing the upload while the resend
            // round runs.
            checkCount = 0;

            startReplacementTimer();
        }
    }

    void handleThemeDataPacket(byte[] value) {
        LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u89e3\u6790\u6570\u636e");
        // Byte 2 selects the control code: 19 ready, 20 block end, 17 failure, 18 connection
        // interval, 22 resend header and 24 acknowledgement of one resent SN. Other codes are
        // ignored.
        switch (value[2]) {
            case 19:
                LogUtil.log(LOG_TAG, "dial \u51c6\u5907\u5c31\u7eea");
                onReadyForTransfer();
                break;
            case 20:
                LogUtil.log(LOG_TAG, "dial \u5f53\u524d\u5757\u7ed3\u675f");
                // Block end counts as progress, so the check timer starts counting again from
                // zero.
                checkCount = 0;
                onBlockEnd();
                break;
            case 17:
                int fail_code = 0;
                // The reason byte only selects the logged fail_code; every code-17 message fails
                // the upload the same way.
                if (value.length >= 4) {
                    int reason = value[3] & 0xFF;
                    switch (reason) {
                        case 1:
                            fail_code = 1;
                            break;
                        case 2:
                            fail_code = 2;
                            break;
                        case 3:
                            fail_code = 3;
                            break;
                        case 0:
                        default:
                            fail_code = 0;
                            break;
                    }
                }
                LogUtil.log(LOG_TAG, "dial \u53d1\u9001\u5931\u8d25-\u4e2d\u65ad fial_code =" + fail_code);
                reportSendFailure();
                break;
            case 18:
                int interval_code = 0;
                if (value.length >= 4) {
                    int reason = value[3] & 0xFF;
                    switch (reason) {
                        case 1:
                            interval_code = 1;
                            break;
                        case 2:
                            interval_code = 2;
                            break;
                        case 3:
                        case 0:
                        default:
                            interval_code = 0;
                            break;
                    }
                }
                LogUtil.log(LOG_TAG, "dial \u8fde\u63a5\u95f4\u9694 interval_code =" + interval_code);
                // Interval code 1 ends the upload and reports failure. Code 2 only counts as
                // progress, and any other value does nothing.
                if (interval_code == 1) {
                    endTransfer(true);
                } else if (interval_code == 2) {
                    checkCount = 0;
                }
                break;
            case 22:
                LogUtil.log(LOG_TAG, "dial \u8865\u53d1\u5934");
                handleResendHeader(value);
                break;
            case 24:
                if (value.length >= 5) {
                    // Bytes 3-4 hold the acknowledged SN as a big-endian 16-bit value. Example: 01
                    // 2C gives 300.
                    int reslt_sn = ((value[3] & 0xFF) << 8) | (value[4] & 0xFF);
                    LogUtil.log(LOG_TAG, "dial \u8865\u53d1SN = " + reslt_sn);
                    LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN");
                    int sn_number = reslt_sn;
                    // Boxing to Integer makes this remove by value; remove(int) would remove by
                    // index instead.
                    snListRemaining.remove(Integer.valueOf(sn_number));
                    LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN reslt_sn = " + reslt_sn);
                    LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN replacmentSnList2 = " + snListRemaining.toString());

                    // With every SN acknowledged, the block is verified now. Timer 5 is stopped so
                    // checkReplacementRound does not run a second time.
                    if (snListRemaining.size() == 0) {
                        LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
                        LogUtil.log(LOG_TAG, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + transferring);
                        if (transferring) {
                            // Nothing left to resend, verify the block
                            scheduleBlockCheck();
                        }
                        stopFiveTimer();
                    } else {
                        // Still missing packets, the timer keeps resending
                        LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u8865\u53d1=\u7b49\u5f85\u5b9a\u65f6\u5668\u6267\u884c");
                    }
                }
                break;
            default:

                break;
        }
    }

    // Dial transfer state
    private ArrayList<Integer> snListRemaining;
    /**
     * SNs that timer 1 sends in the current round. checkReplacementRound replaces it with the
     * still-unacknowledged ones for the next round.
     */
    private ArrayList<Integer> snListPending;
    /**
     * Block number, starting at 1 from resetTransferState. resendPacket and resendCurrentBlock
     * read packets from this block.
     */
    private int currentBlock = 0;
    /**
     * Packets sent in the current block, reset to 0 by onBlockEnd; data source lookups use it as
     * the page number.
     */
    private int currentPage = 0;
    /**
     * Running SN over the whole upload, never reset between blocks. Example: after three blocks of
     * 100 packets, the next one sent is SN 301.
     */
    private int currentSn = 0;
    /**
     * Count of replacement packets sent in this round, 1-based; sendReplacement reads entry
     * replacementIndex - 1.
     */
    private int replacementIndex = 0;
    /**
     * True from the ready signal (code 19) until the upload finishes or fails. Block-end and
     * resend steps do nothing while false.
     */
    private boolean transferring = false;
    /**
     * Keeps reportSendFailure from notifying twice per upload. It is cleared by resetTransferState
     * and onReadyForTransfer.
     */
    private boolean failureReported = false;
    private boolean waitingForData = false;

    // Timer settings and state
    private int timerTwoInterval = 10;
    private int blockCheckDelay = 10;
    private int timerOneInterval = 10;
    /**
     * The check timer fails the upload once checkCount exceeds maxCheckCount. From a reset that is
     * the twelfth one-second tick, about 11 s without progress.
     */
    private int checkInterval = 1000;
    private int checkCount = 0;
    private int maxCheckCount = 10;
    /**
     * Timer 5 ticks every 500 ms and runs checkReplacementRound when fiveNowCount exceeds 4, on
     * its sixth tick, about 2.5 s after the last replacement.
     */
    private int fiveInterval = 500;
    private int fiveNowCount = 0;
    private int fiveMaxCount = 4;
    /**
     * Each timer Handler reposts itself only while its flag is false. Stopping sets the flag so
     * the queued tick does nothing; what 0 messages are ignored.
     */
    private boolean timerTwoStopped = false;
    private boolean timerOneStopped = false;
    private boolean checkTimerStopped = false;
    private boolean fiveTimerStopped = false;

    /** Timer 2: sends the regular packets. */
    private Handler timerTwoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56682=TimerTwoIsStop = " + timerTwoStopped);
                if (!timerTwoStopped) {
                    // One packet per tick. sendNextBlock sets timerTwoStopped at a block or page
                    // end, so the repost below finds the loop stopped.
                    sendNextBlock();
                    timerTwoHandler.sendEmptyMessageDelayed(1, timerTwoInterval);
                }
            }
        }
    };

    /** Timer 1: sends the requested replacement packets. */
    private Handler timerOneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!timerOneStopped) {
                    // sendReplacement stops this loop after the last pending SN, so the repost is
                    // a no-op from then on.
                    sendReplacement();
                    timerOneHandler.sendEmptyMessageDelayed(1, timerOneInterval);
                }
            }
        }
    };

    /** Check timer: fails the transfer when no progress is seen for too long. */
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!checkTimerStopped) {
                    // With no progress for over maxCheckCount ticks, everything is stopped and
                    // failure reported. The tick still reposts, but the stopped flag ends the
                    // loop.
                    if (checkCount > maxCheckCount) {
                        stopTimerTwo();
                        stopCheckTimer();
                        stopReplacementTimer();
                        endTransfer(true);
                    }
                    checkCount++;
                    checkHandler.sendEmptyMessageDelayed(1, checkInterval);
                }
            }
        }
    };

    /** Timer 5: waits for replacement acknowledgements, then checks the round. */
    private Handler fiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56685=TimerFiveIsStop = " + fiveTimerStopped);
                if (!fiveTimerStopped) {
                    LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56685 FiveNowCount = " + fiveNowCount);
                    // Gives the device time to acknowledge replacements with code 24.
                    // Acknowledgements that arrive meanwhile are removed from snListRemaining
                    // before the round is judged.
                    if (fiveNowCount > fiveMaxCount) {
                        stopFiveTimer();
                        LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56685 \u68c0\u67e5\u8865\u53d1\u6570\u636e\u662f\u5426\u53d1\u5b8c");
                        checkReplacementRound();
                    }
                    fiveNowCount++;
                    fiveHandler.sendEmptyMessageDelayed(1, fiveInterval);
                }
            }
        }
    };

    private void startTimerTwo() {
        timerTwoStopped = false;
        LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56682=\u6253\u5f00");
        timerTwoHandler.sendEmptyMessage(1);
    }

    private void stopTimerTwo() {
        timerTwoStopped = true;
        LogUtil.log(LOG_TAG, "\u5b9a\u65f6\u56682=\u5173\u95ed");
        timerTwoHandler.sendEmptyMessage(0);
    }

    /**
     * Each round sends from the start of snListPending.
     */
    private void startReplacementTimer() {
        timerOneStopped = false;
        replacementIndex = 0;
        timerOneHandler.sendEmptyMessage(1);
    }

    private void stopReplacementTimer() {
        timerOneStopped = true;
        timerOneHandler.sendEmptyMessage(0);
    }

    private void startCheckTimer() {
        checkTimerStopped = false;
        checkCount = 0;
        checkHandler.sendEmptyMessage(1);
    }

    private void stopCheckTimer() {
        checkTimerStopped = true;
        checkCount = 0;
        checkHandler.sendEmptyMessage(0);
    }

    /**
     * Pending ticks are removed first, so a restart never leaves two chains of timer 5 ticks
     * queued.
     */
    private void startFiveTimer() {
        fiveTimerStopped = false;
        fiveNowCount = 0;
        fiveHandler.removeMessages(1);
        fiveHandler.sendEmptyMessage(1);
    }

    private void stopFiveTimer() {
        fiveTimerStopped = true;
        fiveNowCount = 0;
        fiveHandler.sendEmptyMessage(0);
    }

    private void stopAllTimers() {
        stopTimerTwo();
        stopReplacementTimer();
        stopCheckTimer();
        stopFiveTimer();
    }

    /**
     * Success path: clears upload state, stops every timer and tells listeners the dial was sent.
     */
    private void finishTransfer() {
        waitingForData = false;
        transferring = false;
        stopAllTimers();
        ResponseDispatcher.notifyClockDialSendState(listeners, true);
    }

    /** Reports a failed transfer once. */
    private void reportSendFailure() {
        waitingForData = false;
        transferring = false;
        stopAllTimers();
        if (!failureReported) {
            ResponseDispatcher.notifyClockDialSendState(listeners, false);
        }
        failureReported = true;
    }

    /**
     * The head gives the device the total data length, the block count and the CRC32 of the dial
     * data.
     */
    private void sendThemeHead2(int packetSize, int blockCount, int crc32) {
        LogUtil.log(LOG_TAG, "sendThemeHead()");
        final byte[] packet = BraceletPacketBuilder.buildAddressedFrame(packetSize, blockCount, crc32);
        writeThemeCharacteristic(packet);
    }

    private void sendThemeData2(int sn, byte[] payload) {
        LogUtil.log(LOG_TAG, "sendThemeData() = sn = " + sn);
        final byte[] packet = BraceletPacketBuilder.buildPrefixedPayload(sn, payload);
        writeThemeCharacteristic(packet);
    }

    /** Resends the packet with the given SN of the current block. */
    private void resendPacket(int sn) {
        LogUtil.log(LOG_TAG, "\u53d1\u9001\u6570\u636e \u8865\u53d1 = \u7f16\u7801 = sn_number " + sn + " getPageDataMax =" + themeSource.getPageDataMax());
        int page = sn % themeSource.getPageDataMax();
        if (page <= 0) {
            page = themeSource.getPageDataMax();
        }
        LogUtil.log(LOG_TAG, "\u53d1\u9001\u6570\u636e \u8865\u53d1 = \u7f16\u7801 = NowBlock " + currentBlock + " now_page =" + page + " sn_number = " + sn);
        final byte[] payload = themeSource.getPacket(currentBlock, page, sn);
        if (payload != null) {
            sendThemeData2(sn, payload);
        }
    }

    /**
     * Notifies failure on every call with failed true, whatever failureReported holds.
     */
    private void endTransfer(boolean failed) {
        waitingForData = false;
        transferring = false;
        stopAllTimers();
        if (failed) {
            ResponseDispatcher.notifyClockDialSendState(listeners, false);
        }
    }

    /**
     * Height 170 and weight 65 stand in when no user info is set or a value is 0; the parser uses
     * them for distance and calories.
     */
    private void handleMotionData(byte[] data) {
        int userHeight = 170, userWeight = 65;
        if (userInfo != null) {
            if (userInfo.getUserHeight() != 0) {
                userHeight = userInfo.getUserHeight();
            }
            if (userInfo.getUserWeight() != 0) {
                userWeight = userInfo.getUserWeight();
            }
        }
        MotionInfo motionInfo = BraceletPacketBuilder.parseMotionInfo(data, userHeight, userWeight);
        // Records with a null result or an invalid date are logged nowhere and not passed on.
        if (motionInfo != null && BleDataUtils.isValidDate(motionInfo.getMotionDate())) {
            LogUtil.log(LOG_TAG, "date = " + motionInfo.getMotionDate());
            LogUtil.log(LOG_TAG, "Calories = "
                    + LogUtil.formatDecimal(0, motionInfo.getMotionCalorie()) + " kml");
            LogUtil.log(LOG_TAG, "distance = "
                    + LogUtil.formatDecimal(2, motionInfo.getMotionDistance()) + " km");
            LogUtil.log(LOG_TAG, "Step count = " + motionInfo.getMotionStep());
            LogUtil.log(LOG_TAG, "data = " + motionInfo.getMotionData().toString());
            ResponseDispatcher.notifyMotionInfo(listeners, motionInfo);
        }
    }

    private void handleSleepData(byte[] data) {
        SleepInfo sleepInfo = BraceletPacketBuilder.parseSleepInfo(data);
        if (sleepInfo != null && BleDataUtils.isValidDate(sleepInfo.getSleepDate())) {
            LogUtil.log(LOG_TAG, "date = " + sleepInfo.getSleepDate());
            LogUtil.log(LOG_TAG, "Total sleep time = " + sleepInfo.getSleepTotalTime());
            LogUtil.log(LOG_TAG, "Deep sleep time = " + sleepInfo.getSleepDeepTime());
            LogUtil.log(LOG_TAG, "Shallow sleep time = " + sleepInfo.getSleepLightTime());
            LogUtil.log(LOG_TAG, "Day and night = " + sleepInfo.getSleepStayupTime());
            LogUtil.log(LOG_TAG, "Day and night a wake up times = "
                    + sleepInfo.getSleepWakingNumber());
            LogUtil.log(LOG_TAG, "data = " + sleepInfo.getSleepData().toString());
            LogUtil.log(LOG_TAG, "total time = " + sleepInfo.getTotalTime());
            ResponseDispatcher.notifySleepInfo(listeners, sleepInfo);
        }
    }

    private void handleDeviceInfo(byte[] data) {
        DeviceInfo deviceInfo = BraceletPacketBuilder.parseDeviceInfo(themeConfig, data);
        if (deviceInfo != null) {
            LogUtil.log(LOG_TAG, "Electricity = " + deviceInfo.getDeviceBattery());
            LogUtil.log(LOG_TAG, "Types of = " + deviceInfo.getDeviceType());
            LogUtil.log(LOG_TAG, "version number = " + deviceInfo.getDeviceVersionNumber());
            LogUtil.log(LOG_TAG, "Version name = " + deviceInfo.getDeviceVersionName());
            LogUtil.log(LOG_TAG, "Device Platform Type = " + deviceInfo.getDevicePlatformType());
            LogUtil.log(LOG_TAG, "is Support Donot Disturb = " + deviceInfo.isSupportDonotDisturb());
            ResponseDispatcher.notifyDeviceInfo(listeners, deviceInfo);
        }
    }

    private void handleWoHeartData(byte[] data) {
        WoHeartInfo woHeartInfo = BraceletPacketBuilder.parseWoHeartInfo(data);
        if (woHeartInfo != null && BleDataUtils.isValidDate(woHeartInfo.getWoHeartDate())
                && BleDataUtils.isValidData(woHeartInfo.getWoHeartData())) {

            LogUtil.log(LOG_TAG, "date = " + woHeartInfo.getWoHeartDate());
            LogUtil.log(LOG_TAG, "Maximum sleep = " + woHeartInfo.getWoHeartSleepMax());
            LogUtil.log(LOG_TAG, "Minimum sleep = " + woHeartInfo.getWoHeartSleepMin());
            LogUtil.log(LOG_TAG, "Sleep average = " + woHeartInfo.getWoHeartSleepAvg());
            LogUtil.log(LOG_TAG, "Full day = " + woHeartInfo.getWoHeartDayMax());
            LogUtil.log(LOG_TAG, "The smallest day = " + woHeartInfo.getWoHeartDayMin());
            LogUtil.log(LOG_TAG, "Full day average = " + woHeartInfo.getWoHeartDayAvg());
            LogUtil.log(LOG_TAG, "up to date = " + woHeartInfo.getWoHeartRecent());
            LogUtil.log(LOG_TAG, "data = " + woHeartInfo.getWoHeartData().toString());
            ResponseDispatcher.notifyWoHeartInfo(listeners, woHeartInfo);
        }
    }

    private void handleHeartData(byte[] data) {
        // Defaults 70, 120 and 70 apply when no calibration is set or a value is 0.
        int calibrationHR = 70, calibrationSBP = 120, calibrationDBP = 70;
        if (userCalibration != null) {
            if (userCalibration.getUserCalibrationHR() != 0) {
                calibrationHR = userCalibration.getUserCalibrationHR();
            }
            if (userCalibration.getUserCalibrationSBP() != 0) {
                calibrationSBP = userCalibration.getUserCalibrationSBP();
            }
            if (userCalibration.getUserCalibrationDBP() != 0) {
                calibrationDBP = userCalibration.getUserCalibrationDBP();
            }
        }
        HeartInfo heartInfo = BraceletPacketBuilder.parseHeartInfo(data, calibrationHR, calibrationSBP, calibrationDBP);
        if (heartInfo != null) {
            LogUtil.log(LOG_TAG, "heart rate = " + heartInfo.getHeartInfoHR());
            LogUtil.log(LOG_TAG, "systolic pressure = " + heartInfo.getHeartInfoSBP());
            LogUtil.log(LOG_TAG, "diastolic pressure = " + heartInfo.getHeartInfoDBP());
        }
        // Listeners are notified even when parsing returned null.
        ResponseDispatcher.notifyHeartInfo(listeners, heartInfo);
    }

    /**
     * Stores the reported screen and time geometry in themeConfig, where buildScreensaverCommand
     * reads it when the settings go back to the device.
     */
    private void handleScreensaverData(byte[] data) {
        ScreensaverInfo screensaverInfo = BraceletPacketBuilder.parseScreensaverInfo(data);
        if (screensaverInfo != null) {
            LogUtil.log(LOG_TAG, "Screen Height = " + screensaverInfo.getScreenHeight());
            LogUtil.log(LOG_TAG, "Screen Width = " + screensaverInfo.getScreenWidth());
            LogUtil.log(LOG_TAG, "Time Width = " + screensaverInfo.getTimeWidth());
            LogUtil.log(LOG_TAG, "Time Height = " + screensaverInfo.getTimeHeight());
            LogUtil.log(LOG_TAG, "Screen Shape = " + screensaverInfo.getScreenShape());
            themeConfig.setScreenShape(screensaverInfo.getScreenShape());
            themeConfig.setScreensaverResolutionWidth(screensaverInfo.getScreenWidth());
            themeConfig.setScreensaverResolutionHeight(screensaverInfo.getScreenHeight());
            themeConfig.setScreensaverTimeWidth(screensaverInfo.getTimeWidth());
            themeConfig.setScreensaverTimeHeight(screensaverInfo.getTimeHeight());
        }
    }

    /** Splits the stored cycle into its phases and saves them. */
    private void adjustTimeLayout() {
        // Out-of-range stored values fall back to 28 for nv_cycle (allowed 15-100) and 5 for
        // cycle_jingqi (allowed 2-14). Without a start date nothing is saved.
        int nv_cycle = themeConfig.getNvCycle();
        int cycle_jingqi = themeConfig.getNvLength();
        String nvStartDate = themeConfig.getNvStartDate();
        if (nv_cycle < 15 || nv_cycle > 100) {
            nv_cycle = 28;
        }
        if (cycle_jingqi < 2 || cycle_jingqi > 14) {
            cycle_jingqi = 5;
        }
        if (TextUtils.isEmpty(nvStartDate)) {
            return;
        }

        int cycle_weixian = 10;
        // Example: nv_cycle 28 and cycle_jingqi 5 give 13, minus 9 gives anqun 4, so the parts 5 +
        // 4 + 10 + 9 add up to 28.
        int anqun = (nv_cycle - cycle_jingqi - 10);
        int cycle_anquan = 9;
        anqun = (anqun - cycle_anquan);

        // A short cycle takes the shortfall from cycle_weixian. Example: nv_cycle 20, cycle_jingqi
        // 5 gives anqun -4, so cycle_weixian becomes 6 and the parts still add up to 20.
        if (anqun < 0) {
            cycle_weixian = 10 + anqun;
            anqun = 0;
        }
        themeConfig.setDeviceCycleJingqi(cycle_jingqi);
        themeConfig.setDeviceCycleAnqunqiyi(anqun);
        themeConfig.setDeviceCycleWeixianqi(cycle_weixian);
        themeConfig.setDeviceCycleAnquanqier(cycle_anquan);
    }

    private void handleSendStatus(byte[] data) {
        // Byte 13 is the success flag of the reply; 1 means success, and any other value is
        // handled as failure.
        int isSuccess = data[13] & 0xFF;
        LogUtil.log(LOG_TAG, "ble \u540c\u6b65\u6570\u636e = is_success = " + isSuccess);
        if (isSuccess == 1) {
            handleThemeSuccess();
        } else {
            handleThemeFailure();
        }
    }

    /** Sends the block verification command, retrying up to two more times. */
    private void checkThemeBlock() {
        LogUtil.log(LOG_TAG, "sendThemeBlockVerfication()");
        boolean result = writeThemeCharacteristic(BraceletPacketBuilder.buildQueryCommand23());
        LogUtil.log(LOG_TAG, "dial check 01 = " + result);
        if (!result) {
            // Each retry runs 100 ms later on a Handler bound to the calling thread's Looper, so
            // at most three attempts are made.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean secondResult = writeThemeCharacteristic(BraceletPacketBuilder.buildQueryCommand23());
                    LogUtil.log(LOG_TAG, "dial check 02 = " + secondResult);
                    if (!secondResult) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log(LOG_TAG, "dial check 03 = " + writeThemeCharacteristic(BraceletPacketBuilder.buildQueryCommand23()));
                            }
                        }, 100L);
                    }
                }
            }, 100L);
        }
    }

    private void handleOfflineBloodPressure(byte[] data) {
        // Offline blood pressure records are only logged here, not passed to listeners.
        List offBpInfos = BraceletPacketBuilder.parseOffBpInfoList(data);
        if (offBpInfos != null && offBpInfos.size() > 0) {
            LogUtil.log(LOG_TAG, "data = " + offBpInfos.toString());
        }
    }

    private void resetTransferState() {
        // Blocks count from 1. SN and page start at 0 because sendNextBlock increments them before
        // the first send, so SN 1 goes out first.
        currentBlock = 1;
        currentPage = 0;
        currentSn = 0;
        replacementIndex = 0;
        failureReported = false;
    }

    private void handleSettingStatus(byte[] data) {
        int isSuccess = data[13] & 0xFF;
        LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========tag = " + isSuccess);
        LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========result == " + BraceletPacketBuilder.indexOfCommand(isSuccess));
    }

    /**
     * Starts packet sending on the device's ready signal. checkCount is zeroed because the ready
     * reply counts as progress.
     */
    private void onReadyForTransfer() {
        transferring = true;
        failureReported = false;
        startTimerTwo();
        checkCount = 0;
    }

    private void handleMusicControl(byte[] data) {
        // Byte 13 carries the music control code, passed to listeners unchanged.
        int status = data[13] & 0xFF;
        ResponseDispatcher.notifyMusicControlCmd(listeners, status);
    }

    /** Finishes the transfer after the last block, otherwise starts the next block. */
    private void onBlockEnd() {
        LogUtil.log(LOG_TAG, "\u6b63\u5e38\u53d11 \u4f20\u8f93\u72b6\u6001 = " + transferring);
        if (transferring) {
            // The last block ends the upload successfully. Otherwise page counting restarts for
            // the next block, while currentSn keeps running.
            if (themeSource.isLastBlock(currentBlock)) {
                LogUtil.log(LOG_TAG, "\u4f20\u8f93\u7ed3\u675f");
                finishTransfer();
            } else {
                LogUtil.log(LOG_TAG, "\u54cd\u5e94\u4e0d\u8865\u53d1-\u9700\u8981\u53d1\u9001\u4e0b\u4e00\u5757");
                currentBlock++;
                currentPage = 0;
                startTimerTwo();
            }
        }
    }

    /** Sends the packet at the current block, page and SN. */
    private void resendCurrentBlock() {
        // Sends the packet at the current position. A null packet from the data source is skipped,
        // and nothing is written for it.
        byte[] dataToSend = themeSource.getPacket(currentBlock, currentPage, currentSn);
        if (dataToSend != null) {
            sendThemeData2(currentSn, dataToSend);
        }
    }

    private void scheduleBlockCheck() {
        // Runs on mainHandler after blockCheckDelay ms. The check is progress, so checkCount is
        // zeroed once it is sent.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u5757\u6821\u9a8c1");
                checkThemeBlock();
                checkCount = 0;
            }
        }, blockCheckDelay);
    }

    /** Sends the next packet; pauses timer 2 and verifies at block or page end. */
    private void sendNextBlock() {
        // Each packet counts as progress, so the check timer restarts from zero on every tick.
        checkCount = 0;
        replacementIndex = 0;
        // Page and SN advance before sending, so the packet sent matches the updated counters.
        currentPage++;
        currentSn++;
        // At a block end, timer 2 stops and a block check follows. The device answers with a block
        // end (code 20) or a resend header (code 22).
        boolean endOfBlock = themeSource.isBlockEnd(currentSn);
        if (endOfBlock) {
            stopTimerTwo();
            resendCurrentBlock();
            scheduleBlockCheck();
        } else {
            // A full page also pauses timer 2 and asks for verification before sending continues.
            if (themeSource.isPageComplete(currentPage)) {
                stopTimerTwo();
            }

            resendCurrentBlock();

            if (themeSource.isPageComplete(currentPage)) {
                scheduleBlockCheck();
            }
        }
        // Progress is reported per packet as currentSn out of the total packet count.
        ResponseDispatcher.notifyClockDialSendProgress(listeners, currentSn, themeSource.getTotalPacketCount());
    }

    /** Timer 1 step: sends the next requested replacement packet. */
    private void sendReplacement() {
        LogUtil.log(LOG_TAG, "\u8865\u53d11 \u4f20\u8f93\u72b6\u6001 = " + transferring);
        if (transferring) {
            // replacementIndex counts from 1, so the entry sent is replacementIndex - 1. Example
            // with three SNs: ticks send entries 0, 1 and 2, then timer 5 starts.
            replacementIndex++;
            LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u8865\u53d1\u6570\u636e NowReplacement = " + replacementIndex
                    + "  data_sn = " + String.valueOf(snListPending.get(replacementIndex - 1)));
            resendPacket(snListPending.get(replacementIndex - 1).intValue());
            if (replacementIndex >= snListPending.size()) {
                LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u8865\u53d1\u6570\u636e  \u6700\u540e\u4e00\u4e2a\u6570\u636e");
                stopReplacementTimer();
                startFiveTimer();
            }
        } else {
            // Outside a transfer no replacement is sent and timer 5 is stopped.
            stopFiveTimer();
        }
    }

    /** Starts another replacement round if SNs are still missing, otherwise verifies the block. */
    private void checkReplacementRound() {
        // Runs when timer 5 expires. Acknowledged SNs have already been removed, so only
        // unacknowledged ones are sent in the next round.
        if (snListRemaining.size() == 0) {
            LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
            LogUtil.log(LOG_TAG, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + transferring);
            if (transferring) {
                scheduleBlockCheck();
            }
        } else {
            LogUtil.log(LOG_TAG, "\u8865\u53d13 \u4f20\u8f93\u72b6\u6001 = " + transferring);
            if (transferring) {
                LogUtil.log(LOG_TAG, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1\uff01\uff01");
                snListPending = new ArrayList<>(snListRemaining);
                startReplacementTimer();
            }
        }
    }

    /**
     * Duplicates are ignored, so a listener registered twice is notified once.
     */
    void addListener(SimplePerformerListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    void removeListener(SimplePerformerListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    void setSending(boolean isSending) {
        this.isSending = isSending;
    }

    void sendCommandA() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand24());
    }

    void sendIntCommand(int value) {
        writeChunked(BraceletPacketBuilder.buildValueCommand27(value));
    }

    void sendIntCommandB(int value) {
        writeChunked(BraceletPacketBuilder.buildIntValueCommand(value));
    }

    void sendCommandB() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand48());
    }

    void sendCommandC() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand88());
    }

    void sendCommandD() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand49());
    }

    void sendCommandE() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand87());
    }

    /** Clears the receive buffers and sends the time setting command. */
    void sendCommandF() {
        // Fresh zero-filled receive arrays replace the old ones before the time command is sent.
        receiveBuffer = new byte[400];
        receiveTemp = new byte[400];
        writeChunked(BraceletPacketBuilder.buildTimeSetCommand());
    }

    void sendCommandG() {
        writeChunked(BraceletPacketBuilder.buildEnableCommand25());
    }

    void sendCommandH() {
        writeChunked(BraceletPacketBuilder.buildDisableCommand25());
    }

    void sendCommandI() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand6());
    }

    void sendCommandJ() {
        writeChunked(BraceletPacketBuilder.buildQueryCommand12());
    }

    void sendBooleanCommandB(boolean enabled) {
        writeChunked(BraceletPacketBuilder.buildToggleCommand8(enabled));
    }

    void sendBooleanCommandC(boolean enabled) {
        writeChunked(BraceletPacketBuilder.buildToggleCommand9(enabled));
    }

    void sendBooleanCommandD(boolean enabled) {
        byte[] data = BraceletPacketBuilder.buildToggleCommand41(enabled);
        writeChunked(data);
    }

    void sendBooleanCommandE(boolean enabled) {
        writeChunked(BraceletPacketBuilder.buildToggleCommand10(enabled));
    }

    void sendFormatTime(boolean is24HourFormat) {
        this.writeChunked(BraceletPacketBuilder.buildToggleCommand32(is24HourFormat));
    }

    /** Starts a dial transfer: prepares the data source, sends the head and starts the check timer. */
    void startThemeTransfer(byte[] themePayload) {
        waitingForData = true;
        themeSource = new ThemeDataSource(themePayload, themeConfig.getDeviceMtuNum());
        resetTransferState();
        sendThemeHead2(themeSource.getData().length, themeSource.getBlockCount(), themeSource.getCrc());
        // The check timer starts with the head, so a device that never sends ready (code 19) fails
        // the upload after about 11 s.
        startCheckTimer();
    }

    void sendScreensaverSettings() {
        LogUtil.log(LOG_TAG, "\u8bbe\u7f6e\u5c4f\u4fdd\u8bbe\u7f6e");
        writeChunked(BraceletPacketBuilder.buildScreensaverCommand(themeConfig));
    }

    void sendDisplaySettings() {
        // The cycle parts are recomputed and saved first, because buildDateInfoCommand reads them
        // from themeConfig.
        adjustTimeLayout();
        writeChunked(BraceletPacketBuilder.buildDateInfoCommand(themeConfig));
    }

    void sendStringCommand(String text, int commandType) {
        writeChunked(BraceletPacketBuilder.buildMessageCommand(text, commandType));
    }

    void sendAlarms(ArrayList<AlarmInfo> alarms) {
        writeChunked(BraceletPacketBuilder.buildAlarmCommand(alarms));
    }

    void sendDrinkInfo(DrinkInfo drinkInfo) {
        writeChunked(BraceletPacketBuilder.buildDrinkCommand(drinkInfo));
    }

    void sendMedicalInfo(MedicalInfo medicalInfo) {
        writeChunked(BraceletPacketBuilder.buildMedicalCommand(medicalInfo));
    }

    void sendMeetingInfo(MeetingInfo meetingInfo) {
        writeChunked(BraceletPacketBuilder.buildMeetingCommand(meetingInfo));
    }

    void sendMeasureInfo(MesureInfo mesureInfo) {
        writeChunked(BraceletPacketBuilder.buildMeasureCommand(mesureInfo));
    }

    void sendMusicInfo(MusicInfo musicInfo) {
        writeChunked(BraceletPacketBuilder.buildMusicCommand(musicInfo));
    }

    void sendSitInfo(SitInfo sitInfo) {
        writeChunked(BraceletPacketBuilder.buildSitCommand(sitInfo));
    }

    void sendSwitchInfo(SwitchInfo switchInfo) {
        writeChunked(BraceletPacketBuilder.buildSwitchCommand(switchInfo));
    }

    void sendUserCalibration(UserCalibration userCalibration) {
        // Stored so later heart data parsing uses these calibration values.
        this.userCalibration = userCalibration;
        writeChunked(BraceletPacketBuilder.buildCalibrationCommand(userCalibration));
    }

    void sendUserInfo(UserInfo info) {
        // Stored so later motion data parsing uses this height and weight.
        this.userInfo = info;
        byte[] data = BraceletPacketBuilder.buildUserInfoCommand(info);
        writeChunked(data);
    }

    void createThemeData(byte[] data, int floats, int centerX, int centerY, Bitmap bitmap, Bitmap bitmap2) {
        // Format 0 from the dial transfer info passes true to the builder; format 1 passes false.
        byte[] themeData = ThemeImageBuilder.buildThemeBytes(themeConfig.getClockDialDataFormat() == 0, data, floats, centerX, centerY, bitmap, bitmap2);
        ResponseDispatcher.notifyCustomDialData(listeners, themeData);
    }

    void createThemePreview(byte[] data, int floats, int centerX, int centerY, Bitmap bitmap, Bitmap bitmap2) {
        // The format value read here is discarded; the preview is built the same way for both
        // formats.
        themeConfig.getClockDialDataFormat();
        Bitmap preview = ThemeImageBuilder.buildPreviewBitmap(data, floats, centerX, centerY, bitmap, bitmap2);
        ResponseDispatcher.notifyCustomDialEffectImg(listeners, preview);
    }

    /**
     * Maps the day in the stored cycle to a theme id (1, 2 or 3), or -1 when outside the cycle.
     */
    int computeThemeIndex(String reference) {
        // Reads the four cycle parts that adjustTimeLayout saved.
        String nvStartDate = themeConfig.getNvStartDate();
        int cycle_jingqi = themeConfig.getDeviceCycleJingqi();
        int cycle_anqun = themeConfig.getDeviceCycleAnqunqiyi();
        int cycle_weixian = themeConfig.getDeviceCycleWeixianqi();
        int cycle_anquan = themeConfig.getDeviceCycleAnquanqier();
        int allCycle = cycle_jingqi + cycle_anqun + cycle_weixian + cycle_anquan;
        int cycleThemeCount1 = cycle_jingqi;
        int cycleThemeCount2 = cycle_jingqi + cycle_anqun;
        int cycleThemeCount3 = cycle_jingqi + cycle_anqun + cycle_weixian;
        int result = BleDataUtils.getDaysBetween(reference, nvStartDate);
        // Example with parts 5, 4, 10 and 9 (28 days): day 30 gives 30 % 28 = 2, so i is 3 and
        // theme 1. Day 7 gives theme 2, day 12 gives theme 3 and day 20 gives theme 2.
        int i = allCycle > 0 ? result % allCycle : -1;
        int theme_id = -1;
        i = i + 1;
        // A zero cycle gives i = 0, and a negative day count gives a negative remainder; both end
        // as -1.
        if (i > 0 && i <= cycleThemeCount1) {
            theme_id = 1;
        } else if (i > cycleThemeCount1 && i <= cycleThemeCount2) {
            theme_id = 2;
        } else if (i > cycleThemeCount2 && i <= cycleThemeCount3) {
            theme_id = 3;
        } else if (i > cycleThemeCount3 && i <= allCycle) {
            theme_id = 2;
        }
        return theme_id;
    }

    int getThemeIndex(String reference) {
        return computeThemeIndex(reference);
    }

    /** Writes data to the command characteristic in 20-byte chunks. */
    boolean writeChunked(byte[] data) {
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(BleUuids.uuidDataService);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.uuidDataWrite);
        if (characteristic == null) {
            return false;
        }
        int length = data.length;
        boolean status = false;
        int offset = 0;
        while (length > 0) {
            if (length < 20) {
                byte[] chunk = new byte[length];
                for (int k = 0; k < length; k++) {
                    chunk[k] = data[k + offset];
                }
                characteristic.setValue(chunk);
            } else {
                byte[] chunk = new byte[20];
                for (int k = 0; k < 20; k++) {
                    chunk[k] = data[k + offset];
                }
                characteristic.setValue(chunk);
            }
            // Returns only the status of the last chunk, so an earlier failed chunk is not
            // reflected in the result.
            status = gatt.writeCharacteristic(characteristic);
            offset += 20;
            length -= 20;
            try {
                // An 80 ms pause per chunk blocks the calling thread, so long commands take 80 ms
                // per 20 bytes.
                Thread.sleep(80L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Pauses the calling thread for shortDelay ms; DataSendTask calls it from its background
     * thread.
     */
    void sleepShort() {
        try {
            Thread.sleep(shortDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    void sleepLong() {
        try {
            Thread.sleep(longDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Theme transfer failed: disables the user image and cancels a running send task.
     */
    void handleThemeFailure() {
        // Saves that no user image is set and sends the screensaver settings again after
        // retryDelay.
        themeConfig.setScreensaverIsUserImager(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverSettings();
            }
        }, retryDelay);
        // Only a task that is running and not already cancelled is cancelled; the reference is
        // then dropped.
        if (sendTask != null && !sendTask.isCancelled() && sendTask.getStatus() == AsyncTask.Status.RUNNING) {
            sendTask.cancel(true);
            sendTask = null;
        }
    }

    /**
     * Theme transfer succeeded.
     */
    void handleThemeSuccess() {
        // Saves that a user image is set and sends the screensaver settings again after
        // retryDelay.
        themeConfig.setScreensaverIsUserImager(1);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverSettings();
            }
        }, retryDelay);
    }

    /** Dispatches a complete 0xAB frame by its command byte. */
    void dispatchPacket(byte[] dataBuffer) {
        // -85 is the signed byte value of 0xAB.
        if (dataBuffer[0] != -85) {
            return;
        }
        // Only frames with byte 8 equal to 3 are dispatched; byte 10 then selects the handler.
        if (dataBuffer[8] != 0x03) {
            return;
        }

        byte cmdByte = dataBuffer[10];
        switch (cmdByte) {
            case (byte) 0x02:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8fd0\u52a8=============");
                handleMotionData(dataBuffer);
                break;
            case (byte) 0x03:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u7761\u7720=============");
                handleSleepData(dataBuffer);
                break;
            case (byte) 0x04:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u5b8c\u6210=============");
                ResponseDispatcher.notifyResponseComplete(listeners);
                break;
            case (byte) 0x06:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u62cd\u7167=============");
                ResponseDispatcher.notifyPhoto(listeners);
                break;
            case (byte) 0x07:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u627e\u624b\u673a=============");
                ResponseDispatcher.notifyFindPhone(listeners);
                break;
            case (byte) 0x08:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8bbe\u5907\u4fe1\u606f=============");
                handleDeviceInfo(dataBuffer);
                break;
            case 11:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u952e\u6d4b\u91cf\u8fd4\u56de\u5fc3\u7387=============");
                handleHeartData(dataBuffer);
                break;
            case 12:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u6765\u7535\u62d2\u63a5=============");
                ResponseDispatcher.notifyCloseCall(listeners);
                break;
            case 13:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8fd0\u52a8\u5fc3\u7387=============");
                handleWoHeartData(dataBuffer);
                break;
            case 14:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u5c4f\u4fdd\u8bbe\u7f6e=============");
                handleScreensaverData(dataBuffer);
                // The 200 ms delay lets handleScreensaverData store the new geometry before the
                // settings are built from it and sent back.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendScreensaverSettings();
                    }
                }, 200L);
                break;
            case 15:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u53d1\u9001\u72b6\u6001=============");
                handleSendStatus(dataBuffer);
                break;
            case 16:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u79bb\u7ebf\u8840\u538b=============");
                handleOfflineBloodPressure(dataBuffer);
                break;
            case 23:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03=============");
                handleSettingStatus(dataBuffer);
                break;
            case 31:
                LogUtil.log(LOG_TAG, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f");
                handleThemeTransferInfo(themeConfig, dataBuffer);
                themeInfoReceived = true;
                break;
            case 33:
                LogUtil.log(LOG_TAG, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898MTU");
                handleMtuResponse(themeConfig, dataBuffer);
                mtuReceived = true;
                break;
            case 30:
                LogUtil.log(LOG_TAG, "\u56de\u8c03=\u97f3\u4e50\u63a7\u5236=============");
                handleMusicControl(dataBuffer);
                break;
            default:
                break;
        }

    }

    /**
     * Stores the dial data order reported by the device (bit 0 of byte 20).
     */
    void handleThemeTransferInfo(SettingsStore config, byte[] dataBuffer) {
        // A set bit saves format 1 and a clear bit format 0; createThemeData reads the saved
        // format.
        if (BleDataUtils.byteToBitArray(dataBuffer[20])[0] == 1) {
            LogUtil.log(LOG_TAG, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u53cd\u5411");
            config.setClockDialDataFormat(1);
        } else {
            LogUtil.log(LOG_TAG, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u6b63\u5411");
            config.setClockDialDataFormat(0);
        }
    }

    /**
     * Stores the usable payload size (MTU minus 3, at least 20) and returns it.
     */
    int handleMtuResponse(SettingsStore config, byte[] dataBuffer) {
        // Byte 13 is read unsigned, so values run 0-255. Example: 185 stores 182, while 20 gives
        // 17, raised to the floor of 20.
        int mtu = dataBuffer[13] & 0xFF;
        LogUtil.log(LOG_TAG, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 01  = " + mtu);
        int payloadSize = mtu - 3;
        if (payloadSize < 20) {
            payloadSize = 20;
        }
        LogUtil.log(LOG_TAG, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 02  = " + payloadSize);
        config.setDeviceMtuNum(payloadSize);
        return payloadSize;
    }

    /**
     * Writes the whole value as one write to characteristic 3d02 of service 3d01. It returns false
     * when anything is missing or the write was not started.
     */
    boolean writeRaw(byte[] data) {
        if (gatt == null) {
            return false;
        }
        BluetoothGattService writeOTAService = gatt.getService(BleUuids.uuid3d01);
        if (writeOTAService == null) {
            return false;
        }
        BluetoothGattCharacteristic mSendData = writeOTAService.getCharacteristic(BleUuids.uuid3d02);
        if (mSendData == null) {
            return false;
        }
        mSendData.setValue(data);
        return gatt.writeCharacteristic(mSendData);
    }

    boolean writeBlock(byte[] data) {
        return writeRaw(data);
    }

    /** Sends pendingData of the given protocol in 20-byte packets, retrying failed writes. */
    class DataSendTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Wall-clock times taken before the first packet and after the loop.
         */
        long startTime;
        long endTime;
        String statusText;
        /**
         * Must be set before execute; the task reads pendingData and writes through this instance.
         */
        BleProtocol protocol;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            // Packet count and remainder come from BleDataUtils. Slices start at i * 20 in
            // pendingData.
            int data_lenght = BleDataUtils.getPacketCount(protocol.pendingData);
            int data_remainder = BleDataUtils.getPacketRemainder(protocol.pendingData);
            LogUtil.log(LOG_TAG, "\u53d1\u9001\u6570\u636e data_lenght = " + data_lenght);
            LogUtil.log(LOG_TAG, "\u53d1\u9001\u6570\u636e data_remainder = " + data_remainder);
            statusText = "";
            int errorNum = 0;

            for (int i = 0; i < data_lenght; i++) {
                if (i == 0) {
                    startTime = System.currentTimeMillis();
                }

                // The last packet carries only the remainder
                if (i == (data_lenght - 1)) {
                    if (data_remainder > 0) {
                        byte[] lastData = new byte[data_remainder];
                        for (int s = 0; s < data_remainder; s++) {
                            lastData[s] = protocol.pendingData[i * 20 + s];
                        }
                        boolean statusL = protocol.writeBlock(lastData);
                        if (statusL) {
                            publishProgress(i);
                            errorNum = 0;
                        } else {
                            errorNum++;
                            // Stepping i back retries the same slice after sleepLong, so packets
                            // go out strictly in order.
                            i--;
                            protocol.sleepLong();
                        }
                    }
                } else {
                    byte[] b = new byte[20];
                    for (int s = 0; s < b.length; s++) {
                        b[s] = protocol.pendingData[i * 20 + s];
                    }
                    boolean status = protocol.writeBlock(b);
                    if (status) {
                        publishProgress(i);
                        errorNum = 0;
                    } else {
                        errorNum++;
                        i--;
                        protocol.sleepLong();
                    }
                    protocol.sleepShort();
                }

                // Give up after too many consecutive failed writes
                if (errorNum > 200) {
                    protocol.handleThemeFailure();
                    LogUtil.log(LOG_TAG, "\u53d1\u9001\u6570\u636e i = " + i + "  \u5931\u8d25 =");
                    break;
                }
            }

            endTime = System.currentTimeMillis();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            BleDataUtils.getPacketCount(protocol.pendingData);
            values[0].intValue();
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Logs the protocol's transmissionProgress once the loop has ended.
            LogUtil.log(LOG_TAG, "onPostExecute transmissionProgress = " + protocol.transmissionProgress);
            LogUtil.log(LOG_TAG, "\u5df2\u53d1\u9001 = " + protocol.transmissionProgress);
        }
    }
}
