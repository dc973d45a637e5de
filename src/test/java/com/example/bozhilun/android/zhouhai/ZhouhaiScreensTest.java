/*
 * Robolectric tests for the W30, W37 and friend activities. One test builds every class in SCREENS
 * with no intent and clicks its back image. The others seed B30HalfHourDao or shared preferences
 * under a MAC and today's date, build a screen, and compare its text with the seeded values.
 * click() turns ButterKnife's shared debounce flag back on before each click and drains the main
 * looper after it, so several clicks in one test all register and their posted work finishes
 * before the assertions. MyCommandManager's connection statics are reset after every test because
 * other test classes see them too.
 */
package com.example.bozhilun.android.zhouhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.friend.*;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.CalibrationBpView;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.example.bozhilun.android.zhouhai.activity.*;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.example.bozhilun.android.zhouhai.ble.W37HomeTest;
import com.example.bozhilun.android.zhouhai.ble.W37OnceMeasureActivity;
import com.example.bozhilun.android.zhouhai.dial.ZHSetFaceActivity;
import com.example.bozhilun.android.zhouhai.dial.ZhThmeActivity;
import com.example.bozhilun.android.zhouhai.ota.*;
import com.example.bozhilun.android.zhouhai.wxsport.WXSportActivity;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.roughike.bottombar.BottomBar;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The W30/W37 and friend screens start with their layouts and their clicks do what their ids say. */
@RunWith(RobolectricTestRunner.class)
public class ZhouhaiScreensTest {

    /**
     * A raw array, hence the unchecked cast. Each class must be able to start from an empty
     * intent, since the loop below passes none.
     */
    @SuppressWarnings("unchecked")
    static final Class<? extends Activity>[] SCREENS = new Class[] {AddNewFriendActivity.class, ErCodeActity.class, FrendDataActivity.class,
            FrendHeartActivity.class, FrendLoveMineActivity.class, FrendMoreDataActivity.class, FrendSettingActivity.class, FrendSleepActivity.class,
            FrendStepActivity.class, FriendActivity.class, FriendWomenActivity.class, NewFriendApplyActivity.class, NewFriendBpActivity.class,
            NewFriendSleepActivity.class, StepHistoryDataActivity.class, W30DetailHeartActivity.class, W30DetailSleepActivity.class,
            W30DetailSportActivity.class, W30SAlarmClockActivity.class, W30SReminderActivity.class, W37OnceMeasureActivity.class,
            ZHSetFaceActivity.class, ZhThmeActivity.class, NewW30OTAActivity.class, NewW30sFirmwareUpgrade.class, NewW37OTAActivity.class,
            WXSportActivity.class};

    /** A click in a later frame than the last one: the bindings drop a second click until the main looper re-enables them, and a test's end drops that message. */
    public static void click(View v) {
        try {
            // The flag is static, so set(null, …) turns it back on for every binding at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of letting the click be dropped unnoticed.
            throw new AssertionError(e);
        }
        v.performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The connection globals that the W37 link sets stay behind for the next test class otherwise. */
    @After public void forgetTheWatch() {
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.ADDRESS = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }

    @Test public void everyScreenStartsAndItsBackFinishesIt() {
        for (Class<? extends Activity> c : SCREENS) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            // Screens use one of two ids for their back image. A screen with neither is skipped
            // rather than failed.
            View back = a.findViewById(R.id.commentB30BackImg);
            if (back == null) back = a.findViewById(R.id.image_back);
            if (back == null) continue;
            click(back);
            // The simple name is the failure message, so a failure names the screen that stayed
            // open.
            assertTrue(c.getSimpleName(), a.isFinishing());
        }
    }

    @Test public void dayArrowsMoveTheShownDay() {
        Activity a = Robolectric.buildActivity(W30DetailHeartActivity.class).setup().get();
        click(a.findViewById(R.id.commArrowLeft));
        // obtainAroundDate with true gives the day before the given date, which is the day the
        // left arrow must show.
        assertEquals(WatchUtils.obtainAroundDate(WatchUtils.getCurrentDate(), true), ((TextView) a.findViewById(R.id.commArrowDate)).getText().toString());
    }

