/*
 * Exercises the B31 home's detail pages the way a user reaches them. A linked home is built
 * through the launcher flow; each test stores a day's data, taps a card or button on the home, and
 * builds the page from the intent the home started. Each page is then checked on values derived
 * from the stored records, such as step totals, a blood pressure row, heart extremes and HRV chart
 * points, or on a live exchange with the played watch. Setup and teardown pair an AppServer start
 * with its stop, so every test has its own server.
 */
package com.example.bozhilun.android.b31;

import static com.example.bozhilun.android.b31.B31HomeTest.line;
import static com.example.bozhilun.android.b31.B31HomeTest.reached;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30BloadDetailActivity;
import com.example.bozhilun.android.b30.B30HeartDetailActivity;
import com.example.bozhilun.android.b30.B30StepDetailActivity;
import com.example.bozhilun.android.b30.B30FamilyTest;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** The veep detail pages on stored days, opened from the launcher through B31HomeActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class B31DetailPagesTest {
    /**
     * yesterday is the day that the step page's left arrow and the blood page's calendar are
     * expected to reach, as the commArrowDate assertions check.
     */
    private final String today = WatchUtils.getCurrentDate(), yesterday = WatchUtils.obtainAroundDate(today, true);
    private VeepWatch watch;
    private AppServer server;
    private B31HomeActivity home;

    @Before
    public void openHomeWithWatch() throws Exception {
        server = AppServer.start();
        watch = new VeepWatch();
        home = B31HomeTest.linkHome(watch);
        VeepWatch.idle();
        // the feature list: blood pressure, fatigue, SpO2, HRV (the home's six cards)
        watch.send(watch.notify, 0xA7, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        // Both packets of the list are sent in setup, before any test indexes the home's cards.
        watch.send(watch.notify, 0xA7, 0, 0, 0, 0, 0, 0, 1, 1, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the view on the home (card or button) and opens the page it starts. */
    private <A extends Activity> A open(android.view.View tapped, Class<A> page) {
        // reached first scrolls the view fully onto the screen, so a tap on a card that cannot be
        // shown fails the test instead of passing unseen.
        ZhouhaiScreensTest.click(reached(tapped));
        android.content.Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // The page is built from the very intent the home started, so any extras that intent
        // carries reach the page.
        return Robolectric.buildActivity(page, started).setup().get();
    }

    private <A extends Activity> A card(int index, Class<A> page) {
        // Card indexes follow the home's order: 0 heart, 2 HRV, 3 blood pressure, 4 steps.
        return open(((RecyclerView) home.findViewById(R.id.newUIRecyclerView)).getChildAt(index), page);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stepAndBloodPagesShowAnotherDaysStoredValues() {
        // Two readings of 3000 and 1000 steps are stored for yesterday, so the page should total
        // 4000.
        B30FamilyTest.store(yesterday, "sport", "[{\"time\":\"08:00\",\"stepValue\":3000},{\"time\":\"18:30\",\"stepValue\":1000}]");
        B30StepDetailActivity steps = card(4, B30StepDetailActivity.class);
        // One tap on the left arrow moves the page a day back, onto the stored steps.
        steps.findViewById(R.id.commArrowLeft).performClick();
        assertEquals(yesterday, text(steps, R.id.commArrowDate));
        // 4000 steps of a 175 cm wearer (the watch's default height) against the goal of 8000
        assertEquals("4000 4000 2.905 km 174.3 kcal 50%", text(steps, R.id.stepCurrNumbersTv) + " " + text(steps, R.id.countStepTv)
                + " " + text(steps, R.id.countDisTv) + " " + text(steps, R.id.countKcalTv) + " " + text(steps, R.id.stepPercentTv));

        B30FamilyTest.store(yesterday, "bp", "[{\"time\":\"09:00\",\"highValue\":130,\"lowValue\":85}]");
        B30BloadDetailActivity blood = card(3, B30BloadDetailActivity.class);
        // Tapping the date opens a calendar dialog. The first child of its content holds the
        // DatePicker at index 0 and the confirm view at index 1.
        blood.findViewById(R.id.commArrowDate).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        ViewGroup picker = (ViewGroup) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
        String[] ymd = yesterday.split("-");
        ((DatePicker) picker.getChildAt(0)).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // DatePicker months count from zero, which is why one is subtracted from the month above.
        // Confirming should move the page to yesterday.
        picker.getChildAt(1).performClick();
        assertEquals(yesterday, text(blood, R.id.commArrowDate));
        // The single stored reading is listed as its time, followed by the high and low values
        // joined by a slash.
        assertEquals("09:00  130/85", text(blood, R.id.b30BloadDetailListTv));
    }

    @Test
    public void heartAndHrvPagesDrawTheDaysValues() {
        // Readings of 60, 90 and 75 give a highest of 90, a lowest of 60 and an average of (60 +
        // 90 + 75) / 3 = 75.
        B30FamilyTest.store(today, "rate", "[{\"time\":\"08:00\",\"rateValue\":60},{\"time\":\"08:30\",\"rateValue\":90},{\"time\":\"09:00\",\"rateValue\":75}]");
        B30HeartDetailActivity heart = card(0, B30HeartDetailActivity.class);
        assertEquals("Highest 90", line(heart.findViewById(R.id.detailHeartMaxTv)));
        assertEquals("Lowest 60", line(heart.findViewById(R.id.detailHeartMinTv)));
        assertEquals("Average 75", line(heart.findViewById(R.id.detailHeartAvgTv)));
        // White text on the heart page must keep at least a 4.5:1 contrast against the colour
        // drawn behind the chart view.
        B31HomeTest.assertWhiteReadsOn(heart.findViewById(R.id.b30HeartDetailView));

        // Twenty-five HRV records are stored, ten minutes apart. For example, i = 24 gives hour 24
        // / 6 = 4, minute 24 % 6 * 10 = 0 and value 40 + 24 = 64, the largest value, which the
        // chart's YMax must match.
        for (int i = 0; i < 25; i++) {
            B31HRVBean bean = new B31HRVBean();
            // The records are saved under the played watch's MAC and today's date, the same pair
            // the linked home uses.
            bean.setBleMac(VeepWatch.MAC);
            bean.setDateStr(today);
            bean.setHrvDataStr("{\"mTime\":{\"hour\":" + i / 6 + ",\"minute\":" + i % 6 * 10 + "},\"hrvValue\":" + (40 + i) + "}");
            bean.save();
        }
        LineChart chart = card(2, B31HrvDetailActivity.class).findViewById(R.id.b31HrvDetailTopChart);
        assertEquals(25, chart.getData().getEntryCount());
        assertEquals(64f, chart.getData().getYMax(), 0f);
    }

    @Test
    public void fatigueStatusTurnsIntoTheResult() {
        // The fatigue page is opened from its image button on the home, not from a card.
        B31ManFatigueActivity fatigue = open(home.findViewById(R.id.homeB31ManFatigueImg), B31ManFatigueActivity.class);
        ZhouhaiScreensTest.click(fatigue.findViewById(R.id.b31FatigueFab));
        VeepWatch.idle();
        // Once the start command has gone out, the status text switches to measuring.
        assertEquals(fatigue.getString(R.string.b31_measuring), text(fatigue, R.id.showFaitResultTv));
        // The watch's answer should turn the page to its finished state, with 3 shown as the
        // current reading.
        watch.send(watch.notify, 0x81, 1, 0, 100, 3);
        assertTrue(text(fatigue, R.id.fatiCurrTv).equals("3") && text(fatigue, R.id.showFaitResultTv).equals(fatigue.getString(R.string.measure_finish)));
    }
}
