package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.shareprence.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        watch.accept();
        assertEquals(Arrays.asList("connect 0", "notify 0"), got);
        // after the MTU, the password frame
        assertEquals((byte) 0xA1, watch.last()[0]);

        vpm.readBattery(null, (IBatteryDataListener) b -> got.add(b));
        VeepWatch.idle();
        assertArrayEquals(new byte[]{(byte) 0xA4, 1}, watch.last());
        watch.send(watch.notify, 0xA4, 3);
        assertEquals(3, ((BatteryData) got.get(2)).getBatteryLevel());

        vpm.readSportStep(null, (ISportDataListener) s -> got.add(s));
        VeepWatch.idle();
        assertEquals((byte) 0xA8, watch.last()[0]);
        watch.send(watch.notify, 0xA8, 0, 0, 0x03, 0xE8, 0);
        assertEquals(1000, ((SportData) got.get(3)).getStep());
    }
}
