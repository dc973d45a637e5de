/*
 * Tests for the health pages' data builders over rows written straight into the local DAOs for one
 * watch MAC: the today summary, distance and energy in metric or imperial units, sleep stages, the
 * weekly step trend, a phone-recorded track, the step goal, and the 30-day data set with its
 * server-sync flag. Each test starts from a metric 170 cm, 60 kg user and from new shared
 * ModelHolder records.
 */
package com.melroRen.tjdmain.contr;

import static org.junit.Assert.assertEquals;

import com.evdeno.tjdmain.TjdTest;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.SleepHistoryDao;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.evdeno.tjdmain.icentre.TrackRecorder;
import com.evdeno.tjdmain.icentre.UserInfo2;
import com.evdeno.tjdmain.database.TrackHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthDataTest {

    private static final String MAC = "AA:BB:CC:DD:EE:28";

    @Before
    public void setUp() {
        TjdTest.fresh();
        // These profile values drive unit choice and conversions: "1" is the metric distance unit
        // on the today page, and "IN LB" switches the distance page to miles.
        UserInfo2.setUnit("CM KG");
        UserInfo2.setHeight("170CM");
        UserInfo2.setWeight("60KG");
        // The ModelHolder records are static, so they are replaced here to keep one test's values
        // out of the next.
        ModelHolder.stepRecord = new ModelHolder.StepRecord();
        ModelHolder.sleepRecord = new ModelHolder.SleepRecord();
        ModelHolder.heartRateRecord = new ModelHolder.HeartRateRecord();
        ModelHolder.bloodPressureRecord = new ModelHolder.BloodPressureRecord();
    }

    /**
     * Saves one daily pedometer row. Distance and calorie are raw stored values, for example 62000
     * shown as 6.20 km and 2232 shown as 223.2 kcal.
     */
    private static void steps(String date, String steps, String distance, String calorie) {
        ModelHolder.StepRecord r = new ModelHolder.StepRecord();
        r.mAE_DevCode = MAC;
        r.mDate = date;
        r.mDateTime = date + " 00:00:00";
        r.mStep = steps;
        r.mDistance = distance;
        r.mCalorie = calorie;
        new PedoDailyDao().saveDaily(r);
    }

    /**
     * Sleep stages are stored as SportRecord rows with fields reused: the full time in startTime,
     * its date in endTime, its time of day in duration, and the sleep mode in distance. For
     * example, "2024-03-10 01:00:00" splits into "2024-03-10" and "01:00:00".
     */
    private static void sleepStage(String time, String mode) {
        ModelHolder.SportRecord r = new ModelHolder.SportRecord();
        r.deviceCode = MAC;
        r.startTime = time;
        r.endTime = time.substring(0, 10);
        r.duration = time.substring(11);
        r.distance = mode;
        r.steps = "0";
        r.calories = "2";
        new SleepHistoryDao().saveHistory(r);
    }

    /**
     * One night of stage changes: mode 1 at 23:00, 2 at 01:00, 0 at 04:00, 1 at 04:30 and 0 at
     * 07:00. Each stage lasts until the next change.
     */
    private static void lastNight() {
        sleepStage("2024-03-09 23:00:00", "1");
        sleepStage("2024-03-10 01:00:00", "2");
        sleepStage("2024-03-10 04:00:00", "0");
        sleepStage("2024-03-10 04:30:00", "1");
        sleepStage("2024-03-10 07:00:00", "0");
    }

    @Test
    public void todayPageShowsStepsDistanceSleepHeartAndPressure() {
        steps("2024-03-10", "10000", "62000", "2232");
        lastNight();
        ModelHolder.HeartRateRecord hr = new ModelHolder.HeartRateRecord();
        hr.mAE_DevCode = MAC;
        hr.mDate = "2024-03-10";
        hr.mMsrTime = "2024-03-10 09:00:00";
        hr.mHrtRate = "71";
        new HeartRateDao().saveRecord(hr);
        ModelHolder.BloodPressureRecord bp = new ModelHolder.BloodPressureRecord();
        bp.mAE_DevCode = MAC;
        bp.mDate = "2024-03-10";
        bp.mMsrTime = "2024-03-10 09:05:00";
        bp.mHPress = "118";
        bp.mLPress = "79";
        new BloodPressureDao().saveRecord(bp);

        // This page accepts an unpadded date such as "2024-3-10".
        Health_TodayPedo.TodayStepPageData page = Health_TodayPedo.GetHealth_Data(MAC, "2024-3-10");
        assertEquals("10000", page.step);
        // 170 cm: 62 cm a step, 6200 m; 60 kg: 223.2 kcal
        assertEquals("6.20", page.distance);
        assertEquals("1", page.distanceUnit);
        assertEquals("223.2", page.energy);
        // 8.50 hours equals the light (5.5 h) plus deep (3 h) time asserted in the sleep-page
        // test.
        assertEquals("8.50", page.sleep);
        assertEquals("71", page.heart);
        assertEquals("118/79", page.bloodPrs);
    }

    @Test
    public void distancePageFollowsTheUnitOfTheCurrentUser() {
        steps("2024-03-10", "4000", "25000", "1234");
        Health_DisEnergy.DistancePageData metric = Health_DisEnergy.GetDistance(MAC, "2024-03-10");
        // Stored 25000 is shown as 2.50 km and 1234 as 123.40 kCal, both scaled from the row
        // rather than from 4000 steps.
        assertEquals("2.50km|123.40kCal", metric.disEnergy);
        UserInfo2.setUnit("IN LB");
        Health_DisEnergy.DistancePageData imperial = Health_DisEnergy.GetDistance(MAC, "2024-03-10");
        // In imperial units, 2.50 km divided by 1.609 gives 1.553, rounded to 1.55 miles.
        assertEquals("1.55", imperial.distance);
        assertEquals("mile", imperial.distanceUnit);
    }

    @Test
    public void sleepPageSplitsTheNightIntoStages() {
        lastNight();
        // The asserted figures match counting the first light stage from the 22:00 window start:
        // light is 22:00–01:00 plus 04:30–07:00, which is 5 h 30; deep is 01:00–04:00, which is 3
        // h; awake is 04:00–04:30.
        Health_Sleep.HealthSleepData night = Health_Sleep.GetSleep_Data(MAC, "2024-03-09", "22:00:00", "12:00:00");
        assertEquals("5", night.lightHour);
        assertEquals("30", night.lightMinute);
        assertEquals("3", night.deepHour);
        assertEquals("0", night.awakeHour);
        assertEquals("30", night.awakeMinute);
        assertEquals(5, night.mTimeSlpDiz.size());
        // Each saved row stays one entry, in time order, so entry 1 is the deep stage from 01:00.
        assertEquals("2", night.mTimeSlpDiz.get(1).mSlpMode);
    }

    @Test
    public void trendWeekHasSevenDaysWithAnEmptyOne() {
        steps("2024-03-04", "1000", "6200", "20");
        steps("2024-03-10", "3000", "18600", "60");
        // Type 1 gives a seven-day week ending on the given date: index 0 is 03-04, and index 6 is
        // 03-10.
        Health_Trend.Health_TrendPageData week = Health_Trend.GetTrendData(MAC, "2024-3-10", 1);
        assertEquals(7, week.YValue_step.size());
        assertEquals(Integer.valueOf(1000), week.YValue_step.get(0));
        // Index 3 is 03-07, which has no row, so it is filled with 0 rather than skipped.
        assertEquals(Integer.valueOf(0), week.YValue_step.get(3));
        assertEquals(Integer.valueOf(3000), week.YValue_step.get(6));
    }

    @Test
    public void phoneTrackKeepsPointsAndTotals() {
        // Reset comes before StartTrack, so the track ID and totals belong to this test alone.
        TrackRecorder.Reset();
        TrackRecorder.StartTrack("walk");
        UserInfo2.TrackPoint p = new UserInfo2.TrackPoint();
        p.latitude = 22.5;
        p.longitude = 114.05;
        p.altitude = 12;
        TrackRecorder.UpdateTrackTemp(MAC, p, 0);
        // Coordinates are stored as text with six decimals.
        assertEquals("22.500000", TrackRecorder.tempTrackHistory.mLat);
        // A distance of 2500 becomes a total of "2.50", so the unit is scaled by 1000 for the
        // stored value.
        TrackRecorder.UpdateTrackHis(MAC, p, 2500);
        TrackRecorder.SaveTrackHis();
        TrackRecorder.SaveTrackInfo();
        assertEquals("2.50", TrackRecorder.mTrackInfo.mSumDist);
        // The saved point is found under the ID of the track now running.
        assertEquals("114.050000", new TrackHistoryDao().queryTrackHistory(TrackRecorder.GetTrackID_now()).get(0).mLon);
    }

    @Test
    public void stepGoalIsKeptForTheWatch() {
        ModelHolder.SettingsRecord dev = new ModelHolder.SettingsRecord();
        dev.devAddress = MAC;
        // The device row must exist before a goal can be kept for its MAC.
        new DeviceListDao().saveDevice(dev);
        // The goal is set in two steps: first the device is chosen, then the value is given.
        Health_TodayPedo.TargetSett0(MAC);
        Health_TodayPedo.TargetSett1("8000");
        assertEquals("8000", Health_TodayPedo.DevInfoDoTarget(MAC));
    }

    @Test
    public void serverDataCoversThirtyDaysAndTakesTheSyncedFlag() {
        steps("2024-02-15", "500", "3100", "10");
        steps("2024-03-09", "700", "4340", "14");
        steps("2024-01-01", "900", "5580", "18");
        // The window covers 30 days up to 2024-03-10. 02-15 (24 days earlier) and 03-09 are
        // included; 01-01 is left out. Rows come oldest first, so index 0 holds 500.
        Health_FunData.FunData data = Health_FunData.GetFun(MAC, "2024-03-10");
        assertEquals(2, data.mStepDiz.size());
        assertEquals("500", data.mStepDiz.get(0).mStep);

        // Each row gets the device code and flag 1 before the list is written back.
        for (Health_FunData.StepsDiz d : data.mStepDiz) {
            d.mAE_DevCode = MAC;
            d.mSynSerFlg = 1;
        }
        Health_FunData.PedoDDO_UpdateList_SynSerFlg(data.mStepDiz);
        // Reading the data again shows the stored flag, here on the 03-09 row.
        assertEquals(1, Health_FunData.GetFun(MAC, "2024-03-10").mStepDiz.get(1).mSynSerFlg);
    }
}
