/*
 * Runs the YAK device activity, its sub-pages, the blood-sugar page and the internal console under
 * Robolectric against the simulated watch from YakWatch.connected(). Tests open a page, tap views
 * by id and idle the main looper. They then check the frames the watch received (compared against
 * YakWatch.frame), view state, dialogs, toasts, started activities and saved preferences.
 * watch.settings preloads the values the watch reports for a command, and watch.answers can be
 * turned off so a test sends the replies itself. open() clears the written frames after the page's
 * startup reads, so each check sees only what its own taps sent.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.frame;
import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The YAK device page and its sub-pages against a YAK watch played through the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class YakDevicePageTest {
    final MyApp app = MyApp.getInstance();
    YakWatch watch;

    @Before public void connect() throws Exception {
        watch = YakWatch.connected();
        // The stored device name is set before any page opens; openOta replaces it with a YW03
        // name.
        SpHelper.putTruthBleName("YAK W21");
    }

    @After public void forget() {
        YakWatch.forget();
    }

    YakDeviceActivity open() {
        // setup() runs create, start and resume; idle(100) lets the startup reads finish before
        // the written list is cleared.
        YakDeviceActivity page = Robolectric.buildActivity(YakDeviceActivity.class).setup().get();
        idle(100);
        watch.written.clear();
        return page;
    }

    static void tap(View v) {
        v.performClick();
        idle(100); // the watch's answer, and ButterKnife takes one click per frame
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each switch shows what the watch reports; a tap writes the switch's command, on. */
    void switchPage(YakDeviceActivity page, int row, int[] ids, int[] cmds, int reportedOn) {
        // Opens the sub-page from its row on the device page.
        tap(page, row);
        // Only the switch at reportedOn starts checked, matching the watch's preloaded setting.
        for (int i = 0; i < ids.length; i++)
            assertEquals(i == reportedOn, ((CompoundButton) page.findViewById(ids[i])).isChecked());
        // The reported switch is skipped so that each tap turns a switch on; each frame must be
        // type 1, carry that switch's command, and have 1 as its first payload byte.
        for (int i = 0; i < ids.length; i++) {
            if (i == reportedOn) continue;
            tap(page, ids[i]);
            byte[] f = watch.last();
            assertEquals(1, f[1]);
            assertEquals(cmds[i], f[2] & 0xff);
            assertEquals(1, f[5]);
        }
        // The back image must bring the device page's switch row back into view.
        tap(page, R.id.commentB30BackImg);
        assertTrue(page.findViewById(R.id.yakDeviceSwitchRel).isShown());
    }

    @Test public void switchAndWarningPagesReadTheWatchAndWriteEachSwitch() {
        watch.settings.put(0x09, new byte[] {1}); // all-day heart on
        watch.settings.put(0x31, new byte[] {1, 110, 70}); // body-fat warning on
        YakDeviceActivity page = open();
        // Index 1, all-day heart with command 0x09, is the one reported on.
        switchPage(page, R.id.yakDeviceSwitchRel,
                new int[] {R.id.yakSwitchWrist, R.id.yakSwitchAllDayHeart, R.id.yakSwitchDisturb, R.id.yakSwitchNightBlood,
                        R.id.yakSwitchAutoBlood, R.id.yakSwitchAutoTemp, R.id.yakSwitchAutoUV, R.id.yakSwitchAutoFat, R.id.yakSwitchAutoWater},
                new int[] {0x06, 0x09, 0x10, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D}, 1);
        // Index 2, body fat with command 0x31, is the one reported on.
        switchPage(page, R.id.rl_auto,
                new int[] {R.id.yakWarnBlood, R.id.yakWarnUV, R.id.yakWarnFat, R.id.yakWarnWater, R.id.yakWarnHeart},
                new int[] {0x29, 0x30, 0x31, 0x32, 0x33}, 2);
        // what was written is read back when the page opens again
        tap(page, R.id.yakDeviceSwitchRel);
        // Auto water was tapped on earlier and the watch kept it, so reopening shows it checked.
        assertTrue(((CompoundButton) page.findViewById(R.id.yakSwitchAutoWater)).isChecked());
    }

    @Test public void languageTimeFormatAndGoalAreWrittenToTheWatch() {
        watch.settings.put(0x0A, new byte[] {1});
        YakDeviceActivity page = open();
        // Preloaded language value 1 is shown with the English label.
        assertEquals(app.getString(R.string.string_alarm_en), text(page, R.id.yakDeviceSportLanguageTv));

        tap(page, R.id.yakDeviceLanguageRel);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog offers two languages; item 0 writes payload 0, and its label becomes the
        // row's text.
        assertEquals(2, languages.getCount());
        languages.performItemClick(null, 0, 0);
        idle(100);
        assertArrayEquals(frame(1, 0x0A, 0), watch.last());
        assertEquals(languages.getItemAtPosition(0), text(page, R.id.yakDeviceSportLanguageTv));

        // 12-hour time writes payload 1 and saves is24Hour as false; 24-hour writes 0.
        tap(page, R.id.yakTime12Rb);
        assertArrayEquals(frame(1, 0x0B, 1), watch.last());
        assertEquals(false, SharedPreferencesUtils.getParam(app, "is24Hour", true));
        tap(page, R.id.yakTime24Rb);
        assertArrayEquals(frame(1, 0x0B, 0), watch.last());

        tap(page, R.id.yakDeviceSportRel);
        // In the goal popup, child 1 holds the NumberPicker and child 0 holds, as its second
        // child, the button clicked next.
        ViewGroup picker = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView());
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(11); // 12000
        ((Button) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).performClick();
        idle(100);
        // 12000 is 0x2EE0, sent as four bytes high first; it is also saved as the goal preference
        // and shown on the row.
        assertArrayEquals(frame(1, 0x0C, 0, 0, 0x2E, 0xE0), watch.last());
        assertEquals("12000", text(page, R.id.yakDeviceSportGoalTv));
        assertEquals(12000, SharedPreferencesUtils.getParam(app, "b30Goal", 8000));
    }

    @Test public void aLanguageReplyAfterThePageClosedAndASecondTapBeforeARowOpensAreTaken() {
        // The first page is torn down before its language reply arrives, and that late reply must
        // not break the page opened next.
        watch.answers = false;
        ActivityController<YakDeviceActivity> closed = Robolectric.buildActivity(YakDeviceActivity.class).setup();
        idle(100);
        closed.pause().stop().destroy();
        watch.send(0xDE, 1, 0x0A, 0, 1, 1, 0x0E, 0x0D); // the language, after the page is gone

        YakDeviceActivity page = open();
        View row = page.findViewById(R.id.yakDeviceMsgRel);
        row.performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // ButterKnife takes clicks again; the row's page is not open yet
        row.performClick();
        idle(100);
        // Two clicks with one task between them must push two back-stack entries, so the second
        // tap is not lost while the first sub-page is still opening.
        assertEquals(2, page.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test public void watchFacesComeFromTheWatchAndOneIsPicked() {
        watch.settings.put(0x0D, new byte[] {5, 2}); // five faces, the third one showing
        YakDeviceActivity page = open();
        tap(page, R.id.yakDeviceThemeRel);
        ListView faces = page.findViewById(R.id.yakThemeListView);
        assertEquals(5, faces.getCount());
        // The list is measured and laid out at a fixed size so its rows exist as child views for
        // getChildAt.
        faces.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 720, 2000);
        CheckBox third = faces.getChildAt(2).findViewById(R.id.itemStyleCheckBox);
        assertTrue(third.isChecked());
        CheckBox fourth = faces.getChildAt(3).findViewById(R.id.itemStyleCheckBox);
        // The box is pressed before the click, as a touch would leave it.
        fourth.setPressed(true);
        fourth.performClick();
        idle(100);
        // Picking the fourth face writes the face count 5 and index 3.
        assertArrayEquals(frame(1, 0x0D, 5, 3), watch.last());
    }

    @Test public void bloodSugarLimitsAreReadAndWrittenAndTheDayIsListed() {
        // Limits are digit pairs: 7, 8 shows as 7.8 and 3, 9 as 3.9.
        watch.settings.put(0x17, new byte[] {7, 8, 3, 9});
        watch.temps = new int[] {5, 6, 6, 1, 0, 0, 0, 0, 0, 0, 0, 0}; // the day's readings come on 0x18
        YakDeviceActivity page = open();
        tap(page, R.id.yakDeviceBloodSugarRel);
        // The row only starts the activity, so it is built separately below to check its contents.
        assertEquals(YakBloodSugarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        YakBloodSugarActivity sugar = Robolectric.buildActivity(YakBloodSugarActivity.class).setup().get();
        idle(200);
        assertEquals("7.8", text(sugar, R.id.yakSugarMaxEt));
        assertEquals("3.9", text(sugar, R.id.yakSugarMinEt));
        ListView day = sugar.findViewById(R.id.yakSugarListView);
        // Readings are digit pairs per hour: 5, 6 at 00:00 is 5.6, and 6, 1 at 01:00 is 6.1.
        assertEquals("00:00  5.6", day.getItemAtPosition(0));
        assertEquals("01:00  6.1", day.getItemAtPosition(1));

        ((EditText) sugar.findViewById(R.id.yakSugarMaxEt)).setText("8.2");
        ((EditText) sugar.findViewById(R.id.yakSugarMinEt)).setText("4");
        tap(sugar, R.id.yakSugarSaveBtn);
        // 8.2 is written as 8, 2, and 4 as 4, 0.
        assertArrayEquals(frame(1, 0x17, 8, 2, 4, 0), watch.last());
        assertEquals(app.getString(R.string.yak_sugar_saved), ShadowToast.getTextOfLatestToast());

        // Text that is not a number writes nothing and shows the input prompt instead.
        int sent = watch.written.size();
        ((EditText) sugar.findViewById(R.id.yakSugarMaxEt)).setText("high");
        tap(sugar, R.id.yakSugarSaveBtn);
        assertEquals(sent, watch.written.size());
        assertEquals(app.getString(R.string.yak_sugar_input), ShadowToast.getTextOfLatestToast());
    }

    @Test public void takePhotoOpensTheCameraOnceAllowedAndFindWatchRingsIt() {
        YakDeviceActivity page = open();
        tap(page, R.id.yakDevicePtoRel);
        assertNull(shadowOf(page).getNextStartedActivity()); // the camera permission is asked first
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(page, R.id.yakDevicePtoRel);
        assertEquals(W30sCameraActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        tap(page, R.id.yakDeviceFindWatchRel);
        // Find-watch writes command 0x01 of type 3 with no payload.
        assertArrayEquals(frame(3, 0x01), watch.last());
    }

    @Test public void disconnectDropsTheWatchAndGoesBackToTheSearchScreen() {
        YakDeviceActivity page = open();
        // The confirm dialog's positive button runs the disconnect; a second of looper time lets
        // it close the link and start the search screen.
        tap(page, R.id.yakDisConnBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertNull(MyCommandManager.DEVICENAME);
        // The saved MAC is cleared to an empty string.
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertFalse(shadowOf(watch.gatt).isConnected());
    }

    @Test public void factoryResetForgetsTheWatchAndAnAnswerAfterThePageClosedIsDropped() {
        // With answers off, the first reset gets no reply until its page is destroyed, and the
        // reply sent then must be dropped.
        watch.answers = false;
        ActivityController<YakDeviceActivity> closed = Robolectric.buildActivity(YakDeviceActivity.class).setup();
        idle(100);
        tap(closed.get(), R.id.set_factory);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        closed.pause().stop().destroy();
        watch.send(0xDE, 3, 4, 0, 3, 1, 0, 0, 0x0E, 0x0D); // the watch's answer, after the page is gone
        idle(100);

        watch.answers = true;
        YakDeviceActivity page = open();
        // A different address is saved before the second reset; it is cleared all the same.
        SharedPreferencesUtils.saveObject(app, "mylanmac", "C3:00:00:00:00:01");
        tap(page, R.id.set_factory);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The reset frame is the first write after open(): type 3, command 0x04, payload 0.
        assertArrayEquals(frame(3, 0x04, 0), watch.written.get(0));
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertNull(MyCommandManager.DEVICENAME);
    }

    /** The OTA page of a YW03 whose firmware is older than the one the app carries. */
    YakDeviceActivity openOta() {
        // The stored name and firmware text set the model and the version the OTA page reports.
        SpHelper.putTruthBleName("YAK YW03");
        watch.f37 = "V1.05";
        YakDeviceActivity page = open();
        tap(page, R.id.yakDeviceOtaRel);
        idle(500);
        assertEquals(app.getString(R.string.app_firm_version) + ": V1.05", text(page, R.id.yakOtaVersionTv));
        assertEquals(app.getString(R.string.ota_device_start), text(page, R.id.yakOtaBtn));
        // The update is started and confirmed; idle(1) leaves it at its start so callers can time
        // the progress from there.
        tap(page, R.id.yakOtaBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        return page;
    }

    /** The OTA page with the app's firmware file, its update started. */
    YakDeviceActivity updateOta() throws Exception {
        // A 10000-byte file of zeros under filesDir/upgradeFile gives the page a firmware file to
        // send.
        File dir = new File(app.getFilesDir(), "upgradeFile");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "YW03_V1.14_0329.fot"))) {
            out.write(new byte[10000]);
        }
        return openOta();
    }

    @Test public void firmwareUpdateSendsTheFileAndEnds() throws Exception {
        YakDeviceActivity page = updateOta();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Progress is checked at fixed looper times: 0% at once, 40% after 20 ms, the success text
        // after 200 more, and after 3 s the dialog is closed and the device page is shown.
        assertEquals("0%", shadowOf(progress).getMessage().toString());
        idle(20);
        assertEquals("40%", shadowOf(progress).getMessage().toString());
        idle(200);
        assertEquals(app.getString(R.string.ota_device_ota_success), shadowOf(progress).getMessage().toString());
        idle(3000);
        assertFalse(progress.isShowing());
        assertTrue(page.findViewById(R.id.yakDeviceOtaRel).isShown()); // back on the device page
    }

    @Test public void firmwareUpdateLeftDuringItsSuccessMessageEndsThere() throws Exception {
        YakDeviceActivity page = updateOta();
        // At 220 ms the success message is showing; the dialog is cancelled and the OTA page is
        // left with its back image.
        idle(220);
        ((ProgressDialog) ShadowDialog.getLatestDialog()).cancel();
        tap(page.getSupportFragmentManager().findFragmentById(R.id.yakDeviceFrameLayout).getView().findViewById(R.id.commentB30BackImg));
        // The delayed end after the success message must leave the device page in place.
        idle(3000);
        assertTrue(page.findViewById(R.id.yakDeviceOtaRel).isShown());
    }

    @Test public void firmwareUpdateWithoutAFileShowsTheError() {
        // Without the file the update fails, and the alert shows the failure text.
        openOta();
        assertEquals(app.getString(R.string.ota_device_ota_fail), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test public void consoleSendsARawFrameAndShowsTheReply() {
        YakInternalActivity console = Robolectric.buildActivity(YakInternalActivity.class).setup().get();
        tap(console, R.id.btn_private);
        ((EditText) console.findViewById(R.id.et_private_command)).setText("BE,01,04,00,00,0E,0D");
        tap(console, R.id.btn_private_send);
        assertArrayEquals(frame(1, 0x04), watch.last());
        // The reply is shown as uppercase hex and then as signed bytes: 0xDE is -34, payload 0x4C
        // is 76 (the battery level), and 0x0E and 0x0D are 14 and 13.
        assertEquals("DE010400014C0E0D-----[-34, 1, 4, 0, 1, 76, 14, 13]\n", text(console, R.id.et_private_result));
    }
}
