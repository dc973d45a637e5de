/*
 * Tests the YAK detail screens for one day's heart rate, blood pressure, UV and SpO2. The data is
 * read from records that B30HalfHourDao keeps per date, MAC and type tag. Each test first sets the
 * app's MAC and saves a Gson-encoded record under the same MAC and today's date, then opens the
 * screen. It checks the labels and the list rows drawn from that record. The arrow tests then step
 * to the previous day and check how an empty or missing record is shown.
 */
package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailUVBean;
import com.example.bozhilun.android.yak.bean.YakHeartBean;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YakDetailScreensTest {
    /**
     * Every record is saved and looked up under this MAC, so the app's MAC must match it before
     * the screen opens.
     */
    static final String MAC = "C1:22:33:44:55:77";

    @Test
    public void heartDayShowsItsRecordAndTheLeftArrowMovesADayBack() {
        MyApp.getInstance().setMacAddress(MAC);
        String today = WatchUtils.getCurrentDate();
        // The second and third arguments are the values that the screen shows as highest (120) and
        // lowest (60). The one YakHeartBean becomes the list's one row.
        YakDetailHeartBean bean = new YakDetailHeartBean(today, 120, 60, 80, 75, Arrays.asList(60, 80, 120),
                Arrays.asList(new YakHeartBean(600, 80)));
        B30HalfHourDao.getInstance().saveW30HeartDetail(today, MAC, "rate", new Gson().toJson(bean));
        YakDetailHeartActivity a = Robolectric.buildActivity(YakDetailHeartActivity.class).setup().get();
        assertEquals("Highest 120", B31HomeTest.line(a.findViewById(R.id.detailHeartMaxTv)));
        assertEquals("Lowest 60", B31HomeTest.line(a.findViewById(R.id.detailHeartMinTv)));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.w35HeartRecyclerView)).getAdapter().getItemCount());
        // Stores an all-zero record for the previous day, so that the left arrow finds a record
        // with no readings, not a missing one.
        String yesterday = WatchUtils.obtainAroundDate(today, true); // synced, but without a reading
        B30HalfHourDao.getInstance().saveW30HeartDetail(yesterday, MAC, "rate",
                new Gson().toJson(new YakDetailHeartBean(yesterday, 0, 0, 0, 0, new ArrayList<>(), new ArrayList<>())));
        a.findViewById(R.id.commArrowLeft).performClick();
        // The left arrow moves the shown date one day back, to the same date that
        // obtainAroundDate(today, true) gives.
        assertEquals(WatchUtils.obtainAroundDate(today, true), ((TextView) a.findViewById(R.id.commArrowDate)).getText().toString());
        // A zero highest value is shown as "--", not "0".
        assertEquals("--", ((TextView) a.findViewById(R.id.detailHeartMaxTv)).getText().toString());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.w35HeartRecyclerView)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        a.findViewById(R.id.commentB30BackImg).performClick();
        // The back image finishes the screen.
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
    }

    @Test
    public void bloodDayListsEachReadingAsHighOverLow() {
        MyApp.getInstance().setMacAddress(MAC);
        B30HalfHourDao.getInstance().saveW30HeartDetail(WatchUtils.getCurrentDate(), MAC, "yak_detail_blood",
                new Gson().toJson(Arrays.asList(new YakBloodBean(480, 120, 80), new YakBloodBean(540, 130, 85))));
        YakDetailBloodActivity a = Robolectric.buildActivity(YakDetailBloodActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.b30DetailBloadRecyclerView);
        // Measures and lays out the list so its rows exist as child views and can be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row shows a reading as high/low, so the first one, 120 and 80, reads "120/80".
        assertEquals("120/80", ((TextView) list.getChildAt(0).findViewById(R.id.itemB30StepDetailKcalTv)).getText().toString());
    }

    @Test
    public void uvDayListsTheStoredValues() {
        MyApp.getInstance().setMacAddress(MAC);
        YakDetailUVBean bean = new YakDetailUVBean();
        bean.setValueList(Arrays.asList(0, 3, 5));
        // The UV screen shows one row per stored value, including the zero, hence three rows.
        B30HalfHourDao.getInstance().saveW30HeartDetail(WatchUtils.getCurrentDate(), MAC, "yak_detail_uv", new Gson().toJson(bean));
        ActivityController<YakDetailUVActivity> c = Robolectric.buildActivity(YakDetailUVActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.w35HeartRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void spo2DayListsEachHourWithItsPercent() {
        MyApp.getInstance().setMacAddress(MAC);
        String today = WatchUtils.getCurrentDate();
        B30HalfHourDao.getInstance().saveW30HeartDetail(today, MAC, "yak_detail_spo2",
                new Gson().toJson(new YakSpo2Bean(today, Arrays.asList(98, 96, 97), 97)));
        YakDetailSpo2Activity a = Robolectric.buildActivity(YakDetailSpo2Activity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.yakSpo2RecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 shows the second value, 96, with a percent sign, and the time label
        // hourTimeStr[1].
        assertEquals("96%", ((TextView) list.getChildAt(1).findViewById(R.id.itemSpo2RightTv)).getText().toString());
        assertEquals(WatchUtils.hourTimeStr[1], ((TextView) list.getChildAt(1).findViewById(R.id.itemSpo2timeTv)).getText().toString());
        a.findViewById(R.id.commArrowLeft).performClick();
        // The day before has no record, so the list empties.
        assertEquals(0, list.getAdapter().getItemCount()); // no record the day before
        // Runs the looper so that later tests can click again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
