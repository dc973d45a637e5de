package com.melroRen.tjdmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.melroRen.tjdmain.contr.AlarmClock;
import com.melroRen.tjdmain.contr.BracltBatLevel;
import com.melroRen.tjdmain.contr.L4Command;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class L4MTest {

    private B15pWatch watch;

    @Before
    public void setUp() {
        watch = new B15pWatch();
    }

    private static String frame(String cmd, String param, String payload) {
        return BtV1Protocol.buildCommand("AB", cmd, param, payload);
    }

    @Test
    public void connectsAndSyncsTodaysStepsIntoTheDatabase() {
        watch.connect();
        assertEquals(2, L4M.Get_Connect_flag());
        assertEquals(B15pWatch.MAC, L4M.GetConnectedMAC());
        assertEquals("B15P", L4M.GetConnecteddName());

        for (int i = 0; i < 5; i++) {
            watch.tick();
        }
        assertEquals("AB0400AF", watch.written());
        String info = frame("00", "", "000300510000004201020304");
        watch.reply(info);
        watch.tick();
        assertEquals("AB0400AF", watch.written());
        watch.reply(info);
        assertTrue(watch.written().startsWith("AB090601"));
        watch.reply(frame("06", "01", ""));
        watch.reply(frame("06", "00", "00AA3C"));
        watch.reply(frame("04", "01", ""));
        watch.reply(frame("04", "01", ""));
        assertEquals("AB051200C2", watch.written());

        String today = TimeUtils.getCurrentTime("yyyy-MM-dd");
        String date = String.format("%02X%02X%02X", Integer.parseInt(today.substring(2, 4)),
                Integer.parseInt(today.substring(5, 7)), Integer.parseInt(today.substring(8, 10)));
        watch.reply(frame("12", "00", date + "000010E1" + "00000064" + "00002710"));
        assertEquals("4321", new PedoDailyDao().queryDailyByDateRange(B15pWatch.MAC, today, today, 0).get(0).mStep);
        assertEquals("00000042", Dev.get_TypeCode());
        assertEquals("3.4", Dev.get_SWVerCode());
    }

    @Test
    public void batteryAndAlarmReadsReachOnResult() {
        watch.connect();
        final Map<String, Object> results = new HashMap<>();
        L4M.BTResultListenr listener = new L4M.BTResultListenr() {
            @Override public void On_Result(String poll, String m, Object b) { results.put(poll, b); }
        };

        assertEquals(0, L4Command.BatLevel(listener));
        assertEquals("AB0403B2", watch.written());
        watch.reply(frame("03", "", "50"));
        assertEquals(80, ((BracltBatLevel.BatLevel) results.get(L4M.GetBatLevel)).batlevel);

        L4Command.AlarmClockGet(listener);
        watch.reply(frame("05", "00", "0101000203071E"));
        AlarmClock.AlarmClockData alarm = (AlarmClock.AlarmClockData) results.get(L4M.GetAlarmClock);
        assertEquals(1, alarm.clockId_int);
        assertEquals(2, alarm.interval);
        assertEquals(7, alarm.hours);
        assertEquals(30, alarm.minutes);
    }
}
