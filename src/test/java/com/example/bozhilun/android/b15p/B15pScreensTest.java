/*
 * Drives the B15P screens against a simulated B15pWatch. Each frame the app writes is compared
 * with one built by BtV1Protocol.buildCommand, and the watch answers through watch.reply. Settings
 * screens read the watch before they write. The tests show that a write goes out only after the
 * previous reply, that a request left unanswered by L4Command.BatLevel(null) makes later saves
 * fail with the busy toast, and that values are kept only once the watch acknowledges them. The
 * home, day detail and sleep screens are checked against records saved directly through the DAOs.
 */
package com.example.bozhilun.android.b15p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.SleepHistoryDao;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b15p.activity.B15PDayDetailActivity;
import com.example.bozhilun.android.b15p.activity.B15PMessAlertActivity;
import com.example.bozhilun.android.b15p.activity.B15PShockDetailedActivity;
import com.example.bozhilun.android.b15p.activity.B15PSleepDetailActivity;
import com.example.bozhilun.android.b15p.activity.B15PSwitchActivity;
import com.example.bozhilun.android.b15p.activity.TimesAndUntiSettingActivity;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.melroRen.tjdmain.B15pWatch;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.L4Command;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class B15pScreensTest {

    /**
     * Replaced and connected before every test; watch.written() is the last frame the app sent it.
     */
    private B15pWatch watch;

    @Before
    public void setUp() {
        // a click left re-enabling by an earlier test's looper would drop this test's first click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        watch = new B15pWatch();
        watch.connect();
    }

    private static String frame(String cmd, String param, String payload) {
        return BtV1Protocol.buildCommand("AB", cmd, param, payload);
    }

    /**
     * setup runs the whole create-to-resume sequence. The idle after it lets the frames a screen
     * sends on opening reach the watch before the caller checks them.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        B15pWatch.idle();
        return a;
    }

    /**
     * Picks the zero-based item of the latest AlertDialog's list, then lets the resulting command
     * go out.
     */
    private static void choose(int item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d.getListView()).performItemClick(item);
        B15pWatch.idle();
    }

    @Test
    public void messageAlertSwitchIsTheFlagThePushServiceReads() {
        B15PMessAlertActivity a = start(B15PMessAlertActivity.class, null);
        a.findViewById(R.id.b30WechatTogg).performClick();
        // Only the WeChat switch was clicked, so its flag is 1 while the QQ flag stays 0.
        assertEquals(1, ICC_APPData.GetInstance().getIntData("pushMsg_Wx"));
        assertEquals(0, ICC_APPData.GetInstance().getIntData("pushMsg_QQ"));
    }

    @Test
    public void switchScreenKeepsTheWatchBitsAndSavesTheDisconnectAlertThenTheTimedHeartRate() {
        B15PSwitchActivity a = start(B15PSwitchActivity.class, null);
        assertEquals(frame("08", "00", ""), watch.written());
        watch.reply(frame("08", "00", "0004"));
        a.findViewById(R.id.b31SwitchDisAlertTogg).performClick();
        a.findViewById(R.id.b31AutoHeartToggleBtn).performClick();
        a.findViewById(R.id.save_text).performClick();
        B15pWatch.idle();
        // The watch's 0x0004 is kept and the disconnect alert adds 0x0020, giving 0x0004 | 0x0020
        // = 0x0024, while the heart-rate timing is held back.
        assertEquals(frame("08", "01", "0024"), watch.written());
        // the heart-rate timing goes once the watch has taken the switches
        watch.reply(frame("08", "01", ""));
        assertEquals(frame("1A", "01", "01"), watch.written());
        // Checked after the switch reply, the stored timing is 1 and the saved toast is shown.
        assertEquals(1, ICC_APPData.GetInstance().getIntData("b15p_timingHrt"));
        assertEquals(a.getString(R.string.b15p_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesSavedWhileTheStackIsBusyAreNeitherSentNorKept() {
        B15PSwitchActivity a = start(B15PSwitchActivity.class, null);
        watch.reply(frame("08", "00", "0004"));
        // Sends a battery-level request that the watch never answers in this test, so the stack
        // stays busy and that request remains the last frame written.
        L4Command.BatLevel(null);
        a.findViewById(R.id.b31SwitchDisAlertTogg).performClick();
        a.findViewById(R.id.b31AutoHeartToggleBtn).performClick();
        a.findViewById(R.id.save_text).performClick();
        B15pWatch.idle();
        assertEquals(a.getString(R.string.b15p_busy), ShadowToast.getTextOfLatestToast());
        assertEquals("AB0403B2", watch.written());
        // The refused save also reverts the toggle and stores no timing.
        assertFalse(((ToggleButton) a.findViewById(R.id.b31SwitchDisAlertTogg)).isChecked());
        assertEquals(0, ICC_APPData.GetInstance().getIntData("b15p_timingHrt"));
    }

    @Test
    public void sedentaryReminderReadsAndWritesItsSwitchOnceTheStackIsFree() {
        B15PShockDetailedActivity a = start(B15PShockDetailedActivity.class,
                new Intent().putExtra("type", "sedentary"));
        assertEquals(frame("0B", "00", ""), watch.written());
        // 0x1E is 30, shown as 30 min.
        watch.reply(frame("0B", "00", "1E"));
        assertEquals("30 min", ((TextView) a.findViewById(R.id.text_shock_time)).getText().toString());
        // the switch read waited for the interval's reply instead of being refused as busy
        assertEquals(frame("08", "00", ""), watch.written());
        watch.reply(frame("08", "00", "0004"));
        a.findViewById(R.id.text_shock_time_line).performClick();
        choose(2);
        a.findViewById(R.id.btn_save).performClick();
        B15pWatch.idle();
        // Item 2 is saved as 0x3C, which is 60 minutes; the switches follow only after the
        // interval reply, with 0x0004 | 0x0002 = 0x0006.
        assertEquals(frame("0B", "01", "3C"), watch.written());
        watch.reply(frame("0B", "01", ""));
        // the drink bit the watch sent stays, the sedentary bit goes on
        assertEquals(frame("08", "01", "0006"), watch.written());
        watch.reply(frame("08", "01", ""));
        // The screen closes once the switch write is acknowledged.
        assertTrue(a.isFinishing());
    }

    @Test
    public void reminderOpenedWhileTheStackIsBusyReadsAndWritesOnceItIsFreeKeepingTheUsersChoice() {
        L4Command.BatLevel(null);
        B15PShockDetailedActivity a = start(B15PShockDetailedActivity.class, new Intent().putExtra("type", "drink"));
        // Opened while the stack is busy, the screen sends nothing, so the battery request is
        // still the last frame.
        assertEquals("AB0403B2", watch.written());
        a.findViewById(R.id.text_shock_time_line).performClick();
        // Item 3 is the user's choice, later written as 0x5A, which is 90 minutes.
        choose(3);
        a.findViewById(R.id.btn_save).performClick();
        B15pWatch.idle();
        assertEquals(a.getString(R.string.b15p_busy), ShadowToast.getTextOfLatestToast());
        assertEquals("AB0403B2", watch.written());

        // Answering the battery request frees the stack, and moving the clock 1000 ms lets the
        // deferred interval read go out.
        watch.reply(frame("03", "", "50"));
        B15pWatch.idleFor(1000);
        assertEquals(frame("0C", "00", ""), watch.written());
        watch.reply(frame("0C", "00", "2D"));
        // the watch's 45 does not replace the user's 90
        assertEquals("90 min", ((TextView) a.findViewById(R.id.text_shock_time)).getText().toString());
        assertEquals(frame("08", "00", ""), watch.written());
        watch.reply(frame("08", "00", "0022"));
        // The interval write carries 0x5A (90) from the user's choice, and the switch write then
        // adds the drink bit: 0x0022 | 0x0004 = 0x0026.
        assertEquals(frame("0C", "01", "5A"), watch.written());
        watch.reply(frame("0C", "01", ""));
        // anti-lost and sedentary stay on, the drink bit goes on
        assertEquals(frame("08", "01", "0026"), watch.written());
        watch.reply(frame("08", "01", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void drinkReminderSavedWithoutAWatchSaysSoAndStays() {
        B15PShockDetailedActivity a = start(B15PShockDetailedActivity.class, new Intent().putExtra("type", "drink"));
        // Both the GATT disconnect and a hand-fed STATE_DISCONNECTED callback are applied, so the
        // app sees the watch as gone before the save.
        watch.gatt.disconnect();
        shadowOf(watch.gatt).getGattCallback().onConnectionStateChange(watch.gatt, 0, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        B15pWatch.idle();
        a.findViewById(R.id.btn_save).performClick();
        B15pWatch.idle();
        assertEquals(a.getString(R.string.string_not_coon), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void timeFormatAndUnitAreKeptOnlyOnceTheWatchTakesThem() {
        TimesAndUntiSettingActivity a = start(TimesAndUntiSettingActivity.class, null);
        a.findViewById(R.id.b15p_times_rel).performClick();
        choose(1);
        // Item 1 writes the time-format command. The label reads 24 hours while the reply is
        // pending and changes only after the watch acknowledges, with L4M then holding mode "1".
        assertEquals(frame("02", "01", "010000"), watch.written());
        assertEquals("24 hours", ((TextView) a.findViewById(R.id.b15p_times_text)).getText().toString());
        watch.reply(frame("02", "01", ""));
        assertEquals("1", L4M.GetUser_TimeMode());
        assertEquals("12 hours", ((TextView) a.findViewById(R.id.b15p_times_text)).getText().toString());

        // With the stack busy, the unit choice shows the busy toast and the label stays metric.
        L4Command.BatLevel(null);
        a.findViewById(R.id.b15p_unti_rel).performClick();
        choose(1);
        assertEquals(a.getString(R.string.b15p_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(true, SharedPreferencesUtils.getParam(a, "isSystem", true));
        assertEquals(a.getString(R.string.b15p_metric), ((TextView) a.findViewById(R.id.b15p_unti_text)).getText().toString());
    }

    @Test
    public void homeShowsTodaysStepsAndTheSleepCardOpensTheNight() {
        // The home screen reads a step record for today, keyed by the watch's address, and shows
        // its 4321 steps on the wave progress.
        ModelHolder.StepRecord r = new ModelHolder.StepRecord();
        r.mAE_DevCode = B15pWatch.MAC;
        r.mDate = TimeUtils.getCurrentTime("yyyy-MM-dd");
        r.mDateTime = r.mDate + " 00:00:00";
        r.mStep = "4321";
        new PedoDailyDao().saveDaily(r);

        B15pHomeActivity home = start(B15pHomeActivity.class, null);
        assertEquals(4321f, ((WaveProgress) home.findViewById(R.id.b30ProgressBar)).getValue(), 0f);
        home.findViewById(R.id.b15pSleepCardView).performClick();
        assertEquals(B15PSleepDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeRedrawsWhenTheSyncHasStoredTodaysSteps() {
        B15pHomeActivity home = start(B15pHomeActivity.class, null);
        // Answers a battery request first; then the fast button starts the sync and the state text
        // turns to syncing.
        watch.reply(frame("03", "", "50"));
        home.findViewById(R.id.homeFastLin).performClick();
        TextView state = home.findViewById(R.id.sycn_stute);
        assertEquals(home.getString(R.string.b15p_syncing), state.getText().toString());
        watch.tick();
        // These replies must follow the order of the app's requests, and after them the last frame
        // written is the request that the next reply answers.
        watch.reply(frame("00", "", "000300510000004201020304"));
        watch.reply(frame("06", "01", ""));
        watch.reply(frame("06", "00", "00AA3C"));
        watch.reply(frame("04", "01", ""));
        watch.reply(frame("04", "01", ""));
        assertEquals("AB051200C2", watch.written());
        // The steps field 0x000010E1 is 4096 + 225 = 4321, so the redrawn progress matches what
        // the sync stored.
        watch.reply(frame("12", "00", B15pWatch.today() + "000010E1" + "00000064" + "00002710"));
        assertEquals(home.getString(R.string.b15p_synced), state.getText().toString());
        assertEquals(4321f, ((WaveProgress) home.findViewById(R.id.b30ProgressBar)).getValue(), 0f);
    }

    @Test
    public void stepHeartAndBloodCardsOpenTheDaysRecords() {
        String today = TimeUtils.getCurrentTime("yyyy-MM-dd");
        ModelHolder.HeartRateRecord heart = new ModelHolder.HeartRateRecord();
        heart.mAE_DevCode = B15pWatch.MAC;
        heart.mMsrTime = today + " 08:30:00";
        heart.mHrtRate = "72";
        new HeartRateDao().saveRecord(heart);
        ModelHolder.BloodPressureRecord blood = new ModelHolder.BloodPressureRecord();
        blood.mAE_DevCode = B15pWatch.MAC;
        blood.mMsrTime = today + " 09:15:00";
        blood.mHPress = "121";
        blood.mLPress = "79";
        new BloodPressureDao().saveRecord(blood);

        B15pHomeActivity home = start(B15pHomeActivity.class, null);
        int[] cards = {R.id.b15pStepCardView, R.id.b15pHeartCardView, R.id.b15pBloodCardView};
        // No step records are seeded, so the step card's detail has no rows and its first entry is
        // shown as --.
        String[] shown = {"Steps --", "Heart rate 08:30   72 bpm", "Blood pressure 09:15   121/79 mmHg"};
        for (int i = 0; i < cards.length; i++) {
            // Re-enabled before each click, since the debounced listener would otherwise drop the
            // clicks that follow the first one in this loop.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            home.findViewById(cards[i]).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(B15PDayDetailActivity.class.getName(), open.getComponent().getClassName());
            B15PDayDetailActivity detail = start(B15PDayDetailActivity.class, open);
            ListView rows = detail.findViewById(R.id.b15pDayDetailListView);
            String first = rows.getCount() == 0 ? "--" : (String) rows.getItemAtPosition(0);
            assertEquals(shown[i], ((TextView) detail.findViewById(R.id.commentB30TitleTv)).getText() + " " + first);
            assertEquals(today, ((TextView) detail.findViewById(R.id.commArrowDate)).getText().toString());
        }
    }

    /**
     * Saves one sleep stage as a SportRecord. endTime takes the date part and duration takes the
     * time part of the given timestamp, and distance carries the stage mode; for example, a
     * 23:00:00 start gives a duration of "23:00:00".
     */
    private static void stage(String time, String mode) {
        ModelHolder.SportRecord r = new ModelHolder.SportRecord();
        r.deviceCode = B15pWatch.MAC;
        r.startTime = time;
        r.endTime = time.substring(0, 10);
        r.duration = time.substring(11);
        r.distance = mode;
        r.steps = "0";
        r.calories = "2";
        new SleepHistoryDao().saveHistory(r);
    }

    @Test
    public void sleepDetailShowsTheNightEndingOnItsDayAndTheArrowMovesADay() {
        stage("2024-03-09 23:00:00", "1");
        stage("2024-03-10 01:00:00", "2");
        stage("2024-03-10 04:00:00", "0");
        stage("2024-03-10 04:30:00", "1");
        stage("2024-03-10 07:00:00", "0");
        B15PSleepDetailActivity a = start(B15PSleepDetailActivity.class, new Intent().putExtra("date", "2024-03-10"));
        // The mode 2 stage runs from 01:00 to the next stage at 04:00, giving 3h00 of deep sleep.
        // The two mode 0 stages make the awake count 2, and the night's first stage, on the
        // evening before, sets the 23:00 start.
        assertEquals("3h00", ((TextView) a.findViewById(R.id.detailDeepTv)).getText().toString());
        assertEquals("23:00", ((TextView) a.findViewById(R.id.detailStartSleepTv)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.detailAwakeNumTv)).getText().toString());
        // No night ends on the previous day, since its only stage belongs to the following night,
        // so the start time shows --.
        a.findViewById(R.id.sleepCurrDateLeft).performClick();
        assertEquals("2024-03-09", ((TextView) a.findViewById(R.id.sleepCurrDateTv)).getText().toString());
        assertEquals("--", ((TextView) a.findViewById(R.id.detailStartSleepTv)).getText().toString());
    }
}
