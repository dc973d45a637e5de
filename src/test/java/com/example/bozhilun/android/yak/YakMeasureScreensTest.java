package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.MAC;
import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The single measurements against a YAK watch (a W21) played through the Bluetooth shadows. The
 * screens are instrumented so that their tap guards read the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.bozhilun.android.yak.YakTest")
public class YakMeasureScreensTest {
    YakWatch watch;

    @Before public void connect() throws Exception {
        watch = new YakWatch();
        YakBleOperateManager.getInstance().connYakDevice(MAC);
        idle(100);
        watch.accept();
        watch.written.clear();
        MyCommandManager.DEVICENAME = "YAK W21";
        SpHelper.putTruthBleName("YAK W21");
    }

    @After public void forget() {
        YakWatch.forget();
    }

    static byte[] frame(int cmd, int on) {
        return new byte[] {(byte) 0xBE, 2, (byte) cmd, 0, 1, (byte) on, 0x0E, 0x0D};
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10); // ButterKnife takes one click per frame
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts a measurement, checks the start frame, lets the watch answer, checks what is shown. */
    <T extends Activity> T measure(Class<T> screen, int cmd, String shown, int... reply) {
        T a = Robolectric.buildActivity(screen).setup().get();
        idle(6000); // past the screens' tap guard, as any phone's clock is
        tap(a, R.id.btn_measure);
        assertArrayEquals(frame(cmd, 1), watch.last());
        watch.send(reply);
        idle(10);
        assertEquals(shown, text(a, R.id.tv_result));
        return a;
    }

    /** Starts again and leaves through back: the stop dialog's confirm stops the watch and closes. */
    void stopByBack(Activity a, int cmd) {
        idle(6000);
        tap(a, R.id.btn_measure);
        tap(a, R.id.commentB30BackImg);
        assertFalse(a.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertArrayEquals(frame(cmd, 0), watch.last());
        assertTrue(a.isFinishing());
    }

    /** Heart, oxygen and blood pressure start and stop with the same button. */
    void stopByButton(Activity a, int cmd) {
        idle(6000);
        tap(a, R.id.btn_measure);
        assertTrue(a.findViewById(R.id.btn_measure).isSelected());
        idle(6000);
        tap(a, R.id.btn_measure);
        assertArrayEquals(frame(cmd, 0), watch.last());
        assertFalse(a.findViewById(R.id.btn_measure).isSelected());
    }

    @Test public void heartShowsTheWatchValueAndTheButtonStops() {
        YakTestHeartActivity a = measure(YakTestHeartActivity.class, 0x07, "72", 0xDE, 2, 0x07, 0, 2, 1, 72, 0x0E, 0x0D);
        assertEquals(View.GONE, a.findViewById(R.id.lottie_view).getVisibility());
        stopByButton(a, 0x07);
    }

    @Test public void oxygenShowsTheWatchValueAndTheButtonStops() {
        YakTestOxygenActivity a = measure(YakTestOxygenActivity.class, 0x38, "97", 0xDE, 2, 0x38, 0, 2, 1, 97, 0x0E, 0x0D);
        assertEquals(a.getString(R.string.measure_finish), ShadowToast.getTextOfLatestToast());
        stopByButton(a, 0x38);
    }

    @Test public void bloodShowsHighAndLowAndTheButtonStops() {
        YakTestBloodActivity a = measure(YakTestBloodActivity.class, 0x08, "125", 0xDE, 2, 0x08, 0, 3, 1, 125, 82, 0x0E, 0x0D);
        assertEquals("82", text(a, R.id.tv_result2));
        stopByButton(a, 0x08);
    }

    @Test public void temperatureShowsWholeDegreesAndBackStopsIt() {
        YakTestTempActivity a = measure(YakTestTempActivity.class, 0x39, "36℃", 0xDE, 2, 0x39, 0, 3, 1, 0x01, 0x6D, 0x0E, 0x0D);
        stopByBack(a, 0x39);
    }

    @Test public void temperatureWithoutAnAnswerFailsAfterFortySeconds() {
        YakTestTempActivity a = Robolectric.buildActivity(YakTestTempActivity.class).setup().get();
        tap(a, R.id.btn_measure);
        idle(40000);
        assertEquals(a.getString(R.string.measure_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        tap(a, R.id.commentB30BackImg);
        assertTrue(a.isFinishing()); // no measurement left to stop
    }

    @Test public void uvShowsTheWatchValueAndBackStopsIt() {
        YakTestUVActivity a = measure(YakTestUVActivity.class, 0x3A, "5", 0xDE, 2, 0x3A, 0, 2, 1, 5, 0x0E, 0x0D);
        stopByBack(a, 0x3A);
    }

    @Test public void bodyFatFailureFromTheWatchKeepsNoValue() {
        YakTestFatActivity a = measure(YakTestFatActivity.class, 0x3B, "-- %", 0xDE, 2, 0x3B, 0, 2, 2, 0, 0x0E, 0x0D);
        assertEquals(a.getString(R.string.measure_fail), ShadowToast.getTextOfLatestToast());
        stopByBack(a, 0x3B);
    }

    @Test public void skinWaterShowsPercentAndBackStopsIt() {
        YakTestSkinWaterActivity a = measure(YakTestSkinWaterActivity.class, 0x3C, "40 %", 0xDE, 2, 0x3C, 0, 2, 1, 40, 0x0E, 0x0D);
        stopByBack(a, 0x3C);
    }

    @Test public void onceMeasureShowsHeartAndPressureAndStops() {
        YakOnceMeasureActivity a = Robolectric.buildActivity(YakOnceMeasureActivity.class).setup().get();
        tap(a, R.id.w37OnceMeasureBtn);
        assertArrayEquals(frame(0x08, 1), watch.last());
        assertEquals(a.getString(R.string.string_stop_measure), text(a, R.id.w37OnceMeasureBtn));
        watch.send(0xBE, 2, 0x07, 0, 4, 0, 0, 0, 71, 0x0E, 0x0D);
        watch.send(0xBE, 2, 0x08, 0, 5, 0, 0, 0, 118, 79, 0x0E, 0x0D);
        idle(300);
        assertEquals("71", text(a, R.id.onceMeasureHeartValueTv));
        assertEquals("118/79", text(a, R.id.onceMeasureBpValueTv));
        tap(a, R.id.w37OnceMeasureBtn);
        assertArrayEquals(frame(0x08, 0), watch.last());
        assertEquals(a.getString(R.string.string_start_measure), text(a, R.id.w37OnceMeasureBtn));
        assertEquals("--", text(a, R.id.onceMeasureHeartValueTv));
    }
}
