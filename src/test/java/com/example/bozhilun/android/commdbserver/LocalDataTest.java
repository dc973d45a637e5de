/*
 * Runs the app's local storage classes in Robolectric. AlarmClockOperate must add, order, update
 * and delete alarm clocks. IRecordImpl must read the half-hour origin rows that B30HalfHourDao
 * saved, filtered by mac, day and type. CommDBManager's saved summaries must come back through its
 * date-range and upload queries. Each test builds its own rows.
 */
package com.example.bozhilun.android.commdbserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.db.AlarmClockOperate;
import com.example.bozhilun.android.event.AlarmClock;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.mvp.fragment.IRecordImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    private static AlarmClock alarm(int hour, int minute) {
        // Saves an enabled alarm through the AlarmClock's own save. The tag is "t" plus the hour,
        // so a row can be followed after its time changes.
        AlarmClock clock = new AlarmClock();
        clock.setHour(hour);
        clock.setMinute(minute);
        clock.setOnOff(true);
        clock.setTag("t" + hour);
        clock.save();
        return clock;
    }

    @Test
    public void alarmClocksAreAddedQueriedUpdatedAndDeleted() {
        AlarmClockOperate operate = AlarmClockOperate.getInstance();
        // A null alarm is refused with false.
        assertFalse(operate.saveAlarmClock(null));
        AlarmClock late = alarm(9, 5);
        AlarmClock early = alarm(7, 30);
        alarm(7, 10);
        List<AlarmClock> clocks = operate.loadAlarmClocks();
        // Alarms load in time order, not insertion order: 7:10, 7:30, 9:05. So index 0 has minute
        // 10 and index 2 has hour 9.
        assertEquals(3, clocks.size());
        assertEquals(10, clocks.get(0).getMinute());
        assertEquals(9, clocks.get(2).getHour());

        // The first update switches the 7:30 alarm off by id, and the second saves late's new
        // hour. The order becomes 6:05, 7:10 (on), 7:30 (off).
        operate.updateAlarmClock(false, early.getId());
        late.setHour(6);
        operate.updateAlarmClock(late);
        clocks = operate.loadAlarmClocks();
        assertEquals(6, clocks.get(0).getHour());
        // Tag t9 shows the 6:05 row is the former 9:05 alarm, changed rather than added.
        assertEquals("t9", clocks.get(0).getTag());
        assertFalse(clocks.get(2).isOnOff());
        assertTrue(clocks.get(1).isOnOff());

        // Deleting the 6:05 alarm leaves two.
        operate.deleteAlarmClock(clocks.get(0));
        assertEquals(2, operate.loadAlarmClocks().size());
    }

    @Test
    public void recordModelReadsTheOriginRowsOfMacDayAndType() {
        String day = WatchUtils.getCurrentDate();
        B30HalfHourDB db = new B30HalfHourDB();
        db.setAddress(MAC);
        db.setDate(day);
        db.setType("sport");
        db.setOriginData("[{\"stepValue\":12}]");
        B30HalfHourDao.getInstance().saveOriginData(db);
        db = new B30HalfHourDB();
        db.setAddress(MAC);
        db.setDate(day);
        db.setType("sport");
        db.setOriginData("[{\"stepValue\":30},{\"stepValue\":40}]");
        // This second sport row for the same mac, day and type is saved with the extra argument 0.
        // The read below finds its two entries, not the first row's one.
        B30HalfHourDao.getInstance().saveOriginData(db, 0);
        // The same object is reused for a sleep row, and the sport row is still read back below,
        // so this save does not overwrite it.
        db.setType("sleep");
        db.setOriginData("{\"allSleepTime\":455,\"sleepLine\":\"012\"}");
        B30HalfHourDao.getInstance().saveOriginData(db);

        IRecordImpl record = new IRecordImpl();
        List<List<CusVPHalfSportData>> steps = new ArrayList<>();
        // Results arrive through a callback; steps::add collects each one, null included, in call
        // order.
        record.getStepDetailData(MAC, day, steps::add);
        record.getStepDetailData("11:22:33:44:55:66", day, steps::add);
        assertEquals(2, steps.get(0).size());
        assertEquals(40, steps.get(0).get(1).getStepValue());
        // For a mac with no rows the callback receives null.
        assertNull(steps.get(1));
        List<CusVPSleepData> sleeps = new ArrayList<>();
        record.getSleepDetailData(0, MAC, day, sleeps::add);
        record.getSleepDetailData(1, MAC, day, sleeps::add);
        assertEquals(455, sleeps.get(0).getAllSleepTime());
        // A first argument of 1 gives null for the same mac and day.
        assertNull(sleeps.get(1));
    }

    @Test
    public void savedSummariesReachTheTrendRangeQueries() {
        CommDBManager manager = CommDBManager.getCommDBManager();
        String today = WatchUtils.getCurrentDate();
        // The asserts below show that today lies inside obtainFormatDate(7)..obtainFormatDate(1).
        // obtainFormatDate(8) lies outside that range but inside
        // obtainFormatDate(30)..obtainFormatDate(1).
        String weekAgo = WatchUtils.obtainFormatDate(8);
        manager.saveCommHeartData("W37", MAC, today, 120, 50, 70);
        // A second heart save for the same day replaces the first: the range read returns one row,
        // holding this save's 75.
        manager.saveCommHeartData("W37", MAC, today, 130, 55, 75);
        manager.saveCommHeartData("W37", MAC, weekAgo, 100, 40, 60);
        manager.saveCommSleepDbData("W30", MAC, today, 200, 250, 0, 450, "23:00", "06:30", 2);
        manager.saveCommCountStepDate("W30", MAC, today, 8000);

        String start = WatchUtils.obtainFormatDate(7);
        String end = WatchUtils.obtainFormatDate(1);
        List<CommDownloadDb> heart = manager.findCommDownloadDb(MAC, CommDBManager.COMM_TYPE_HEART, start, end);
        assertEquals(1, heart.size());
        // Heart rows give their value through getStepNumber, as a string.
        assertEquals("75", heart.get(0).getStepNumber());
        assertEquals(2, manager.findCommDownloadDb(MAC, CommDBManager.COMM_TYPE_HEART, WatchUtils.obtainFormatDate(30), end).size());
        assertEquals("450", manager.findCommDownloadDb(MAC, CommDBManager.COMM_TYPE_SLEEP, start, end).get(0).getStepNumber());
        // Step rows are queried with the literal type "comm_step_type".
        assertEquals("8000", manager.findCommDownloadDb(MAC, "comm_step_type", start, end).get(0).getStepNumber());
        assertEquals(1, manager.findCommHeartForUpload(MAC, today).size());
        // The upload query returns the sleep row with the 450 passed in as its length.
        assertEquals(450, manager.findCommSleepForUpload(MAC, today).get(0).getSleeplen());
    }
}
