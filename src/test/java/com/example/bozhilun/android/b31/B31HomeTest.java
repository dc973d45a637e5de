/*
 * Drives the B31 home end to end, against a watch played through the Bluetooth shadows and a local
 * AppServer. Every test starts from linkHome, which walks the launcher's search screen, accepts
 * the connection and answers the password frame, then builds the home. sync plays the feature
 * list, battery, steps, one five-minute history record and the day frames, so cards and detail
 * pages have data. Tests tap the home, use nextStarted to see which activity a tap launched, build
 * that activity themselves and compare written frames with expected bytes. reached, line and
 * assertWhiteReadsOn are public and shared by the other home tests.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.widgets.PickerPlay;
import com.evmero.protocol.VeepWatch;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.util.TextAlarmSp;
import com.evmero.protocol.util.CrcUtil;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.b30.B30BloadDetailActivity;
import com.example.bozhilun.android.b30.B30HeartDetailActivity;
import com.example.bozhilun.android.b30.B30CounDownActivity;
import com.example.bozhilun.android.b30.B30LongSitSetActivity;
import com.example.bozhilun.android.b30.B30MessAlertActivity;
import com.example.bozhilun.android.b30.B30ResetActivity;
import com.example.bozhilun.android.b30.B30ScreenStyleActivity;
import com.example.bozhilun.android.b30.B30SettingAlarmActiivty;
import com.example.bozhilun.android.b30.B30SwitchSetActivity;
import com.example.bozhilun.android.b30.B30StepDetailActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.example.bozhilun.android.b30.ManualMeaureHeartActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b31.bpoxy.B31BpOxyAnysisActivity;
import com.example.bozhilun.android.b31.bpoxy.uploadSpo2.UploadSpo2AndHrvService;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.manual.ManualActivity;
import com.example.bozhilun.android.b31.ota.B31OtaActivity;
import com.example.bozhilun.android.b36.B36LightActivity;
import com.example.bozhilun.android.b36.B36SwitchActivity;
import com.example.bozhilun.android.b36.CustomHomeThemeActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommentDataActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.PrivacyActivity;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** The veep home's jobs, from the launcher to B31HomeActivity with a B31 played through the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class B31HomeTest {
    /**
     * The application supplies shared preferences, string resources and the record of started
     * services to the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final String today = WatchUtils.getCurrentDate();
    private VeepWatch watch;
    private AppServer server;
    private B31HomeActivity home;

    @Before
    public void openHomeWithWatch() throws Exception {
        // Each test gets a fresh server, which stopServer stops again.
        server = AppServer.start();
        watch = new VeepWatch();
        home = linkHome(watch);
        // Lets the link's queued writes and callbacks run before the test body starts.
        VeepWatch.idle();
    }

    /** From the launcher: a B31 picked, linked, its password taken (firmware 1.2), up to its home. */
    static B31HomeActivity linkHome(VeepWatch watch) throws Exception {
        // These static fields outlive a single test, so they are cleared to let the search screen
        // start with no linked watch.
        MyCommandManager.ADDRESS = null;
        MyCommandManager.DEVICENAME = null;
        SearchDeviceActivity search = SearchDeviceActivityTest.open();
        // The watch is advertised under the name B31 so that pick can find it in the search list.
        SearchDeviceActivityTest.advertise(VeepWatch.MAC, "B31", -50, 0xF8, 0xF8);
        SearchDeviceActivityTest.pick(search, "B31");
        // The connection is accepted first. The 0xA1 answer that follows completes the link, after
        // which the search screen is expected to open the B31 home.
        watch.accept();
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0);
        assertEquals(B31HomeActivity.class.getName(), SearchDeviceActivityTest.opened(search));
        // Robolectric only records the start request made by the search screen, so the home is
        // built here separately.
        return Robolectric.buildActivity(B31HomeActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The watch's feature list (blood pressure, fatigue, SpO2; breath, HRV, history format 3), then a day's history. */
    private void sync() {
        // frame only gathers its arguments into an array, so a packet can be passed whole, like
        // the frames built by fiveMinutes.
        watch.send(watch.notify, frame(0xA7, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1));
        watch.send(watch.notify, frame(0xA7, 0, 0, 0, 0, 0, 0, 1, 1, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 2));
        // Battery level 3. pullToSyncFillsTheCardsFromTheWatch reads it back from the batter
        // preference.
        watch.send(watch.notify, 0xA4, 3);
        // After this frame and the history, the tests expect 1000 steps on the step circle, the
        // trend chart and the step page.
        watch.send(watch.notify, 0xA8, 0, 0, 0x03, 0xE8, 0);
        // The five-minute record goes out in order: a header frame, then its packets.
        for (int[] f : fiveMinutes()) watch.send(watch.notify, f);
        // After the record, one 0xDF frame is sent for each of the days 0, 1 and 2.
        for (int day = 0; day < 3; day++) watch.send(watch.notify, 0xDF, 0xFF, 0xFF, 1, 0, 0, 0, day);
    }

    private static int[] frame(int... bytes) {
        return bytes;
    }

    /**
     * Today 00:05 as one five-minute record: heart 70, breath 16, blood pressure 120/80, SpO2 96,
     * RR intervals giving HRV 50, one breath stop, 3 minutes of hypoxia, cardiac load 20 to 28.
     */
    private int[] [] fiveMinutes() {
        // Month and day come from today's date, so the record is dated today whenever the test
        // runs.
        String[] ymd = WatchUtils.getCurrentDate().split("-");
        List<Integer> c = new ArrayList<>(Arrays.asList(0xB1, 4, Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), 0, 5,
                0xB2, 10, 0, 50, 0, 100, 0, 0, 0, 80, 2, 1, 0xB3, 5, 0, 0, 0, 0, 0, 0xB4, 5, 70, 70, 70, 70, 70,
                0xB5, 5, 0, 0, 0, 0, 0, 0xB6, 5, 16, 16, 16, 16, 16, 0xB7, 51, 0xF8));
        // Fifty alternating RR values, 60 and 65, follow the 0xB7 entry.
        for (int i = 0; i < 50; i++) c.add(i % 2 == 0 ? 60 : 65);
        c.addAll(Arrays.asList(0xB8, 2, 120, 80, 0xB9, 30, 96, 96, 96, 96, 96,
                0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 20, 22, 24, 26, 28)); // one breath stop, 3 min of hypoxia, cardiac load
        while (c.size() < 141) c.add(0);
        // The values are padded with zeros to 141, and the byte buffer is then rounded up to whole
        // 16-byte packets: 141 / 16 + 1 = 9 packets, or 144 bytes, of which the last three are
        // zero.
        byte[] content = new byte[(c.size() / 16 + 1) * 16];
        // Each Integer is unboxed and then narrowed, so values above 127, such as 0xB1, become
        // negative bytes. The packet loop below undoes this with & 0xFF.
        for (int i = 0; i < c.size(); i++) content[i] = (byte) (int) c.get(i);
        // The CRC covers only the 141 real values, not the zero bytes that fill the last packet.
        int crc = CrcUtil.getAlarmCrc16(Arrays.copyOf(content, c.size()));
        int packets = content.length / 16;
        int[][] frames = new int[packets + 1][];
        // The header frame carries the packet count (9) and the content length (141), followed by
        // the CRC's low byte and then its high byte.
        frames[0] = frame(0xDF, 1, 0, 0, 1, 0, packets, 0, 0, 1, c.size(), crc & 0xFF, (crc >> 8) & 0xFF);
        // Each packet is a 20-value frame: 0xDF, 1, a zero, the packet number counted from 1, then
        // 16 content bytes. frames[0] is the header, so packet p lands at index p + 1.
        for (int p = 0; p < packets; p++) {
            int[] f = new int[20];
            f[0] = 0xDF;
            f[1] = 1;
            f[3] = p + 1;
            for (int i = 0; i < 16; i++) f[4 + i] = content[p * 16 + i] & 0xFF;
            frames[p + 1] = f;
        }
        return frames;
    }

    /** The record page's cards, each scrolled to on the screen as the user would. */
    private RecyclerView cards() {
        // Scrolling to each card both checks that it fits on the screen and leaves it laid out, so
        // its children can be read.
        RecyclerView cards = home.findViewById(R.id.newUIRecyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) reached(cards.getChildAt(i));
        return cards;
    }

    /**
     * Scrolls the page to the view as a user would and checks that all of it then lies within the
     * screen (the record pages of the veep, YAK, W35 and W37 homes).
     */
    public static <V extends View> V reached(V view) {
        // Idling first lets pending layout and scroll work finish, so the view has its real size.
        shadowOf(Looper.getMainLooper()).idle();
        // With immediate set to true the scroll happens without animation. The idle that follows
        // applies any layout that was posted.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // A zero height, or a view outside every visible area, fails here. The next check then
        // requires the visible part to be the whole view, not a clipped slice of it.
        assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(shown));
        assertEquals(view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
        return view;
    }

    /** The texts of the line that holds the view (a detail screen's label and value), scrolled to on the screen. */
    public static String line(View value) {
        // The parent row is scrolled onto the screen first, so a label that cannot be shown fails
        // the test.
        ViewGroup row = reached((ViewGroup) value.getParent());
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Texts are joined with single spaces; a label and a value give, for example, "Highest
            // 90". A TextView at index 0 gets no leading space, but if the first child is not a
            // TextView, the first text found still starts with a space.
            if (row.getChildAt(i) instanceof TextView) texts.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /** White drawn on the view reads on its background (or the nearest one behind it) at a contrast of 4.5:1 at least. */
    public static void assertWhiteReadsOn(View view) {
        while (!(view.getBackground() instanceof ColorDrawable)) view = (View) view.getParent();
        // Walks up the parents until a view with a plain colour background is found; some ancestor
        // must have one. Contrast is (1 + 0.05) / (L + 0.05), since white has luminance 1. A black
        // background gives 1.05 / 0.05 = 21, and the check passes only while L is at most about
        // 1.05 / 4.5 - 0.05 = 0.183.
        assertTrue(1.05f / (Color.luminance(((ColorDrawable) view.getBackground()).getColor()) + 0.05f) >= 4.5f);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        // Idling first lets a click's posted startActivity run before the recorded intent is read.
        // If nothing was started, the intent is null and the test fails.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private void storeNight() {
        B30HalfHourDB night = new B30HalfHourDB();
        night.setAddress(VeepWatch.MAC);
        night.setDate(today);
        // Stored as a precision sleep day of 455 minutes, which the sleep card shows as 7H35m (7 *
        // 60 + 35).
        night.setType("precision_sleep");
        night.setOriginData("{\"date\":\"" + today + "\",\"allSleepTime\":455,\"sleepLine\":\"0011\"}");
        B30HalfHourDao.getInstance().saveOriginData(night);
    }

    @Test
    public void pullToSyncFillsTheCardsFromTheWatch() {
        // The night is stored before the sync, so the sleep card has a value once the cards
        // refresh.
        storeNight();
        sync();
        RecyclerView cards = cards();
        // There are six cards: heart, SpO2, HRV, blood pressure, steps and sleep, in the order the
        // indexes here and in eachCardOpensItsDetailWithTheSyncedValues use.
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals("70", text(cards.getChildAt(0), R.id.itemNewHeartValueTv));
        assertEquals("96", text(cards.getChildAt(1), R.id.itemNewSpo2ValueTv));
        assertEquals("50", text(cards.getChildAt(2), R.id.itemNewHrvValueTv));
        assertEquals("Fair", text(cards.getChildAt(2), R.id.itemNewHrvResultTv));
        assertEquals("120/80", text(cards.getChildAt(3), R.id.itemNewBpValueTv));
        assertEquals("7H35m", text(cards.getChildAt(5), R.id.itemNewSleepValueTv));
        assertEquals(1000f, ((CircleProgress) home.findViewById(R.id.newCurrStepCircleView)).getValue(), 0f);
        // The progress bar must be hidden once the sync has finished.
        assertEquals(View.GONE, home.findViewById(R.id.newUIProgressBar).getVisibility());
        assertEquals(3, (int) SharedPreferencesUtils.getParam(app, "batter", 0));
        // the measure buttons come after the feature list's last packet: heart, blood, SpO2, breath, fatigue
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.manualRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void storedBloodPressureOfAWatchWithoutItLeavesTheHeartCard() throws Exception {
        // The watch is marked as lacking blood pressure while a blood reading is stored for today.
        SharedPreferencesUtils.setParam(app, "is_b31_bp", false);
        CommDBManager.getCommDBManager().saveCommBloodData(VeepWatch.MAC, today, 120, 80);
        // The home is rebuilt so that it reads the flag and the stored reading as it is created.
        // Its first card must still carry the heart value view.
        home = Robolectric.buildActivity(B31HomeActivity.class).setup().get();
        assertNotNull(cards().getChildAt(0).findViewById(R.id.itemNewHeartValueTv));
    }

    @Test
    public void syncedStepsFillTheTrendChart() throws Exception {
        sync();
        // A plain click on the menu frame opens the trend page; a long click on it opens the
        // manual page, as the next test shows.
        home.findViewById(R.id.fl_new_ui_home_menu).performClick();
        assertEquals(CommentDataActivity.class.getName(), nextStarted());
        CommentDataActivity trend = Robolectric.setupActivity(CommentDataActivity.class);
        View steps = trend.findViewById(R.id.customerStepView);
        // The chart fills its private sourceList asynchronously, so the test reads the field by
        // reflection and waits until it is not empty.
        await(() -> !((List<?>) ReflectionHelpers.getField(steps, "sourceList")).isEmpty());
        List<Map<String, Integer>> days = ReflectionHelpers.getField(steps, "sourceList");
        // Keys are the date with the year and its dash removed, leaving month-day. The last day in
        // the list must be today, with 1000 steps.
        assertEquals(1000, (int) days.get(days.size() - 1).get(today.substring(5)));
    }

    @Test
    public void manualHeartReadingIsListedWhereTheHomesHeartButtonOpens() {
        sync();
        home.findViewById(R.id.fl_new_ui_home_menu).performLongClick();
        assertEquals(ManualActivity.class.getName(), nextStarted());
        ManualActivity manual = Robolectric.setupActivity(ManualActivity.class);
        // The view of the manual screen's first fragment is used as the heart page.
        View heartPage = manual.getSupportFragmentManager().getFragments().get(0).getView();
        // The sequence is: start, the watch sends the reading 72, then the same button is tapped
        // again before the stored list is checked.
        heartPage.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();
        watch.send(watch.notify, 0xD0, 72);
        heartPage.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();

        RecyclerView buttons = home.findViewById(R.id.manualRecyclerView);
        // The manual buttons are measured and laid out by hand, so that child 0 exists to be
        // clicked.
        buttons.measure(0, 0);
        buttons.layout(0, 0, 720, 200);
        buttons.getChildAt(0).performClick();
        assertEquals(ManualMeaureHeartActivity.class.getName(), nextStarted());
        RecyclerView list = Robolectric.setupActivity(ManualMeaureHeartActivity.class).findViewById(R.id.b30ManualRecyclerView);
        // The list is laid out by hand as well, so that its first row can be read.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("72", text(list.getChildAt(0), R.id.itemMeasureValueTv));
    }

    @Test
    public void skinColourRowWritesThePickedLevelAndShowsTheOneTheWatchKeeps() {
        home.findViewById(R.id.minePersonalRow).performClick();
        assertEquals(MyPersonalActivity.class.getName(), nextStarted());
        MyPersonalActivity personal = Robolectric.setupActivity(MyPersonalActivity.class);
        personal.findViewById(R.id.skinColorRel).performClick();
        // PickerPlay.pick chooses "4" in the open wheel picker. The first write must then start
        // with 0xB8 and 2, printed as [-72, 2] because 0xB8 as a signed byte is 184 - 256 = -72.
        PickerPlay.pick("4");
        VeepWatch.idle();
        assertEquals("[-72, 2]", Arrays.toString(Arrays.copyOf(watch.last(), 2)));
        // the watch's settings: 24 h, auto heart on, ..., skin level 1, Celsius
        int[] settings = {0xB8, 2, 1, 0, 1, 2, 0, 0, 1, 2, 0, 0, 2, 0, 1, 2, 0, 0, 0, 1, 1};
        // The watch answers with its current settings, which hold 1 at index 19.
        watch.send(watch.notify, settings);
        // The app is expected to write the same settings back, with index 1 set to 1 and index 19
        // set to the picked level 4.
        settings[1] = 1;
        settings[19] = 4;
        assertEquals(Arrays.toString(bytes(settings)), Arrays.toString(watch.last()));
        // Echoing the written settings back as the watch's answer makes 4 the stored level.
        watch.send(watch.notify, settings);
        assertEquals(4, SpUtil.getInt(app, "count_skin_level", 0));

        personal.findViewById(R.id.skinColorRel).performClick();
        PickerPlay.pick("6");
        VeepWatch.idle();
        watch.send(watch.notify, settings);
        // Picking 6 writes 6 at index 19, but the answer that follows still carries 4.
        assertEquals(6, watch.last()[19]);
        watch.send(watch.notify, settings); // refused: the watch keeps 4
        assertEquals(app.getString(R.string.b31_setting_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(4, SpUtil.getInt(app, "count_skin_level", 0));
        // A freshly built personal page must show the default skin colour image with a colour
        // filter set.
        assertNotNull(((ImageView) Robolectric.setupActivity(MyPersonalActivity.class).findViewById(R.id.defaultSkinColorImg)).getColorFilter());
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        // Each int is narrowed to a byte, so 0xB8 becomes -72, the form watch.last() holds.
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void signOutForgetsTheWatchAndNothingReconnects() {
        home.findViewById(R.id.mineSettingRow).performClick();
        assertEquals(B30SysSettingActivity.class.getName(), nextStarted());
        B30SysSettingActivity settings = Robolectric.setupActivity(B30SysSettingActivity.class);
        // Sign-out is started from the exit row of the settings page.
        settings.findViewById(R.id.commExit_login).performClick();
        VeepWatch.idle();
        // Dropping the link after sign-out checks that nothing reconnects. The GATT list must
        // still hold only the first connection, unlike in homeConnectsAgainWhenTheWatchDrops,
        // where it grows to 2.
        watch.drop();
        assertTrue(home.isFinishing());
        // The saved MAC must be cleared to the empty string.
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertEquals(1, shadowOf(watch.device()).getBluetoothGatts().size());
    }

    /** The privacy page's text as the page loads it from the app's assets. */
    private static String privacyText(Intent open) throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
        String url = shadowOf((WebView) privacy.findViewById(R.id.privacyWb)).getLastLoadedUrl();
        // The page must come from the app's assets. If it does not, the assertion message shows
        // the URL that was loaded.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream page = privacy.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token.
            return new Scanner(page, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void privacyRowShowsThePageTheAppShipsInEachLanguage() throws Exception {
        home.findViewById(R.id.mineSettingRow).performClick();
        assertEquals(B30SysSettingActivity.class.getName(), nextStarted());
        B30SysSettingActivity settings = Robolectric.setupActivity(B30SysSettingActivity.class);
        settings.findViewById(R.id.privacyLin).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        String english = privacyText(open);
        assertTrue(english.contains("When you are signed in, the app uploads your readings to its server"));
        Locale locale = Locale.getDefault();
        try {
            // Each qualifier switches the resources to a Chinese locale. The replace turns zh-rTW
            // into the language tag zh-TW for the default Locale.
            for (String qualifiers : new String[] {"zh-rTW", "zh-rCN"}) {
                RuntimeEnvironment.setQualifiers(qualifiers);
                Locale.setDefault(Locale.forLanguageTag(qualifiers.replace("-r", "-")));
                // Every locale must load the same page text as the English one.
                assertEquals(english, privacyText(open));
            }
        } finally {
            // The JVM default locale is restored so that later tests are not affected by it.
            Locale.setDefault(locale);
        }
    }

    /**
     * A 360 by 640 dp screen is set, so the record page's cards, rows and buttons must each be
     * scrolled into view.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recordPageScrollsToItsCardsRowsAndMeasureButtons() {
        sync();
        assertEquals(6, cards().getChildCount());
        for (int id : new int[] {R.id.manualRecyclerView, R.id.fl_new_ui_home_menu, R.id.homeB31ManHeartImg, R.id.homeBpManLin,
                R.id.homeManualSpo2Ly, R.id.homeManualHeartLy, R.id.homeB31ManFatigueImg}) {
            // Each of these home controls must fit fully on the screen once scrolled to.
            reached(home.findViewById(id));
        }
        reached(home.findViewById(R.id.newUIStatusLy)).performClick();
        assertEquals(B31DeviceActivity.class.getName(), nextStarted());
    }

    @Test
    public void eachCardOpensItsDetailWithTheSyncedValues() {
        sync();
        RecyclerView cards = cards();
        String[] details = {B30HeartDetailActivity.class.getName(), B31BpOxyAnysisActivity.class.getName(),
                B31HrvDetailActivity.class.getName(), B30BloadDetailActivity.class.getName(),
                B30StepDetailActivity.class.getName(), B31sPrecisionSleepActivity.class.getName()};
        // The cards are clicked in order, and each must start its own detail page.
        for (int i = 0; i < details.length; i++) {
            cards.getChildAt(i).performClick();
            assertEquals(details[i], nextStarted());
        }
        // The detail pages are built without the card's intent and read today's synced data: an
        // average heart rate of 70, 1000 steps and a blood pressure of 120/80.
        assertEquals("70", text(Robolectric.setupActivity(B30HeartDetailActivity.class).getWindow().getDecorView(), R.id.detailHeartAvgTv));
        assertEquals("1000", text(Robolectric.setupActivity(B30StepDetailActivity.class).getWindow().getDecorView(), R.id.countStepTv));
        assertTrue(text(Robolectric.setupActivity(B30BloadDetailActivity.class).getWindow().getDecorView(), R.id.b30BloadDetailListTv)
                .contains("120/80"));
        View spo2 = Robolectric.setupActivity(B31BpOxyAnysisActivity.class).getWindow().getDecorView();
        // The SpO2 analysis page must show the record's averages, a highest cardiac load of 28,
        // and one breath stop in its list.
        assertEquals("96", text(spo2, R.id.spo2AveValueTv));
        assertEquals("16", text(spo2, R.id.spo2BreathRateAvgTv));
        assertEquals("3", text(spo2, R.id.lowO2AveTv));
        assertEquals("28", text(spo2, R.id.spo2HeartLoadHighestTv));
        assertEquals(1, ((ListView) spo2.findViewById(R.id.spo2BreathStopListView)).getAdapter().getCount());
        assertEquals("Mild", text(spo2, R.id.osahsStatusTv));
        B31HrvDetailActivity hrv = Robolectric.setupActivity(B31HrvDetailActivity.class);
        // Tapping the data tab shows the HRV list, which the synced record must fill with five
        // entries.
        hrv.findViewById(R.id.herDataTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((RecyclerView) hrv.findViewById(R.id.hrvDataRrecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void manualMeasurementFromTheHomeReachesTheWatch() {
        sync();
        // The heart measure row on the home starts B31RespiratoryRateActivity.
        home.findViewById(R.id.homeManualHeartLy).performClick();
        assertEquals(B31RespiratoryRateActivity.class.getName(), nextStarted());
        B31RespiratoryRateActivity rate = Robolectric.setupActivity(B31RespiratoryRateActivity.class);
        rate.findViewById(R.id.b31MeaureRateStartImg).performClick();
        VeepWatch.idle();
        // Starting a measurement must write a frame whose first byte is 0x80.
        assertEquals((byte) 0x80, watch.last()[0]);
        // After this answer from the watch, the page must show 16.
        watch.send(watch.notify, 0x80, 1, 0, 97, 0, 0, 6, 16);
        assertEquals("16", text(rate.getWindow().getDecorView(), R.id.showB31RateStateTv));
    }

    @Test
    public void devicePageShowsTheWatchOpensItsRowsAndDisconnects() {
        home.findViewById(R.id.newUIStatusLy).performClick();
        assertEquals(B31DeviceActivity.class.getName(), nextStarted());
        B31DeviceActivity device = Robolectric.setupActivity(B31DeviceActivity.class);
        // Opening the page makes it write a frame starting with 0xA4. The answer carrying level 3
        // must then be shown as Battery: 75%, next to the firmware 1.2 reported at link time.
        VeepWatch.idle();
        assertEquals((byte) 0xA4, watch.last()[0]);
        watch.send(watch.notify, 0xA4, 3);
        assertEquals("Battery: 75%", text(device.getWindow().getDecorView(), R.id.b31DeviceBatteryTv));
        assertEquals("Firmware: 1.2", text(device.getWindow().getDecorView(), R.id.b31DeviceVersionTv));
        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i.
        int[] rows = {R.id.b31DeviceSwitchTv, R.id.b31DeviceMsgAlertTv, R.id.b31DeviceLongSitTv, R.id.b31DeviceAlarmTv,
                R.id.b31DeviceCountDownTv, R.id.b31DeviceResetPwdTv, R.id.b31DeviceScreenStyleTv, R.id.b31DeviceLightTv,
                R.id.b31DeviceB36SwitchTv, R.id.b31DeviceThemeTv, R.id.b31DeviceMoreSwitchTv, R.id.b31DeviceHeartWarnTv, R.id.b31DeviceOtaTv};
        Class<?>[] screens = {B30SwitchSetActivity.class, B30MessAlertActivity.class, B30LongSitSetActivity.class,
                B30SettingAlarmActiivty.class, B30CounDownActivity.class, B30ResetActivity.class, B30ScreenStyleActivity.class,
                B36LightActivity.class, B36SwitchActivity.class, CustomHomeThemeActivity.class, B31SwitchActivity.class,
                HeartWaringActivity.class, B31OtaActivity.class};
        for (int i = 0; i < rows.length; i++) {
            device.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        }

        // Disconnecting asks for confirmation, which the positive button of the latest dialog
        // gives.
        device.findViewById(R.id.b31DeviceDisconnTv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VeepWatch.idle();
        // The app must return to the search screen, finish both pages and clear the saved MAC and
        // device name, without opening a new GATT connection.
        assertEquals("com.example.bozhilun.android.activity.SearchDeviceActivity",
                shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        assertTrue(device.isFinishing() && home.isFinishing());
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertEquals(null, MyCommandManager.DEVICENAME);
        assertEquals(1, shadowOf(watch.device()).getBluetoothGatts().size());
    }

    /** Adds an alarm of the given kind on the alarm screen; the watch answers the first frame's CRC, accepting or refusing. */
    private B30SettingAlarmActiivty addAlarm(int kind, boolean accept) {
        // The alarm page is built fresh for each alarm, so an earlier page's state is not reused.
        B30SettingAlarmActiivty alarm = Robolectric.setupActivity(B30SettingAlarmActiivty.class);
        alarm.findViewById(R.id.tv_alarm_type_layout).performClick();
        ((GridView) alarm.findViewById(R.id.gv_alarm_type)).performItemClick(null, kind, kind);
        // The write count taken before saving marks where this alarm's frames start in
        // watch.written.
        int before = watch.written.size();
        alarm.findViewById(R.id.b30AlarmSaveBtn).performClick();
        VeepWatch.idle();
        // Bytes 6 and 7 of that first frame go back in the answer, and the accept flag decides
        // whether the watch takes the alarm.
        byte[] frame = watch.written.get(before);
        watch.send(watch.notify, 0xB9, 2, 1, 1, 0xA0, 3, accept ? 1 : 0, frame[6], frame[7]);
        return alarm;
    }

    @Test
    public void alarmsGetTheirOwnIdsAndNamedKindsAndARefusedOneIsNotKept() {
        home.findViewById(R.id.newUIStatusLy).performClick();
        assertEquals(B31DeviceActivity.class.getName(), nextStarted());
        B31DeviceActivity device = Robolectric.setupActivity(B31DeviceActivity.class);
        device.findViewById(R.id.b31DeviceAlarmTv).performClick();
        assertEquals(B30SettingAlarmActiivty.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());

        // The alarm at grid position 2 is named Medicine, and an accepted alarm closes the page.
        B30SettingAlarmActiivty first = addAlarm(2, true);
        assertEquals("Medicine", text(first.getWindow().getDecorView(), R.id.tv_alarm_type));
        assertTrue(first.isFinishing());
        // A refused alarm keeps the page open and shows the setting-failed toast.
        B30SettingAlarmActiivty refused = addAlarm(6, false);
        assertFalse(refused.isFinishing());
        assertEquals(app.getString(R.string.b31_setting_failed), ShadowToast.getTextOfLatestToast());
        // The refused alarm is not stored, so the retry that is accepted gets id 2, not 3.
        addAlarm(6, true);
        List<TextAlarm2Setting> kept = TextAlarmSp.getInstance(app).getTextAlarmSetting(VeepWatch.MAC);
        assertEquals(2, kept.size());
        // In saving order, the stored alarms must have ids 1 and 2, contents Medicine and Sport,
        // and scenes 3 and 7.
        assertEquals(Arrays.asList(1, 2, "Medicine", "Sport", 3, 7), Arrays.asList(kept.get(0).getAlarmId(), kept.get(1).getAlarmId(),
                kept.get(0).getContent(), kept.get(1).getContent(), kept.get(0).getScene(), kept.get(1).getScene()));
    }

    @Test
    public void consoleSendsACommandToTheWatch() {
        // A long click on the date opens the command console.
        home.findViewById(R.id.newUIHomeDateTv).performLongClick();
        assertEquals(InternalTestActivity.class.getName(), nextStarted());
        InternalTestActivity console = Robolectric.setupActivity(InternalTestActivity.class);
        ((EditText) console.findViewById(R.id.et_private_command)).setText("A4 01");
        // The text A4 01 is sent as two bytes. 0xA4 prints as 164 - 256 = -92.
        console.findViewById(R.id.btn_private_send).performClick();
        VeepWatch.idle();
        assertEquals("[-92, 1]", Arrays.toString(watch.last()));
        // The console must show the write result code 0.
        assertEquals("Write result: 0", text(console.getWindow().getDecorView(), R.id.operateShowTv));
    }

    @Test
    public void uploadServiceStoresTheSyncedDayAtTheServer() throws Exception {
        // The upload needs a signed-in user id, which becomes the first part of the server's key.
        SharedPreferencesUtils.saveObject(app, "userId", "7");
        sync();
        Intent started;
        // Started services are drained one at a time until the upload service's intent is found.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!UploadSpo2AndHrvService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric only records service starts, so the service is built from that intent and
        // started by hand.
        Robolectric.buildService(UploadSpo2AndHrvService.class, started).create().startCommand(0, 1);
        String key = "7/" + VeepWatch.MAC + "/" + today;
        // The upload finishes in the background. The server's key is the user id, the MAC and the
        // date, joined by slashes.
        await(() -> server.spo2Days().containsKey(key) && server.hrvDays().containsKey(key));
        assertEquals(5, server.spo2Days().get(key).getJSONArray("data").length());
        assertEquals(96, server.spo2Days().get(key).getJSONArray("data").getJSONObject(0).getInt("oxygenValue"));
        assertEquals(50, server.hrvDays().get(key).getJSONArray("data").getJSONObject(0).getInt("hrvValue"));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, 20 ms apart, which is about 5 seconds in all. Each round idles
        // the main looper so posted results land, and the final call decides pass or fail.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void homeConnectsAgainWhenTheWatchDrops() {
        watch.drop();
        // A drop must show the disconnected text, and the app must open a second GATT connection
        // to reconnect.
        assertEquals(getString(R.string.disconnted), text(home.getWindow().getDecorView(), R.id.newUIHomeConnStatusTv));
        assertEquals(2, shadowOf(watch.device()).getBluetoothGatts().size());
        watch.accept();
        // Accepting the connection and answering the password frame, as in linkHome, must bring
        // the status back to connected and set the address again.
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0);
        assertEquals(getString(R.string.connted), text(home.getWindow().getDecorView(), R.id.newUIHomeConnStatusTv));
        assertFalse(MyCommandManager.ADDRESS == null);
    }

    private String getString(int id) {
        return app.getString(id);
    }
}
