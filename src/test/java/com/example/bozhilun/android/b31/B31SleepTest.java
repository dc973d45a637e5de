/*
 * Checks how the nights a B31 stores move from the watch through the app: home sleep card, detail
 * page, trend chart, server upload and a friend's view. syncNights plays one watch through the
 * launcher and the home sync with two stored nights. The version argument picks between the plain
 * detail page and the precision-sleep page. Each night string holds one character per 5-minute
 * point: '0' light, '1' deep, '2' awake, and '3' for the precision run. The tests check totals
 * derived from those counts. A local AppServer runs for each test and receives the uploads.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30SleepDetailActivity;
import com.example.bozhilun.android.b30.service.FriendsUploadServices;
import com.example.bozhilun.android.commdbserver.CommentDataActivity;
import com.example.bozhilun.android.friend.FrendDataActivity;
import com.example.bozhilun.android.friend.FrendSleepActivity;
import com.example.bozhilun.android.friend.FriendApi;
import com.example.bozhilun.android.friend.FriendsTest;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.velmenix.bluetooth.WatchPlay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The nights a B31 keeps, read by the sync from the launcher on, as a protocol-0 and as a precision-sleep watch. */
@RunWith(RobolectricTestRunner.class)
public class B31SleepTest {
    private final MyApp app = MyApp.getInstance();
    /**
     * yesterday is the day before today. The detail page files a night under this date, the day
     * before the waking day.
     */
    private final String today = WatchUtils.getCurrentDate(), yesterday = WatchUtils.obtainAroundDate(today, true);
    private AppServer server;
    private VeepWatch watch;
    private B31HomeActivity home;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the current time moved back the given number of days, with hour and minute set. It
     * is used as the start of a stored night.
     */
    private static Calendar at(int daysBack, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /**
     * Builds a run of one stage character repeated points times. For example, run(3, '1') is
     * "111".
     */
    private static String run(int points, char stage) {
        return new String(new char[points]).replace('\0', stage);
    }

    /**
     * A B31 keeping two nights (22:00 to 05:00, 3 h deep and 4 h light; 23:30 to 06:30, of which
     * lastNight's line) is picked on the launcher, tells its feature list with the history
     * version and the home syncs: the nights, then three days of history.
     */
    private void syncNights(int version, String lastNight) throws Exception {
        watch = new VeepWatch();
        // 36 deep plus 48 light points make 84 points from 22:00 to 05:00. 84 × 5 = 420 min, so
        // the night is 3 h deep and 4 h light.
        watch.nights.put(at(2, 22, 0), run(36, '1') + run(48, '0'));
        watch.nights.put(at(1, 23, 30), lastNight);
        home = B31HomeTest.linkHome(watch);
        Thread.sleep(1500); // past the home's one-second guard on sleep uploads
        // The first frame carries a fixed feature list. The second carries the history version,
        // with one more byte set to 1 whenever the version is not 0.
        watch.send(watch.notify, 0xA7, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        watch.send(watch.notify, 0xA7, 0, 0, 0, 0, 0, 0, 1, 1, 0, version, 0, 0, version == 0 ? 0 : 1, 0, 0, 0, 0, 0, 2);
        // One reply per day for days 0 to 2, the three days of history the sync reads after the
        // nights.
        for (int day = 0; day < 3; day++) watch.send(watch.notify, 0xDF, 0xFF, 0xFF, 1, 0, 0, 0, day);
    }

    /**
     * Returns the text of the first card that has a sleep value, and clicks that card to open its
     * page. It returns null when no card shows one.
     */
    private String sleepCard() {
        RecyclerView cards = home.findViewById(R.id.newUIRecyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView value = cards.getChildAt(i).findViewById(R.id.itemNewSleepValueTv);
            if (value != null) {
                String shown = value.getText().toString();
                ZhouhaiScreensTest.click(B31HomeTest.reached(cards.getChildAt(i)));
                return shown;
            }
        }
        return null;
    }

    /**
     * Idling the main looper lets the click's start request get recorded. The test then asserts it
     * targets the expected page and builds that page from the same intent.
     */
    private <T extends android.app.Activity> T opened(Class<T> page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The stage drawn for each given point of the night, told by the top of its bar: deep full height, light two thirds, awake one third. */
    public static String stagesDrawn(android.app.Activity page, int id, int... points) {
        android.view.View view = page.findViewById(id);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        StringBuilder stages = new StringBuilder();
        for (int point : points) {
            float top = shadowOf(canvas).getDrawnRect(point).top / view.getHeight();
            stages.append(stages.length() == 0 ? "" : " ").append(new String[]{"deep", "light", "awake"}[Math.round(3 * top)]);
        }
        return stages.toString();
    }

    /**
     * The assertion after the wait makes the test fail if the condition still does not hold when
     * WatchPlay.until returns.
     */
    private static void until(BooleanSupplier done) throws Exception {
        WatchPlay.until(done);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void protocolZeroNightsShowOnTheHomeDetailTrendServerAndToAFriend() throws Exception {
        // Signs in two users. The second sign-in leaves the second user, b, active; b asks a to be
        // friends. a then signs in and accepts, and b signs in again so the sync uploads under b.
        String a = FriendsTest.signIn("13800000001"), b = FriendsTest.signIn("13900000002");
        FriendApi.post(app, "apply", null, "friendId", a);
        until(() -> server.requestState(b, a) != null);
        FriendsTest.signIn("13800000001");
        FriendApi.post(app, "answer", null, "friendId", b, "accept", true);
        until(() -> server.areFriends(a, b));
        FriendsTest.signIn("13900000002");

        // 30 light, 24 deep, 6 awake and 24 light points from 23:30 make 7 h. Asleep is 78 × 5 =
        // 390 min = 6H30m, deep is 2H0m, light 54 × 5 = 4H30m, and awake 30m with one wake-up.
        syncNights(0, run(30, '0') + run(24, '1') + run(6, '2') + run(24, '0'));
        assertEquals("6H30m", sleepCard());
        B30SleepDetailActivity detail = opened(B30SleepDetailActivity.class);
        assertEquals(yesterday, text(detail, R.id.commArrowDate)); // the card's night, kept on the day before waking
        // Point 15 falls in the first light run (0–29) and point 42 in the deep run (30–53).
        assertEquals("light deep", stagesDrawn(detail, R.id.detailCusSleepView, 15, 42));
        assertEquals("6H30m 2H0m 4H30m 30m 1 23:30 06:30", String.join(" ", text(detail, R.id.detailAllSleepTv),
                text(detail, R.id.detailDeepTv), text(detail, R.id.detailHightSleepTv), text(detail, R.id.detailAwakeTimeTv),
                text(detail, R.id.detailAwakeNumTv), text(detail, R.id.startSleepTimeTv), text(detail, R.id.endSleepTimeTv)));
        // The left arrow steps back to the 22:00 night: 7H0m with 3H0m deep.
        ZhouhaiScreensTest.click(detail.findViewById(R.id.commArrowLeft));
        assertEquals("7H0m 3H0m 22:00", text(detail, R.id.detailAllSleepTv) + " " + text(detail, R.id.detailDeepTv)
                + " " + text(detail, R.id.startSleepTimeTv));

        // the trend page's sleep chart: hours per wake day
        ZhouhaiScreensTest.click(home.findViewById(R.id.fl_new_ui_home_menu));
        LineChart chart = opened(CommentDataActivity.class).findViewById(R.id.sleepLinChart);
        until(() -> chart.getData() != null && chart.getData().getEntryCount() == 2);
        IDataSet<?> nights = chart.getData().getDataSetByIndex(0);
        // The chart shows one entry per wake day in hours: 420 / 60 = 7.0 and 390 / 60 = 6.5.
        assertEquals("7.0 6.5", nights.getEntryForIndex(0).getY() + " " + nights.getEntryForIndex(1).getY());

        // the sync's sleep upload: each night's summary on its wake day
        until(() -> server.sleeps().containsKey(b + "/" + VeepWatch.MAC + "/" + yesterday)
                && server.sleeps().containsKey(b + "/" + VeepWatch.MAC + "/" + today));
        JSONObject kept = server.sleeps().get(b + "/" + VeepWatch.MAC + "/" + today);
        // The uploaded summary gives minutes for total, deep, light and awake (390, 120, 270, 30),
        // then start, end and wake count.
        assertEquals("390 120 270 30 23:30 06:30 1", String.join(" ", kept.getString("sleeplen"), kept.getString("deepsleep"),
                kept.getString("shallowsleep"), kept.getString("soberlen"), kept.getString("sleeptime"),
                kept.getString("waketime"), kept.getString("wakecount")));
        assertEquals("420", server.sleeps().get(b + "/" + VeepWatch.MAC + "/" + yesterday).getString("sleeplen"));

        // the friend's day
        Robolectric.buildService(FriendsUploadServices.class).create().startCommand(0, 1);
        until(() -> server.friendDay(b, today) != null && server.friendDay(b, today).has("sleep"));
        FriendsTest.signIn("13800000001");
        FrendDataActivity day = Robolectric.buildActivity(FrendDataActivity.class, new Intent(app, FrendDataActivity.class)
                .putExtra(FriendApi.FRIEND_ID, b).putExtra(FriendApi.FRIEND_NAME, "13900000002")).setup().get();
        until(() -> "390".equals(text(day, R.id.frend_sleep_time)));
        ZhouhaiScreensTest.click(day.findViewById(R.id.rela_sleep));
        FrendSleepActivity sleep = Robolectric.buildActivity(FrendSleepActivity.class, shadowOf(day).getNextStartedActivity()).setup().get();
        until(() -> "23:30".equals(text(sleep, R.id.detailStartSleepTv)));
    }

    @Test
    public void precisionNightsShowOnTheCardAndThePrecisionPage() throws Exception {
        // Four points are added over the protocol-0 night: 6 '3', 24 light, 24 deep, 6 awake, 24
        // light. Shown sleep is light plus deep only: 48 + 24 = 72 points = 6H0m. The two 6-point
        // runs give 0H30m each for insomnia and awake.
        syncNights(3, run(6, '3') + run(24, '0') + run(24, '1') + run(6, '2') + run(24, '0'));
        assertEquals("6H0m", sleepCard());
        B31sPrecisionSleepActivity page = opened(B31sPrecisionSleepActivity.class);
        // Point 18 lies in the first light run (6–29) and point 42 in the deep run (30–53).
        assertEquals("light deep", stagesDrawn(page, R.id.b31sDetailCusSleepView, 18, 42));
        assertEquals("6H0m 0H30m 0H30m 2H0m 4H0m 23:30 06:30", String.join(" ", text(page, R.id.b31sDetailAllSleepTv),
                text(page, R.id.detailInsomniaSleepTv), text(page, R.id.b31sDetailAwakeTimesTv), text(page, R.id.b31sDetailDeepTv),
                text(page, R.id.b31sDetailHightSleepTv), text(page, R.id.b31sStartSleepTimeTv), text(page, R.id.b31sEndSleepTimeTv)));
        ZhouhaiScreensTest.click(page.findViewById(R.id.commArrowLeft));
        assertEquals("7H0m 3H0m 05:00", text(page, R.id.b31sDetailAllSleepTv) + " " + text(page, R.id.b31sDetailDeepTv)
                + " " + text(page, R.id.b31sEndSleepTimeTv));
    }
}
