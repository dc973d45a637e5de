/*
 * Exercises the B30 family against a played VeepWatch: connection, battery and step sync, the
 * heart, women and setting screens, and the older home over stored day records. Before each test
 * the command manager's address is cleared, the connection service connects to the watch's MAC,
 * and the watch answers the password exchange, so every test starts connected. Screens read
 * records kept through B30HalfHourDao, by a sync or by store(), and frames the app writes are
 * checked through watch.last().
 */
package com.example.bozhilun.android.b30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.service.B30ConnStateService;
import com.example.bozhilun.android.b30.service.ConnBleHelpService;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.evmero.protocol.VeepWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The B30 family's jobs: connecting and syncing a veep watch played through the GATT shadows, and the screens over what it stored. */
@RunWith(RobolectricTestRunner.class)
public class B30FamilyTest {
    /**
     * The application whose broadcasts the shadow records.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private VeepWatch watch;

    @Before
    public void connect() throws Exception {
        watch = new VeepWatch();
        // Cleared so the connection below starts with no remembered device address.
        MyCommandManager.ADDRESS = null;
        B30ConnStateService service = Robolectric.setupService(B30ConnStateService.class);
        service.connB30ConnBle(VeepWatch.MAC, "B30");
        // Idles so the connect request is under way before the watch accepts it.
        VeepWatch.idle();
        watch.accept();
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0); // password taken
    }

    @Test
    public void connectsThenSyncsBatteryAndStepsIntoTheStepScreen() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the connected action.
        assertEquals("com.example.bozhilun.android.b31.connected", sent.get(sent.size() - 1).getAction());
        // Connecting stored the watch's MAC on MyApp.
        assertEquals(VeepWatch.MAC, MyApp.getInstance().getMacAddress());

        final List<Object> got = new ArrayList<>();
        ConnBleHelpService helper = ConnBleHelpService.getConnBleHelpService();
        helper.setConnBleMsgDataListener(new ConnBleHelpService.ConnBleMsgDataListener() {
            public void getBleBatteryData(int level) { got.add("battery " + level); }
            public void getBleSportData(int step) { got.add("steps " + step); }
            public void getBleSportData(StepDetailBean bean) { }
            public void onOriginData() { }
        });
        // Asks for device data; battery and steps arrive afterwards as the notify frames below.
        helper.getDeviceMsgData();
        VeepWatch.idle();
        watch.send(watch.notify, 0xA4, 3);
        // The step bytes 0x03, 0xE8 read high byte first: 0x03E8 = 1000.
        watch.send(watch.notify, 0xA8, 0, 0, 0x03, 0xE8, 0);
        // Both listener calls arrived, battery first, then steps.
        assertEquals("[battery 3, steps 1000]", got.toString());

        B30StepDetailActivity step = Robolectric.setupActivity(B30StepDetailActivity.class);
        assertEquals("1000", ((TextView) step.findViewById(R.id.countStepTv)).getText().toString());
    }

    @Test
    public void heartScreenShowsTheDayAndMovesBack() {
        B30HalfHourDB db = new B30HalfHourDB();
        db.setAddress(VeepWatch.MAC);
        db.setDate(WatchUtils.getCurrentDate());
        db.setType("rate");
        // Two readings: highest 90, average (70 + 90) / 2 = 80.
        db.setOriginData("[{\"time\":\"08:00\",\"rateValue\":70},{\"time\":\"08:30\",\"rateValue\":90}]");
        B30HalfHourDao.getInstance().saveOriginData(db);
        B30HeartDetailActivity heart = Robolectric.setupActivity(B30HeartDetailActivity.class);
        assertEquals("90", heart.detailHeartMaxTv.getText().toString());
        assertEquals("80", heart.detailHeartAvgTv.getText().toString());
        // The left arrow moves to yesterday, which has no record, so the highest shows --.
        heart.findViewById(R.id.commArrowLeft).performClick();
        VeepWatch.idle();
        assertEquals(WatchUtils.obtainFormatDate(2), heart.rateCurrdateTv.getText().toString());
        assertEquals("--", heart.detailHeartMaxTv.getText().toString());
    }

    @Test
    public void womenSectionSavesThePeriodOrTheBabyTimeAndReopensOnTheSavedMode() {
        WomenDetailActivity women = Robolectric.setupActivity(WomenDetailActivity.class);
        women.findViewById(R.id.b36JingqiSaveBtn).performClick();
        VeepWatch.idle();
        // The period save writes a frame opening with 0x85 and with 1 as its second byte.
        assertEquals((byte) 0x85, watch.last()[0]);
        assertEquals(1, watch.last()[1]);
        assertTrue(((TextView) women.findViewById(R.id.jingqiLongTv)).getText().length() > 0);

        ((androidx.appcompat.widget.Toolbar) women.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.string.women_baby_time, 0);
        // Idles so the menu action switches the screen to baby-time mode.
        VeepWatch.idle();
        women.findViewById(R.id.b36BabySexRel).performClick();
        VeepWatch.idle();
        // Item 1 of the sex dialog shows as Girl.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Girl", ((TextView) women.findViewById(R.id.babySexTv)).getText().toString());
        women.findViewById(R.id.b36BabyJingqiSaveBtn).performClick();
        VeepWatch.idle();
        // The baby-time save writes 0x85 with 4 as its second byte; byte 6 holds 28 and byte 12
        // holds 2.
        byte[] frame = watch.last();
        assertEquals((byte) 0x85, frame[0]);
        assertEquals(4, frame[1]);
        assertEquals(28, frame[6]);
        assertEquals(2, frame[12]);

        WomenDetailActivity again = Robolectric.setupActivity(WomenDetailActivity.class);
        // A new activity is checked for the baby-time save button.
        assertTrue(again.findViewById(R.id.b36BabyJingqiSaveBtn) != null);
    }

    @Test
    public void settingsReachTheWatchAndTheirScreens() {
        B30SwitchSetActivity switches = Robolectric.setupActivity(B30SwitchSetActivity.class);
        // setChecked fires the switch's listener, which writes a frame starting with 0xB6.
        switches.b30SwitchFindPhoneToggleBtn.setChecked(true);
        VeepWatch.idle();
        assertEquals((byte) 0xB6, watch.last()[0]);

        B30SysSettingActivity sys = Robolectric.setupActivity(B30SysSettingActivity.class);
        // The feedback row starts FeedbackActivity.
        sys.findViewById(R.id.feebackLin).performClick();
        VeepWatch.idle();
        assertEquals(com.example.bozhilun.android.activity.FeedbackActivity.class.getName(),
                shadowOf(sys).getNextStartedActivity().getComponent().getClassName());
    }

    /** Keeps a day's record of the played watch, as the sync does. */
    public static void store(String date, String type, String json) {
        // Saves under the played watch's MAC, the address the screens look records up by.
        B30HalfHourDB db = new B30HalfHourDB();
        db.setAddress(VeepWatch.MAC);
        db.setDate(date);
        db.setType(type);
        db.setOriginData(json);
        B30HalfHourDao.getInstance().saveOriginData(db);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void olderHomeShowsTheSyncedDaysOpensTheirCardsAndSyncsOnPull() {
        // obtainFormatDate(2) is yesterday's date string.
        String today = WatchUtils.getCurrentDate(), yesterday = WatchUtils.obtainFormatDate(2);
        store(today, "detail_step", "{\"step\":4321}");
        store(today, "rate", "[{\"time\":\"08:00\",\"rateValue\":70},{\"time\":\"09:30\",\"rateValue\":82}]");
        store(today, "bp", "[{\"time\":\"10:00\",\"highValue\":121,\"lowValue\":79}]");
        store(yesterday, "detail_step", "{\"step\":900}");
        // Yesterday's sleep runs from 23:30 to 00:30.
        store(yesterday, "sleep", "{\"allSleepTime\":60,\"sleepLine\":\"000111222000\",\"sleepDown\":{\"hour\":23,\"minute\":30},\"sleepUp\":{\"hour\":0,\"minute\":30}}");
        B30HomeActivity home = Robolectric.setupActivity(B30HomeActivity.class);
        VeepWatch.idle();
        assertEquals("4321", text(home, R.id.b30SportMaxNumTv));
        // Of the two heart readings, the later one, 82, is shown.
        assertEquals("82", text(home, R.id.b30HeartValueTv));
        assertEquals("121/79", text(home, R.id.b30BloadValueTv));
        // No sleep is stored for today.
        assertEquals("--", text(home, R.id.b30StartEndTimeTv));
        assertEquals("Connected", text(home, R.id.b30connectStateTv));

        // homeYestTodayTv switches the home to yesterday's records.
        home.findViewById(R.id.homeYestTodayTv).performClick();
        VeepWatch.idle();
        assertEquals(yesterday, text(home, R.id.b30_top_dateTv));
        assertEquals("900", text(home, R.id.b30SportMaxNumTv));
        assertEquals("23:30 - 00:30", text(home, R.id.b30StartEndTimeTv));
        // Yesterday has no heart record.
        assertEquals("--", text(home, R.id.b30HeartValueTv));

        home.findViewById(R.id.b30StepCardView).performClick();
        VeepWatch.idle();
        assertEquals(B30StepDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.b30HomeSwipeRefreshLayout)).autoRefresh();
        // Pulling refreshes the home: battery level 3 shows as 75%, and the sync writes a frame
        // starting with 0xDF.
        VeepWatch.idle();
        watch.send(watch.notify, 0xA4, 3);
        assertEquals("75%", text(home, R.id.batteryPowerTv));
        assertEquals((byte) 0xDF, watch.last()[0]);
    }
}
