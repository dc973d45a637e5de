/*
 * Opens B31's day analyses (precision sleep and SpO2) and the date calendar shared by six day
 * screens, over records saved straight through B30HalfHourDao and B31Spo2hBean.save(). setUp
 * points MyApp at a fixed MAC, the one those records are saved under, so the screens load them.
 * Each test stores today's and yesterday's data, then moves the date with the arrows or the
 * calendar and reads the text shown.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30HeartDetailActivity;
import com.example.bozhilun.android.b30.B30SleepDetailActivity;
import com.example.bozhilun.android.b30.B30StepDetailActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b31.bpoxy.B31BpOxyAnysisActivity;
import com.example.bozhilun.android.b31.bpoxy.ShowSpo2DescActivity;
import com.example.bozhilun.android.b31.bpoxy.ShowSpo2DetailActivity;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.YakTempDetailActivity;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.os.Looper;

/** The day analyses of the veep home's cards: precision sleep and SpO2, from records stored through the app's DAOs. */
@RunWith(RobolectricTestRunner.class)
public class B31AnalysisScreensTest {
    private static final String MAC = "D1:22:33:44:55:66";
    private final String today = WatchUtils.getCurrentDate();
    /**
     * The day before today's date string.
     */
    private final String yesterday = WatchUtils.obtainAroundDate(today, true);

