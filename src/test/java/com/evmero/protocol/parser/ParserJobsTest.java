/*
 * Tests each parser in two steps. First it calls the method that builds a request and checks the
 * bytes handed to RecordingClient; then it feeds a hand-made watch reply into the handler and
 * checks what the listener got. Listeners are method references that add to the shared results
 * list, so assertions read results in call order. setUp clears stored preferences first because
 * the text-alarm and feature-list tests check values saved there, and the G15 test drives the main
 * looper clock to cross its send timeout.
 */
package com.evmero.protocol.parser;

import static com.evmero.protocol.RecordingClient.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.evmero.protocol.RecordingClient;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.IG15MessageListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.EAalarmStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.TextAlarmSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Each parser family: the frame written, then the watch's reply fed back into its listener. */
@RunWith(RobolectricTestRunner.class)
public class ParserJobsTest {
    private static final String MAC = "11:22:33:44:55:66";
    private RecordingClient client;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        VPOperateManager.getMangerInstance(context);
        VPOperateManager.mContext = context;
        SpUtil.clear(context);
        client = new RecordingClient();
    }

    @Test
    public void clockFrameAndReply() {
        TimeSettingHandler h = new TimeSettingHandler();
        h.settingTime(client, MAC, null, new DeviceTimeSetting(2024, 5, 6, 7, 8, 9, ETimeMode.MODE_12));
        // 2024 is written high byte first as 0x07, 0xE8, then month down to second, then 1 for
        // ETimeMode.MODE_12, zero-padded to 20 bytes.
        assertArrayEquals(Arrays.copyOf(new byte[]{(byte) 0xA5, 0x07, (byte) 0xE8, 5, 6, 7, 8, 9, 1}, 20), client.last());
        // The reply's status byte 1 reaches the listener as the int 1.
        h.handleData(frame(0xA5, 1), (IResponseListener) results::add);
        assertEquals(Arrays.asList(1), results);
    }

    @Test
    public void personalInfoFrameAndStatus() {
        PersonInfoWriter w = new PersonInfoWriter();
        w.setPersonInfo(client, MAC, null, new PersonInfoData(ESex.WOMEN, 175, 70, 30, 10000, 480));
        // Height, weight and age take one byte each, and the byte after age is 0 for ESex.WOMEN;
        // then 10000 goes as 0x27, 0x10 and 480 as 0x01, 0xE0, both high byte first.
        assertArrayEquals(Arrays.copyOf(new byte[]{(byte) 0xA3, (byte) 175, 70, 30, 0, 0x27, 0x10, 0x01, (byte) 0xE0}, 20), client.last());
        IPersonInfoDataListener l = results::add;
        w.handleData(frame(0xA3, 1), l);
        // A one-byte reply has no status byte and yields UNKNOW instead of failing.
        w.handleData(new byte[]{(byte) 0xA3}, l);
        assertEquals(Arrays.asList(EOprateStauts.OPRATE_SUCCESS, EOprateStauts.UNKNOW), results);
    }

    @Test
    public void threeAlarmsWrittenAndRead() {
        AlarmDataHandler h = new AlarmDataHandler();
        h.setAlarmSettings(client, MAC, null, Arrays.asList(new AlarmSetting(7 * 60 + 30, true), new AlarmSetting(0, false), new AlarmSetting(23 * 60, true)));
        // Each alarm is three bytes (hour, minute, on flag): 450 minutes is 7, 30, 1, the closed
        // midnight alarm is 0, 0, 0, and 1380 minutes is 23, 0, 1. This frame is not padded to 20.
        assertArrayEquals(new byte[]{(byte) 0xAB, 7, 30, 1, 0, 0, 0, 23, 0, 1, 1}, client.last());
        h.receiveData(new byte[]{(byte) 0xAB, 1, 7, 30, 1, 0, 0, 0, 23, 0, 1, 6}, (IAlarmDataListener) results::add);
        AlarmData data = (AlarmData) results.get(0);
        assertEquals(EAalarmStatus.READ_SUCCESS, data.getStatus());
        // The time read back, 450, is 7 × 60 + 30.
        assertEquals(450, data.getAlarmSettingList().get(0).getAlarmTime());
        assertEquals(false, data.getAlarmSettingList().get(1).isOpen());
    }

    @Test
    public void textAlarmIsKeptOnlyWhenTheWatchEchoesItsCrc() {
        TextAlarmHandler h = new TextAlarmHandler();
        TextAlarm2Setting a = new TextAlarm2Setting();
        a.setBluetoothAddress(MAC);
        a.setAlarmId(1);
        a.setAlarmHour(6);
        a.setContent("wake up, time for the morning walk");
        a.setOpen(true);
        h.sendAlarm(client, MAC, null, a, (byte) 2);
        // split into 20-byte packets: B9 op count index, then A0 02 crc16 content
        byte[] first = client.frames.get(0);
        // Byte 2 of each packet holds the packet count; the long content needs several packets.
        assertEquals(client.frames.size(), first[2]);
        assertEquals((byte) 0xA0, first[4]);
        ITextAlarmDataListener l = results::add;
        // The first echo carries a CRC that differs in its first byte, so the setting is reported
        // failed; the second echoes bytes 6 and 7 of the first packet exactly.
        h.receiveData(MAC, null, l, new byte[]{(byte) 0xB9, 2, 1, 1, (byte) 0xA0, 3, 1, (byte) (first[6] + 1), first[7]});
        h.receiveData(MAC, null, l, new byte[]{(byte) 0xB9, 2, 1, 1, (byte) 0xA0, 3, 1, first[6], first[7]});
        assertEquals(EMultiAlarmOprate.SETTING_FAIL, ((TextAlarmData) results.get(0)).getOprate());
        assertEquals(EMultiAlarmOprate.SETTING_SUCCESS, ((TextAlarmData) results.get(1)).getOprate());
        // After the matching echo, the alarm can be read back from TextAlarmSp under the watch
        // address.
        assertEquals(a.getContent(), TextAlarmSp.getInstance(RuntimeEnvironment.getApplication()).getTextAlarmSetting(MAC).get(0).getContent());

        // a change (operation -1) goes out as a setting, operation 2, in every packet
        int before = client.frames.size();
        a.setAlarmHour(7);
        // Operation -1 is a change; the long content is kept, so more than one packet goes out.
        h.sendAlarm(client, MAC, null, a, (byte) -1);
        assertTrue(client.frames.size() > before + 1);
        for (byte[] packet : client.frames.subList(before, client.frames.size())) {
            // Byte 1 is the operation, which is 2 in every packet of the change.
            assertEquals(2, packet[1]);
        }
    }

    @Test
    public void watchAsksForThePhone() {
        FindDeviceHandler2 h = new FindDeviceHandler2();
        // Write response 2 makes the handler send 0xB5, 11; the watch's later 0xB5, 0 frame calls
        // the find-phone listener.
        h.onWriteResponse(client, MAC, null, 2);
        assertArrayEquals(frame(0xB5, 11), client.last());
        h.onReceive(frame(0xB5, 0), (IFindPhonelistener) () -> results.add("phone"));
        assertEquals(Arrays.asList("phone"), results);
    }

    @Test
    public void liveStepsWithPhoneSideDistance() {
        SportDetailHandler h = new SportDetailHandler();
        h.readCurrentSport(client, MAC, null);
        assertEquals((byte) 0xA8, client.last()[0]);
        // Steps sit at bytes 3 and 4, high byte first, so 0x27, 0x10 is 10000.
        h.handleData(frame(0xA8, 0, 0, 0x27, 0x10, 0), (ISportDataListener) results::add);
        SportData d = (SportData) results.get(0);
        assertEquals(10000, d.getStep());
        assertTrue(d.getDis() > 0);
    }

    @Test
    public void womenSettingFrameAndReply() {
        WomenProtocol p = new WomenProtocol();
        WomenSetting s = new WomenSetting(EWomenStatus.MENES, 5, 28, new TimeData(2024, 3, 1, 0, 0));
        p.sendWomenSetting(client, MAC, null, s);
        assertArrayEquals(frame(0x85, 1, 0x07, 0xE8, 3, 1, 28, 5), client.last());
        p.handleResponse(frame(0x85, 1, 5), (IWomenDataListener) results::add);
        assertEquals(EWomenOprateStatus.READ_SUCCESS, ((WomenData) results.get(0)).getOprateStatus());
    }

    @Test
    public void featureListIsMergedOverThreePacketsAndSaved() {
        FunctionSupportParser p = new FunctionSupportParser();
        IDeviceFuctionDataListener l = results::add;
        // The two packets differ in byte 2 (0 here, 3 in the second) and byte 19 (1, then 2); the
        // flags asserted below come from both.
        byte[] first = frame(0xA7, 1, 0, 0, 0, 0, 0, 0, 0x02);
        first[17] = 5;
        first[19] = 1;
        byte[] second = frame(0xA7, 1, 3);
        second[19] = 2;
        p.handleWithListener(first, l);
        p.handleWithListener(second, l);
        // results.get(0) is the call after the first packet; index 1, after the second, holds the
        // merged list.
        FunctionDeviceSupportData d = (FunctionDeviceSupportData) results.get(1);
        assertEquals(EFunctionStatus.SUPPORT, d.getBp());
        assertEquals(EFunctionStatus.SUPPORT, d.getSpo2HAdjuster());
        assertEquals(EFunctionStatus.SUPPORT, d.getTextAlarm());
        assertEquals(EFunctionStatus.SUPPORT, d.getCountDown());
        assertEquals(3, d.getWathcDay());
        // Text alarm support is also saved to shared preferences, where VpSpGetUtil reads it.
        assertTrue(VpSpGetUtil.getVpSpVariInstance(RuntimeEnvironment.getApplication()).isSupportTextAlarm());
    }

    @Test
    public void g15MessageFailsWithoutAcknowledgementWithin500ms() {
        G15MessageHandler h = new G15MessageHandler();
        h.mG15MessageListener = new IG15MessageListener() {
            @Override
            public void onG15MessageSendSuccess() {
                results.add("ok");
            }

            @Override
            public void onG15MessageSendFailed() {
                results.add("failed");
            }
        };
        h.startSendTimeout();
        // At 400 ms the timeout has not fired; another 200 ms crosses it, so it falls between 400
        // and 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("failed"), results);

        h.startSendTimeout();
        // The acknowledgement reports success, and 600 ms later no second failure has been added,
        // so it also stops the pending timeout.
        h.onReceive(frame(0xC1, 0xFE, 0, 3, 3, 0, 0, 0, 0, 0, 0), h.mG15MessageListener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("failed", "ok"), results);
    }
}
