/*
 * Drives the B18 watch's screens under Robolectric: the home activity with its device page and
 * sub-screen fragments, the step and sleep detail activities, and the setting fragments. Before
 * every test the connection manager's static instance is cleared, so no test starts with a watch.
 * Clicks go through helpers that drain the main looper, so posted work has finished before
 * anything is read. Tests that need watch data connect a played WatchPlay device, feed it reply
 * frames built by frame(), and wait for the records to reach B18BleConnManager before opening
 * screens. Setting tests reopen a screen or start a second activity, which shows the values were
 * stored and not only drawn.
 */
package com.example.bozhilun.android.b16;

import static com.aigestudio.wheelpicker.widgets.PickerPlay.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchRoutesTest;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.google.gson.Gson;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.b30.b30view.CustomerScrollView;
import com.example.bozhilun.android.b16.fragment.B16BmiShowFragment;
import com.example.bozhilun.android.b16.fragment.B18OtaFragment;
import com.example.bozhilun.android.b16.fragment.UpdateB18AlarmFragment;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.velmenix.bluetooth.WatchPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class B18ScreensTest {

    /**
     * Sets the private static b18BleConnManager field to null by reflection, so a manager
     * connected in one test cannot carry its device or day records into the next.
     */
    @Before
    public void noWatchYet() throws Exception {
        Field f = B18BleConnManager.class.getDeclaredField("b18BleConnManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Idling after the click runs the handlers, fragment transactions and dialogs the click
     * posted, so the caller's assertions see their result.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment now filling b18HomeFrameLayout, or null when the home shows no
     * sub-screen; tests use the null to prove that a save or a back closed the screen.
     */
    private static Fragment subScreen(B18HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.b18HomeFrameLayout);
    }

    /**
     * Idles after onBackPressed so the fragment pop completes before the next click finds views.
     */
    private static void back(B18HomeActivity home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeCardsAndDevicePageRowsKeepGoalsUnitAndOpenTheirScreens() {
        // The saved profile gives a BMI of 65 / 1.70² = 22.49, which the home card shows rounded
        // to one place as 22.5.
        SharedPreferencesUtils.saveObject(RuntimeEnvironment.getApplication(), UserInfoBean.PROFILE_KEY,
                "{\"sex\":\"M\",\"height\":\"170 cm\",\"weight\":\"65 kg\"}");
        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        assertEquals("22.5", text(home, R.id.b16BmiStatusTv));
        click(home, R.id.homeFastLin);
        // homeFastLin moves the home pager from its first page to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.b18HomeViewPager)).getCurrentItem());

        click(home, R.id.b18DeviceSportRel);
        // pick chooses a value on the picker the row just opened: the sport goal becomes 12000
        // and, below, the sleep goal becomes 7.
        pick("12000");
        click(home, R.id.b18DeviceSleepRel);
        pick("7");
        click(home, R.id.b18DeviceUnitRel);
        // Item 1 of the unit dialog is the entry checked later against xwatch_unit_mi.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(home, R.id.b18TurnWristToggleBtn);
        // The device page shows the new goal at once, and after the tab switch the home card shows
        // it too.
        assertEquals("12000", text(home, R.id.b18DeviceSportGoalTv));
        click(home, R.id.b16_tab_home);
        assertEquals("12000", text(home, R.id.b18GoalStepTv));

        // A second activity reads goal, sleep, unit and wrist switch back from storage, which the
        // first activity must therefore have written.
        B18HomeActivity again = Robolectric.setupActivity(B18HomeActivity.class);
        assertEquals("12000", text(again, R.id.b18DeviceSportGoalTv));
        assertEquals("7h", text(again, R.id.b18DeviceSleepGoalTv));
        assertEquals(again.getString(R.string.xwatch_unit_mi), text(again, R.id.b18DeviceUnitTv));
        assertTrue(((ToggleButton) again.findViewById(R.id.b18TurnWristToggleBtn)).isChecked());

        click(again, R.id.b18WomenCardView);
        assertEquals(WomenDetailActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The privacy image hides the women card's content row.
        click(again, R.id.b36WomenPrivacyImg);
        assertEquals(View.GONE, again.findViewById(R.id.b36WomenLin).getVisibility());

        click(again, R.id.b18BmiCardView);
        assertTrue(subScreen(again) instanceof B16BmiShowFragment);
        assertEquals("65 kg", text(again, R.id.b16BmiSportKgTv));
        // obtainFormatDate(2) is the previous day's date string, so one press of the left arrow
        // moves the BMI screen back one day.
        click(again, R.id.b16BmiDateLeftImg);
        assertEquals(WatchUtils.obtainFormatDate(2), text(again, R.id.b16BmiDateTv));
        click(again, R.id.b16BmiDateRightImg);
        // Two right presses from yesterday still end on today: the first returns to today and the
        // second cannot move past it.
        click(again, R.id.b16BmiDateRightImg);
        assertEquals(WatchUtils.getCurrentDate(), text(again, R.id.b16BmiDateTv));
        click(again, R.id.commentB30ShareImg);
        // The share goes out wrapped in a chooser, so the text sits on the inner intent held under
        // EXTRA_INTENT.
        Intent share = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("BMI 22.5", share.getStringExtra(Intent.EXTRA_TEXT));
        // Pops the BMI fragment so the device page's rows can be clicked again.
        back(again);
        click(again, R.id.b18DeviceOtaRel);
        assertTrue(subScreen(again) instanceof B18OtaFragment);
        // The OTA screen's own back image pops it just as the system back does, leaving an empty
        // back stack.
        click(again, R.id.image_back);
        assertEquals(0, again.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void settingPagesKeepWhatTheyShowForWhenTheyReopen() {
        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        click(home, R.id.b18DeviceLongSitRel);
        click(home, R.id.b18LongSitStartRel);
        pick("08:30");
        click(home, R.id.b30LongSitEndRel);
        pick("20:00");
        click(home, R.id.b18LongSitTimeRel);
        pick("90");
        click(home, R.id.b18LongSitToggleBtn);
        // Saving closes the long-sit fragment, so the home shows no sub-screen.
        click(home, R.id.b18LongSitSaveBtn);
        assertNull(subScreen(home));
        // Reopening shows the saved start, end, interval and switch, read back from storage.
        click(home, R.id.b18DeviceLongSitRel);
        assertEquals("08:30", text(home, R.id.showB18LongSitStartTv));
        assertEquals("20:00", text(home, R.id.showB30LongSitEndTv));
        assertEquals("90", text(home, R.id.show18LongSitTv));
        assertTrue(((ToggleButton) home.findViewById(R.id.b18LongSitToggleBtn)).isChecked());
        back(home);

        click(home, R.id.b18DeviceScreenTimeRel);
        click(home, R.id.b30LongSitStartRel);
        pick("15");
        // The screen-time value is kept with no save button, on back alone; reopening shows it as
        // 15s.
        back(home);
        click(home, R.id.b18DeviceScreenTimeRel);
        assertEquals("15s", text(home, R.id.b18ScreenTimeTv));
        back(home);

        click(home, R.id.b18DeviceAlarmRel);
        ListView alarms = home.findViewById(R.id.b18AlarmListView);
        // The alarm list starts with three rows.
        assertEquals(3, alarms.getAdapter().getCount());
        // Position 1 and id 1 select the second row; a null view is enough for performItemClick to
        // reach the list's listener.
        alarms.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(subScreen(home) instanceof UpdateB18AlarmFragment);
        TimePicker time = home.findViewById(R.id.watch_alarmTimePicker);
        time.setHour(6);
        time.setMinute(45);
        // Turning on repeat, then ticking CB1 and CB5, gives the repeat text MF.
        click(home, R.id.watch_editRepeatSwit);
        click(home, R.id.watch_CB1);
        click(home, R.id.watch_CB5);
        // The confirm image saves the alarm and returns to the list, whose adapter then renders
        // the edited row.
        click(home, R.id.watch_edit_topSureImg);
        View row = alarms.getAdapter().getView(1, null, alarms);
        assertEquals("06:45", ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).getText().toString());
        assertEquals("MF", ((TextView) row.findViewById(R.id.itemW35AlarmRepeatTv)).getText().toString());
        ToggleButton on = row.findViewById(R.id.itemW35AlarmToggle);
        assertTrue(on.isChecked());
        // Switching the row off from the list must outlast closing and reopening the alarm screen.
        on.performClick();
        back(home);
        click(home, R.id.b18DeviceAlarmRel);
        alarms = home.findViewById(R.id.b18AlarmListView);
        row = alarms.getAdapter().getView(1, null, alarms);
        assertEquals("06:45", ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).getText().toString());
        assertFalse(((ToggleButton) row.findViewById(R.id.itemW35AlarmToggle)).isChecked());
        back(home);

        click(home, R.id.b18DeviceMsgRel);
        click(home, R.id.b30QQTogg);
        click(home, R.id.msgOpenNitBtn);
        // msgOpenNitBtn sends the user to the system notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        click(home, R.id.newSearchRightImg1);
        assertEquals(MessageHelpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        back(home);
        click(home, R.id.b18DeviceMsgRel);
        // On reopen only the toggled QQ switch is on; Skype, left alone, stays off.
        assertTrue(((ToggleButton) home.findViewById(R.id.b30QQTogg)).isChecked());
        assertFalse(((ToggleButton) home.findViewById(R.id.b30SkypeTogg)).isChecked());
    }

    /** A frame of a reply stream: type, count 1, index 1, then the payload. */
    private static int[] frame(int type, Calendar day, int... rest) {
        // Seven header slots come first: type, packet count, packet index, year low byte, year
        // high byte, month and day; the payload follows from index 7.
        int[] f = new int[7 + rest.length];
        int year = day.get(Calendar.YEAR);
        f[0] = type;
        f[1] = 1;
        f[2] = 1;
        // The year is little-endian: for 2024, 2024 & 0xFF is 232 and 2024 >> 8 is 7.
        f[3] = year & 0xFF;
        f[4] = year >> 8;
        // Calendar months start at 0 and the frame's at 1, so March is sent as 3.
        f[5] = day.get(Calendar.MONTH) + 1;
        f[6] = day.get(Calendar.DAY_OF_MONTH);
        System.arraycopy(rest, 0, f, 7, rest.length);
        return f;
    }

    /**
     * Binds a fresh view holder at the given position, as the list would on scroll, and returns
     * its hour and value columns joined by one space.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.itemB30StepDetailTimeTv)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.itemB30StepDetailKcalTv)).getText();
    }

    @Test
    public void detailPagesShowTheDaysRecordsTheWatchSentAndClearDataForgetsThem() throws Exception {
        WatchPlay watch = new WatchPlay();
        B18BleConnManager manager = B18BleConnManager.getB18BleConnManager();
        manager.connB18Device(watch.device);
        // The played watch accepts the service the manager asked for; idle(600) lets connection
        // and discovery finish before any frame is sent.
        watch.accept(watch.service());
        WatchPlay.idle(600);
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        B18StepDetailActivity steps = Robolectric.setupActivity(B18StepDetailActivity.class);
        RecyclerView list = steps.findViewById(R.id.b18StepRecyclerView);
        // Before any frame arrives, today has no step rows.
        assertEquals(0, list.getAdapter().getItemCount());
        // activity minutes, heart rate, steps (2 bytes LE) an hour from midnight
        watch.send(watch.read, frame(92, today, 0, 0, 0, 0, 30, 70, 0xB0, 0x04, 45, 90, 0x48, 0x0D, 0, 0, 0, 0));
        // Waits until the manager has parsed the frame and the activity has refilled its list.
        WatchPlay.until(() -> list.getAdapter().getItemCount() > 0);
        // 0xB0, 0x04 read little-endian is 0x04B0 = 1200 steps at 00:00; 0x48, 0x0D is 0x0D48 =
        // 3400 at 01:00.
        assertEquals("00:00 1200", row(list, 0));
        assertEquals("01:00 3400", row(list, 1));
        // An hour the frame leaves empty still gets a row, showing -- in place of a count.
        assertEquals("02:00 --", row(list, 2));
        // Yesterday's frame carries 0xF4, 0x01 = 500 and 0x20, 0x03 = 800 steps.
        watch.send(watch.read, frame(92, yesterday, 0, 0, 0, 0, 10, 60, 0xF4, 0x01, 20, 65, 0x20, 0x03, 0, 0, 0, 0));
        WatchPlay.until(() -> manager.getDayRecord(B18BleConnManager.DAILY_ACTIVITY, WatchUtils.obtainFormatDate(2)) != null);
        // Once the left arrow moves the date back, the rows come from yesterday's stored record.
        click(steps, R.id.stepCurrDateLeft);
        assertEquals(WatchUtils.obtainFormatDate(2), text(steps, R.id.stepCurrDateTv));
        assertEquals("00:00 500", row(list, 0));
        assertEquals("01:00 800", row(list, 1));

        // stages a minute from 23:30 (0 deep, 1 light, 2 awake); deep, light, awake minutes (2 bytes LE)
        // ten stages: the packet's room for two more stays unread
        watch.send(watch.read, frame(245, today, 23, 30, 1, 1, 0, 0, 2, 1, 0, 0, 2, 2));
        // Today's summary: 130 deep plus 250 light minutes make 380, shown as 6H20m, with deep as
        // 2H10m and 20 minutes awake.
        watch.send(watch.read, frame(90, today, 130, 0, 250, 0, 20, 0));
        // Yesterday: 60 deep plus 0x2C, 0x01 = 300 light make 360 minutes, shown as 6H0m.
        watch.send(watch.read, frame(90, yesterday, 60, 0, 0x2C, 0x01, 0, 0));
        WatchPlay.until(() -> manager.getDayRecord(B18BleConnManager.SLEEP_SUMMARY, WatchUtils.obtainFormatDate(2)) != null);
        B18SleepDetailActivity sleep = Robolectric.setupActivity(B18SleepDetailActivity.class);
        assertEquals("23:30", text(sleep, R.id.detailStartSleepTv));
        // Ten one-minute stages from 23:30 end at 23:40; the awake value 2 appears in two separate
        // runs, hence two awakenings.
        assertEquals("23:40", text(sleep, R.id.friendEndSleepTv));
        assertEquals("2", text(sleep, R.id.detailAwakeNumTv));
        assertEquals("6H20m", text(sleep, R.id.detailAllSleepTv));
        assertEquals("Deep sleep 2H10m", B31HomeTest.line(sleep.findViewById(R.id.detailDeepTv)));
        assertEquals("20m", text(sleep, R.id.detailAwakeTimeTv));
        click(sleep, R.id.sleepCurrDateLeft);
        assertEquals("6H0m", text(sleep, R.id.detailAllSleepTv));
        // Yesterday has a summary but no stage frame, so its start time stays --.
        assertEquals("--", text(sleep, R.id.detailStartSleepTv));

        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        click(home, R.id.b18BmiCardView);
        // Today's activity minutes, 30 + 45, show as 75min on the BMI screen.
        assertEquals("75min", text(home, R.id.b16BmiSportTimeTv));
        back(home);
        click(home, R.id.b18DeviceClearDataRel);
        // Presses the clear-data dialog's positive button; its handler runs during the idle below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After clearing, today's activity record is gone and a newly opened step screen lists no
        // rows.
        assertNull(manager.getDayRecord(B18BleConnManager.DAILY_ACTIVITY, WatchUtils.getCurrentDate()));
        B18StepDetailActivity cleared = Robolectric.setupActivity(B18StepDetailActivity.class);
        assertEquals(0, ((RecyclerView) cleared.findViewById(R.id.b18StepRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void homeFromTheLauncherShowsTodaysHoursNightLinkAndWomenCard() throws Exception {
        Calendar today = Calendar.getInstance(), lastPeriod = Calendar.getInstance();
        // The last period began ten days before today.
        lastPeriod.add(Calendar.DAY_OF_MONTH, -10);
        // The stored women setting: menstrual mode, a 5-day period, a 28-day cycle, starting on
        // lastPeriod.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), WomenDetailActivity.WOMEN_SETTING, new Gson().toJson(new WomenSetting(EWomenStatus.MENES, 5, 28,
                new TimeData(lastPeriod.get(Calendar.YEAR), lastPeriod.get(Calendar.MONTH) + 1, lastPeriod.get(Calendar.DAY_OF_MONTH), 0, 0))));
        WatchPlay watch = new WatchPlay();
        // linkB16 yields a home already connected to the played watch.
        B18HomeActivity home = SearchRoutesTest.linkB16(watch);
        assertEquals("Connected", text(home, R.id.homeFastStatusTv));
        assertEquals(WatchUtils.getCurrentDate(), text(home, R.id.batteryDateTv));
        // Connected but holding no records yet, the step and sleep cards show --.
        assertEquals("--", text(home, R.id.b30SportMaxNumTv));
        assertEquals("--", text(home, R.id.w30StartEndTimeTv));
        assertEquals("Period", text(home, R.id.status1Tv));
        // ten days into a 28-day cycle with a 5-day period: the fertile days
        assertEquals("Fertile (ovulation)", text(home, R.id.status2Tv));
        assertEquals(WatchUtils.obtainFormatDate(11), text(home, R.id.status3Tv));

        // the home draws each record as the watch sends it
        watch.send(watch.read, frame(92, today, 0, 0, 0, 0, 30, 70, 0xB0, 0x04, 45, 90, 0x48, 0x0D, 0, 0, 0, 0));
        watch.send(watch.read, frame(245, today, 23, 30, 1, 1, 0, 0, 2, 1, 0, 0, 2, 2));
        // Waits on the sleep line, drawn from the later of the two frames.
        WatchPlay.until(() -> !"--".equals(text(home, R.id.w30StartEndTimeTv)));
        // The two hours' 1200 + 3400 steps make 4600.
        assertEquals("4600", text(home, R.id.b30SportMaxNumTv));
        assertEquals("23:30 - 23:40", text(home, R.id.w30StartEndTimeTv));
    }

    /** Each hour's slot of the step chart scrolls fully onto the screen; the chart's hours are those given, in white on a dark ground. */
    private static void assertHoursReached(View chart, String hours) throws Exception {
        // sourceList is private, so reflection reads the hour list the chart was given.
        Field source = CustomerScrollView.class.getDeclaredField("sourceList");
        source.setAccessible(true);
        List<Map<String, Integer>> shown = (List<Map<String, Integer>>) source.get(chart);
        StringBuilder labels = new StringBuilder();
        // Each entry maps one hour label to its value; the first key is the label, and labels are
        // joined with single spaces to match the expected string.
        for (Map<String, Integer> hour : shown) labels.append(labels.length() == 0 ? "" : " ").append(hour.keySet().iterator().next());
        assertEquals(hours, labels.toString());
        B31HomeTest.assertWhiteReadsOn(chart);
        // The chart width is split evenly among the hours; with 19 hours each slot is width / 19
        // pixels, rounded down.
        int slot = chart.getWidth() / shown.size();
        for (int i = 0; i < shown.size(); i++) {
            // Asks the scrolling parents to bring this slot onto the screen at once (the true
            // argument), then idles so the scroll takes effect.
            chart.requestRectangleOnScreen(new Rect(slot * i, 0, slot * (i + 1), chart.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect visible = new Rect();
            int[] at = new int[2];
            assertTrue(chart.getGlobalVisibleRect(visible));
            chart.getLocationOnScreen(at);
            // The slot, moved into screen coordinates, must lie inside the chart's visible
            // rectangle; the message names the hour that fails.
            assertTrue("hour " + i, visible.contains(new Rect(at[0] + slot * i, at[1], at[0] + slot * (i + 1), at[1] + chart.getHeight())));
        }
    }

    /**
     * Fixing the screen at 360dp by 640dp at xhdpi gives the same chart width and scroll positions
     * on every run.
     */
    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeAndStepPageChartEveryHourOfTheDaySentAndNoOther() throws Exception {
        WatchPlay watch = new WatchPlay();
        B18HomeActivity home = SearchRoutesTest.linkB16(watch);
        // 19 hours in five packets of 17 bytes: date, 4 bytes skipped, minutes, heart, steps (LE) an hour, 1 spare byte
        int[] day = new int[85];
        // Copies the year, month and day (frame indexes 3 to 6) as the payload's first four bytes.
        System.arraycopy(frame(92, Calendar.getInstance()), 3, day, 0, 4);
        StringBuilder hours = new StringBuilder();
        for (int h = 0; h < 19; h++) {
            // Each hour has 100 steps more than the one before, except hour 17, whose 5000 needs
            // both bytes: 5000 & 0xFF is 136 and 5000 >> 8 is 19.
            int steps = h == 17 ? 5000 : 100 * h;
            // Hour h starts at byte 8 + 4h, after 4 date and 4 skipped bytes; hour 18 ends at byte
            // 83, leaving byte 84 spare.
            System.arraycopy(new int[] {30, 70, steps & 0xFF, steps >> 8}, 0, day, 8 + 4 * h, 4);
            hours.append(h == 0 ? "" : " ").append(String.format("%02d:00", h));
        }
        for (int p = 0; p < 5; p++) {
            // Header: type 92, five packets, index p + 1 counting from 1; the 17 slots after it
            // take this packet's piece of the payload.
            int[] packet = {92, 5, p + 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            System.arraycopy(day, 17 * p, packet, 3, 17);
            watch.send(watch.read, packet);
        }
        // Waits until the home shows a step total before the chart is checked.
        WatchPlay.until(() -> !"--".equals(text(home, R.id.b30SportMaxNumTv)));
        assertHoursReached(home.findViewById(R.id.cusStepDView), hours.toString());
        click(home, R.id.b18StepCardView);
        // Builds the detail activity from the intent the step card started, so whatever the card
        // put on it reaches the activity.
        B18StepDetailActivity steps = Robolectric.buildActivity(B18StepDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertHoursReached(steps.findViewById(R.id.cusStepDView), hours.toString());
    }

    @Test
    public void withNoWatchTheDetailPagesShowNoRecordsAndTheArrowsStopAtToday() {
        B18StepDetailActivity detail = Robolectric.setupActivity(B18StepDetailActivity.class);
        TextView date = detail.findViewById(R.id.stepCurrDateTv);
        // With no watch, the right arrow on today leaves the date unchanged.
        click(detail, R.id.stepCurrDateRight);
        assertEquals(WatchUtils.getCurrentDate(), date.getText().toString());
        // The left arrow still moves to yesterday, which has no rows.
        click(detail, R.id.stepCurrDateLeft);
        assertEquals(WatchUtils.obtainFormatDate(2), date.getText().toString());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.b18StepRecyclerView)).getAdapter().getItemCount());
        B18SleepDetailActivity sleep = Robolectric.setupActivity(B18SleepDetailActivity.class);
        assertEquals("--", text(sleep, R.id.detailAllSleepTv));
        assertEquals("--", text(sleep, R.id.friendStartSleepTv));
    }
}
