/*
 * Robolectric tests for the YAK home. A simulated YakWatch is connected and given flags for the
 * data kinds it reports and one day of readings, and only then is YakHomeActivity built, so the
 * sync that runs during setup reads those values into the dashboard. Each test then reads the
 * home's own views, its card grid, or the detail screen that a card or a row starts. A pull on the
 * refresh layout repeats the sync after the watch's values change. The connection, the saved
 * device name and WatchConstants.isScanConn are process-wide, so forget() clears the watch after
 * every test.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.b31.B31HomeTest.reached;
import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.example.bozhilun.android.util.SpHelper;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.example.bozhilun.android.view.BatteryView;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The YAK home opened as the search screen opens it, right after a YAK watch (a W21 that reports
 * every data kind) connected through the Bluetooth shadows: the sync fills the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class YakHomeTest {
    final MyApp app = MyApp.getInstance();
    YakWatch watch;
    YakHomeActivity home;

    @Before public void connectAndOpen() throws Exception {
        // The watch must be connected and loaded before the activity is built, because the sync
        // that the home starts during setup reads it straight away.
        watch = YakWatch.connected();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        watch.support[0] = 0x03; // body fat, UV
        watch.support[1] = (byte) 0xBF; // steps, sleep, heart, SpO2, blood, temperature, water
        // Each array has twelve slots. The heart card shows 80, the last nonzero slot, not the
        // higher 90 that comes before it.
        watch.heart = new int[] {0, 70, 90, 0, 80, 0, 0, 0, 0, 0, 0, 0};
        // Readings come in high/low pairs, 120/80 and then 130/85, and the card shows the later
        // pair.
        watch.blood = new int[] {120, 80, 0, 0, 130, 85, 0, 0, 0, 0, 0, 0};
        // Two readings, 97 and then 96; the card shows the later one, 96.
        watch.spo2 = new int[] {97, 0, 96, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Pairs of whole degrees and tenths give 36.5, 37.1 and 36.8. Both the card and the second
        // row of the temperature detail show 37.1.
        watch.temps = new int[] {36, 5, 37, 1, 36, 8, 0, 0, 0, 0, 0, 0};
        watch.water[3] = 41;
        watch.fat[5] = 22;
        watch.uv[7] = 3;
        // Slots 12 to 35 make 24 slots, which the sleep card reads as 02H00m, or 120 minutes.
        for (int i = 12; i < 36; i++) watch.sleep[i] = 3; // two hours of light sleep from 23:00
        SpHelper.putTruthBleName("YAK W21"); // as the search screen keeps it when the watch connects
        WatchConstants.isScanConn = true;
        home = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        // Runs the looper over 30 s of simulated time so that every delayed step of the first sync
        // finishes before any assertion.
        idle(30000);
    }

    @After public void forget() {
        // Undoes the YakWatch.connected() from setup, so the next test connects again from
        // nothing.
        YakWatch.forget();
    }

    /** The dashboard's cards, each scrolled to on the screen. */
    List<RecyclerView.ViewHolder> cards() {
        RecyclerView grid = home.findViewById(R.id.newUIRecyclerView);
        List<RecyclerView.ViewHolder> cards = new ArrayList<>();
        // Collects a holder for each adapter position. The loop after it then scrolls each item
        // onto the screen with reached, so that every card's view can be read and clicked.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) cards.add(grid.findViewHolderForAdapterPosition(i));
        for (RecyclerView.ViewHolder card : cards) reached(card.itemView);
        return cards;
    }

    /**
     * Casts the view found under id to TextView, so an id that names any other kind of view fails
     * with ClassCastException.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dashboardShowsTodaysStepsHeartSleepAndBatteryFromTheWatch() throws Exception {
        // The circle must hold today's step count exactly, with a tolerance of 0.
        assertEquals(5321, ((CircleProgress) home.findViewById(R.id.newCurrStepCircleView)).getValue(), 0);
        // The watch reports distance in hundredths of a kilometre, as 742 reads 7.42 km in the
        // miles test.
        assertEquals("39 km", text(home.getWindow().getDecorView(), R.id.newUIHomeCurrDisTv));
        assertEquals("210 Kcal", text(home.getWindow().getDecorView(), R.id.newUIHomeCurrKcalTv));
        // BatteryView keeps its level in a private field, so the raw value is read through
        // reflection.
        Field power = BatteryView.class.getDeclaredField("power");
        power.setAccessible(true);
        assertEquals(76, power.get(home.findViewById(R.id.newUiHomeBatteryView)));
        assertEquals(app.getString(R.string.connted), text(home.getWindow().getDecorView(), R.id.newUIHomeConnStatusTv));

        List<RecyclerView.ViewHolder> cards = cards();
        // There are nine cards, one for each flagged kind, in the order heart, blood, steps,
        // sleep, SpO2, temperature, water, body fat and UV. The indexes below rely on this order.
        assertEquals(9, cards.size());
        assertEquals("80", text(cards.get(0).itemView, R.id.itemNewHeartValueTv));
        assertEquals("130/85", text(cards.get(1).itemView, R.id.itemNewBpValueTv));
        // The steps card reuses the heart card's value id and shows the distance to two decimals,
        // 39.00.
        assertEquals("39.00", text(cards.get(2).itemView, R.id.itemNewHeartValueTv));
        // the night is kept under tomorrow once the phone's clock is past 21:59
        assertEquals(new Date().getHours() > 21 ? "--" : "02H00m", text(cards.get(3).itemView, R.id.itemNewSleepValueTv));
        assertEquals("96", text(cards.get(4).itemView, R.id.itemNewSpo2ValueTv));
        assertEquals("37.1", text(cards.get(5).itemView, R.id.itemNewTempValueTv));
        assertEquals("41", text(cards.get(6).itemView, R.id.itemNewWaterValueTv));
        assertEquals("22", text(cards.get(7).itemView, R.id.itemNewFatValueTv));
        assertEquals("3", text(cards.get(8).itemView, R.id.itemNewUVValueTv));
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aWatchWithUvButNoBodyFatShowsTheUvCardAlone() {
        watch.support[0] = 0x02; // UV only, told at the next sync, a pull on the home
        ((SmartRefreshLayout) home.findViewById(R.id.newUIHomeRefreshLayout)).autoRefresh();
        idle(30000);
        List<RecyclerView.ViewHolder> cards = cards();
        // With body fat dropped, the grid shrinks to eight cards and UV moves up from index 8 to
        // 7.
        assertEquals(8, cards.size());
        assertEquals("3", text(cards.get(7).itemView, R.id.itemNewUVValueTv));
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void inMilesTheHomeItsDistanceCardAndStepPageReadTheDistanceAsInKm() {
        // With isSystem set to false the screens use miles. A new home is built so that the
        // setting is read when it starts.
        SharedPreferencesUtils.setParam(app, "isSystem", false);
        home = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        idle(1000);
        // 39 km × 0.621371 = 24.233..., shown to two decimals.
        assertEquals("24.23 mi", text(home.getWindow().getDecorView(), R.id.newUIHomeCurrDisTv)); // 39 km
        View card = cards().get(2).itemView;
        assertEquals("24.23", text(card, R.id.itemNewHeartValueTv));
        assertEquals("mi", text(card, R.id.tex_unit));
        card.performClick();
        // Starts the step detail with the exact intent that the card's click queued.
        YakDetailStepActivity steps = Robolectric.buildActivity(YakDetailStepActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("24.23 mi", text(steps.getWindow().getDecorView(), R.id.countDisTv));

        watch.distance = 742; // another day: 7.42 km, synced by a pull on the home
        ((SmartRefreshLayout) home.findViewById(R.id.newUIHomeRefreshLayout)).autoRefresh();
        idle(5000);
        // 7.42 km × 0.621371 = 4.6106..., so both the home and the card show 4.61 after the
        // resync.
        assertEquals("4.61 mi", text(home.getWindow().getDecorView(), R.id.newUIHomeCurrDisTv));
        assertEquals("4.61", text(cards().get(2).itemView, R.id.itemNewHeartValueTv));
    }

    @Test public void eachCardOpensItsDetailWithTheSyncedValues() {
        // Listed in card order. The sleep card opens W35DetailSleepActivity rather than a Yak
        // class.
        Class<?>[] details = {YakDetailHeartActivity.class, YakDetailBloodActivity.class, YakDetailStepActivity.class,
                W35DetailSleepActivity.class, YakDetailSpo2Activity.class, YakTempDetailActivity.class,
                YakDetailWaterActivity.class, YakDetailFatActivity.class, YakDetailUVActivity.class};
        List<RecyclerView.ViewHolder> cards = cards();
        for (int i = 0; i < details.length; i++) {
            cards.get(i).itemView.performClick();
            // Each call takes the next queued intent, so every click is checked against its own
            // card.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(details[i].getName(), next.getComponent().getClassName());
        }
        // the temperature detail lists the day's readings that the sync kept
        YakTempDetailActivity temp = Robolectric.buildActivity(YakTempDetailActivity.class).setup().get();
        RecyclerView rows = temp.findViewById(R.id.yakTempRecyclerView);
        // The list is measured and laid out by hand in a 720 by 4000 box so that its view holders
        // exist and can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        assertEquals(3, rows.getAdapter().getItemCount()); // the measured half hours only, not the empty ones
        assertEquals("37.1 ℃", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_value));
        // Row 1 holds the second temperature pair, 37.1, which sits in half-hour slot 1, so its
        // time label is timeStr[1].
        assertEquals(WatchUtils.timeStr[1], text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_time));
        // The chart has one entry for each kept reading, the same three as the list.
        assertEquals(3, ((LineChart) temp.findViewById(R.id.yakTempLinChart)).getData().getEntryCount());
        // The left arrow moves the detail back one day, and idle(10) lets the reload run.
        temp.findViewById(R.id.commArrowLeft).performClick();
        idle(10);
        assertEquals(0, rows.getAdapter().getItemCount()); // nothing kept for yesterday
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void statusRowOpensTheDevicePageAndTheDateConsoleWhileConnected() {
        // reached scrolls the status row into view and hands it back for the click.
        reached(home.findViewById(R.id.newUIStatusLy)).performClick();
        idle(10);
        assertEquals(YakDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A long press on the date, not a tap, opens the internal console.
        home.findViewById(R.id.newUIHomeDateTv).performLongClick();
        assertEquals(YakInternalActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
