/*
 * Checks that WeatherProtocol sends a weather record as tag-length-value content split over 0xC8
 * packets, keeps today's forecast while leaving yesterday's out, and reads the watch's reply with
 * the CRC it echoes.
 */
package com.evmero.protocol.parser;

import static com.evmero.protocol.RecordingClient.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.protocol.RecordingClient;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.datas.weather.WeatherEveryDay;
import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void tlvWeatherKeepsTodayDropsYesterdayAndSplitsIntoPackets() {
        RecordingClient client = new RecordingClient();
        WeatherData w = new WeatherData();
        w.setCityName("Oslo");
        w.setTimeBean(TimeUtil.parseTimeData(TimeUtil.getCurrentTime()));
        WeatherEveryDay today = new WeatherEveryDay(), yesterday = new WeatherEveryDay();
        today.setTimeBean(TimeUtil.parseTimeData(TimeUtil.todayString()));
        today.setTemperatureMaxC(21);
        today.setTemperatureMinC(-3);
        yesterday.setTimeBean(TimeUtil.parseTimeData(TimeUtil.yesterdayString()));
        w.setWeatherEverdayList(Arrays.asList(today, yesterday));

        WeatherProtocol p = new WeatherProtocol();
        p.sendWeatherData(client, "11:22:33:44:55:66", null, w);
        // F0, length, A1 crc(4) A2 city(6) A3 source(3) A4 time(9) A6 days(3 + one 32-byte day)
        List<Byte> all = new ArrayList<>();
        for (byte[] f : client.frames) {
            assertEquals((byte) 0xC8, f[0]);
            assertEquals(client.frames.size(), f[2]);
            // Each packet holds 16 content bytes from offset 4, so the joined list is the content
            // followed by padding.
            for (int i = 4; i < 20; i++) all.add(f[i]);
        }
        // The content is 2 + 22 + 3 + 32 = 59 bytes; at 16 per packet that needs 4 packets, since
        // 3 would hold only 48.
        assertEquals(4, client.frames.size());
        assertEquals((byte) 0xF0, (byte) all.get(0));
        // 57 counts everything after the 0xF0 and length bytes.
        assertEquals(57, all.get(1) & 0xFF);
        // 0xF0, the length and the 22 bytes of A1 to A4 fill indices 0 to 24, so the day list
        // starts at 25; its length of 32 is one day, yesterday's having been dropped.
        assertEquals((byte) 0xA6, (byte) all.get(25));
        assertEquals(32, all.get(26) & 0xFF);

        List<Object> got = new ArrayList<>();
        // The CRC bytes 0x34, 0x12 arrive low byte first and read as 0x1234.
        p.handleResponse(frame(0xC8, 4, 1, 0x34, 0x12, 1, 1), (IWeatherStatusDataListener) got::add);
        WeatherStatusData status = (WeatherStatusData) got.get(0);
        assertEquals(EWeatherOprateStatus.SETTING_CONTENT_SUCCESS, status.getOprate());
        assertEquals(0x1234, status.getCrc());
    }
}
