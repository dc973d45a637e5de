/*
 * Tests the history and ECG readers by feeding hand-built frames straight into their handlers.
 * Each test checks both the request frames left in a RecordingClient and the objects the listeners
 * receive. Five-minute history is built by block() as CRC-checked tag-length-value content; older
 * history and ECG records are raw frames, and live ECG is a wave packet of 24-bit samples. Each
 * test makes a new reader and client after setUp has cleared stored preferences, so saved state
 * does not pass between tests.
 */
package com.evmero.protocol.parser;

import static com.evmero.protocol.RecordingClient.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evmero.protocol.RecordingClient;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.util.CrcUtil;
import com.evmero.protocol.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndEcgTest {
    private static final String MAC = "11:22:33:44:55:66";
    private RecordingClient client;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        VPOperateManager.getMangerInstance(context);
        VPOperateManager.mContext = context;
        SpUtil.clear(context);
        client = new RecordingClient();
    }

    /** One five-minute record as the 0xDF block of a header packet and 16-byte content packets. */
    private List<byte[]> block(int index, int minute, int steps, int ppg) {
        // Content is tags 0xB1 to 0xB8, each followed by its length and that many values, 53 bytes
        // in all. Steps go high byte first, so 200 becomes 0, 200 and 300 would be 1, 44; ppg
        // fills all five 0xB4 values.
        int[] c = {0xB1, 4, 3, 1, 0, minute,
                0xB2, 10, 0, 50, steps >> 8, steps, 0, 0, 0, 80, 2, 1,
                0xB3, 5, 0, 0, 0, 0, 0,
                0xB4, 5, ppg, ppg, ppg, ppg, ppg,
                0xB5, 5, 0, 0, 0, 0, 0,
                0xB6, 5, 16, 16, 16, 16, 16,
                0xB7, 1, 0,
                0xB8, 2, 120, 80};
        // 64 bytes is four 16-byte packets; bytes past the 53 of content stay zero.
        byte[] content = new byte[64];
        for (int i = 0; i < c.length; i++) content[i] = (byte) c[i];
        // The CRC covers only the 53 content bytes, not the padding.
        int crc = CrcUtil.getAlarmCrc16(Arrays.copyOf(content, c.length));
        List<byte[]> out = new ArrayList<>();
        // The header packet carries the record index, the content length 53 and the CRC low byte
        // first.
        out.add(frame(0xDF, index, 0, 0, 2, 0, 4, 0, 0, 1, c.length, crc, crc >> 8));
        // Content packet p carries bytes p*16 to p*16+15 at frame offset 4, so frame must return
        // at least 20 bytes.
        for (int p = 0; p < 4; p++) {
            byte[] f = frame(0xDF, index, 0, p + 1);
            System.arraycopy(content, p * 16, f, 4, 16);
            out.add(f);
        }
        return out;
    }

    @Test
    public void dayOfFiveMinuteRecordsReadWithProgress() {
        final List<Object> got = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();
        OriginDataReader reader = new OriginDataReader();
        IOriginData3Listener l = new IOriginData3Listener() {
            public void onOriginFiveMinuteListDataChange(List<OriginData3> list) { got.add(list); }
            public void onOriginHalfHourDataChange(OriginHalfHourData data) { got.add(data); }
            public void onOriginHRVOriginListDataChange(List<HRVOriginData> list) { }
            public void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> list) { }
            public void onReadOriginProgressDetail(int day, String date, int all, int current) { }
            public void onReadOriginProgress(float p) { progress.add(p); }
            public void onReadOriginComplete() { got.add("complete"); }
        };
        // The first request asks for record index 1.
        reader.startRead(client, MAC, null, new ReadOriginSetting(0, 1, true, 1), false, false);
        assertArrayEquals(frame(0xDF, 1, 0, 0), client.last());
        List<byte[]> day = new ArrayList<>(block(1, 5, 100, 70));
        day.addAll(block(2, 10, 200, 80));
        // Index 0xFF, 0xFF ends the day.
        day.add(frame(0xDF, 0xFF, 0xFF, 2, 0, 0, 0, 0));
        for (byte[] f : day) reader.receive(f, l);

        // Listener calls arrive in order: five-minute list, half-hour summary, completion.
        List<OriginData3> five = (List<OriginData3>) got.get(0);
        assertEquals(2, five.size());
        assertEquals(200, five.get(1).getStepValue());
        assertEquals("00:10", five.get(1).getmTime().getDateAndClockForDb().substring(11));
        OriginHalfHourData half = (OriginHalfHourData) got.get(1);
        // 300 is 100 + 200 steps. Both records, at 00:05 and 00:10, fall in one half hour, so
        // there is one sport entry, and the rate 75 is the mean of ppg 70 and 80.
        assertEquals(300, half.getAllStep());
        assertEquals(1, half.getHalfHourSportDatas().size());
        assertEquals(75, half.getHalfHourRateDatas().get(0).getRateValue());
        assertEquals(120, half.getHalfHourBps().get(0).getHighValue());
        assertEquals("complete", got.get(2));
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
    }

    @Test
    public void olderHistoryFormatReadsTodayIntoHalfHours() {
        final List<Object> got = new ArrayList<>();
        OriginDataReader2 reader = new OriginDataReader2();
        IOriginDataListener l = new IOriginDataListener() {
            public void onOringinFiveMinuteDataChange(OriginData d) { got.add(d); }
            public void onOringinHalfHourDataChange(OriginHalfHourData d) { got.add(d); }
            public void onReadOriginProgressDetail(int day, String date, int all, int current) { }
            public void onReadOriginProgress(float p) { }
            public void onReadOriginComplete() { got.add("complete"); }
        };
        reader.startRead(client, MAC, null, new ReadOriginSetting(0, 1, true, 1));
        // The older reader's request is exactly four bytes, not a padded frame.
        assertArrayEquals(new byte[]{(byte) 0xD1, 1, 0, 0}, client.last());
        // Using today's day puts both records in the day being read.
        int today = TimeUtil.parseTimeData(TimeUtil.todayString()).getDay();
        reader.readOrigin(frame(0xD1, 1, 0, 2, 0, 0, 0, today, 8, 5, 0, 100, 0, 70, 72, 0, 0), l);
        // 08:05 and 08:40 lie in different half hours, hence two sport entries while steps still
        // add up to 150.
        reader.readOrigin(frame(0xD1, 2, 0, 2, 0, 0, 0, today, 8, 40, 0, 50, 0, 35, 0, 118, 76), l);
        assertEquals(100, ((OriginData) got.get(0)).getStepValue());
        OriginHalfHourData half = (OriginHalfHourData) got.get(2);
        assertEquals(150, half.getAllStep());
        assertEquals(2, half.getHalfHourSportDatas().size());
        assertEquals(72, half.getHalfHourRateDatas().get(0).getRateValue());
        assertEquals(118, half.getHalfHourBps().get(0).getHighValue());
        // Each record gives its own five-minute call (indices 0 and 1) before the half-hour
        // summary and completion.
        assertEquals("complete", got.get(3));
    }

    @Test
    public void manualEcgRecordByIdWithDiseaseCodes() {
        final List<EcgDetectResult> got = new ArrayList<>();
        EcgReadDispatcher d = new EcgReadDispatcher();
        d.readEcgData(client, MAC, null, new TimeData(2024, 3, 1, 0, 0), EEcgDataType.MANUALLY, got::addAll, true);
        // Byte 1 of the list request is 2 for MANUALLY and, in the next test, 1 for ALL.
        assertEquals(2, client.last()[1]);
        // The list frame names record 5 (bytes 5, 0); the 0x96, 2, 3 frame ends the list, after
        // which the dispatcher requests that record.
        d.handler(frame(0x96, 2, 1, 2, 5, 0));
        d.handler(frame(0x96, 2, 3));
        assertArrayEquals(frame(0x97, 2, 5, 0), client.last());
        // Year 2024 is 0xE8, 0x07 low byte first; the last two bytes, 0x90, 0x01, give 0x0190 =
        // 400, the asserted QT average.
        int[] payload = {0xB1, 8, 0xE8, 0x07, 3, 1, 10, 0, 0, 30,
                0xB3, 14, 0, 0x80, 0x10, 0, 0, 0, 0, 0, 0, 72, 16, 30, 0x90, 0x01};
        byte[] p1 = frame(0x97, 2, 0, 0, 0), p2 = frame(0x97, 2, 1, 0, 0);
        // Payload bytes are laid 15 per frame from offset 5: the first 15 go to p1 and the other
        // 11 to p2.
        for (int i = 0; i < payload.length; i++) (i < 15 ? p1 : p2)[5 + i % 15] = (byte) payload[i];
        d.handler(p1);
        d.handler(p2);
        // 0x97, 2, 2 closes the record and hands it to the listener.
        d.handler(frame(0x97, 2, 2));
        assertEquals(1, got.size());
        assertArrayEquals(new int[]{11, 22}, got.get(0).getDiseaseResult());
        assertEquals(72, got.get(0).getAveHeart());
        assertEquals(400, got.get(0).getAveQT());
        assertEquals(30, got.get(0).getDuration());
    }

    @Test
    public void allEcgRecordsReadManualThenAuto() {
        final List<EcgDetectResult> got = new ArrayList<>();
        EcgReadDispatcher d = new EcgReadDispatcher();
        d.readEcgData(client, MAC, null, new TimeData(2024, 3, 1, 0, 0), EEcgDataType.ALL, got::addAll, false);
        assertEquals(1, client.last()[1]);
        // Two list entries, type 2 id 5 and type 3 id 7, are requested one after the other, manual
        // first.
        d.handler(frame(0x96, 1, 1, 2, 5, 0, 3, 7, 0));
        d.handler(frame(0x96, 1, 3));
        assertArrayEquals(frame(0x97, 2, 5, 0), client.last());
        // The manual record returns no content, only this frame, so the dispatcher moves on to
        // record 7 and just one result arrives.
        d.handler(frame(0x97, 2, 3));
        assertArrayEquals(frame(0x97, 3, 7, 0), client.last());
        // The auto record's content starts at offset 5 with tag 0xA1: year, month 3, day 1, hour
        // 10 and, last, 20, matching the asserted hour and duration.
        d.handler(frame(0x97, 3, 1, 0, 0, 0xA1, 8, 0xE8, 0x07, 3, 1, 10, 0, 0, 20));
        d.handler(frame(0x97, 3, 2));
        assertEquals(1, got.size());
        assertEquals(20, got.get(0).getDuration());
        assertEquals(10, got.get(0).getTimeBean().getHour());
    }

    @Test
    public void liveEcgAt256HzYieldsSignedSamples() {
        final List<int[]> samples = new ArrayList<>();
        EcgDetectHandler h = new EcgDetectHandler();
        h.startDetectEcg(client, MAC, null, false, new IECGDetectListener() {
            public void onEcgDetectInfoChange(EcgDetectInfo info) { }
            public void onEcgDetectStateChange(EcgDetectState state) { }
            public void onEcgDetectResultChange(EcgDetectResult result) { }
            public void onEcgADCChange(int[] adc) { samples.add(adc); }
        }, false);
        assertArrayEquals(frame(0x93, 1, 1, 0), client.last());
        // Read low byte first, the last two bytes give 256, the rate the test name refers to.
        h.handleDetectBlock(frame(0x93, 1, 0, 0, 0x00, 0x01));
        // Samples start at byte 2 as 3-byte values, low byte first, read as signed 24-bit: FF FF
        // FF is -1, 0A 00 00 is 10, and 00 00 80 is 0x800000, whose top bit makes it -8388608.
        h.handleWaveData(frame(0x94, 0, 0xFF, 0xFF, 0xFF, 10, 0, 0, 0, 0, 0x80, 1, 0, 0, 2, 0, 0));
        assertEquals(1, samples.size());
        assertArrayEquals(new int[]{-1, 10, -8388608, 1, 2}, samples.get(0));
    }
}
