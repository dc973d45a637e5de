/*
 * End-to-end tests of VPOperateManager against VeepWatch, which the test drives as the watch side.
 * Each test connects, lets queued work run with VeepWatch.idle() and checks the last frame the
 * watch received. It then pushes a reply with send() on the notify or UI notify characteristic.
 * Listeners collect results in order, so list positions follow the order of the calls. The tests
 * cover battery, live steps and SpO2, a watch-face upload closed by a CRC exchange, and the
 * firmware finder locating the watch at a new address. SpUtil.clear at the start of each test
 * drops stored device state.
 */
package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormServerListener;
import com.evmero.protocol.listener.data.IUiUpdateListener;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EUiUpdateError;
import com.evmero.protocol.util.Crc16Util;
import com.evmero.protocol.util.UiUpdateUtil;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.shareprence.SpUtil;



import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.parser.OadDeviceFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VPOperateManagerTest {

    @Test
    public void connectThenBatteryAndLiveStepsComeBackAsNotifications() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        VeepWatch watch = new VeepWatch();
        final List<Object> got = new ArrayList<>();
        VPOperateManager vpm = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        vpm.connectDevice(VeepWatch.MAC, "B31", (IConnectResponse) (code, profile, oad) -> got.add("connect " + code),
                (INotifyResponse) state -> got.add("notify " + state));
        VeepWatch.idle();
        // The callbacks come only after the watch accepts: connect code 0, then notify state 0.
        watch.accept();
        assertEquals(Arrays.asList("connect 0", "notify 0"), got);
        // after the MTU, the password frame
        assertEquals((byte) 0xA1, watch.last()[0]);

        // A null first argument is accepted, and the request written is the frame A4 01.
        vpm.readBattery(null, (IBatteryDataListener) b -> got.add(b));
        VeepWatch.idle();
        assertArrayEquals(new byte[]{(byte) 0xA4, 1}, watch.last());
        watch.send(watch.notify, 0xA4, 3);
        // Index 2 follows the two connection entries.
        assertEquals(3, ((BatteryData) got.get(2)).getBatteryLevel());

        vpm.readSportStep(null, (ISportDataListener) s -> got.add(s));
        VeepWatch.idle();
        assertEquals((byte) 0xA8, watch.last()[0]);
        // Steps are bytes 2 and 3, big-endian: 0x03E8 = 1000.
        watch.send(watch.notify, 0xA8, 0, 0, 0x03, 0xE8, 0);
        assertEquals(1000, ((SportData) got.get(3)).getStep());

        // live SpO2 frames count only while a measurement runs
        ISpo2hDataListener spo2 = d -> got.add(d.getValue());
        vpm.stopDetectSPO2H(null, spo2);
        watch.send(watch.notify, 0x80, 1, 0, 97);
        // Still four entries, so the 97 reading sent before a measurement was started was dropped.
        assertEquals(4, got.size());
        vpm.startDetectSPO2H(null, spo2);
        VeepWatch.idle();
        watch.send(watch.notify, 0x80, 1, 0, 98);
        assertEquals(98, got.get(4));
    }

    @Test
    public void watchFaceUploadEndsWithMatchingCrc() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        VeepWatch watch = new VeepWatch();
        VPOperateManager vpm = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        vpm.connectDevice(VeepWatch.MAC, "B31", (IConnectResponse) (code, profile, oad) -> { }, (INotifyResponse) state -> { });
        VeepWatch.idle();
        watch.accept();
        // UiUpdateUtil is a singleton, so its instance is cleared by reflection to let init run
        // against this test's connection.
        Field f = UiUpdateUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        UiUpdateUtil util = UiUpdateUtil.getInstance();
        util.init(RuntimeEnvironment.getApplication());
        VeepWatch.idle();

        final List<String> events = new ArrayList<>();
        util.getServerWatchUiInfo((IUIBaseInfoFormServerListener) info -> events.add("info " + info.getDataReceiveAddress()));
        VeepWatch.idle();
        // The receive address comes from the bytes 0x00, 0x10 read low byte first: 0x1000 = 4096.
        watch.send(watch.notify, 0x50, 2, 1, 1, 0x00, 0x10, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1);
        assertEquals(Arrays.asList("info 4096"), events);

        byte[] face = new byte[90];
        for (int i = 0; i < face.length; i++) face[i] = (byte) (100 + i % 40);
        util.startSetUiStream(EUIFromType.SERVER, new ByteArrayInputStream(face), new IUiUpdateListener() {
            public void onUiUpdateStart() { events.add("start"); }
            public void onUiUpdateProgress(int block, int all, int progress) { events.add(block + "/" + all); }
            public void onUiUpdateSuccess() { events.add("success"); }
            public void onUiUpdateFail(EUiUpdateError error) { events.add("fail " + error); }
            public void onStartClearCache(int total) { events.add("erase " + total); }
            public void onClearCacheProgress(int progress, int total, int percent) { events.add(percent + "%"); }
            public void onFinishClearCache() { events.add("erased"); }
        });
        VeepWatch.idle();
        watch.send(watch.notify, 0xA4, 3);
        watch.send(watch.notify, 0x50, 1, 1, 1);
        watch.send(watch.uiNotify, 5);
        watch.send(watch.uiNotify, 1, 1, 2);
        watch.send(watch.uiNotify, 1, 2, 1);
        int before = watch.written.size();
        watch.send(watch.uiNotify, 1, 3, 0);
        // The blocks are every frame written after this notification except the last, which closes
        // the transfer.
        List<byte[]> blocks = watch.written.subList(before, watch.written.size() - 1);
        assertArrayEquals(new byte[]{68, 79, 79, 71, 2}, Arrays.copyOf(watch.last(), 5));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        for (byte[] b : blocks) received.write(b);
        assertEquals(92, received.size());
        // The watch answers with a CRC-16 over exactly the bytes it received, low byte first, and
        // a match ends in success.
        int crc = Crc16Util.getAlarmCrc16(received.toByteArray());
        watch.send(watch.uiNotify, 2);
        watch.send(watch.uiNotify, 3, crc & 0xFF, crc >> 8);
        assertEquals("start", events.get(1));
        // events[0] is the info line; erasing reports a total of 2, then 50 %, then completion.
        assertEquals(Arrays.asList("erase 2", "50%", "erased"), events.subList(2, 5));
        assertEquals("success", events.get(events.size() - 1));
    }

    @Test
    public void oadUpdateFindsTheWatchRestartedAtMacPlusOne() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        VeepWatch watch = new VeepWatch();
        VPOperateManager vpm = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        vpm.connectDevice(VeepWatch.MAC, "B31", (IConnectResponse) (code, profile, oad) -> { }, (INotifyResponse) state -> { });
        VeepWatch.idle();
        watch.accept();
        final String[] found = new String[1];
        new OadDeviceFinder(RuntimeEnvironment.getApplication(), new OadSetting(VeepWatch.MAC, "1.0", "0", 31, false), new OnFindOadDeviceListener() {
            public void findOadDevice(String address, ECpuType cpu) { found[0] = address; }
            public void unKnowCpu() { found[0] = "unknown"; }
        }).start();
        VeepWatch.idle();
        // Starting the finder first writes A6 01 to the connected watch.
        assertArrayEquals(new byte[]{(byte) 0xA6, 1}, watch.last());

        // 6 s later the finder scans; the watch now advertises in OAD mode at MAC+1
        watch.restartAs("D1:22:33:44:55:67");
        // Polls every 100 ms for up to 80 rounds, eight seconds in all, and stops as soon as an
        // address is found.
        for (int i = 0; i < 80 && found[0] == null; i++) {
            Thread.sleep(100);
            VeepWatch.idle();
        }
        assertEquals("D1:22:33:44:55:67", found[0]);
    }
}
