/*
 * Drives the measurement and push commands against a simulated B15p watch under Robolectric. Each
 * test calls the app's command layer, checks the frame it wrote, then plays the watch's reply
 * frames back. It then asserts the listener callbacks, the stored record or the next frame
 * written. setUp connects the watch and answers its device-info query before each test, so every
 * test starts with a linked watch that has reported its info. Measurement callbacks are recorded
 * as strings in a list, so a whole callback sequence can be compared in one assertion.
 */
package com.melroRen.tjdmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.devices.btv1.BtLinkController;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.melroRen.tjdmain.contr.Health_HeartBldPrs;
import com.melroRen.tjdmain.contr.L4Command;
import com.melroRen.tjdmain.services.NotiLService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasureAndPushTest {

    private B15pWatch watch;

    @Before
    public void setUp() {
        // Simulated watch: written() gives the latest frame the app sent, and reply() feeds a
        // frame back as if the watch had sent it.
        watch = new B15pWatch();
        watch.connect();
        // device info: reserve code 0000, so pushes go out with their header frame
        watch.reply(BtV1Protocol.buildCommand("AB", "00", "", "000300000000004201020304"));
    }

    @Test
    public void heartRateMeasurementIsSavedAndReported() {
        final List<String> events = new ArrayList<>();
        Health_HeartBldPrs.InitData();
        Health_HeartBldPrs.Get_HeartrateMeasureResult(recorder(events));
        // Only the prefix is checked; the heart-rate start carries 01 where the blood-pressure
        // start below carries 02, the same value the replies use as their second field.
        assertTrue(watch.written().startsWith("AB050F01"));
        // The 0F reply acknowledges the start and yields OpenOK; the 10 reply carries the result,
        // hex 48 = 72, and End follows it.
        watch.reply(BtV1Protocol.buildCommand("AB", "0F", "01", ""));
        watch.reply(BtV1Protocol.buildCommand("AB", "10", "01", "48"));

        assertEquals("[OpenStart, OpenOK, ResultData:72, End]", events.toString());
        // the watch sending its result again after the end is dropped by the reply handler
        BtLinkController.onUnsolicited(BtV1Protocol.buildCommand("AB", "10", "01", "48"));
        assertEquals("[OpenStart, OpenOK, ResultData:72, End]", events.toString());
        // The stored record is looked up by the watch's MAC and today's date in yyyy-MM-dd, so the
        // measurement must have been saved under the current day.
        String today = TimeUtils.getCurrentTime("yyyy-MM-dd");
        assertEquals("72", new HeartRateDao().getLatestRecordOnDate(B15pWatch.MAC, today).mHrtRate);
    }

    @Test
    public void bloodPressureMeasurementIsReportedAsHighAndLow() {
        final List<String> events = new ArrayList<>();
        final Health_HeartBldPrs.HeartResultListener heart = recorder(events);
        Health_HeartBldPrs.InitBPData();
        // Forwards each callback to the heart-rate recorder so both measurements are checked in
        // one event format.
        Health_HeartBldPrs.Get_BldPrsMeasureResult(new Health_HeartBldPrs.BldPrsResultListener() {
            @Override public void OnOpen(String type) { heart.OnOpen(type); }
            @Override public void OnData(String result, String data) { heart.OnData(result, data); }
            @Override public void OnClose(String type) { heart.OnClose(type); }
            @Override public void OnErr(String code, String packet) { heart.OnErr(code, packet); }
        });
        assertTrue(watch.written().startsWith("AB050F02"));
        watch.reply(BtV1Protocol.buildCommand("AB", "0F", "02", ""));
        // Payload 7850 is two bytes: 0x78 = 120 as the high value and 0x50 = 80 as the low one,
        // reported as 120,80.
        watch.reply(BtV1Protocol.buildCommand("AB", "10", "02", "7850"));
        assertEquals("[OpenStart, OpenOK, ResultData:120,80, End]", events.toString());
    }

    @Test
    public void displayLinesAreSentAsOneByte() {
        // The count string 2 becomes the single payload byte 02 of command 31.
        assertEquals(L4M.CMDRLT_OK, L4Command.NumSMsSet("2"));
        assertEquals(BtV1Protocol.buildCommand("AB", "31", "01", "02"), watch.written());
    }

    @Test
    public void heartRateStartRefusedWhileTheWatchIsBusyCanBeRetried() {
        final List<String> events = new ArrayList<>();
        Health_HeartBldPrs.HeartResultListener listener = recorder(events);
        Health_HeartBldPrs.InitData();
        // The battery query is left unanswered, so the watch is busy when the measurement starts
        // and the start is refused with ConnectLater right after OpenStart.
        L4Command.BatLevel(null);
        Health_HeartBldPrs.Get_HeartrateMeasureResult(listener);
        // Answering the battery query frees the watch, so the second start is written.
        watch.reply(BtV1Protocol.buildCommand("AB", "03", "", "50"));
        Health_HeartBldPrs.Get_HeartrateMeasureResult(listener);
        assertEquals("[OpenStart, err ConnectLater, OpenStart]", events.toString());
        assertTrue(watch.written().startsWith("AB050F01"));
    }

    /** Records each callback of a measurement in order; an error by its packet. */
    private static Health_HeartBldPrs.HeartResultListener recorder(final List<String> events) {
        return new Health_HeartBldPrs.HeartResultListener() {
            @Override public void OnOpen(String type) { events.add(type); }
            @Override public void OnData(String result, String data) { events.add(result + ":" + data); }
            @Override public void OnClose(String type) { events.add(type); }
            @Override public void OnErr(String code, String packet) { events.add("err " + packet); }
        };
    }

    /**
     * Builds a posted notification for the given package, with id 1 and the current user; its
     * title and text are what the push joins as title:text.
     */
    private static StatusBarNotification posted(String pkg) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication())
                .setContentTitle("Ann").setContentText("lunch at noon").build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, 0L);
    }

    @Test
    public void notificationOfAnEnabledAppGoesToTheWatch() {
        NotiLService service = Robolectric.setupService(NotiLService.class);
        // Enables pushes for the pushMsg_Wx setting only; the first package posted below is not
        // covered by it and must leave the last written frame unchanged.
        ICC_APPData.GetInstance().setIntData("pushMsg_Wx", 1);
        String before = watch.written();

        service.onNotificationPosted(posted("com.whatsapp"));
        // Waiting 1000 ms gives any delayed send time to run before the check that nothing new was
        // written.
        B15pWatch.idleFor(1000);
        assertEquals(before, watch.written());

        service.onNotificationPosted(posted("com.tencent.mm"));
        // 5000 ms leaves time for the header and both text frames to go out.
        B15pWatch.idleFor(5000);
        // "Ann:lunch at noon" goes after the header in two frames of command 17, index bit 3;
        // the last one is frame 2 of 2: " noon"
        assertEquals("AB0C1708020220" + ByteUtils.stringToHex("noon") + "B4", watch.written());
    }
}
