/*
 * Robolectric tests that drive the H8 watch screens the way a user would. Each test builds an
 * activity, clicks its views and drains the main looper so posted work runs. It then checks which
 * activity was started, what a view shows, or what was written to shared preferences. Results move
 * between screens by hand: the test takes the intent a screen started, builds the target activity
 * from it, and feeds that activity's result code and data back through receiveResult. Several
 * tests build a screen a second time to prove a value was stored rather than held only in the
 * first instance's views.
 */
package com.example.bozhilun.android.h8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.aigestudio.wheelpicker.widgets.PickerPlay;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h9.settingactivity.IsUnitActivity;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.example.bozhilun.android.h8.data.H8DataLinchartActivity;
import com.example.bozhilun.android.h8.data.WatchH8DataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class H8ScreensTest {

    @Test
    public void homeShowsTheDataPageWhoseChartButtonOpensTheStepChart() {
        // setup() drives the activity through create, start and resume, so its views and listeners
        // exist before anything is clicked.
        H8HomeActivity home = Robolectric.buildActivity(H8HomeActivity.class).setup().get();
        idle();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The adapter is cast to FragmentStatePagerAdapter to ask for the page at position 0; any
        // other adapter type would throw ClassCastException here.
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof WatchH8DataFragment);
        home.findViewById(R.id.h8_dataLinChartImg).performClick();
        idle();
        // getNextStartedActivity removes the oldest recorded start intent, so each call consumes
        // one; if no start was recorded it returns null and getComponent throws.
        assertEquals(H8DataLinchartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceSettingsRowsOpenAlarmsMessagesAndWatchTime() {
        WatchDeviceActivity device = Robolectric.buildActivity(WatchDeviceActivity.class).setup().get();
        // rows and screens are parallel arrays: the row at index i must open the screen at the
        // same index.
        int[] rows = {R.id.watch_mynaozhongRel, R.id.watch_mymsgRel, R.id.watch_mycaozuoRel};
        Class<?>[] screens = {H8AlarmActivity.class, WatchMessageActivity.class, GetWatchTimeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            device.findViewById(rows[i]).performClick();
            idle();
            // Because each check consumes one start intent, every pass sees only the start caused
            // by its own click.
            assertEquals(screens[i].getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The cast also covers ToggleButton and Switch, which extend TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets handlers posted by the click listener finish before the caller
     * asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void alarmRowOpensTheEditorWhoseAlarmTheListShowsAndKeeps() {
        H8AlarmActivity alarms = Robolectric.buildActivity(H8AlarmActivity.class).setup().get();
        click(alarms, R.id.watch_alarm_twoLin);
        // Starts for a result are recorded apart from plain starts; this intent is kept so the
        // result can later be matched to its request.
        ShadowActivity.IntentForResult started = shadowOf(alarms).getNextStartedActivityForResult();
        assertEquals(WatchEditAlarmActivity.class.getName(), started.intent.getComponent().getClassName());

        // The editor is built from the exact intent the list sent, so whatever extras identify the
        // alarm row reach it.
        WatchEditAlarmActivity editor = Robolectric.buildActivity(WatchEditAlarmActivity.class, started.intent).setup().get();
        TimePicker picker = editor.findViewById(R.id.watch_alarmTimePicker);
        picker.setCurrentHour(6);
        picker.setCurrentMinute(5);
        // This click turns repeating on so the weekday boxes count; CB2 and CB6 then appear as
        // "Tue Sat" below.
        click(editor, R.id.watch_editRepeatSwit);
        ((CheckBox) editor.findViewById(R.id.watch_CB2)).setChecked(true);
        ((CheckBox) editor.findViewById(R.id.watch_CB6)).setChecked(true);
        click(editor, R.id.watch_edit_topSureImg);
        // receiveResult hands the editor's result code and data to the list's onActivityResult,
        // matched through the original request intent.
        shadowOf(alarms).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("06:05", text(alarms, R.id.watch_alarm_twoTv));
        assertEquals("Tue Sat", text(alarms, R.id.secondalarmWeekShowTv));
        // The first slot still shows "--:--", so editing the second row left the other alarm
        // untouched.
        assertEquals("--:--", text(alarms, R.id.watch_alarm_oneTv));

        // the editor opens at the row's alarm; with its repeat switch off the alarm rings once
        click(alarms, R.id.watch_alarm_twoLin);
        // A new request intent is taken each round; reusing the old one would answer a request
        // that was already handled.
        started = shadowOf(alarms).getNextStartedActivityForResult();
        editor = Robolectric.buildActivity(WatchEditAlarmActivity.class, started.intent).setup().get();
        picker = editor.findViewById(R.id.watch_alarmTimePicker);
        // Reading 6 and 5 back shows the editor loaded the saved alarm rather than a default time.
        assertEquals(6, (int) picker.getCurrentHour());
        assertEquals(5, (int) picker.getCurrentMinute());
        assertTrue(((CheckBox) editor.findViewById(R.id.watch_CB6)).isChecked());
        // A second click turns repeating off, so the week text becomes the once string instead of
        // weekday names.
        click(editor, R.id.watch_editRepeatSwit);
        click(editor, R.id.watch_edit_topSureImg);
        shadowOf(alarms).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(alarms.getString(R.string.string_alarm_once), text(alarms, R.id.secondalarmWeekShowTv));

        // a cancelled editor changes nothing; the list shows the kept alarm again
        click(alarms, R.id.watch_alarm_twoLin);
        started = shadowOf(alarms).getNextStartedActivityForResult();
        shadowOf(alarms).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A freshly built list has only stored data to go on, so 06:05 and an enabled switch prove
        // the alarm was saved.
        H8AlarmActivity reopened = Robolectric.buildActivity(H8AlarmActivity.class).setup().get();
        assertEquals("06:05", text(reopened, R.id.watch_alarm_twoTv));
        assertTrue(((ToggleButton) reopened.findViewById(R.id.watch_alarm_two_switch)).isChecked());
    }

    @Test
    public void targetRowSavesTheGoalAndTheDataPageOpensTheSettings() {
        H8HomeActivity home = Robolectric.buildActivity(H8HomeActivity.class).setup().get();
        idle();
        click(home, R.id.h8_data_titleLinImg);
        assertEquals(WatchDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        WatchDeviceActivity device = Robolectric.buildActivity(WatchDeviceActivity.class).setup().get();
        // 8000 is both what the screen shows before any goal is saved and the fallback passed to
        // getParam below.
        assertEquals("8000", text(device, R.id.watchDeviceTagShowTv));
        click(device, R.id.watch_targetRel);
        // clickOnItem(4) picks the fifth entry of the goal dialog's list; the expected 5000 ties
        // that position to that value.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        idle();
        // A stored value of 5000 rather than the 8000 fallback proves the dialog's choice was
        // written under "b30Goal".
        assertEquals(5000, SharedPreferencesUtils.getParam(MyApp.getContext(), "b30Goal", 8000));
        assertEquals("5000", text(device, R.id.watchDeviceTagShowTv));
    }

    @Test
    public void messageSwitchesAreKeptAndTheHelpImageOpensTheHelp() {
        WatchMessageActivity messages = Robolectric.buildActivity(WatchMessageActivity.class).setup().get();
        click(messages, R.id.watchWhatsappSwitch);
        click(messages, R.id.newSearchRightImg1);
        assertEquals(MessageHelpActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        WatchMessageActivity reopened = Robolectric.buildActivity(WatchMessageActivity.class).setup().get();
        // The reopened screen reads stored switch states, so WhatsApp being on proves the click
        // was saved.
        assertTrue(((ToggleButton) reopened.findViewById(R.id.watchWhatsappSwitch)).isChecked());
        // QQ stays off, which shows the click changed only its own switch.
        assertTrue(!((ToggleButton) reopened.findViewById(R.id.watchmQQSwitch)).isChecked());
    }

    @Test
    public void dataAndSharePagesFromTheLauncherShowTheProfileThatThePersonalPageKeeps() {
        // born on this day in a leap year: the age is whole years
        Calendar now = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the default locale is, so the date string
        // always parses.
        String birthday = String.format(Locale.US, "1996-%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // The profile JSON is stored before the watch is linked, so the home screen finds it when
        // it first starts.
        SharedPreferencesUtils.saveObject(MyApp.getContext(), UserInfoBean.PROFILE_KEY,
                "{\"sex\":\"F\",\"height\":\"160 cm\",\"weight\":\"52 kg\",\"birthday\":\"" + birthday + "\",\"nickName\":\"Ann\"}");
        // linkH8 returns the controller rather than the activity so the test can pause and resume
        // the home screen later.
        ActivityController<H8HomeActivity> controller = SearchDeviceActivityTest.linkH8();
        H8HomeActivity home = controller.get();
        assertEquals("160 cm", text(home, R.id.h8UserHeightTv));
        assertEquals("52 kg", text(home, R.id.h8UserWeighttTv));
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1996), text(home, R.id.h8UserAgetTv));
        assertEquals(home.getString(R.string.string_female), text(home, R.id.h8UserSexTv));

        click(home, R.id.newh8dataUserLi);
        MyPersonalActivity personal = Robolectric.buildActivity(MyPersonalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(personal, R.id.height_relayout);
        // This chooses 172 in the picker that the height row just opened.
        PickerPlay.pick("172");
        // Pausing and resuming home makes it read the profile again, which is when the new height
        // appears.
        controller.pause().resume();
        assertEquals("172 cm", text(home, R.id.h8UserHeightTv));

        click(home, R.id.h8_dataShareImg);
        // The share screen is built from the intent home started, so it gets whatever extras home
        // passed.
        H8ShareActivity share = Robolectric.buildActivity(H8ShareActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Ann", text(share, R.id.h8SharedUserNameTv));
    }

    @Test
    public void personalPageFromTheH8ShowsTheAppsUnitThatItsUnitPageKeeps() {
        H8HomeActivity home = SearchDeviceActivityTest.linkH8().get();
        click(home, R.id.newh8dataUserLi);
        // The controller is kept so this page can be resumed after the unit changes.
        ActivityController<MyPersonalActivity> personal = Robolectric.buildActivity(MyPersonalActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Before any change the personal page shows km, matching the metric label on the unit
        // page.
        assertEquals(home.getString(R.string.xwatch_unit_km), text(personal.get(), R.id.personalH8UnitTv));
        click(personal.get(), R.id.personal_UnitLin);
        IsUnitActivity units = Robolectric.buildActivity(IsUnitActivity.class, shadowOf(personal.get()).getNextStartedActivity()).setup().get();
        assertEquals(home.getString(R.string.string_unit_metric), text(units, R.id.text_unit));
        // The label changes to imperial right after the click, without leaving the unit page.
        click(units, R.id.switch_unit);
        assertEquals(home.getString(R.string.string_unit_imperial), text(units, R.id.text_unit));
        // Resuming makes the personal page read the unit again, so it now shows mi.
        personal.pause().resume();
        assertEquals(home.getString(R.string.xwatch_unit_mi), text(personal.get(), R.id.personalH8UnitTv));

        // This unit page is built without an intent, so a checked switch and the imperial label
        // must come from the stored setting.
        IsUnitActivity again = Robolectric.setupActivity(IsUnitActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.switch_unit)).isChecked());
        assertEquals(home.getString(R.string.string_unit_imperial), text(again, R.id.text_unit));
    }

    private static void idle() {
        // idle runs the tasks already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