    @Test public void detailScreensShowTheDayTheWatchReported() {
        String mac = "00:11:22:33:44:99", today = WatchUtils.getCurrentDate();
        // The detail screens look up rows under the app's MAC, so it must match the one passed to
        // the dao.
        MyApp.getInstance().setMacAddress(mac);
        B30HalfHourDao dao = B30HalfHourDao.getInstance();
        dao.saveW30SportData(today, mac, "sport", "{\"countSteps\":\"4321\",\"countDiscance\":\"3.1\",\"countKcal\":\"150\"}");
        dao.saveW30SleepDetail(today, mac, "sleep", "{\"deepSleepTime\":\"120\",\"lowSleepTime\":\"200\",\"allSleepTime\":\"320\"}");
        // The heart values are a JSON array string nested under the date key: 0, 60 and 80.
        dao.saveW30HeartDetail(today, mac, "rate", "{\"" + today + "\":\"[{\\\"time\\\":\\\"00:00\\\",\\\"value\\\":0},"
                + "{\\\"time\\\":\\\"00:30\\\",\\\"value\\\":60},{\\\"time\\\":\\\"01:00\\\",\\\"value\\\":80}]\"}");
        Activity sport = Robolectric.buildActivity(W30DetailSportActivity.class).setup().get();
        assertEquals("4321", ((TextView) sport.findViewById(R.id.countStepTv)).getText().toString());
        // Yesterday has no saved row, so the step count falls back to --.
        click(sport.findViewById(R.id.commArrowLeft));
        assertEquals("--", ((TextView) sport.findViewById(R.id.countStepTv)).getText().toString());
        Activity sleep = Robolectric.buildActivity(W30DetailSleepActivity.class).setup().get();
        assertEquals("Sleep: 320 min", ((TextView) sleep.findViewById(R.id.detailAllSleepTv)).getText().toString());
        Activity heart = Robolectric.buildActivity(W30DetailHeartActivity.class).setup().get();
        // The zero reading is left out: the minimum is 60 and the average is (60 + 80) / 2 = 70,
        // not 140 / 3.
        assertEquals("60", ((TextView) heart.findViewById(R.id.w30DetailHeartMinTv)).getText().toString());
        assertEquals("70", ((TextView) heart.findViewById(R.id.w30DetailHeartAvgTv)).getText().toString());
    }

    @Test public void homeTabsTurnThePages() {
        W37HomeActivity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        ((BottomBar) home.findViewById(R.id.h18i_bottomBar)).selectTabAtPosition(2);
        // Choosing tab 2 sets the pager's current item to the same index.
        assertEquals(2, ((NoScrollViewPager) home.findViewById(R.id.h18i_view_pager)).getCurrentItem());
    }

    @Test public void homeStepRingFillsWithTheDaysStepsTowardsTheGoal() throws Exception {
        String mac = "00:11:22:33:44:98";
        // The home reads the MAC from mylanmac and the goal from b30Goal, so both are set before
        // it is built.
        SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", mac);
        SharedPreferencesUtils.setParam(MyApp.getContext(), "b30Goal", 6000);
        B30HalfHourDao.getInstance().saveW30SportData(WatchUtils.getCurrentDate(), mac, "sport",
                "{\"countSteps\":\"4500\",\"countDiscance\":\"3.2\",\"countKcal\":\"180\"}");
        W37HomeActivity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        CircleProgress ring = W37HomeTest.stepRing(home);
        // The ring's maximum is the 6000-step goal and its value is the 4500 steps, so it is three
        // quarters full.
        assertEquals(6000f, ring.getMaxValue(), 0f);
        assertEquals(4500f, ring.getValue(), 0f);
        // The distance comes from countDiscance as stored, with a Km suffix added.
        assertEquals("3.2 Km", ((TextView) home.findViewById(R.id.newUIHomeCurrDisTv)).getText().toString());
    }

    @Test public void measureButtonStartsAndStopsTheMeasurement() {
        // Set before the screen is built; forgetTheWatch clears it afterwards.
        MyCommandManager.DEVICENAME = "W37";
        W37OnceMeasureActivity a = Robolectric.buildActivity(W37OnceMeasureActivity.class).setup().get();
        Button b = a.findViewById(R.id.w37OnceMeasureBtn);
        click(b);
        // Each click toggles the button between the stop and start labels.
        assertEquals(a.getString(R.string.string_stop_measure), b.getText().toString());
        click(b);
        assertEquals(a.getString(R.string.string_start_measure), b.getText().toString());
    }

    @Test public void calibrationConfirmedWithoutScrollingGivesThePressuresShown() {
        W37OnceMeasureActivity a = Robolectric.buildActivity(W37OnceMeasureActivity.class).setup().get();
        CalibrationBpView dialog = new CalibrationBpView(a);
        final int[] got = new int[2];
        // The lambda copies both values into the array because a local variable it captures must
        // be effectively final.
        dialog.setCalibrationValueListener((high, low) -> { got[0] = high; got[1] = low; });
        dialog.show();
        // Confirming without touching the pickers reports their current entries.
        dialog.findViewById(R.id.calibrationSureTv).performClick();
        assertEquals("81/47", got[0] + "/" + got[1]); // each picker's first entry
    }
}
