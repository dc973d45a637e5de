/*
 * Reassembles and decodes notification frames from a Bluetooth device on a dedicated thread, and
 * forwards each decoded result as JSON to a listener on a handler's thread. Callers push raw
 * frames with receive, which queues them and wakes run. run drains the queue one frame at a time
 * into handleFrame and sleeps on a condition when the queue is empty. handleFrame picks a parser
 * by the frame's first byte: single-frame types are decoded at once, while multi-frame types
 * collect payload in per-type buffer and offset fields until the packet whose index equals the
 * announced total arrives. Some multi-frame types also send an acknowledgement back through the
 * connection's command sender, and quit stops the loop and discards pending work.
 */
package com.velmenix.bluetooth.command;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.velmenix.bluetooth.BluetoothConnection;
import com.velmenix.bluetooth.bean.AlarmSettings;
import com.velmenix.bluetooth.bean.BasicInfo;
import com.velmenix.bluetooth.bean.DailyActivity;
import com.velmenix.bluetooth.bean.DeviceStatus;
import com.velmenix.bluetooth.bean.HeartData2;
import com.velmenix.bluetooth.bean.ProfileInfo;
import com.velmenix.bluetooth.bean.ResponseBean;
import com.velmenix.bluetooth.bean.ScheduleRecord;
import com.velmenix.bluetooth.bean.SleepDetail;
import com.velmenix.bluetooth.bean.SleepSummary;
import com.velmenix.bluetooth.bean.SportRecord;
import com.velmenix.bluetooth.bean.UserInfo2;
import com.velmenix.bluetooth.bean.VersionInfo;
import com.velmenix.bluetooth.util.LogUtil;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs as its own thread; frames queued before start stay in the queue until run begins draining
 * it.
 */
public class CommandReceiver extends Thread {
    private static final String TAG = "com.velmenix.bluetooth.command.b";
    /**
     * Each buffer and offset pair below holds one multi-frame stream in progress. The offset
     * counts the payload bytes copied so far and is also the next write position. Only
     * handleFrame, on the receiver thread, touches these fields.
     */
    private byte[] bleHeartBuffer;
    private int bleHeartOffset;
    private byte[] bleSleepBuffer;
    private int bleSleepOffset;
    private byte[] bleSportStepBuffer;
    private int bleSportStepOffset;
    private BluetoothConnection connection;
    private Context context;
    private DeviceCommand listener;
    private Condition mCondition;
    private Lock mLock;
    private Queue<byte[]> mQueue;
    private byte[] parity6DetailBuffer;
    private int parity6DetailOffset;
    /**
     * Holds the type 83 heart record being built between its first and last packet; it is null
     * when no record is in progress.
     */
    private HeartData2 parity7HeartData;
    private byte[] parity8HistoryBuffer;
    private int parity8HistoryOffset;
    private byte[] parity9ShortBuffer;
    private int parity9ShortOffset;
    /**
     * Set to null by quit. handleFrame reads it into a local before posting, so clearing it
     * concurrently cannot cause a null dereference mid-delivery.
     */
    private Handler handler = null;
    /**
     * volatile so that a quit call from another thread is seen by run's loop check.
     */
    private volatile boolean loop = true;

    /**
     * The connection must be non-null because its context is read here. The lock and its condition
     * pair with the queue so run can sleep until receive signals.
     */
    public CommandReceiver(BluetoothConnection connection, DeviceCommand deviceCommand, Handler handler) {
        this.connection = connection;
        this.context = connection.getContext();
        this.mLock = new ReentrantLock();
        this.mCondition = this.mLock.newCondition();
        this.mQueue = new LinkedList<>();
        this.listener = deviceCommand;
        this.handler = handler;
    }

