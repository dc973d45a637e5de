/*
 * Drives BtLinkController's tick-driven page queue and BtV1Protocol's reply handling under
 * Robolectric. Outgoing frames are read back from the test application's broadcasts, and replies
 * are injected as frames built with BtV1Protocol.buildCommand. Results are checked in BtDevStore,
 * DevStatus, the DAO tables and the UI listeners. Because the controller's state lives in static
 * fields, setUp sets every one of them again before each test.
 */
package com.evdeno.tjdmain.devices.btv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evdeno.tjdmain.TjdTest;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.PedoHistoryDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.devices.DevStatus;
import com.evdeno.tjdmain.devices.UiUpdateRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BtLinkControllerTest {

    /**
     * The connected address, which is also the key the DAO queries use.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private Application app;
    private final List<String> uiEvents = new ArrayList<>();

    @Before
    public void setUp() {
        app = TjdTest.fresh();
        BtDevStore.setConnectedBleAddress(MAC);
        BtDevStore.setConnectedBleName("B15P");
        BtLinkController.setDeviceVariant(0);
        BtLinkController.registerPages();
        // Stub link status: no links, always ready, and every reset request refused.
        BtLinkController.setStatusSource(new BtLinkController.LinkStatusSource() {
            @Override public int getLinkCount() { return 0; }
            @Override public boolean requestReset(String reason) { return false; }
            @Override public boolean isReady() { return true; }
        });
        BtLinkController.setTransportMode(0);
        BtLinkController.setMode(1, "");
        // These statics keep their values between tests, so they are set again here; with these
        // values the first tick selects the "2_Brlt" page, as the first test checks.
        BtLinkController.primary.flags = 0;
        BtLinkController.phase = 0;
        BtLinkController.linkUp = 1;
        BtLinkController.resetPending = 1;
        // Listeners record "pedo" or "sleep" plus the update code; the tests check them only after
        // the main looper has run.
        UiUpdateRegistry.addListener("Ui_PageData_Pedo", new UiUpdateRegistry.UiListener() {
            @Override public void UpdateUiDo(int what, String text) { uiEvents.add("pedo" + what); }
        });
        UiUpdateRegistry.addListener("Ui_PageData_Sleep", new UiUpdateRegistry.UiListener() {
            @Override public void UpdateUiDo(int what, String text) { uiEvents.add("sleep" + what); }
        });
    }

    private String lastSent() {
        // Searches newest first and returns the first string of the latest "tjdsmart.BT_SendDATA"
        // broadcast, or null if there is none.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("tjdsmart.BT_SendDATA".equals(sent.get(i).getAction())) {
                return sent.get(i).getStringArrayExtra("BtSendDat_d0")[0];
            }
        }
        return null;
    }

    @Test
    public void brltPageRunsOnTicksAndRepliesFillStoreAndTables() {
        BtLinkController.tick();
        assertSame(BtLinkController.getPage("2_Brlt"), BtLinkController.current);
        assertEquals("AB0400AF", lastSent());

        // device info: support 0003, reserve 0051, type 00000042, versions 0102 and 0304, vendor 51
        BtLinkController.onUnsolicited(BtV1Protocol.buildCommand("AB", "00", "", "0003005100000042010203045 1".replace(" ", "")));
        // The device-info payload is read as support 0003, reserve 0051, type 00000042, hardware
        // 01 02 ("1.2"), software 03 04 ("3.4") and vendor 51.
        assertEquals("0051", BtDevStore.getDevTypeReserveCode());
        assertEquals("1.2", BtDevStore.getHwVerCode());
        assertEquals("3.4", BtDevStore.getSwVerCode());
        assertEquals("51", BtDevStore.getVendorCode());
        assertTrue(DevStatus.isSynced());
        assertTrue(DevStatus.isDeviceSupported(1));
        assertFalse(DevStatus.isDeviceSupported(2));
        // the reply moved the queue on: the user data frame (AB 06 01 ...) went out
        assertTrue(lastSent().startsWith("AB090601"));

        // 2024-03-10: 3000 steps, distance 200 (x10), calories 12345 (/100)
        BtLinkController.onUnsolicited(BtV1Protocol.buildCommand("AB", "12", "00", "18030A00000BB8000000C800003039"));
        // sleep day 2024-03-10, 420 minutes
        BtLinkController.onUnsolicited(BtV1Protocol.buildCommand("AB", "14", "00", "18030A01A4"));
        // The payload after the date 18 03 0A (2024-03-10) holds 0BB8 = 3000 steps, 00C8 = 200
        // distance, kept as "2000" after multiplying by ten, and 3039 = 12345 calories.
        assertEquals("3000", new PedoDailyDao().queryDailyByDateRange(MAC, "2024-03-10", "2024-03-10", 0).get(0).mStep);
        assertEquals("2000", new PedoDailyDao().queryDailyByDateRange(MAC, "2024-03-10", "2024-03-10", 0).get(0).mDistance);
        // 01A4 is 420 minutes of sleep, kept as 420 × 60 = 25200 seconds.
        assertEquals("25200", new SleepDailyDao().findLatestDailyByDate(MAC, "2024-03-10").mAllTimLen);

        // The UI updates are posted to the main looper, so they reach the listeners only once it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uiEvents.contains("pedo1"));
        assertTrue(uiEvents.contains("sleep1"));
    }

    @Test
    public void unansweredItemTimesOutAndTheQueueMovesOn() {
        // After the first send, four more ticks with no reply leave the last frame unchanged, and
        // the fifth moves on to the user data frame.
        BtLinkController.tick();
        String first = lastSent();
        for (int i = 0; i < 4; i++) {
            BtLinkController.tick();
        }
        assertEquals(first, lastSent());
        BtLinkController.tick();
        assertTrue(lastSent().startsWith("AB090601"));
    }

    @Test
    public void pedometerHistoryWithAnHourPast23IsNotStored() {
        // one record of one: 2024-03-10 25:00, then a good one at 08:00
        BtV1Protocol.handleResponse("", BtV1Protocol.buildCommand("AB", "13", "00", "010118030A1900" + "0064000A0005"));
        BtV1Protocol.handleResponse("", BtV1Protocol.buildCommand("AB", "13", "00", "010118030A0800" + "0064000A0005"));
        PedoHistoryDao dao = new PedoHistoryDao();
        assertEquals(1, dao.queryHistoryByDateRange(MAC, "2024-03-10 00:00:00", "2024-03-11 23:59:59").size());
        assertNull(dao.queryHistoryByDevAndTime(MAC, "2024-03-11 01:00:00"));
    }

    @Test
    public void tenMinutesAfterASyncTheDayIsFetchedAgain() {
        // resetPending 2 with 600 elapsed ticks and no timeout flag makes the next tick choose
        // "Brlt_toGet2", and the tick after that sends the day request AB 12 with data 00.
        BtLinkController.resetPending = 2;
        BtLinkController.AutoSysTimer.timeoutFlag = 0;
        BtLinkController.AutoSysTimer.elapsedTicks = 600;
        BtLinkController.tick();
        assertSame(BtLinkController.getPage("Brlt_toGet2"), BtLinkController.current);
        BtLinkController.tick();
        assertEquals(BtV1Protocol.buildCommand("AB", "12", "", "00"), lastSent());
    }

    @Test
    public void heartReplyWithoutAReadingStillReachesTheListener() {
        final List<String> heard = new ArrayList<>();
        BtLinkController.setCallback((res, count, reply) -> heard.add(reply));
        // The reply has no reading after "HrvDat", yet the callback is still expected to fire once
        // with the whole reply.
        BtLinkController.onReceived("$LHBT TJD_Dev TJD_APP 0 13 X1,GET,HrvDat#");
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).endsWith("X1,GET,HrvDat#"));
    }

    @Test
    public void heartAndPressureHistoriesAreStoredAndTheLastRecordRefreshesTheUi() {
        UiUpdateRegistry.addListener("Ui_PageData_Heartrate", new UiUpdateRegistry.UiListener() {
            @Override public void UpdateUiDo(int what, String text) { uiEvents.add("heart" + what); }
        });
        // record 1 of 2 and 2 of 2: 2024-03-10 08:00 and 09:00, 70 and 75 bpm
        BtV1Protocol.handleResponse("", BtV1Protocol.buildCommand("AB", "11", "01", "010218030A080000" + "46"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(uiEvents.contains("heart1"));
        BtV1Protocol.handleResponse("", BtV1Protocol.buildCommand("AB", "11", "01", "020218030A090000" + "4B"));
        // Pressure record 1 of 1 at 09:00 with 0x78 = 120 and 0x50 = 80; the low value is stored
        // as "80".
        BtV1Protocol.handleResponse("", BtV1Protocol.buildCommand("AB", "11", "02", "010118030A0900007850"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uiEvents.contains("heart1"));
        assertEquals(2, new HeartRateDao().getRecordsByDateRange(MAC, "2024-03-10", "2024-03-10", 0).size());
        assertEquals("75", new HeartRateDao().getLatestRecordOnDate(MAC, "2024-03-10").mHrtRate);
        assertEquals("80", new BloodPressureDao().getLatestRecordOnDate(MAC, "2024-03-10").mLPress);
    }

    @Test
    public void dateTimeRequestSendsAZoneWestOfUtcWithItsSign() {
        TimeZone before = TimeZone.getDefault();
        // The default zone is changed for the request and put back in finally, so later tests keep
        // their zone; UTC−5 is expected as ",-05#".
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        try {
            String request = new BtV1Protocol.DateTimeHandler().getRequest(0, "", "")[0];
            assertTrue(request, request.endsWith(",-05#"));
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
