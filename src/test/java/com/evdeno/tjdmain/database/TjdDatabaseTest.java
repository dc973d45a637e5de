/*
 * Tests of the device DAOs together with StatsDataUtils, which reads rows back as fixed-length
 * arrays of day or hour slots for one device. Every row is written under MAC, which is also set as
 * the connected address, so helpers that take no address land on the same device. Each test starts
 * from TjdTest.fresh() and covers one table family: pedometer days and hours, sleep history and
 * day rows, heart rate and blood pressure, then device, user, goal and track rows.
 */
package com.evdeno.tjdmain.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.TjdTest;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.icentre.ModelHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TjdDatabaseTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Before
    public void setUp() {
        TjdTest.fresh();
        BtDevStore.setConnectedBleAddress(MAC);
    }

    /**
     * Builds a day row whose date and date-time are the same day string.
     */
    private static ModelHolder.StepRecord day(String date, String steps) {
        ModelHolder.StepRecord r = new ModelHolder.StepRecord();
        r.mAE_DevCode = MAC;
        r.mDate = date;
        r.mDateTime = date;
        r.mStep = steps;
        return r;
    }

    @Test
    public void pedometerDaysGiveWeekAndMonthWithEmptyDays() {
        PedoDailyDao dao = new PedoDailyDao();
        dao.saveDaily(day("2024-03-10", "100"));
        // A second save for the same day replaces the count; the week later shows 500, not 100 or
        // 600.
        dao.saveDaily(day("2024-03-10", "500"));
        dao.saveDaily(day("2024-03-08", "300"));
        // This January row lies outside both the week and the month window.
        dao.saveDaily(day("2024-01-01", "900"));

        // The week ends on the given day: 2024-03-10 back six days starts at 03-04, so 03-08 is
        // slot 4 and 03-10 slot 6.
        ModelHolder.StepRecord[] week = StatsDataUtils.getWeeklySportData(MAC, "2024-03-10");
        assertEquals(7, week.length);
        assertEquals("2024-03-04", week[0].mDate);
        assertEquals("300", week[4].mStep);
        // A day with no row, 03-09, keeps its slot but has a null step count.
        assertNull(week[5].mStep);
        assertEquals("500", week[6].mStep);

        ModelHolder.StepRecord[] month = StatsDataUtils.getMonthlySportData(MAC, "2024-03-10");
        assertEquals(31, month.length);
        // 31 slots ending on 2024-03-10 start on 02-09, counting the 29 days of February 2024.
        assertEquals("2024-02-09", month[0].mDate);
        assertEquals("500", month[30].mStep);
        // A window with no rows at all gives null instead of an array of empty slots.
        assertNull(StatsDataUtils.getWeeklySportData(MAC, "2023-06-01"));
    }

    @Test
    public void pedometerHistoryIsSummedPerHour() {
        PedoHistoryDao dao = new PedoHistoryDao();
        String[][] rows = {{"2024-03-10 08:10:00", "40"}, {"2024-03-10 08:50:00", "60"}, {"2024-03-10 09:00:00", "7"}};
        for (String[] row : rows) {
            ModelHolder.SportSummaryRecord r = new ModelHolder.SportSummaryRecord();
            // As used here, startTime carries the device address, endTime the timestamp, sportType
            // the day and distance the step count.
            r.startTime = MAC;
            r.endTime = row[0];
            r.sportType = "2024-03-10";
            r.distance = row[1];
            dao.saveHistory(r);
        }
        ModelHolder.StepRecord[] hours = StatsDataUtils.getHourlySportData(MAC, "2024-03-10");
        // Rows are summed by the hour of their timestamp: 08:10 and 08:50 give 40 + 60 = 100 in
        // slot 8.
        assertEquals("100", hours[8].mStep);
        assertEquals("7", hours[9].mStep);
        assertNull(hours[10].mStep);
    }

    @Test
    public void sleepHistoryGivesStageLengthsAndDayRowIsUpdated() {
        SleepHistoryDao history = new SleepHistoryDao();
        // Each row marks a stage held until the next row: 23:00 to 00:30 is 1.5 h of stage 1,
        // 00:30 to 02:00 is 1.5 h of stage 2, and 02:00 to 02:10 is about 0.17 h of stage 0, shown
        // as 0.2.
        String[][] rows = {{"2024-03-10 23:00:00", "1"}, {"2024-03-11 00:30:00", "2"}, {"2024-03-11 02:00:00", "0"}, {"2024-03-11 02:10:00", "0"}};
        for (String[] row : rows) {
            ModelHolder.SportRecord r = new ModelHolder.SportRecord();
            r.deviceCode = MAC;
            r.startTime = row[0];
            r.distance = row[1];
            history.saveHistory(r);
        }
        ModelHolder.SleepRecord night = StatsDataUtils.getDailySleepData(MAC, "2024-03-10");
        assertEquals("1.5", night.mLightTimLen);
        assertEquals("1.5", night.mDeepTimLen);
        assertEquals("0.2", night.mSoberTimLen);

        SleepDailyDao daily = new SleepDailyDao();
        ModelHolder.SleepRecord d = new ModelHolder.SleepRecord();
        d.mAE_DevCode = MAC;
        d.mDate = "2024-03-11";
        d.mStartTime = "2024-03-10 23:00:00";
        d.mAllTimLen = "180";
        daily.saveDaily(d);
        d.mAllTimLen = "190";
        // Saving the same device, day and start time again updates the row in place: the range
        // query still finds one row, now 190.
        daily.saveDaily(d);
        assertEquals(1, daily.queryDailyRange(MAC, "2024-03-01", "2024-03-31", 0).size());
        assertEquals("190", daily.findLatestDailyByDate(MAC, "2024-03-11").mAllTimLen);
    }

    @Test
    public void measuredHeartRateAndBloodPressureAreStoredForTheWatch() {
        StatsDataUtils.saveHeartRate("72");
        StatsDataUtils.saveBloodPressure("120", "80");
        String today = TimeUtils.getCurrentTime("yyyy-MM-dd");
        assertEquals("72", new HeartRateDao().getLatestRecordOnDate(MAC, today).mHrtRate);
        ModelHolder.BloodPressureRecord bp = new BloodPressureDao().getLatestRecordOnDate(MAC, today);
        assertEquals("120", bp.mHPress);
        assertEquals("80", bp.mLPress);
        // Today's reading sits in the last of the seven weekly slots.
        assertEquals("72", StatsDataUtils.getWeeklyHeartRateData(MAC, today)[6].mHrtRate);
    }

    @Test
    public void deviceUserGoalAndTrackRowsRoundTrip() {
        ModelHolder.SettingsRecord dev = new ModelHolder.SettingsRecord();
        dev.devAddress = MAC;
        dev.devName = "B15P";
        dev.devType = "0102";
        new DeviceListDao().saveDevice(dev);
        assertEquals("B15P", new DeviceListDao().findDeviceByAddr(MAC).devName);

        ModelHolder.ProfileRecord user = new ModelHolder.ProfileRecord();
        user.profileId = "u1";
        user.phone = "175";
        new UserInfoDao().save(user);
        assertEquals("175", new UserInfoDao().queryByUserId("u1").phone);

        ModelHolder.VersionRecord goal = new ModelHolder.VersionRecord();
        goal.devAddress = MAC;
        goal.goalStep = "8000";
        new SportParaDao().save(goal);
        assertEquals("8000", new SportParaDao().querySportPara(MAC).goalStep);

        ModelHolder.TrackInfoRecord info = new ModelHolder.TrackInfoRecord();
        info.mAE_DevCode = MAC;
        info.mTrackID = "ID1";
        info.mTrStartTim = "2024-03-10 07:00:00";
        new TrackInfoDao().save(info);
        // Track summaries are found by the date part of their start time, and points by track ID
        // alone.
        assertEquals("ID1", new TrackInfoDao().queryTrackInfosByDate(MAC, "2024-03-10").get(0).mTrackID);
        ModelHolder.TrackHistoryRecord point = new ModelHolder.TrackHistoryRecord();
        point.mTrackID = "ID1";
        point.mLat = "22.5";
        new TrackHistoryDao().save(point);
        List<ModelHolder.TrackHistoryRecord> points = new TrackHistoryDao().queryTrackHistory("ID1");
        assertEquals("22.5", points.get(0).mLat);
    }
}
