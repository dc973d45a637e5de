/*
 * Drives an ECG measurement end to end in Robolectric. A VeepWatch is linked to the B31 home and
 * reports the ECG feature, and the home's last manual button then opens the record list, whose
 * start text opens the detect screen. The test feeds the watch's start packet, 500 samples and
 * result packets, then checks the finished layout. It also checks the saved record's result page,
 * the trace it stores and its timed playback. Each test starts its own AppServer before and stops
 * it after.
 */
package com.example.bozhilun.android.b31;

import static com.example.bozhilun.android.b31.B31HomeTest.reached;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.EcgDetectActivity;
import com.example.bozhilun.android.b31.ecg.EcgResultActivity;
import com.example.bozhilun.android.b31.ecg.ShowEcgRecordActivity;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EcgScreensTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the view as ZhouhaiScreensTest does, after passing it through B31HomeTest.reached. It
     * returns the intent the activity started, which takes it off Robolectric's queue, or null
     * when nothing was started.
     */
    private static Intent click(Activity a, View v) {
        ZhouhaiScreensTest.click(reached(v));
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A beat every half second: an R wave of 1.2 mV, then a falling line below the baseline. */
    private static int sample(int i) {
        return i % 125 < 3 ? 1200 : -(i % 125);
    }

    @Test
    public void ecgMeasuredFromTheHomeIsListedAndPlayedWithItsTrace() throws Exception {
        VeepWatch watch = new VeepWatch();
        B31HomeActivity home = B31HomeTest.linkHome(watch);
        VeepWatch.idle();
        // the feature list: ECG (byte 15 of the second packet)
        watch.send(watch.notify, 0xA7, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        watch.send(watch.notify, 0xA7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2);
        RecyclerView buttons = home.findViewById(R.id.manualRecyclerView);
        // The ECG entry, made available by the feature packets above, is taken as the manual
        // list's last child, and clicking it must open the record list.
        Intent list = click(home, buttons.getChildAt(buttons.getChildCount() - 1));
        assertEquals(ShowEcgRecordActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<ShowEcgRecordActivity> records = Robolectric.buildActivity(ShowEcgRecordActivity.class, list).setup();
        // No record has been saved yet, so the empty-list text shows.
        assertEquals(View.VISIBLE, records.get().findViewById(R.id.ecgRecordNoDataTv).getVisibility());
        Intent detect = click(records.get(), records.get().findViewById(R.id.showStartEcgTv));
        assertEquals(EcgDetectActivity.class.getName(), detect.getComponent().getClassName());

        EcgDetectActivity a = Robolectric.buildActivity(EcgDetectActivity.class, detect).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.showDetectCompleteLayout).getVisibility());
        // Tapping the start image must send a command whose first byte is 0x93, the same byte the
        // watch's start, result and finish replies below begin with.
        click(a, a.findViewById(R.id.detectEcgImgView));
        assertEquals((byte) 0x93, watch.last()[0]);
        watch.send(watch.notify, 0x93, 1, 0, 0, 250, 0); // started at 250 Hz
        // sent keeps every value exactly as packed, so it can be compared with the result view's
        // stored samples at the end; 100 packets of 5 fill its 500 entries.
        int[] sent = new int[500];
        for (int p = 0; p < 100; p++) { // two seconds, five 24-bit samples a packet, gain 20
            int[] f = new int[18];
            f[0] = 0x94;
            f[17] = 20;
            for (int i = 0; i < 5; i++) {
                int s = sent[p * 5 + i] = sample(p * 5 + i);
                // Each sample goes little-endian into three bytes from offset 2 + 3i. 1200
                // (0x0004B0) packs as 0xB0, 0x04, 0x00, and -3 as 0xFD, 0xFF, 0xFF, its low 24
                // two's-complement bits.
                f[2 + 3 * i] = s & 0xFF;
                f[3 + 3 * i] = s >> 8 & 0xFF;
                f[4 + 3 * i] = s >> 16 & 0xFF;
            }
            watch.send(watch.notify, f);
        }
        // result: heart 72, breath 16, HRV 40, QT 0x0190
        watch.send(watch.notify, 0x93, 1, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 72, 16, 40, 0x90, 0x01, 0, 100);
        // After this last status packet the result's heart rate shows, and the measuring layout
        // gives way to the completed one.
        watch.send(watch.notify, 0x93, 1, 0, 4);
        assertEquals("72", text(a, R.id.detectEcgHeartTv));
        assertEquals(View.GONE, a.findViewById(R.id.showDetectLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.showDetectCompleteLayout).getVisibility());

        // Pausing and resuming the record list makes it show the new record. The looper idle runs
        // the posted list update before its first row is clicked.
        records.pause().resume();
        RecyclerView rows = records.get().findViewById(R.id.showEcgRecordRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = click(records.get(), rows.getChildAt(0));
        EcgResultActivity r = Robolectric.buildActivity(EcgResultActivity.class, result).setup().get();
        // The result packet's 0x90, 0x01, read little-endian, is 0x0190 = 400.
        assertEquals("400", text(r, R.id.ecgResultReportQTTv));
        assertEquals("250 Hz 25 mm/s 10 mm/mV", text(r, R.id.ecgResultFrequencyTv) + " " + text(r, R.id.ecgResultSpeedTv)
                + " " + text(r, R.id.ecgResultGainTv));
        View trace = r.findViewById(R.id.ecgHeartResultView);
        // The result view must hold exactly the 500 values sent, negatives included, so the 24-bit
        // samples were unpacked sign and all.
        assertArrayEquals(sent, ReflectionHelpers.getField(trace, "samples"));

        View progress = r.findViewById(R.id.ecgResultScheduleView);
        click(r, r.findViewById(R.id.ecgResultPlayImg));
        // One second of looper time at 250 Hz advances playback by 250 samples, half of the 500,
        // so the progress ratio is 0.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(250, (int) ReflectionHelpers.getField(trace, "playIndex"));
        assertEquals(0.5f, (float) ReflectionHelpers.getField(progress, "currScheduleValue")
                / (float) ReflectionHelpers.getField(progress, "allScheduleValue"), 0.01f);
        // Two more seconds run past the end of the 2-second trace; progress stops at the full 500
        // instead of going beyond it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(500f, (float) ReflectionHelpers.getField(progress, "currScheduleValue"), 0f);

        // Back on the detect screen, the delete button drops the finished result and brings the
        // measuring layout back.
        click(a, a.findViewById(R.id.detectEcgDeleteBtn));
        assertEquals(View.VISIBLE, a.findViewById(R.id.showDetectLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.showDetectCompleteLayout).getVisibility());
    }
}
