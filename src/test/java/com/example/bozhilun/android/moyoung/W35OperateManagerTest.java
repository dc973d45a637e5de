/*
 * Drives the W35 manager against a simulated watch link and checks what it does with the watch's
 * answers. Each test first clears the manager singleton and the per-address WatchState. It then
 * connects through the Robolectric GATT shadow by playing a connected-state callback, and sets
 * values on WatchState. It checks the broadcasts the manager sends, what it writes to preferences
 * and the half-hour DAO, and what it hands to listeners. All manager work is posted to the main
 * looper, so every step is followed by idle() to let it run.
 */
package com.example.bozhilun.android.moyoung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.crrepa.ble.conn.WatchState;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.moyoung.view.W35OnceMeasureHeartListener;
import com.example.bozhilun.android.moyoung.view.W35TakePhotoListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The W35 manager's jobs, with the watch played through the GATT shadows and the SDK stand-in's WatchState. */
@RunWith(RobolectricTestRunner.class)
public class W35OperateManagerTest {
    private static final String MAC = "C1:22:33:44:55:66";
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothDevice device;
    private W35OperateManager manager;
    private WatchState watch;

    @Before
    public void setUp() throws Exception {
        // The singleton is cleared by reflection so getInstance builds a new manager on this
        // test's application; otherwise the instance and link state from an earlier test would
        // carry over.
        Field f = W35OperateManager.class.getDeclaredField("w35OperateManager");
        f.setAccessible(true);
        f.set(null, null);
        // WatchState is keyed by address, so reset drops every value a previous test set, and of()
        // then hands back a blank watch for this address.
        WatchState.reset();
        watch = WatchState.of(MAC);
        // Granted up front so the Bluetooth connect and scan calls the manager makes are not
        // refused for missing runtime permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The same address the manager connects to, so this shadow device is the one that records
        // the GATT the manager opens.
        device = adapter.getRemoteDevice(MAC);
        manager = W35OperateManager.getInstance(app);
    }

    private static void idle(int seconds) {
        // idleFor runs everything posted to the main looper, including delayed posts due within
        // the given time, so the manager's timed steps happen before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private BluetoothGatt connect() {
        // Playing STATE_CONNECTED is what starts the manager's set-up work. The first idle lets
        // the connect request go out, and the second runs the work queued after the connected
        // callback.
        manager.connW35Device(MAC, "W35");
        idle(1);
        // Taking index 0 assumes this is the only GATT opened on the device in the test.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1);
        return gatt;
    }

    private List<String> broadcasts() {
        // Collects the action of every broadcast the app has sent so far in the test, in the order
        // sent.
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) actions.add(i.getAction());
        return actions;
    }

    @Test
    public void connectingSetsUpTheWatchAndLosingTheLinkIsBroadcast() {
        BluetoothGatt gatt = connect();

        assertTrue(manager.isConnW35());
        assertTrue(broadcasts().contains(W35OperateManager.W35_CONNECTED_ACTION));
        assertEquals(MAC, SharedPreferencesUtils.readObject(app, "mylanmac"));
        // A non-zero time shows the clock was pushed to the watch as part of the connect set-up.
        assertTrue(watch.timeSyncedAt > 0);
        // no saved profile: the defaults of 60 kg, 175 cm, male, 25 years go to the watch
        assertEquals(60, watch.userInfo.getWeight());
        assertEquals(175, watch.userInfo.getHeight());

        // The disconnect is played on the same GATT, so the manager has to react to losing its own
        // link.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(1);
        assertTrue(broadcasts().contains(W35OperateManager.W35_DIS_CONNECTED_ACTION));
        assertFalse(manager.isConnW35());
    }

    @Test
    public void syncSavesStepsSleepAndHeartThenBroadcastsComplete() throws Exception {
        connect();
        watch.steps = new CRPStepInfo(4321, 2800, 150);
        List<CRPSleepInfo.DetailBean> details = Arrays.asList(new CRPSleepInfo.DetailBean(0, 120, 120, 2));
        watch.sleep = new CRPSleepInfo(120, 120, 0, 0, details);
        watch.todayHeartRate = new CRPHeartRateInfo(0, 5, Arrays.asList(70, 72, 75));
        watch.battery = 80;

        // One call starts the whole chain: steps, sleep, heart and battery, ending in the complete
        // broadcast. Five seconds of looper time let the chained, delayed requests finish.
        manager.getW35Steps("test");
        idle(5);

        // Stored rows are keyed by address, today's date and a type string, so the lookups below
        // only find data saved for this watch today.
        String day = WatchUtils.getCurrentDate();
        B30HalfHourDao dao = B30HalfHourDao.getInstance();
        assertEquals(4321, new JSONObject(dao.findOriginData(MAC, day, "w35_count_step")).getInt("steps"));
        W35SleepBean sleep = new Gson().fromJson(dao.findOriginData(MAC, day, "w35_detail_sleep"), W35SleepBean.class);
        assertEquals(120, sleep.getTotalTime());
        assertEquals(2, sleep.getDetails().get(0).getType());
        assertNotNull(dao.findOriginData(MAC, day, "w35_detail_heart"));
        assertTrue(broadcasts().contains(W35OperateManager.W35_SYNC_COMPLETE_ACTION));
        // The battery level lands in preferences under the key "batter", as the manager writes it.
        assertEquals(80, SharedPreferencesUtils.getParam(app, "batter", 0));
    }

    @Test
    public void onceHeartMeasurementReportsTheWatchValue() {
        connect();
        watch.onceHeartRate = 68;
        // A one-element array lets the anonymous listener write a value the test can read, since a
        // captured local must stay effectively final.
        final int[] result = {0};
        manager.startMeasureHeart(new W35OnceMeasureHeartListener() {
            @Override
            public void onMeasureComplete(int hr) {
                result[0] = hr;
            }

            @Override
            public void onMeasuring(int hr) {
            }
        });
        idle(1);
        assertEquals(68, result[0]);
    }

    @Test
    public void watchMusicKeysAndShutterReachThePhone() {
        connect();
        manager.getW35Steps("test");
        final boolean[] photo = {false};
        manager.startCamera(new W35TakePhotoListener() {
            @Override
            public void w35TakePhoto() {
                photo[0] = true;
            }
        });
        idle(1);
        // Only codes 1 and 2 are played. Their actions must appear while the play-or-pause action
        // must not, which shows each code maps to its own broadcast.
        watch.phoneOperation(1);
        watch.phoneOperation(2);
        // The shutter event is played after startCamera has registered the listener, so the
        // listener must still be in place when the watch presses.
        watch.takePhoto();
        idle(1);

        List<String> actions = broadcasts();
        assertTrue(actions.contains(W35OperateManager.W35_MUSIC_CONTROL_LAST));
        assertTrue(actions.contains(W35OperateManager.W35_MUSIC_CONTROL_NEXT));
        assertFalse(actions.contains(W35OperateManager.W35_MUSIC_CONTROL_PLAY_OR_PAUSE));
        assertTrue(photo[0]);
    }
}
