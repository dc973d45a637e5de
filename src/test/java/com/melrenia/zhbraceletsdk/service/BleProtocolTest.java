/*
 * Feeds hand-built 0xAB frames to BleProtocol as characteristic changes and checks the MotionInfo,
 * SleepInfo and HeartInfo beans it passes to a listener. frame lays out the header, DATE0/DATE1
 * and sleepEntry pack dates and times into bits, and notify wraps bytes in a uuidSeq3
 * characteristic. Frames are cut into 20-byte chunks to check reassembly: no bean may arrive until
 * the last chunk is in. Each test builds its own BleProtocol, and beans records the deliveries in
 * order.
 */
package com.melrenia.zhbraceletsdk.service;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;

import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 0xAB frames the bracelet notifies, through BleProtocol to the beans a listener gets. */
@RunWith(RobolectricTestRunner.class)
public class BleProtocolTest {
    /**
     * JUnit creates a new test instance per test, so this list starts empty every time and needs
     * no clearing.
     */
    final List<Object> beans = new ArrayList<>();
    final SimplePerformerListener listener = new SimplePerformerListener() {
        @Override public void onResponseMotionInfo(MotionInfo motionInfo) {
            beans.add(motionInfo);
        }

        @Override public void onResponseSleepInfo(SleepInfo sleepInfo) {
            beans.add(sleepInfo);
        }

        @Override public void onResponseHeartInfo(HeartInfo heartInfo) {
            beans.add(heartInfo);
        }
    };

    /** A data frame (kind 3) with command cmd and payload from byte 13. */
    public static byte[] frame(int cmd, int... payload) {
        // The header is 13 bytes and only bytes 0, 3, 8, 10 and 12 are set; the rest stay zero.
        byte[] f = new byte[13 + payload.length];
        f[0] = (byte) 0xAB;
        // Counts the bytes after the first 8: frame(11, 80) is 14 bytes long, so this byte is 6.
        f[3] = (byte) (f.length - 8);
        f[8] = 3;
        f[10] = (byte) cmd;
        f[12] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            f[13 + i] = (byte) payload[i];
        }
        return f;
    }

    /** 2024-03-05 packed in two bytes. */
    static final int DATE0 = 24 << 2, DATE1 = 3 << 6 | 5 << 1;

    /**
     * Hour goes in the top 5 bits of the first byte and minute is split 3/3 across the two bytes,
     * with state in the low 5 bits: (23, 30, 1) gives 0xBB, 0xC1.
     */
    static int[] sleepEntry(int hour, int minute, int state) {
        return new int[] {hour << 3 | minute >> 3, (minute & 7) << 5 | state};
    }

    BleProtocol protocol() {
        BleProtocol protocol = new BleProtocol(RuntimeEnvironment.getApplication());
        protocol.addListener(listener);
        return protocol;
    }

    static void notify(BleProtocol protocol, byte[] bytes) {
        // Uses the same uuidSeq3 UUID that the service test offers as the bracelet's notify
        // characteristic.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(BleUuids.uuidSeq3, 0, 0);
        c.setValue(bytes);
        protocol.onCharacteristicChanged(c);
    }

    @Test public void motionFrameInTwoChunks() {
        BleProtocol protocol = protocol();
        // Three big-endian values 100, 200 and 0x012C = 300 sum to the 600 steps. The frame is 23
        // bytes, so the second chunk holds only 3.
        byte[] f = frame(2, DATE0, DATE1, 0, 3, 0, 100, 0, 200, 1, 44);
        notify(protocol, Arrays.copyOfRange(f, 0, 20));
        assertEquals(0, beans.size());
        notify(protocol, Arrays.copyOfRange(f, 20, f.length));
        MotionInfo motion = (MotionInfo) beans.get(0);
        assertEquals("2024-03-05", motion.getMotionDate());
        assertEquals(600, motion.getMotionStep());
        assertEquals(Arrays.asList(100, 200, 300), motion.getMotionData());
        assertEquals(0.423, motion.getMotionDistance(), 0.001);
    }

    @Test public void sleepFrameGivesNightTotals() {
        // Each state lasts until the next entry's time. State 2 covers 23:40–1:00 and 3:00–6:00
        // (80 + 180 = 260 light), state 3 covers 1:00–3:00 (120 deep), and 260 + 120 is the 380
        // total.
        int[][] entries = {sleepEntry(23, 30, 1), sleepEntry(23, 40, 2), sleepEntry(1, 0, 3),
            sleepEntry(3, 0, 2), sleepEntry(6, 0, 5)};
        int[] payload = new int[3 + 2 * entries.length];
        payload[0] = DATE0;
        payload[1] = DATE1;
        payload[2] = entries.length;
        for (int i = 0; i < entries.length; i++) {
            payload[3 + 2 * i] = entries[i][0];
            payload[4 + 2 * i] = entries[i][1];
        }
        BleProtocol protocol = protocol();
        byte[] f = frame(3, payload);
        notify(protocol, Arrays.copyOfRange(f, 0, 20));
        notify(protocol, Arrays.copyOfRange(f, 20, f.length));
        SleepInfo sleep = (SleepInfo) beans.get(0);
        assertEquals(120, sleep.getSleepDeepTime());
        assertEquals(260, sleep.getSleepLightTime());
        assertEquals(380, sleep.getSleepTotalTime());
        assertEquals(30, sleep.getSleepStayupTime());
        assertEquals(420, sleep.getTotalTime());
        assertEquals(6, sleep.getSleepData().size());
    }

    @Test public void longSleepFrameWaitsForItsLastChunk() {
        int[] payload = new int[3 + 2 * 60]; // 60 entries: length byte 0x80
        payload[0] = DATE0;
        payload[1] = DATE1;
        payload[2] = 60;
        for (int i = 0; i < 60; i++) {
            // Minutes step by 5 from 23:00 and the hour advances every 12 entries, so the last
            // entry is 03:55; states alternate between 2 and 3.
            int[] entry = sleepEntry((23 + i / 12) % 24, i % 12 * 5, 2 + i % 2);
            payload[3 + 2 * i] = entry[0];
            payload[4 + 2 * i] = entry[1];
        }
        BleProtocol protocol = protocol();
        byte[] f = frame(3, payload);
        // A 136-byte frame gives seven chunks. A length byte of 0x80 is negative as a signed byte,
        // and the check before each chunk shows the frame is still held back until the last one.
        for (int from = 0; from < f.length; from += 20) {
            assertEquals(0, beans.size());
            notify(protocol, Arrays.copyOfRange(f, from, Math.min(from + 20, f.length)));
        }
        assertEquals(1, beans.size());
        assertEquals(295, ((SleepInfo) beans.get(0)).getSleepTotalTime()); // 59 steps of 5 minutes
    }

    @Test public void heartFrameGivesPressureFromCalibration() {
        BleProtocol protocol = protocol();
        notify(protocol, frame(11, 80));
        HeartInfo heart = (HeartInfo) beans.get(0);
        assertEquals(80, heart.getHeartInfoHR());
        assertEquals(125, heart.getHeartInfoSBP());
        assertEquals(83, heart.getHeartInfoDBP());
    }

    @Test public void frameWithoutDataKindIsIgnored() {
        BleProtocol protocol = protocol();
        byte[] f = frame(11, 80);
        // Byte 8 is the kind that frame sets to 3; with 1 the same heart frame yields no bean.
        f[8] = 1;
        notify(protocol, f);
        assertEquals(0, beans.size());
    }
}