    @Before
    public void setUp() {
        MyApp.getInstance().setMacAddress(MAC);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeSleep(String day, String line) {
        B30HalfHourDB db = new B30HalfHourDB();
        db.setAddress(MAC);
        db.setDate(day);
        db.setType("precision_sleep");
        // Each sleepLine character counts 5 minutes, so allSleepTime is length × 5; fall-asleep
        // and wake times are fixed at 23:10 and 07:05.
        db.setOriginData("{\"date\":\"" + day + "\",\"allSleepTime\":" + line.length() * 5 + ",\"sleepLine\":\"" + line
                + "\",\"sleepDown\":{\"year\":2024,\"month\":3,\"day\":1,\"hour\":23,\"minute\":10},"
                + "\"sleepUp\":{\"year\":2024,\"month\":3,\"day\":2,\"hour\":7,\"minute\":5}}");
        B30HalfHourDao.getInstance().saveOriginData(db);
    }

    @Test
    public void precisionSleepShowsTheStoredNightsAndExplainsARow() {
        // today: 10 min to fall asleep, 1 h light, 30 min deep, an awakening of 10 min
        storeSleep(today, "33" + "000000000000" + "111111" + "22");
        storeSleep(yesterday, "111111111111");
        B31sPrecisionSleepActivity a = Robolectric.buildActivity(B31sPrecisionSleepActivity.class).setup().get();
        // 22 characters × 5 = 110 minutes = 1H50m; the 12 zeros give 60 light minutes and the 6
        // ones 30 deep.
        assertEquals("1H50m", text(a, R.id.b31sDetailAllSleepTv));
        assertEquals("Deep sleep 0H30m", B31HomeTest.line(a.findViewById(R.id.b31sDetailDeepTv)));
        assertEquals("1H0m", text(a, R.id.b31sDetailHightSleepTv));
        assertEquals("0H10m", text(a, R.id.detailInsomniaSleepTv));
        assertEquals("1", text(a, R.id.b31sAwakeNumbersTv));
        assertEquals("23:10", text(a, R.id.b31sStartSleepTimeTv));
        // 90 light-and-deep minutes of 110 is 81.8%, shown as 81%; 10 of 110 minutes is 9%.
        assertEquals("Sleep efficiency 81%", B31HomeTest.line(a.findViewById(R.id.b31sSleepEffectivenessTv)));
        assertEquals("Insomnia 9% High", B31HomeTest.line(a.findViewById(R.id.b31sSleepInsomniaResultTv)));

        click(a, R.id.commArrowLeft);
        assertEquals(yesterday, text(a, R.id.commArrowDate));
        // Yesterday's 12 ones are 60 minutes, all deep, hence 100%.
        assertEquals("1H0m", text(a, R.id.b31sDetailDeepTv));
        assertEquals("100%", text(a, R.id.b31sSleepDeepPercentTv));
        assertEquals("High", text(a, R.id.b31sSleepDeepResultTv));

        // Nothing is stored two days back.
        click(a, R.id.commArrowLeft);
        assertEquals("--", text(a, R.id.b31sDetailAllSleepTv));

        click(a, R.id.sleepDeepConLin);
        Intent desc = shadowOf(a).getNextStartedActivity();
        assertEquals(B31sPercisionSleepDescActivity.class.getName(), desc.getComponent().getClassName());
        // The title extra names the row that was tapped.
        assertEquals("Deep sleep", desc.getStringExtra("title"));
    }

    private static void storeSpo2(String day, int hour, int minute, int spo2, int breath, int apnea) {
        Spo2hOriginData d = new Spo2hOriginData();
        // The TimeData date is fixed; the day comes from dateStr alone.
        d.setmTime(new TimeData(2024, 3, 1, hour, minute));
        d.setOxygenValue(spo2);
        d.setRespirationRate(breath);
        d.setApneaResult(apnea);
        B31Spo2hBean bean = new B31Spo2hBean();
        bean.setBleMac(MAC);
        bean.setDateStr(day);
        bean.setSpo2hOriginData(new Gson().toJson(d));
        bean.save();
    }

    @Test
    public void spo2AnalysisShowsTheStoredDaysAndOpensDetailAndExplanation() {
        storeSpo2(today, 1, 0, 96, 14, 0);
        storeSpo2(today, 1, 1, 90, 18, 2);
        storeSpo2(yesterday, 2, 0, 98, 12, 0);
        B31BpOxyAnysisActivity a = Robolectric.buildActivity(B31BpOxyAnysisActivity.class).setup().get();
        // Two readings: average (96 + 90) / 2 = 93, highest 96.
        assertEquals("Average 93 Highest 96", B31HomeTest.line(a.findViewById(R.id.spo2AveValueTv)));
        assertEquals("18", text(a, R.id.spo2BreathRateHighestTv));
        // Only the record with a non-zero apnea result lists as a stop.
        assertEquals(1, ((ListView) a.findViewById(R.id.spo2BreathStopListView)).getAdapter().getCount());
        // 2 stops in 2 minutes of records: 60 an hour
        assertEquals("Severe", text(a, R.id.osahsStatusTv));

        click(a, R.id.commArrowLeft);
        // Yesterday has a single reading, 98.
        assertEquals("98", text(a, R.id.spo2AveValueTv));
        assertEquals(0, ((ListView) a.findViewById(R.id.spo2BreathStopListView)).getAdapter().getCount());
        assertEquals("Normal", text(a, R.id.osahsStatusTv));
        click(a, R.id.commArrowRight);
        assertEquals(today, text(a, R.id.commArrowDate));

        click(a, R.id.block_breath);
        assertEquals(ShowSpo2DetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.spo2OsahsTv);
        assertEquals(ShowSpo2DescActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dateTextOfEachDayScreenOpensACalendarAndShowsThePickedDay() {
        storeSpo2(yesterday, 2, 0, 98, 12, 0);
        // Splits yesterday into year, month and day fields.
        String[] ymd = yesterday.split("-");
        Class<?>[] screens = {B31BpOxyAnysisActivity.class, B30HeartDetailActivity.class, B30SleepDetailActivity.class,
                B30StepDetailActivity.class, YakTempDetailActivity.class, B31HrvDetailActivity.class};
        for (Class<?> screen : screens) {
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ZhouhaiScreensTest.click(a.findViewById(R.id.commArrowDate));
            Dialog calendar = ShadowDialog.getLatestDialog();
            // The dialog content's first child holds the DatePicker first and its confirm view
            // second.
            ViewGroup picker = (ViewGroup) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
            ((DatePicker) picker.getChildAt(0)).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            // Months passed to updateDate are lowered by 1 because DatePicker counts them from 0.
            picker.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(calendar.isShowing());
            // The screen's simple name labels any failure.
            assertEquals(screen.getSimpleName(), yesterday, text(a, R.id.commArrowDate));
            if (a instanceof B31BpOxyAnysisActivity) assertEquals("98", text(a, R.id.spo2AveValueTv));
        }
    }
}
