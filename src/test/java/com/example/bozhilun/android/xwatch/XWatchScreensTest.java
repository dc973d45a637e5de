/*
 * Robolectric tests that walk the X-Watch home and device screens by clicking views. They check
 * which activity starts, which fragment fills the device container, and what is saved to
 * SharedPreferencesUtils. Every click goes through click, which drains the main looper so fragment
 * transactions and dialogs are in place before the next assertion. Several tests rebuild an
 * activity afterwards to show that a choice was persisted rather than only displayed.
 */
package com.example.bozhilun.android.xwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.xwatch.fragment.XWatchMsgAlertFragment;
import com.example.bozhilun.android.zhouhai.wxsport.WXSportActivity;
import com.example.bozhilun.android.xwatch.fragment.XWatchAlarmFragment;
import com.example.bozhilun.android.xwatch.fragment.XWatchUpdateAlarmFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XWatchScreensTest {

    /**
     * performClick alone leaves posted work pending; idling the main looper runs it so the screen
     * reflects the click.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeDeviceTabOpensTheDeviceSettings() {
        // setupActivity carries the activity through create, start and resume, so its views exist.
        XWatchHomeActivity home = Robolectric.setupActivity(XWatchHomeActivity.class);
        click(home, R.id.x_watch_tab_my);
        // Robolectric records started intents instead of launching them; the next recorded one
        // must target XWatchDeviceActivity.
        assertEquals(XWatchDeviceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceRowsOpenAlarmsAndSetTheUnit() {
        XWatchDeviceActivity device = Robolectric.setupActivity(XWatchDeviceActivity.class);
        click(device, R.id.b18DeviceUnitRel);
        // The unit row opens a list dialog. Item 1 selects the unit shown as xwatch_unit_mi and
        // stores isSystem as false, where true is the default when nothing is saved.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isSystem", true));
        assertEquals(device.getString(R.string.xwatch_unit_mi),
                ((TextView) device.findViewById(R.id.xWatchDeviceUnitTv)).getText().toString());

        click(device, R.id.xWatchDeviceAlarmRel);
        // Each row swaps what is shown in xWatchDeviceFrameLayout: the alarm row shows the list,
        // an item shows the editor, and cancel returns to the list.
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchAlarmFragment);
        click(device, R.id.xWatchAlarmItem2);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchUpdateAlarmFragment);
        click(device, R.id.watch_edit_topCancleImg);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchAlarmFragment);
    }

    private static void pick(int item) {
        // Clicks the given item of the most recently shown dialog, then drains the looper so the
        // choice is applied.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goalRowsSaveWhereTheHomeReadsThemAndWxSportOpens() {
        XWatchDeviceActivity device = Robolectric.setupActivity(XWatchDeviceActivity.class);
        click(device, R.id.xWatchDeviceSportRel);
        // Item 11 of the sport goal list stands for 12000 steps.
        pick(11);
        assertEquals("12000", text(device, R.id.xWatchDeviceSportGoalTv));
        click(device, R.id.xWatchDeviceSleepRel);
        // Item 3 of the sleep goal list saves 7 under b30SleepGoal, whose default is 8.
        pick(3);
        assertEquals(7, SharedPreferencesUtils.getParam(MyApp.getContext(), "b30SleepGoal", 8));
        click(device, R.id.xWatchWxSportRel);
        assertEquals(WXSportActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());

        // Freshly built screens must read back the saved goals, so the values were persisted and
        // not only shown.
        XWatchHomeActivity home = Robolectric.setupActivity(XWatchHomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12000", text(home, R.id.xWatchGoalTv));
        assertEquals("7", text(Robolectric.setupActivity(XWatchDeviceActivity.class), R.id.xWatchDeviceSleepGoalTv));
    }

    @Test
    public void homeDayTabsShowTheirDayAndShareSendsIt() {
        XWatchHomeActivity home = Robolectric.setupActivity(XWatchHomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.xWatchHomeThirdDayLin);
        // Applies obtainAroundDate twice from today, giving the date expected for the third day
        // tab.
        String dayBefore = WatchUtils.obtainAroundDate(WatchUtils.obtainAroundDate(WatchUtils.getCurrentDate(), true), true);
        assertEquals(dayBefore, text(home, R.id.new_h8_recordtop_dateTv));
        // Only the selected tab's marker is visible; today's is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.xWatchHomeBeYestdayImg).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.xWatchHomeTodayImg).getVisibility());
        click(home, R.id.new_h8_recordShareImg);
        // Sharing starts a chooser whose EXTRA_INTENT holds the real share intent; that intent's
        // text must begin with the shown date.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(dayBefore));
    }

    /** Sets the editor's time and checks the given day boxes (1 Monday .. 7 Sunday). */
    private static void edit(XWatchDeviceActivity device, int hour, int minute, boolean repeat, int... days) {
        // Uses the older setCurrentHour and setCurrentMinute setters of TimePicker.
        TimePicker picker = device.findViewById(R.id.watch_alarmTimePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        ((CompoundButton) device.findViewById(R.id.watch_editRepeatSwit)).setChecked(repeat);
        // Maps day numbers to check boxes by index d - 1, so day 1 ticks watch_CB1.
        int[] boxes = {R.id.watch_CB1, R.id.watch_CB2, R.id.watch_CB3, R.id.watch_CB4, R.id.watch_CB5, R.id.watch_CB6, R.id.watch_CB7};
        for (int d : days) ((CheckBox) device.findViewById(boxes[d - 1])).setChecked(true);
        // Confirming saves the alarm and returns to the alarm list, where the following assertions
        // read it.
        click(device, R.id.watch_edit_topSureImg);
    }

    @Test
    public void alarmSureKeepsTheAlarmThatTheListShowsAgain() {
        XWatchDeviceActivity device = Robolectric.setupActivity(XWatchDeviceActivity.class);
        click(device, R.id.xWatchDeviceAlarmRel);
        click(device, R.id.xWatchAlarmItem3);
        // Alarm 3 is set to 06:45, repeating on days 1 and 3, shown as "Mon Wed".
        edit(device, 6, 45, true, 1, 3);
        assertEquals("06:45", text(device, R.id.xWatchAlarmTimeTv3));
        assertEquals("Mon Wed", text(device, R.id.xWatchAlarmWeeksTv3));
        assertEquals("Alarm 3: on", text(device, R.id.xWatchAlarmSwitchToggle3));
        // An alarm never edited shows a placeholder time and reads as off.
        assertEquals("--:--", text(device, R.id.xWatchAlarmTimeTv1));
        assertEquals("Alarm 1: off", text(device, R.id.xWatchAlarmSwitchToggle1));

        // the switch keeps on/off and says which; the editor opens on the kept alarm
        click(device, R.id.xWatchAlarmSwitchToggle3);
        assertEquals("Alarm 3: off", text(device, R.id.xWatchAlarmSwitchToggle3));
        click(device, R.id.xWatchAlarmItem3);
        // Reopening the editor must show the kept minute, 45.
        assertEquals(45, (int) ((TimePicker) device.findViewById(R.id.watch_alarmTimePicker)).getCurrentMinute());
        // a mistake: days ticked with repeat off ring once
        edit(device, 22, 0, false, 5);
        assertEquals("Once", text(device, R.id.xWatchAlarmWeeksTv3));
        // The kept value lists no day even though Friday was ticked, because repeat was off.
        assertEquals("22:00,1,0000000", SharedPreferencesUtils.getParam(MyApp.getContext(), "xwatch_alarm3", ""));

        // an SWatch (the connected watch's own name) has one alarm (none kept yet), its switch says so too
        MyApp.getInstance().setMacAddress("AA:BB:CC:DD:EE:05");
        // Gives the remote device the name "SWatch" through its shadow, so the rebuilt alarm
        // screen treats it as that watch.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:05")).setName("SWatch");
        // Leaves and reopens the alarm screen so it is built again for the newly named watch.
        click(device, R.id.commentB30BackImg);
        click(device, R.id.xWatchDeviceAlarmRel);
        assertEquals("Alarm: off", text(device, R.id.sWatchAlarmSwitchToggle));
    }

    @Test
    public void messageSwitchesAreKeptAndTheButtonsOpenHelpAndNotificationAccess() {
        XWatchDeviceActivity device = Robolectric.setupActivity(XWatchDeviceActivity.class);
        click(device, R.id.xWatchDeviceMsgRel);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchMsgAlertFragment);
        // Toggling QQ writes isQQ as true at once; its default when absent is false.
        click(device, R.id.xWatchQQTogg);
        assertTrue((boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isQQ", false));
        click(device, R.id.newSearchRightImg1);
        assertEquals(MessageHelpActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        click(device, R.id.xWatchMsgOpenNitBtn);
        // The open-access button must start the system notification-listener settings screen.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(device).getNextStartedActivity().getAction());
        // Leaves and reopens the message screen; the toggle must be restored from preferences as
        // checked.
        click(device, R.id.newSearchTitleLeft);
        click(device, R.id.xWatchDeviceMsgRel);
        assertTrue(((CompoundButton) device.findViewById(R.id.xWatchQQTogg)).isChecked());
    }
}
