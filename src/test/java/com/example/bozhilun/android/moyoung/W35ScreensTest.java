/*
 * Robolectric tests that open the W35 screens against a watch whose link runs through
 * Robolectric's Bluetooth and GATT shadows, with the watch's readings and settings held in a
 * WatchState object. Before each test the operate manager's static field is cleared and the watch
 * state is reset. A connection to MAC is then opened and reported as connected, so each screen
 * starts with a linked watch. Tests preset WatchState fields, drive the views with clicks, advance
 * the main looper in whole seconds and then check the screen text or what the watch state
 * received. The weather and face tests also run a local AppServer for the app's HTTP calls and
 * stop it in a finally block.
 */
package com.example.bozhilun.android.moyoung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.crrepa.ble.conn.WatchState;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.b30.bean.MeasureBloodBean;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.moyoung.bean.WeatherBean;
import com.example.bozhilun.android.moyoung.fragment.W35HomeFragment;

import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.velmenix.bluetooth.WatchPlay;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import appserver.AppServer;

/** The W35 screens, with the watch played through the GATT shadows and the SDK stand-in's WatchState. */
@RunWith(RobolectricTestRunner.class)
public class W35ScreensTest {
    /**
     * The watch address used for the Bluetooth device and the WatchState; the sleep test also
     * saves its extra night under it.
     */
    private static final String MAC = "C1:22:33:44:55:77";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The played watch: tests fill it before opening a screen and read it afterwards to see what
     * the app sent.
     */
    private WatchState watch;
    private BluetoothDevice device;
    /**
     * The first GATT client the manager opened in setup; the reconnect test reports the disconnect
     * through it.
     */
    private BluetoothGatt gatt;

    @Before
    public void connectTheWatch() throws Exception {
        // Nulls the static w35OperateManager field, so the getInstance call below does not return
        // a manager from a previous test.
        Field f = W35OperateManager.class.getDeclaredField("w35OperateManager");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife's debounce re-enables clicks through a post that a test's looper may not have run
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Set again in every setup, so no test begins with clicks still disabled after the
        // previous test's last click.
        debounce.set(null, true);
        // Reset first so alarms, faces and readings added by earlier tests are gone before this
        // test's watch is fetched for MAC.
        WatchState.reset();
        watch = WatchState.of(MAC);
        // Granted before connecting, as the connect and scan calls below need these Bluetooth
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Turned on so the adapter hands out the remote device and the manager can connect to it.
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        // Connects through the app's manager; one second of looper time lets it run the posted
        // connect that opens a GATT on the device.
        W35OperateManager.getInstance(app).connW35Device(MAC, "W35");
        idle(1);
        // The manager's client for this device; the callback taken from it below is the one the
        // manager registered.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Reports a successful link so the manager treats the watch as connected; the next idle
        // lets it act on that.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1);
    }