    /**
     * Decodes one frame by its first byte and builds at most one response per call. For
     * multi-frame types the response stays null until the final packet, so intermediate packets
     * deliver nothing. The frame must hold at least one byte, which run guarantees by skipping
     * empty arrays.
     */
    private void handleFrame(byte[] frame) {
        ResponseBean response = null;
        int headerLength = 0;
        // Masking with 255 maps the signed byte to 0..255, so codes above 127, such as 241, 245
        // and 246, compare correctly.
        int type = frame[0] & 255;
        // Dispatch works like this: 26 version, 46 profile, 51 basic info, 54 user info, 77 device
        // status, 86 alarm settings, 92 daily activity, 241 handler signal, 56 or 57 schedule, 82
        // schedule list, 83 heart data, 89 sport, 90 sleep summary, 245 sleep detail, and 246
        // reassembled and acknowledged only. Any other code produces no response.
        if (type == 26) {
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.parseFrom(frame);
            response = new ResponseBean(true, 2, versionInfo.toJson());
        } else if (type != 46) {
            if (type != 51) {
                if (type != 54) {
                    if (type != 77) {
                        if (type != 86) {
                            if (type != 92) {
                                if (type != 241) {
                                    // Codes 56 and 57 share one parser and respond with code 5.
                                    // Code 82 parses several schedule records from one frame and
                                    // responds with code 6.
                                    if (type == 56 || type == 57) {
                                        ScheduleRecord scheduleRecord = new ScheduleRecord();
                                        scheduleRecord.parseFrom(frame);
                                        response = new ResponseBean(true, 5, scheduleRecord.toJson());
                                    } else if (type == 82) {
                                        response = new ResponseBean(true, 6, ScheduleRecord.listToJson(ScheduleRecord.parseList(frame)));
                                    } else if (type != 83) {
                                        if (type != 89) {
                                            if (type != 90) {
                                                if (type != 245) {
                                                    // Type 246 reads byte 1 as the packet count and byte
                                                    // 2 as this packet's index, both as signed bytes.
                                                    // Frames shorter than 4 bytes are ignored and get no
                                                    // acknowledgement.
                                                    if (type == 246 && frame.length >= 4) {
                                                        byte total = frame[1];
                                                        byte index = frame[2];
                                                        // A frame whose index equals the stored offset value
                                                        // returns at once, with no copy and no
                                                        // acknowledgement.
                                                        if (index == this.bleHeartOffset) {
                                                            return;
                                                        }
                                                        if (index == 1 && total >= 0) {
                                                            // Index 1 starts a new stream sized (total*20) -
                                                            // ((total-2)*4) - 6. For total 3 that is 60 - 4 - 6
                                                            // = 50 bytes. A negative total skips allocation and
                                                            // leaves any earlier buffer in place.
                                                            this.bleHeartBuffer = new byte[(total * 20) - ((total - 2) * 4) - 6];
                                                            this.bleHeartOffset = 0;
                                                        }
                                                        if (index <= total) {
                                                            byte[] buffer = this.bleHeartBuffer;
                                                            if (buffer != null) {
                                                                int offset = this.bleHeartOffset;
                                                                // Packets 1 and 2 carry a 3-byte header and later
                                                                // packets a 4-byte header; only the bytes after the
                                                                // header are copied.
                                                                if (index > 2) {
                                                                    headerLength = 4;
                                                                } else {
                                                                    headerLength = 3;
                                                                }
                                                                // A packet that would run past the buffer end is not
                                                                // copied, and the offset does not advance.
                                                                if ((frame.length + offset) - headerLength <= buffer.length) {
                                                                    System.arraycopy(frame, headerLength, buffer, offset, frame.length - headerLength);
                                                                    this.bleHeartOffset += frame.length - headerLength;
                                                                }
                                                                // On the last packet the buffer and offset are
                                                                // cleared without parsing. This type therefore never
                                                                // yields a response, only acknowledgements.
                                                                if (index == total) {
                                                                    this.bleHeartOffset = 0;
                                                                    this.bleHeartBuffer = null;
                                                                }
                                                            }
                                                        }
                                                        // acknowledge the packet with its index and byte sum
                                                        int sum = 0;
                                                        // Every frame byte is added as unsigned 0..255,
                                                        // header included. For bytes summing to 300, the
                                                        // acknowledgement carries 1 and 44 (300 >> 8 and 300
                                                        // & 255).
                                                        for (int pos = 0; pos < frame.length; pos++) {
                                                            sum += frame[pos] & 255;
                                                        }
                                                        // -9 is the signed byte form of 0xF7. The
                                                        // acknowledgement is sent even when the packet was
                                                        // out of range, had no buffer, or was not copied.
                                                        byte[] ack = {-9, (byte) index, (byte) ((sum >> 8) & 255), (byte) (sum & 255)};
                                                        BluetoothConnection bluetoothConnection = this.connection;
                                                        // Without a connection or a command sender, the
                                                        // acknowledgement is dropped silently.
                                                        if (bluetoothConnection != null && bluetoothConnection.getCommandSender() != null) {
                                                            this.connection.getCommandSender().send(ack);
                                                        }
                                                    }
                                                } else if (frame.length >= 4) {
                                                    // Type 245 reassembles with the same sizing, header
                                                    // lengths, index check and acknowledgement as 246,
                                                    // but it parses the finished buffer and responds
                                                    // with code 14.
                                                    byte total = frame[1];
                                                    byte index = frame[2];
                                                    if (index == this.parity6DetailOffset) {
                                                        return;
                                                    }
                                                    if (index == 1 && total >= 0) {
                                                        this.parity6DetailBuffer = new byte[(total * 20) - ((total - 2) * 4) - 6];
                                                        this.parity6DetailOffset = 0;
                                                    }
                                                    if (index <= total) {
                                                        byte[] buffer = this.parity6DetailBuffer;
                                                        if (buffer != null) {
                                                            int offset = this.parity6DetailOffset;
                                                            if (index > 2) {
                                                                headerLength = 4;
                                                            } else {
                                                                headerLength = 3;
                                                            }
                                                            if ((frame.length + offset) - headerLength <= buffer.length) {
                                                                System.arraycopy(frame, headerLength, buffer, offset, frame.length - headerLength);
                                                                this.parity6DetailOffset += frame.length - headerLength;
                                                            }
                                                            if (index == total) {
                                                                SleepDetail sleepDetail = new SleepDetail();
                                                                // Only the bytes actually received (offset long) are
                                                                // passed to SleepDetail, so the unfilled tail of the
                                                                // buffer is left out.
                                                                sleepDetail.parseFrom(java.util.Arrays.copyOf(this.parity6DetailBuffer, this.parity6DetailOffset));
                                                                response = new ResponseBean(true, 14, sleepDetail.toJson());
                                                                this.parity6DetailOffset = 0;
                                                                this.parity6DetailBuffer = null;
                                                            }
                                                        }
                                                    }
                                                    // acknowledge the packet with its index and byte sum
                                                    int sum = 0;
                                                    for (int pos = 0; pos < frame.length; pos++) {
                                                        sum += frame[pos] & 255;
                                                    }
                                                    byte[] ack = {-9, (byte) index, (byte) ((sum >> 8) & 255), (byte) (sum & 255)};
                                                    BluetoothConnection bluetoothConnection2 = this.connection;
                                                    if (bluetoothConnection2 != null && bluetoothConnection2.getCommandSender() != null) {
                                                        this.connection.getCommandSender().send(ack);
                                                    }
                                                }
                                            } else if (frame.length >= 4) {
                                                // Type 90 has no index check and sends no
                                                // acknowledgement, and every packet strips a 3-byte
                                                // header.
                                                byte total = frame[1];
                                                byte index = frame[2];
                                                if (index == 1 && total >= 0) {
                                                    // Sized (total-2)*17 + 34. Total 3 gives 17 + 34 =
                                                    // 51 bytes, total 1 gives 17, and total 0 gives 0.
                                                    this.bleSleepBuffer = new byte[((total - 2) * 17) + 32 + 2];
                                                    this.bleSleepOffset = 0;
                                                }
                                                if (index <= total) {
                                                    byte[] buffer = this.bleSleepBuffer;
                                                    if (buffer != null) {
                                                        int offset = this.bleSleepOffset;
                                                        if ((frame.length + offset) - 3 <= buffer.length) {
                                                            System.arraycopy(frame, 3, buffer, offset, frame.length - 3);
                                                            this.bleSleepOffset += frame.length - 3;
                                                        }
                                                        if (index == total) {
                                                            SleepSummary sleepSummary = new SleepSummary();
                                                            // The whole buffer is parsed, including any unfilled
                                                            // tail. Types 245 and 92 instead trim to the offset.
                                                            sleepSummary.parseFrom(this.bleSleepBuffer);
                                                            response = new ResponseBean(true, 11, sleepSummary.toJson());
                                                            this.bleSleepOffset = 0;
                                                            this.bleSleepBuffer = null;
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (frame.length >= 4) {
                                            // Type 89 reads total and index as signed bytes from
                                            // bytes 1 and 2, and every packet strips a 3-byte
                                            // header.
                                            byte total = frame[1];
                                            byte index = frame[2];
                                            if (index == 1) {
                                                this.bleSportStepOffset = 0;
                                                // Frames under 10 bytes size the buffer as total*17,
                                                // so total 4 gives 68. Longer frames use byte 9,
                                                // read unsigned, times 2 plus 8, so a value of 30
                                                // also gives 68. A total of zero or less gives an
                                                // empty buffer.
                                                if (frame.length < 10) {
                                                    this.bleSportStepBuffer = new byte[total > 0 ? (total * 20) - (total * 3) : 0];
                                                } else {
                                                    this.bleSportStepBuffer = new byte[(frame[9] & 255) * 2 + 8];
                                                }
                                            }
                                            // Total 0, index 0, an index beyond total, or no
                                            // buffer yet produce a failure response with code 10
                                            // and an empty payload.
                                            if (total != 0 && index != 0 && index <= total && this.bleSportStepBuffer != null) {
                                                int offset = this.bleSportStepOffset;
                                                if ((frame.length + offset) - 3 <= this.bleSportStepBuffer.length) {
                                                    System.arraycopy(frame, 3, this.bleSportStepBuffer, offset, frame.length - 3);
                                                    this.bleSportStepOffset += frame.length - 3;
                                                } else {
                                                    // When the packet does not fit whole, only as many
                                                    // bytes as remain are copied and the rest are
                                                    // dropped, so the buffer fills exactly to its
                                                    // length.
                                                    byte[] buffer = this.bleSportStepBuffer;
                                                    int length = buffer.length;
                                                    int currentOffset = this.bleSportStepOffset;
                                                    int count = Math.min(length - currentOffset, frame.length - 3);
                                                    if (count > 0) {
                                                        System.arraycopy(frame, 3, buffer, currentOffset, count);
                                                        this.bleSportStepOffset += count;
                                                    }
                                                }
                                                if (index == total) {
                                                    SportRecord sportRecord = new SportRecord();
                                                    sportRecord.parseFrom(this.bleSportStepBuffer);
                                                    response = new ResponseBean(true, 10, sportRecord.toJson());
                                                    // Only the offset is reset here; the buffer stays
                                                    // allocated until the next index-1 packet replaces
                                                    // it.
                                                    this.bleSportStepOffset = 0;
                                                }
                                            } else {
                                                response = new ResponseBean(false, 10, "");
                                            }
                                        }
                                    } else if (frame.length >= 4) {
                                        // Type 83 reads total and index from bytes 2 and 3 as
                                        // unsigned values, unlike the signed reads used by the
                                        // other streams.
                                        int total = frame[2] & 255;
                                        int index = frame[3] & 255;
                                        if (index == 1) {
                                            // Index 1 creates a fresh HeartData2 from the whole
                                            // frame, discarding any record in progress. A
                                            // single-packet record (total 1) is delivered
                                            // immediately with code 7.
                                            this.parity7HeartData = new HeartData2();
                                            this.parity7HeartData.parseFrom(frame);
                                            if (index == total) {
                                                response = new ResponseBean(true, 7, this.parity7HeartData.toJson());
                                                this.parity7HeartData = null;
                                            }
                                        } else if (index <= total) {
                                            // Later packets are appended to the record in
                                            // progress. They are ignored when no record exists,
                                            // for example when index 1 was never received.
                                            HeartData2 heartData2 = this.parity7HeartData;
                                            if (heartData2 != null) {
                                                heartData2.appendFrame(frame);
                                                if (index == total) {
                                                    response = new ResponseBean(true, 7, this.parity7HeartData.toJson());
                                                    this.parity7HeartData = null;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Type 241 builds no response; it only posts empty message 1
                                    // to the handler, so code on the handler's side can react.
                                    Handler signalHandler = this.handler;
                                    if (signalHandler != null) {
                                        signalHandler.sendEmptyMessage(1);
                                    }
                                }
                            } else if (frame.length >= 4) {
                                // Type 92 reads total and index as signed bytes from bytes 1 and 2
                                // and strips a 3-byte header from every packet. It has no index
                                // check and sends no acknowledgement.
                                byte total = frame[1];
                                byte index = frame[2];
                                if (index == 1 && total >= 0) {
                                    // Assumes at most 17 payload bytes per 20-byte packet, so
                                    // total * 20 always leaves spare room. The parser receives only
                                    // the bytes received.
                                    this.parity8HistoryBuffer = new byte[total * 20];
                                    this.parity8HistoryOffset = 0;
                                }
                                if (index <= total) {
                                    byte[] buffer = this.parity8HistoryBuffer;
                                    if (buffer != null) {
                                        int offset = this.parity8HistoryOffset;
                                        if ((frame.length + offset) - 3 <= buffer.length) {
                                            System.arraycopy(frame, 3, buffer, offset, frame.length - 3);
                                            this.parity8HistoryOffset += frame.length - 3;
                                        }
                                        if (index == total) {
                                            DailyActivity dailyActivity = new DailyActivity();
                                            // Trimmed to the offset before parsing. A 100-byte
                                            // buffer for total 5 that holds 85 received bytes
                                            // passes exactly 85 bytes to DailyActivity.
                                            dailyActivity.parseFrom(java.util.Arrays.copyOf(this.parity8HistoryBuffer, this.parity8HistoryOffset));
                                            response = new ResponseBean(true, 13, dailyActivity.toJson());
                                            this.parity8HistoryOffset = 0;
                                            this.parity8HistoryBuffer = null;
                                        }
                                    }
                                }
                            }
                        } else if (frame.length >= 4) {
                            // Type 86 reads total and index from bytes 2 and 3 as signed values
                            // and strips a 4-byte header. Its buffer is a fixed 128 bytes whatever
                            // the total.
                            byte total = frame[2];
                            byte index = frame[3];
                            if (index == 1) {
                                this.parity9ShortBuffer = new byte[128];
                                this.parity9ShortOffset = 0;
                            }
                            if (total != 0 && index != 0 && index <= total && this.parity9ShortBuffer != null) {
                                int offset = this.parity9ShortOffset;
                                // A packet that would pass 128 bytes is not copied, and the offset
                                // does not advance.
                                if ((frame.length + offset) - 4 <= 128) {
                                    System.arraycopy(frame, 4, this.parity9ShortBuffer, offset, frame.length - 4);
                                    this.parity9ShortOffset += frame.length - 4;
                                }
                                if (index == total) {
                                    AlarmSettings alarmSettings = new AlarmSettings();
                                    // The full 128-byte buffer is parsed, so bytes never written
                                    // stay zero.
                                    alarmSettings.parseFrom(this.parity9ShortBuffer);
                                    response = new ResponseBean(true, 9, alarmSettings.toJson());
                                    this.parity9ShortOffset = 0;
                                    this.parity9ShortBuffer = null;
                                }
                            }
                        }
                    } else {
                        // Single-frame types pass the whole frame, type byte included, to their
                        // parser and respond at once.
                        DeviceStatus deviceStatus = new DeviceStatus();
                        deviceStatus.parseFrom(frame);
                        response = new ResponseBean(true, 4, deviceStatus.toJson());
                    }
                } else {
                    UserInfo2 userInfo2 = new UserInfo2();
                    userInfo2.parseFrom(frame);
                    response = new ResponseBean(true, 3, userInfo2.toJson());
                }
            } else {
                BasicInfo basicInfo = new BasicInfo();
                basicInfo.parseFrom(frame);
                response = new ResponseBean(true, 1, basicInfo.toJson());
            }
        } else {
            ProfileInfo profileInfo = new ProfileInfo();
            profileInfo.parseFrom(frame);
            response = new ResponseBean(true, 8, profileInfo.toJson());
        }
        // Delivery runs on the handler's thread, and responseBean2 is final so the anonymous
        // Runnable can capture it. The listener receives the response JSON as a string. Nothing is
        // delivered once quit has cleared the handler.
        Handler postHandler = this.handler;
        if (response != null && postHandler != null) {
            final ResponseBean responseBean2 = response;
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommandReceiver.this.listener.onResponse(responseBean2.toJson().toString());
                }
            });
        }
    }

    /**
     * Polls under the queue's monitor, the same one receive holds, so producer and consumer never
     * touch the LinkedList at once. Returns null when empty.
     */
    private byte[] take() {
        synchronized (this.mQueue) {
            if (!this.mQueue.isEmpty()) {
                return this.mQueue.poll();
            }
            return null;
        }
    }

    /**
     * Clears loop and wakes the waiting loop, then drops pending handler work and queued
     * frames. After this, handler is null and any frame still being handled skips delivery.
     */
    public void quit() {
        // The flag change and the signal happen under mLock, so a run that has just checked loop
        // and is about to await cannot miss the wakeup.
        if (this.mLock != null && this.mCondition != null) {
            this.mLock.lock();
            this.loop = false;
            this.mCondition.signalAll();
            this.mLock.unlock();
        }
        // Passing null removes every pending post and message on this handler, including
        // undelivered responses and queued 241 signals.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.loop = false;
        this.mQueue.clear();
    }

    /**
     * Queues one raw frame for the receiver thread and returns true; null or empty input is logged
     * and rejected with false. The array is queued by reference, so later changes by the caller
     * would be seen when it is handled.
     */
    public boolean receive(byte[] buffer) {
        if (buffer == null) {
            LogUtil.log("ReceiveCommand", "buffer is null");
            return false;
        } else if (buffer.length <= 0) {
            LogUtil.log("ReceiveCommand", "buffer length is null");
            return false;
        } else {
            synchronized (this.mQueue) {
                this.mQueue.offer(buffer);
                // The signal is sent under mLock while the queue monitor is still held. Because
                // run checks the queue and awaits while holding mLock, a frame offered just after
                // that check still produces a signal the waiting thread receives.
                this.mLock.lock();
                this.mCondition.signalAll();
                this.mLock.unlock();
            }
            return true;
        }
    }

    @Override
    public void run() {
        // Handles each frame fully before taking the next, so the multi-frame state fields are
        // only touched on this thread.
        while (this.loop) {
            byte[] frame = take();
            if (frame == null || frame.length <= 0) {
                this.mLock.lock();
                try {
                    LogUtil.log("ReceiveCommand", "waiting the Command.");
                    // Rechecking loop and emptiness under mLock prevents sleeping after quit, or
                    // after a frame arrived between take and acquiring the lock.
                    if (this.loop && this.mQueue.isEmpty()) {
                        this.mCondition.await();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.d("ReceiveCommand", "await() is fails.");
                }
                // await reacquires mLock before returning or throwing, so this unlock balances the
                // lock taken above on every path.
                this.mLock.unlock();
            } else {
                handleFrame(frame);
            }
        }
    }
}
