/*
 * Robolectric tests of the L4M, Dev, L4Command and BTData_Ctr layer against B15pWatch, a watch
 * built on the Bluetooth shadows. Most tests connect the watch, check the last frame the phone
 * wrote with written(), and feed the watch's answers with reply(), usually built by frame()
 * through the same BtV1Protocol builder the phone uses. Results come back through the listeners
 * that L4M and BTData_Ctr hold, through the tjdsmart.ToUi broadcast, or as rows in PedoDailyDao.
 * Connection state, retry counts, scan filters and listeners are static, so tests that change
 * retryCount, the scan filter or the ECG callback put them back.
 */
package com.melroRen.tjdmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.IntentFilter;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.devices.btv2.LeBTMod;
import com.melroRen.tjdmain.contr.AlarmClock;
import com.melroRen.tjdmain.contr.BracltBatLevel;
import com.melroRen.tjdmain.contr.L4Command;
import com.melroRen.tjdmain.ctrls.BTData_Ctr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class L4MTest {

    private B15pWatch watch;

    @Before
    public void setUp() {
        // A new watch for each test. connect() is left to each test, since the scan tests need no
        // link.
        watch = new B15pWatch();
    }

    private static String frame(String cmd, String param, String payload) {
        // Frames the tests' own answers as the watch would send them, with the header AB. In the
        // frames checked here, the second byte is the frame length and the last byte is the low
        // byte of the sum of the others: 0xAB + 0x04 + 0x03 = 0xB2, as in AB0403B2.
        return BtV1Protocol.buildCommand("AB", cmd, param, payload);
    }

    @Test
    public void connectsAndSyncsTodaysStepsIntoTheDatabase() {
        watch.connect();
        // The flag reads 2 on a live link, 1 while a dropped link is being retried and 0 after a
        // manual close, as the tests below assert.
        assertEquals(2, L4M.Get_Connect_flag());
        assertEquals(B15pWatch.MAC, L4M.GetConnectedMAC());
        assertEquals("B15P", L4M.GetConnecteddName());

        // The handshake is driven by a timer, so the info request is checked only after five ticks
        // have run.
        for (int i = 0; i < 5; i++) {
            watch.tick();
        }
        assertEquals("AB0400AF", watch.written());
        // This payload is what the type code and software version are checked against at the end
        // of the test.
        String info = frame("00", "", "000300510000004201020304");
        watch.reply(info);
        // After one info reply and a tick, the phone still writes the info request. Only a second,
        // identical reply moves it on to a frame that begins AB090601.
        watch.tick();
        assertEquals("AB0400AF", watch.written());
        watch.reply(info);
        assertTrue(watch.written().startsWith("AB090601"));
        // Each of the phone's next requests is answered in turn, after which it asks for today's
        // steps with command 12, parameter 00.
        watch.reply(frame("06", "01", ""));
        watch.reply(frame("06", "00", "00AA3C"));
        watch.reply(frame("04", "01", ""));
        watch.reply(frame("04", "01", ""));
        assertEquals("AB051200C2", watch.written());

        String today = TimeUtils.getCurrentTime("yyyy-MM-dd");
        // 0x10E1 = 4321, the step count that reaches the database.
        watch.reply(frame("12", "00", B15pWatch.today() + "000010E1" + "00000064" + "00002710"));
        // Reads back the row for this MAC, with today as both ends of the range.
        assertEquals("4321", new PedoDailyDao().queryDailyByDateRange(B15pWatch.MAC, today, today, 0).get(0).mStep);
        assertEquals("00000042", Dev.get_TypeCode());
        assertEquals("3.4", Dev.get_SWVerCode());
    }

    @Test
    public void batteryAndAlarmReadsReachOnResult() {
        watch.connect();
        final Map<String, Object> results = new HashMap<>();
        L4M.BTResultListenr listener = new L4M.BTResultListenr() {
            @Override public void On_Result(String poll, String m, Object b) { results.put(poll, b); }
        };

        // 0 means the request was sent; a dropped link gives -3 instead, as tested below.
        assertEquals(0, L4Command.BatLevel(listener));
        assertEquals("AB0403B2", watch.written());
        // 0x50 = 80, the level reported under GetBatLevel.
        watch.reply(frame("03", "", "50"));
        assertEquals(80, ((BracltBatLevel.BatLevel) results.get(L4M.GetBatLevel)).batlevel);

        L4Command.AlarmClockGet(listener);
        // Going by the assertions, the id is 1, the interval is 2, 0x07 is the hour and 0x1E = 30
        // is the minute.
        watch.reply(frame("05", "00", "0101000203071E"));
        AlarmClock.AlarmClockData alarm = (AlarmClock.AlarmClockData) results.get(L4M.GetAlarmClock);
        assertEquals(1, alarm.clockId_int);
        assertEquals(2, alarm.interval);
        assertEquals(7, alarm.hours);
        assertEquals(30, alarm.minutes);
    }

    private void watchDrops() {
        // Calls the GATT callback as the stack would on a lost link, then lets the posted
        // reconnect run.
        shadowOf(watch.gatt).getGattCallback().onConnectionStateChange(watch.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        B15pWatch.idle();
    }

    private static List<BluetoothGatt> gatts() {
        // Every connectGatt on the device adds one GATT, so the count shows how many connections
        // were opened.
        return shadowOf(BTManager.getInstance().connection.getDevice()).getBluetoothGatts();
    }

    @Test
    public void droppedLinkIsRetriedAndAManualCloseIsForgotten() {
        watch.connect();
        watchDrops();
        assertEquals(1, L4M.Get_Connect_flag());
        // Two GATTs: the first connection and the retry after the drop.
        assertEquals(2, gatts().size());

        // A manual close is not retried: the flag goes to 0 and the connection is dropped.
        Dev.RemoteDev_CloseManual();
        B15pWatch.idle();
        assertEquals(0, L4M.Get_Connect_flag());
        assertNull(BTManager.getInstance().connection);
        // The connected MAC is emptied only when the saved device is cleared.
        Dev.ClearConnectedDevice();
        assertEquals("", L4M.GetConnectedMAC());
    }

    @Test
    public void idleLinkIsNotTakenForBusy() {
        watch.connect();
        // Past the retry limit, the drop leaves the link idle instead of reconnecting.
        BTManager.ConnStatus.retryCount = BTManager.RetryLimits.maxRetry + 1;
        watchDrops();
        assertEquals(Dev.L4CONN_STATE_IDLE, Dev.getRemoteDev_ConnectSt());
        // a dropped link is not ready for commands
        assertEquals(-3, L4Command.BatLevel(null));

        final boolean[] busy = {true};
        // The callback must report false here, meaning the idle link is not taken as busy, and the
        // state moves to connecting.
        Dev.Try_Connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(B15pWatch.MAC), new Dev.ConnectReslutCB() {
            @Override public void OnConnectReslut(boolean b, BluetoothDevice d) { busy[0] = b; }
            @Override public void OnNewDev(String name, String device) { }
        });
        assertFalse(busy[0]);
        assertEquals(Dev.L4CONN_STATE_CONNECTING, Dev.getRemoteDev_ConnectSt());
        // retryCount is static and would otherwise carry into later tests.
        BTManager.ConnStatus.retryCount = 0;
    }

    @Test
    public void aScanInScannerModeRunsThroughTheLeScanner() {
        BluetoothAdapter adapter = Dev.FastCheckAdapter(RuntimeEnvironment.getApplication());
        // Scanning needs an enabled adapter.
        shadowOf(adapter).setEnabled(true);
        final List<String> events = new ArrayList<>();
        LeBTMod mod = LeBTMod.getInstance();
        mod.setScanCallback(1, new LeBTMod.LeBTModScanCB() {
            @Override public void onLeScan(BluetoothDevice d, int rssi, byte[] record, String extra) { events.add(d.getAddress()); }
            @Override public void onStartedScan() { events.add("started"); }
            @Override public void onStoppedScan() { events.add("stopped"); }
            @Override public void onScanErr(int result) { events.add("error " + result); }
        });
        assertTrue(mod.startScanning());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Delivers one result through the callback that the module registered with the shadow
        // scanner.
        shadowOf(scanner).getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(adapter.getRemoteDevice("C8:00:00:00:15:04"), null, -60, 0));
        mod.stopScan();
        // Stopping unregisters the callback, and the events arrive in the order start, result,
        // stop.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        assertEquals(Arrays.asList("started", "C8:00:00:00:15:04", "stopped"), events);
    }

    @Test
    public void scanReportsOnlyWatchesWhoseRecordHoldsTheFilterBytes() {
        BluetoothAdapter adapter = Dev.FastCheckAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(true);
        // A device is reported only if its advertising record holds the bytes written here in hex,
        // 54 44.
        Dev.SetScanFilter(1, "5444");
        final List<String> found = new ArrayList<>();
        assertTrue(Dev.StartScan(new Dev.BTScanCB() {
            @Override public void onLeScan(BluetoothDevice d, int rssi, byte[] record, String extra) { found.add(d.getAddress()); }
            @Override public void onStartedScan() { }
            @Override public void onStoppedScan() { }
            @Override public void onScanErr(int result) { }
        }));
        BluetoothAdapter.LeScanCallback cb = shadowOf(adapter).getLeScanCallbacks().iterator().next();
        // This record carries 0x54 0x44 and is reported; the next one carries 0x11 0x22 and is
        // not.
        cb.onLeScan(adapter.getRemoteDevice("C8:00:00:00:15:02"), -60, new byte[]{2, 1, 6, 3, (byte) 0xFF, 0x54, 0x44});
        cb.onLeScan(adapter.getRemoteDevice("C8:00:00:00:15:03"), -60, new byte[]{2, 1, 6, 3, (byte) 0xFF, 0x11, 0x22});
        Dev.StopScan();
        // Changed before the assertion runs, because the filter set through Dev is kept across
        // tests.
        Dev.SetScanFilter(1, "");
        assertEquals(Arrays.asList("C8:00:00:00:15:02"), found);
    }

    @Test
    public void alarmIsWrittenAndTheWatchAsksToFindThePhone() {
        watch.connect();
        final Map<String, Object> results = new HashMap<>();
        L4M.SetResultListener(new L4M.BTResultListenr() {
            @Override public void On_Result(String poll, String m, Object b) { results.put(poll, m); }
        });
        final List<String> toUi = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new L4M.BTStReceiver() {
            @Override public void OnRec(String poll, String m) { toUi.add(m); }
        }, new IntentFilter("tjdsmart.ToUi"));

        AlarmClock.AlarmClockData alarm = new AlarmClock.AlarmClockData();
        alarm.clockId_int = 1;
        alarm.clock_switch = 1;
        // Eight day flags with the first five set. The expected frame packs them as 0x1F, the five
        // low bits.
        alarm.weeks = new byte[]{1, 1, 1, 1, 1, 0, 0, 0};
        alarm.hours = 6;
        alarm.minutes = 45;
        assertEquals(L4M.CMDRLT_OK, L4Command.AlarmClockSet(alarm));
        // After the day flags, 06 is the hour and 0x2D = 45 is the minute.
        assertEquals(frame("05", "01", "010102001F062D"), watch.written());
        watch.reply(frame("05", "01", ""));
        // This listener stores the message string, which is L4M.OK for an acknowledged alarm.
        assertEquals(L4M.OK, results.get(L4M.SetAlarmClock));

        // Command 0A from the watch becomes a FindPhone_Ring broadcast to the registered receiver.
        watch.reply(frame("0A", "00", ""));
        assertTrue(toUi.contains("FindPhone_Ring"));
    }

    @Test
    public void whenRetriesRunOutTheScanLoopFindsTheSavedWatch() {
        watch.connect();
        // At exactly the limit, the drop gives up on the link and falls back to the scan loop.
        BTManager.ConnStatus.retryCount = BTManager.RetryLimits.maxRetry;
        watchDrops();
        assertNull(BTManager.getInstance().connection);

        BluetoothAdapter adapter = Dev.FastCheckAdapter(RuntimeEnvironment.getApplication());
        // A copy is iterated in case a callback starts or stops a scan and so changes the shadow's
        // set.
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(adapter.getRemoteDevice("C8:00:00:00:15:09"), -70, new byte[0]);
        }
        // A device with another MAC does not start a connection.
        B15pWatch.idle();
        assertNull(BTManager.getInstance().connection);
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(adapter.getRemoteDevice(B15pWatch.MAC), -60, new byte[0]);
        }
        B15pWatch.idle();
        // The saved MAC is connected again. A connection exists and the flag is 1, not yet the 2
        // of a finished connect.
        assertEquals(1, L4M.Get_Connect_flag());
        assertEquals(B15pWatch.MAC, BTManager.getInstance().connection.getDeviceAddress());
    }

    @Test
    public void heartHistoryRecordWithTwoByteCountsReachesTheStoreListener() {
        watch.connect();
        final List<String> rows = new ArrayList<>();
        L4M.SetResultListener(new L4M.BTResultListenr() {
            @Override public void On_Result(String poll, String m, Object b) { }
        });
        L4M.SetResultToDBListener(new L4M.BTResultToDBListenr() {
            @Override public void On_Result(String poll, String res, Object b) { }
            @Override public void On_ProgressResult(String poll, int regH, int regL, String m, Object b) { rows.add(poll + " " + regH + "/" + regL + " " + m); }
        });
        // record 300 of 2600 (0x012C, 0x0A28): 2024-03-10 08:00, 72 bpm, then the two high bytes
        watch.reply(frame("11", "01", "2C28" + "18030A080000" + "48" + "010A"));
        assertEquals(1, rows.size());
        // The low bytes 2C and 28 join the high bytes 01 and 0A to make 300 and 2600, which are
        // passed on as regH and regL.
        assertTrue(rows.get(0), rows.get(0).startsWith("HEART_HISTORY_111 300/2600 ["));
        // The row ends with the decoded time and the 72 bpm reading.
        assertTrue(rows.get(0), rows.get(0).endsWith(",2024-03-10 08:00:00,72]"));
    }

    @Test
    public void ecgSamplesGoToTheRegisteredCallbackBetweenStartAndStop() {
        watch.connect();
        final List<String> samples = new ArrayList<>();
        // Registration is static, so the finally block removes it even when an assertion fails.
        BTData_Ctr.Register_ECG(new BTData_Ctr.ECGDATA_Callback() {
            @Override public void onEcgData(byte[] data) { samples.add(ByteUtils.bytesToHex(data)); }
        });
        try {
            BTData_Ctr.Start_ECG();
            assertEquals(frame("18", "01", ""), watch.written());
            // While ECG is running, raw bytes with no frame header go to the callback unchanged.
            watch.reply("0102030405");
            assertEquals(Arrays.asList("0102030405"), samples);
            BTData_Ctr.Stop_ECG();
            // Stop is command 18, parameter 02: 0xAB + 0x05 + 0x18 + 0x02 = 0xCA.
            assertEquals("AB051802CA", watch.written());
        } finally {
            BTData_Ctr.unRegister_ECG();
        }
        // After the callback is unregistered, later traffic adds no sample.
        watch.reply(frame("03", "", "50"));
        assertEquals(1, samples.size());
    }
}