    /**
     * Moves the main looper clock forward by whole seconds and runs every task that falls due in
     * that time, delayed ones included.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void heartMeasurementShowsAndListsTheWatchValue() {
        // The value the watch returns for a single heart-rate measurement.
        watch.onceHeartRate = 72;
        W35MeasureHeartActivity a = Robolectric.buildActivity(W35MeasureHeartActivity.class).setup().get();
        a.findViewById(R.id.w35MeaureHeartStartBtn).performClick();
        idle(2);
        assertEquals("72", text(a, R.id.w35MeaureHeartValueTv));
        RecyclerView rows = a.findViewById(R.id.w35ManualHeartRy);
        // Measured and laid out at 480 by 800 before reading, because a view that never had a
        // layout pass has no rows bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void bloodPressureMeasurementShowsAndSavesTheWatchValue() {
        // High value then low value as the watch reports them; the low one is checked in the saved
        // record.
        watch.bloodPressure = new int[]{121, 79};
        W35MeasureBloodActivity a = Robolectric.buildActivity(W35MeasureBloodActivity.class).setup().get();
        a.findViewById(R.id.w35MeaureBloodBtn).performClick();
        idle(2);
        assertTrue(text(a, R.id.showW35BpValueTv).contains("121"));
        // The measurement is also stored with LitePal, and the first saved record holds this
        // reading.
        MeasureBloodBean saved = LitePal.findAll(MeasureBloodBean.class).get(0);
        assertEquals(79, saved.getLowBp());
    }

    @Test
    public void spo2MeasurementListsTheWatchValue() {
        watch.bloodOxygen = 97;
        W35MeasureSpO2Activity a = Robolectric.buildActivity(W35MeasureSpO2Activity.class).setup().get();
        a.findViewById(R.id.w35MeaureSpo2Btn).performClick();
        idle(2);
        RecyclerView rows = a.findViewById(R.id.w35ManualSpo2Ry);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The first row shows the reading followed by a percent sign.
        assertEquals("97%", ((TextView) rows.getChildAt(0).findViewById(R.id.itemMeasureValueTv)).getText().toString());
    }

    @Test
    public void detailScreensShowTheSyncedDay() {
        watch.todayHeartRate = new CRPHeartRateInfo(0, 5, Arrays.asList(70, 72, 75));
        watch.steps = new CRPStepInfo(4321, 2800, 150);
        watch.sleep = new CRPSleepInfo(120, 120, 0, 0, Arrays.asList(new CRPSleepInfo.DetailBean(0, 120, 120, 2)));
        // Starts the sync of steps and the day's data; five seconds of looper time let it finish
        // before the detail screens read it.
        W35OperateManager.getInstance(app).getW35Steps("test");
        idle(5);
        W35StepDetailActivity steps = Robolectric.buildActivity(W35StepDetailActivity.class).setup().get();
        idle(1);
        // The step count appears exactly as the watch reported it.
        assertEquals("4321", text(steps, R.id.countStepTv));
        W35DetailSleepActivity sleep = Robolectric.buildActivity(W35DetailSleepActivity.class).setup().get();
        idle(1);
        if (!WatchUtils.getCurrentDate().equals(text(sleep, R.id.commArrowDate))) { // after 21:59 the page opens on the coming night
            sleep.findViewById(R.id.commArrowLeft).performClick();
        }
        // The total sleep line shows the synced night's 120 minutes in the app's hour-and-minute
        // format.
        assertEquals(DateTimeUtils.hourAndMine(120), text(sleep, R.id.w35DetailAllSleepTv));
        B30HalfHourDB night = new B30HalfHourDB(); // the night before, synced without any sleep in it
        night.setAddress(MAC);
        night.setDate(WatchUtils.obtainAroundDate(WatchUtils.getCurrentDate(), true));
        night.setType("w35_detail_sleep");
        night.setOriginData(new Gson().toJson(new CRPSleepInfo(0, 0, 0, 0, new ArrayList<>())));
        // Saved straight through the DAO for MAC and dated the day before today.
        B30HalfHourDao.getInstance().saveOriginData(night);
        idle(1); // ButterKnife takes one click per frame
        sleep.findViewById(R.id.commArrowLeft).performClick();
        // A stored night with no sleep in it shows dashes rather than a zero duration.
        assertEquals("--", text(sleep, R.id.w35DetailAllSleepTv));
        W35DetailHeartActivity heart = Robolectric.buildActivity(W35DetailHeartActivity.class).setup().get();
        idle(1);
        assertEquals("Highest 72", B31HomeTest.line(heart.findViewById(R.id.detailHeartMaxTv))); // the half hour's average
        // The three values 70, 72 and 75 average 217 / 3 = 72.3, shown as 72, and with a single
        // point the highest is that same 72.
        assertEquals("Average 72", B31HomeTest.line(heart.findViewById(R.id.detailHeartAvgTv)));
        // the next-day arrow sits at the end of the date's line, the curve is white on a dark ground
        assertEquals("< " + WatchUtils.getCurrentDate(), B31HomeTest.line(heart.findViewById(R.id.commArrowRight)));
        // The arrow must be narrower than the date line it sits on.
        assertTrue(heart.findViewById(R.id.commArrowRight).getWidth() < heart.findViewById(R.id.commArrowDate).getWidth());
        B31HomeTest.assertWhiteReadsOn(heart.findViewById(R.id.w35HeartDetailView));
    }

    @Test
    public void alarmPageListsTheWatchAlarmsAndItsSwitchTurnsOneOff() {
        // One alarm at 7:30 with repeat mode 2, switched on; this test checks its row time and its
        // switch.
        watch.alarms.add(new CRPAlarmClockInfo(0, 7, 30, 2, true));
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        idle(1);
        // Opens the alarm page inside the device activity.
        a.findViewById(R.id.w35DeviceAlarmTv).performClick();
        idle(1);
        RecyclerView rows = a.findViewById(R.id.w35AlarmRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).getText().toString());
        // The row's switch must send this alarm back to the watch switched off.
        row.findViewById(R.id.itemW35AlarmToggle).performClick();
        idle(1);
        assertFalse(watch.alarms.get(0).isEnable());
    }

    /**
     * Lays the list out at a fixed 480 by 800 so rows are bound, then returns the child at pos;
     * only rows that fit in that height exist as children.
     */
    private static View row(android.app.Activity a, int list, int pos) {
        RecyclerView rows = a.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return rows.getChildAt(pos);
    }

