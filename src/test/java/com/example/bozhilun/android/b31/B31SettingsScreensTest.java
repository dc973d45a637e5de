/*
 * Tests the B31 settings screens: the switch list, heart-rate warning limits, and firmware update.
 * Each screen reads the watch's state on open and shows the watch's reply. Every change then
 * writes a frame that the tests check byte by byte, through watch.last() or through wrote(), which
 * scans every frame written so far. connect() makes one password-confirmed connection per test.
 * The update test adds a local AppServer that serves firmware, and polls the page text while
 * background work runs.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evmero.protocol.VeepWatch;
import com.evmero.protocol.shareprence.SpUtil;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.service.B30ConnStateService;
import com.example.bozhilun.android.b31.ota.B31OtaActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.bzlmaps.HellpEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import appserver.AppServer;

/** The veep device page's settings screens against a watch played through the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class B31SettingsScreensTest {
    private VeepWatch watch;

    @Before
    public void connect() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        watch = new VeepWatch();
        MyCommandManager.ADDRESS = null;
        Robolectric.setupService(B30ConnStateService.class).connB30ConnBle(VeepWatch.MAC, "B31");
        VeepWatch.idle();
        watch.accept();
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0); // password taken
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        VeepWatch.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns true when any written frame starts with the given bytes. For example, wrote(0xB8, 2)
     * matches a frame that begins 0xB8, 2. Arrays.copyOf pads a frame shorter than the prefix with
     * zeros.
     */
    private boolean wrote(int... frame) {
        byte[] want = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) want[i] = (byte) frame[i];
        for (byte[] w : watch.written) if (Arrays.equals(want, Arrays.copyOf(w, want.length))) return true;
        return false;
    }

    @Test
    public void switchesShowTheWatchsSettingsAndWriteEachChange() {
        B31SwitchActivity a = Robolectric.buildActivity(B31SwitchActivity.class).setup().get();
        VeepWatch.idle();
        // On opening, the page asks the watch for both setting groups. The auto blood pressure
        // toggle stays disabled until the reply arrives.
        assertTrue(wrote(0xB8, 2));
        assertTrue(wrote(0x8B, 2));
        assertFalse(a.findViewById(R.id.b30AutoBloadToggleBtn).isEnabled());
        // 24 h; auto heart on, auto bp off, find phone on, stopwatch off, SpO2 watch unsupported,
        // HRV off, disconnect alert on, SOS off
        watch.send(watch.notify, 0xB8, 2, 1, 0, 1, 2, 0, 0, 1, 2, 0, 0, 2, 0, 1, 2, 0, 0, 0, 0, 0);
        watch.send(watch.notify, 0x8B, 1, 2, 1);
        assertTrue(((ToggleButton) a.findViewById(R.id.b31AutoHeartToggleBtn)).isChecked());
        assertTrue(((ToggleButton) a.findViewById(R.id.b31CheckWearToggleBtn)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.spo2SwitchRely).getVisibility());

        click(a, R.id.b30AutoBloadToggleBtn);
        // The write echoes the last reply with index 1 set from 2 to 1 and the toggled field at
        // index 5 flipped from 2 to 1.
        assertArrayEquals(new byte[]{(byte) 0xB8, 1, 1, 0, 1, 1, 0, 0, 1, 2, 0, 0, 2, 0, 1, 2, 0, 0, 0, 0, 0}, watch.last());
        // The watch's answer is fed back so that the next change starts from the updated settings.
        watch.send(watch.notify, 0xB8, 1, 1, 0, 1, 1, 0, 0, 1, 2, 0, 0, 2, 0, 1, 2, 0, 0, 0, 0, 0);
        click(a, R.id.b31SwitchDisAlertTogg);
        // The disconnect alert field at index 14 goes from 1 to 2. Index 5 still holds the earlier
        // blood pressure change, which shows each write builds on the last reply.
        assertEquals(2, watch.last()[3 + 11]);
        assertEquals(1, watch.last()[3 + 2]);
        click(a, R.id.b31CheckWearToggleBtn);
        assertArrayEquals(new byte[]{(byte) 0x8B, 0}, Arrays.copyOf(watch.last(), 2));

        click(a, R.id.help_sos);
        assertEquals(HellpEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills the latest alert dialog's two text fields, high limit first and low limit second,
     * presses OK and waits for the result.
     */
    private static void enterLimits(String high, String low) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout box = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) box.getChildAt(0)).setText(high);
        ((EditText) box.getChildAt(1)).setText(low);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VeepWatch.idle();
    }

    @Test
    public void heartWarningShowsTheWatchsLimitsRefusesAnEmptyOneAndWritesNewOnes() {
        HeartWaringActivity a = Robolectric.buildActivity(HeartWaringActivity.class).setup().get();
        VeepWatch.idle();
        assertArrayEquals(new byte[]{(byte) 0x8A, 2}, Arrays.copyOf(watch.last(), 2));
        // The reply carries 120 and 50 and the page shows them low first, as "50 - 120". Its last
        // byte, 1, turns the toggle on.
        watch.send(watch.notify, 0x8A, 1, 2, 120, 50, 1);
        assertEquals("50 - 120", text(a, R.id.heartWaringValueTv));
        assertTrue(((ToggleButton) a.findViewById(R.id.heartWaringToggleBtn)).isChecked());

        click(a, R.id.heartWaringRel);
        // An empty low limit is refused with a toast and leaves the shown limits as they were.
        enterLimits("150", "");
        assertEquals("Enter both limits", ShadowToast.getTextOfLatestToast());
        assertEquals("50 - 120", text(a, R.id.heartWaringValueTv));

        click(a, R.id.heartWaringRel);
        enterLimits("150", "40");
        click(a, R.id.heartWaringToggleBtn);
        click(a, R.id.heartWaringBtn);
        // The saved frame holds high, low and the switch state, in that order. The cast is needed
        // because 150 does not fit in a signed byte.
        assertArrayEquals(new byte[]{(byte) 0x8A, 1, (byte) 150, 40, 0}, Arrays.copyOf(watch.last(), 5));
    }

    @Test
    public void firmwareUpdateRunsToTheWatchInUpdateModeAndNeedsAFileAndAConnection() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        AppServer server = AppServer.start();
        try {
            // password reply: device 31, version 1.0.5
            watch.send(watch.notify, 0xA1, 1, 31, 0, 1, 5, 0, 0);
            B31OtaActivity a = Robolectric.buildActivity(B31OtaActivity.class).setup().get();
            click(a, R.id.b31OtaBtn);
            // The lookup runs off the main thread, so the test polls for up to 5 s (50 × 100 ms),
            // idling each time, until the button reports the outcome.
            for (int i = 0; i < 50 && !text(a, R.id.b31OtaBtn).startsWith("No firmware"); i++) {
                Thread.sleep(100);
                VeepWatch.idle();
            }
            assertEquals("No firmware file for this watch", text(a, R.id.b31OtaBtn));

            byte[] image = new byte[5000];
            // A 5000-byte firmware image filled with the pattern i * 7, served for device "31" as
            // version 1.1.0.
            for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
            server.addFirmware("31", "1.1.0", "fixes", image);
            click(a, R.id.b31OtaBtn);
            // The loop waits up to 10 s for a frame starting 0xA6. The & 0xFF is needed because
            // Java bytes are signed and 0xA6 would otherwise read as negative.
            for (int i = 0; i < 100 && (watch.last()[0] & 0xFF) != 0xA6; i++) {
                Thread.sleep(100);
                VeepWatch.idle();
            }
            assertEquals("Restarting the watch in update mode…", text(a, R.id.b31OtaBtn));
            // the watch restarts in update mode at MAC+1, where the layer finds it
            watch.restartAs("D1:22:33:44:55:67");
            String done = "Firmware 1.1.0 ready: the watch waits in update mode (D1:22:33:44:55:67)";
            for (int i = 0; i < 80 && !done.equals(text(a, R.id.b31OtaBtn)); i++) {
                Thread.sleep(100);
                VeepWatch.idle();
            }
            assertEquals(done, text(a, R.id.b31OtaBtn));
        } finally {
            server.stop();
        }

        // With the address cleared, a fresh update page refuses with a toast and writes nothing.
        MyCommandManager.ADDRESS = null;
        int before = watch.written.size();
        B31OtaActivity again = Robolectric.buildActivity(B31OtaActivity.class).setup().get();
        click(again, R.id.b31OtaBtn);
        assertEquals("The watch is not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(before, watch.written.size());
    }
}