    private static String rowText(android.app.Activity a, int list, int pos, int id) {
        return ((TextView) row(a, list, pos).findViewById(id)).getText().toString();
    }

    @Test
    public void alarmEditorSendsTimeAndRepeatDaysAndShowsThemAgain() {
        // Repeat mode 0 means no days; the Tuesday alarm uses value 4, the third day box.
        watch.alarms.add(new CRPAlarmClockInfo(0, 7, 30, 0, true));
        watch.alarms.add(new CRPAlarmClockInfo(1, 8, 0, 4, true)); // Tuesday
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceAlarmTv).performClick();
        idle(1);
        // Tapping a row opens the editor for that alarm in the same activity.
        row(a, R.id.w35AlarmRecyclerView, 0).performClick();
        idle(1);
        TimePicker picker = a.findViewById(R.id.timer_set);
        picker.setHour(6);
        picker.setMinute(45);
        // Each click ticks a box that starts unticked, as the first alarm has no repeat days.
        for (int day : new int[]{R.id.checkbox_one, R.id.checkbox_three, R.id.checkbox_five}) a.findViewById(day).performClick();
        a.findViewById(R.id.image_right).performClick();
        // Three seconds let the write reach the watch and the list refresh.
        idle(3);
        row(a, R.id.w35AlarmRecyclerView, 1).performClick();
        idle(1);
        a.findViewById(R.id.checkbox_two).performClick(); // no day left
        a.findViewById(R.id.image_right).performClick();
        idle(3);
        assertEquals(6, watch.alarms.get(0).getHour());
        assertEquals(45, watch.alarms.get(0).getMinute());
        // Day box i stands for 1 << i, counting checkbox_day as 0, so boxes one, three and five
        // give 2 + 8 + 32 = 42.
        assertEquals(2 + 8 + 32, watch.alarms.get(0).getRepeatMode());
        assertEquals(0, watch.alarms.get(1).getRepeatMode());
        // A row lists its ticked days as single letters in week order; an alarm with no days shows
        // an empty string.
        assertEquals("MWF", rowText(a, R.id.w35AlarmRecyclerView, 0, R.id.itemW35AlarmRepeatTv));
        assertEquals("", rowText(a, R.id.w35AlarmRecyclerView, 1, R.id.itemW35AlarmRepeatTv));
        // Reopening the edited alarm must tick its boxes again from the stored mode.
        row(a, R.id.w35AlarmRecyclerView, 0).performClick();
        idle(1);
        int[] days = {R.id.checkbox_day, R.id.checkbox_one, R.id.checkbox_two, R.id.checkbox_three,
                R.id.checkbox_four, R.id.checkbox_five, R.id.checkbox_six};
        // Only indices 1, 3 and 5 of days, the bits 2, 8 and 32, should be ticked.
        for (int i = 0; i < 7; i++) assertEquals(i == 1 || i == 3 || i == 5, ((CheckBox) a.findViewById(days[i])).isChecked());
    }

    @Test
    public void weatherOfAPickedCityGoesToTheWatchAndAnUnknownCityChangesNothing() throws Exception {
        // The local server answers the app's weather requests and is stopped in finally, so a
        // failing assertion does not leave it running.
        AppServer server = AppServer.start();
        try {
            // Each city is added with latitude, longitude, a weather text and a temperature; the
            // picks below expect 24 and 3 back as temperatures.
            server.addWeather("深圳", 22.54, 114.06, "雨", 24);
            server.addWeather("北京", 39.90, 116.40, "晴", 3);
            W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
            a.findViewById(R.id.w35DeviceWeatherTv).performClick();
            idle(1);
            // Waits until the city list is stored as WeatherBean rows before checking the dialog.
            WatchPlay.until(() -> !LitePal.findAll(WeatherBean.class).isEmpty());
            idle(2);
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the city list is in
            // Each pick holds the search text, the city the watch should end on, its temperature
            // and its weather id. The third search finds a city the server has no weather for, so
            // the watch keeps the second pick's values.
            String[][] picks = {{"Shen", "深圳", "24", "3"}, {"北京", "北京", "3", "5"}, {"Cheng", "北京", "3", "5"}};
            for (String[] pick : picks) {
                ((TextView) a.findViewById(R.id.w35WeatherInputTv)).setText(pick[0]);
                // The first result row for the typed text is picked and then saved.
                row(a, R.id.w35WeatherRecyclerView, 0).performClick();
                a.findViewById(R.id.save_text).performClick();
                // For the third pick the city check alone would already pass, as the watch still
                // holds the second city, so the wait also needs the HTTP queue to be empty.
                WatchPlay.until(() -> watch.todayWeather != null && pick[1].equals(watch.todayWeather.getCity()) && !requestsRunning());
                idle(1);
                assertEquals(pick[1], watch.todayWeather.getCity());
                assertEquals(Integer.parseInt(pick[2]), watch.todayWeather.getTemp());
                assertEquals(Integer.parseInt(pick[3]), watch.todayWeather.getWeatherId());
                // The first forecast day's high equals the temperature given to the server.
                assertEquals(Integer.parseInt(pick[2]), watch.futureWeather.getFuture().get(0).getHighTemperature());
                // The chosen city is kept in shared preferences under w35_city.
                assertEquals(pick[1], SharedPreferencesUtils.getParam(a, "w35_city", ""));
            }
            assertEquals("成都", text(a, R.id.w35WeatherSelectTv)); // picked, but the server knows no weather there
        } finally {
            server.stop();
        }
    }

    /** Whether the app's HTTP queue still has a request whose answer has not been handled. */
    private static boolean requestsRunning() {
        try {
            // Reads the private requestQueue of the app's NohttpUtils instance and that queue's
            // private running set; a non-empty set means a request still waits on its answer.
            Field queue = NohttpUtils.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            Field running = RequestQueue.class.getDeclaredField("running");
            running.setAccessible(true);
            return !((java.util.Set<?>) running.get(queue.get(NohttpUtils.getNoHttpUtils()))).isEmpty();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of letting the wait poll a
            // wrong value.
            throw new AssertionError(e);
        }
    }

    @Test
    public void faceListComesFromTheServerAndAPickedFaceIsShownOnTheWatch() throws Exception {
        AppServer server = AppServer.start();
        try {
            // Two faces are published for moy_w35 and one for moy_w50; only the two moy_w35 faces
            // are expected in the list.
            server.addW35Face("moy_w35", 1, new byte[]{1, 2}, new byte[]{3});
            server.addW35Face("moy_w35", 2, new byte[]{4, 5}, new byte[]{6});
            server.addW35Face("moy_w50", 7, new byte[]{7}, new byte[]{8});
            W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
            a.findViewById(R.id.w35DeviceFaceTv).performClick();
            idle(1);
            RecyclerView faces = a.findViewById(R.id.w35LocalFaceRecyclerView);
            // The list fills once the server's answer arrives, so the wait polls the adapter's
            // count.
            WatchPlay.until(() -> faces.getAdapter().getItemCount() == 2);
            idle(1);
            assertEquals(2, faces.getAdapter().getItemCount());
            // The second row is labelled with its face id, 2.
            assertEquals("2", rowText(a, R.id.w35LocalFaceRecyclerView, 1, R.id.itemW35FaceTv));
            row(a, R.id.w35LocalFaceRecyclerView, 1).performClick();
            idle(1);
            // Picking the row tells the watch to show that face id.
            assertEquals(2, watch.displayWatchFace);
        } finally {
            server.stop();
        }
    }

    @Test
    public void moreFacesSendEachDownloadedFaceFileToTheWatchAndAFaceTheServerLacksNothing() throws Exception {
        AppServer server = AppServer.start();
        try {
            PhoneHttp.install();
            byte[][] files = {new byte[3000], new byte[9000]}; // the second goes to the watch in three blocks
            for (int i = 0; i < files.length; i++) {
                // Each file is filled with i + 1 and gets its own first byte, so the byte
                // comparison below tells the two files apart.
                Arrays.fill(files[i], (byte) (i + 1));
                files[i][0] = (byte) (0x10 + i);
                // Published as faces 21 and 22.
                server.addW35Face("moy_w35", 21 + i, files[i], new byte[]{1});
            }
            for (int id = 21; id <= 23; id++) { // face 23's file was never published
                watch.supportWatchFaces.add(id);
                String file = server.url() + "/files/moy_w35_" + id;
                // The watch lists each face with a preview URL and a file URL on the local server.
                watch.watchFaceStore.put(id, new CRPWatchFaceInfo(id, file + ".png", file + ".bin"));
            }
            // Internet and storage permissions let the app download face files into the external
            // Download folder.
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as a phone has it
            File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
            downloads.mkdirs();
            ShadowStatFs.registerStats(downloads, 1000, 1000, 1000); // free space there
            W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
            a.findViewById(R.id.w35DeviceFaceTv).performClick();
            idle(1);
            a.findViewById(R.id.w35MoreFaceTv).performClick();
            idle(1);
            // Faces 21, 22 and 23 in turn: pick the row, press set, wait for the status to read
            // done or failed, check the watch, then go back.
            for (int i = 0; i < 3; i++) {
                row(a, R.id.w35ThemeRecyclerView, i).performClick();
                idle(1);
                a.findViewById(R.id.w35SetFaceBtn).performClick();
                // null marks face 23, whose file the server does not have.
                byte[] face = i < 2 ? files[i] : null;
                idle(3); // two seconds on, the download is still under way
                String done = app.getString(R.string.string_w35_sync_complete), failed = app.getString(R.string.string_w35_sync_train);
                // Each poll moves the looper on by one second, so the posted progress and result
                // reach the screen.
                WatchPlay.until(() -> {
                    idle(1);
                    return text(a, R.id.w35FaceTimeTv).equals(done) || text(a, R.id.w35FaceTimeTv).equals(failed);
                });
                if (face != null) {
                    // The watch must have received exactly the downloaded bytes and then shown
                    // that face.
                    assertTrue(Arrays.equals(face, watch.watchFaceFile));
                    assertEquals(21 + i, watch.displayWatchFace);
                    assertEquals(app.getString(R.string.string_w35_sync_complete), text(a, R.id.w35FaceTimeTv));
                } else {
                    assertEquals(app.getString(R.string.string_w35_sync_train), text(a, R.id.w35FaceTimeTv));
                    assertTrue(Arrays.equals(files[1], watch.watchFaceFile)); // nothing sent
                    // Face 22 stays on the watch after the failed download.
                    assertEquals(22, watch.displayWatchFace);
                }
                // Back from the face detail to the list for the next face.
                a.findViewById(R.id.commentB30BackImg).performClick();
                idle(1);
            }
            // the page left while the second face goes to the watch: the transfer ends all the same
            watch.displayWatchFace = 0;
            row(a, R.id.w35ThemeRecyclerView, 1).performClick();
            idle(1);
            a.findViewById(R.id.w35SetFaceBtn).performClick();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // Steps the main looper one task at a time, at most 2000 times, until the status shows
            // a percentage, meaning the transfer to the watch has begun.
            for (int k = 0; k < 2000 && !text(a, R.id.w35FaceTimeTv).contains("%"); k++) {
                if (main.isIdle()) Thread.sleep(5); // the download runs on its own thread
                main.runOneTask();
            }
            // Leaves the page while the transfer is still running.
            a.findViewById(R.id.commentB30BackImg).performClick();
            idle(1);
            assertEquals(22, watch.displayWatchFace);
        } finally {
            server.stop();
        }
    }

    @Test
    public void turnWristSwitchIsSavedToTheWatch() {
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceTurnWristTv).performClick();
        idle(1);
        // Switching the turn-wrist toggle and saving must set the watch's quick-view flag.
        a.findViewById(R.id.w35turnWristToggleBtn).performClick();
        a.findViewById(R.id.w35TrunWristSaveBtn).performClick();
        idle(1);
        assertTrue(watch.quickView);
    }

    @Test
    public void drinkReminderIsSavedToTheWatch() {
        // Starts switched off with a count of 6; the toggle turns it on and the save must keep the
        // count.
        watch.drinkWater = new CRPDrinkWaterPeriodInfo(false, 8, 30, 6, 60);
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceDrinkTv).performClick();
        idle(1);
        a.findViewById(R.id.w35DringToggleBtn).performClick();
        a.findViewById(R.id.b30LongSitSaveBtn).performClick();
        idle(1);
        assertTrue(watch.drinkWater.isEnable());
        assertEquals(6, watch.drinkWater.getCount());
    }

    @Test
    public void internalScreenShowsTheFirmwareVersion() {
        watch.firmwareVersion = "MOY-1.0.7";
        W35InternalActivity a = Robolectric.buildActivity(W35InternalActivity.class).setup().get();
        // Asks the watch for its version; the text must end with the string the watch reports.
        a.findViewById(R.id.w35GetVersionBtn).performClick();
        idle(1);
        assertTrue(text(a, R.id.w35ShowTv).endsWith("MOY-1.0.7"));
    }

    @Test
    public void homeHeartRowOpensTheHeartMeasurement() {
        W35DeviceActivity host = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        // commitNow puts the home fragment in place at once, so its views can be found straight
        // away.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.w35DeviceFrameLayout, new W35HomeFragment()).commitNow();
        idle(1);
        host.findViewById(R.id.homeB31ManHeartImg).performClick();
        idle(1);
        // The manual heart image must start the measurement activity.
        assertEquals(W35MeasureHeartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFragmentWhoseViewCameBackStillShowsTheLinkState() {
        W35DeviceActivity host = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.w35DeviceFrameLayout, new W35HomeFragment()).commitNow();
        // Replacing the fragment through the back stack destroys the home fragment's view, and the
        // pop below builds a new one.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.w35DeviceFrameLayout, new Fragment()).addToBackStack(null).commit();
        idle(1);
        host.getSupportFragmentManager().popBackStack();
        idle(1);
        // The disconnect broadcast must reach the new view, not only the one created first.
        app.sendBroadcast(new Intent("com.example.bozhilun.android.w35.disconnected"));
        idle(1);
        assertEquals(app.getString(R.string.disconnted), text(host, R.id.homeFastStatusTv));
    }

    @Test
    public void connectStatusServiceSearchesForTheLostWatchAndReconnects() {
        // Created before the disconnect so the service is running to react to it.
        Robolectric.buildService(W35ConnectStatusService.class).create();
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(1);
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // The scan the service started; a result is fed to its first callback.
        ScanCallback search = shadowOf(scanner).getScanCallbacks().iterator().next();
        // The device gets the name W35 before the scan reports it.
        shadowOf(device).setName("W35");
        search.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        idle(2);
        // A second GATT on the same device shows the service connected again after losing the
        // first one.
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());
    }

    @Test
    public void messageAlertSwitchIsKept() {
        SharedPreferencesUtils.setParam(app, "isSnapchart", true); // kept when the page was open before
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceMsgAlertTv).performClick();
        idle(1);
        int[] ids = {R.id.b30SkypeTogg, R.id.b30WhatsAppTogg, R.id.b30FacebookTogg, R.id.b30LinkedTogg, R.id.b30TwitterTogg,
                R.id.b30ViberTogg, R.id.b30LineTogg, R.id.b30SnapchartTogg, R.id.b30InstagramTogg, R.id.b30GmailTogg,
                R.id.b30WechatTogg, R.id.b30QQTogg, R.id.b30MessageTogg, R.id.b30PhoneTogg, R.id.b30OhterTogg};
        java.util.Set<String> labels = new java.util.HashSet<>();
        // A set, so two switches with the same label would make the count below fall short of 15.
        for (int id : ids) labels.add(text(a, id));
        assertEquals(15, labels.size()); // each switch names its app
        // Labels read name, colon, then on or off; WhatsApp has no saved value and reads off.
        assertTrue(labels.contains("WhatsApp: off"));
        assertTrue(labels.contains("Snapchat: on"));
        View skype = a.findViewById(R.id.b30SkypeTogg);
        // Marked pressed before the click, as a finger tap would leave it.
        skype.setPressed(true);
        skype.performClick();
        assertEquals("Skype: on", text(a, R.id.b30SkypeTogg));
        // The new state is kept in shared preferences under isSkype.
        assertEquals(true, SharedPreferencesUtils.getParam(a, "isSkype", false));
    }

    @Test
    public void phoneSwitchAsksForThePermissionsAndWaitsForTheAnswer() {
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceMsgAlertTv).performClick();
        idle(1);
        View phone = a.findViewById(R.id.b30PhoneTogg);
        phone.setPressed(true);
        phone.performClick();
        idle(1);
        // The phone switch is saved as on at once, before any answer to the permission request.
        assertEquals(true, SharedPreferencesUtils.getParam(a, "isPhone", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // nothing is denied before the user answers
    }

    @Test
    public void localeChangeSendsTheLanguageToTheWatch() {
        Locale before = Locale.getDefault();
        // The default locale is changed only while the broadcast is handled and restored in
        // finally, so later tests run under their own locale.
        Locale.setDefault(Locale.TAIWAN);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            idle(1);
        } finally {
            Locale.setDefault(before);
        }
        // The language value the app sends for the Taiwan locale is expected to be 9.
        assertEquals(9, watch.language);
    }

    @Test
    public void messageHelpRowOpensNotificationAccess() {
        MessageHelpActivity a = Robolectric.buildActivity(MessageHelpActivity.class).setup().get();
        a.findViewById(R.id.helpNotificationTv).performClick();
        idle(1);
        // The help row must open the system notification-access settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
