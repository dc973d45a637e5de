/*
 * Opens the W35 home as it appears after a search-screen connection. @Before clears the W35 and
 * auto-connect singletons, seeds the played watch with steps, sleep, heart rate and battery, and
 * connects through W35OperateManager. It then reports link-up on the GATT the shadow recorded and
 * builds the home. The tests read the synced values from the home and its cards, follow the cards
 * and manual buttons to their screens, and drop the link to see the home start searching and
 * return to the search screen. MyCommandManager's static device fields are reset after each test.
 */
package com.example.bozhilun.android.moyoung;

import static com.example.bozhilun.android.b31.B31HomeTest.reached;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crrepa.ble.conn.WatchState;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The W35 home opened as the search screen opens it once a W35 watch (the SDK stand-in's WatchState) connected. */
@RunWith(RobolectricTestRunner.class)
public class W35HomeTest {
    private static final String MAC = "C1:22:33:44:55:88";
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchState watch;
    private BluetoothGatt gatt;
    private ActivityController<W35HomeActivity> controller;
    private W35HomeActivity home;

    @Before public void connectAndOpen() throws Exception {
        // Both managers sit in static fields that survive from one test to the next; they are
        // nulled so this test does not reuse an earlier one. The ternary picks each class's own
        // field name.
        for (Class<?> c : new Class<?>[] {W35OperateManager.class, AutoConnManager.class}) {
            Field f = c.getDeclaredField(c == AutoConnManager.class ? "mAutoConnManager" : "w35OperateManager");
            f.setAccessible(true);
            f.set(null, null);
        }
        WatchState.reset();
        watch = WatchState.of(MAC);
        // These seeds are what the tests read back: 4321 steps on the circle, 2800 shown as "2.8
        // km", and a sleep of 450 shown as "7.5", that is 450 / 60.
        watch.steps = new CRPStepInfo(4321, 2800, 150);
        watch.sleep = new CRPSleepInfo(450, 120, 330, 0, Arrays.asList(new CRPSleepInfo.DetailBean(0, 120, 120, 2),
                new CRPSleepInfo.DetailBean(120, 450, 330, 1)));
        watch.todayHeartRate = new CRPHeartRateInfo(0, 5, Arrays.asList(70, 72, 75, 80, 0, 0, 0));
        watch.battery = 80;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        W35OperateManager.getInstance(app).connW35Device(MAC, "W35");
        // One second of looper time lets connW35Device open its GATT before the GATT is read from
        // the device.
        idle(1);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Calls the callback the connection passed to connectGatt, reporting a successful link.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1);
        WatchConstants.isScanConn = true; // as the search screen sets it before opening the home
        controller = Robolectric.buildActivity(W35HomeActivity.class).setup();
        home = controller.get();
        // Ten seconds of looper time let the home finish its sync with the watch before any test
        // reads it.
        idle(10);
    }

    @After public void forget() {
        // These static fields survive between tests; they are put back to no device so later tests
        // start without one.
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }

    private static void idle(int seconds) {
        // idleFor also advances the looper clock, so posted delays of up to this many seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The list's items, each scrolled to on the screen. */
    private static List<View> laidOut(RecyclerView list) {
        List<View> items = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so the
        // tests using this set a screen size with @Config.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) items.add(reached(list.findViewHolderForAdapterPosition(i).itemView));
        return items;
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeSyncsTheWatchShowsItsCardsAndOpensThem() {
        assertEquals(4321, ((CircleProgress) home.findViewById(R.id.newCurrStepCircleView)).getValue(), 0);
        assertEquals("2.8 km", text(R.id.newUIHomeCurrDisTv));
        assertEquals(app.getString(R.string.connted), text(R.id.newUIHomeConnStatusTv));
        // Cards are in adapter order: index 0 heart, 1 steps, 2 sleep, matching the details array
        // below.
        List<View> cards = laidOut(home.findViewById(R.id.newUIRecyclerView));
        assertEquals("72", ((TextView) cards.get(0).findViewById(R.id.itemNewHeartValueTv)).getText().toString());
        assertEquals("7.5", ((TextView) cards.get(2).findViewById(R.id.itemNewSleepValueTv)).getText().toString());
        Class<?>[] details = {W35DetailHeartActivity.class, W35StepDetailActivity.class, W35DetailSleepActivity.class};
        for (int i = 0; i < details.length; i++) {
            // Each click's start is popped by getNextStartedActivity, so the next pass sees only
            // its own.
            cards.get(i).performClick();
            assertEquals(details[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void manualButtonsOpenTheirMeasurements() {
        List<View> buttons = laidOut(home.findViewById(R.id.manualRecyclerView));
        Class<?>[] screens = {W35MeasureHeartActivity.class, W35MeasureBloodActivity.class, W35MeasureSpO2Activity.class};
        for (int i = 0; i < screens.length; i++) {
            buttons.get(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Set before the measure screen starts, so the single reading it gets back is 66.
        watch.onceHeartRate = 66;
        W35MeasureHeartActivity measure = Robolectric.buildActivity(W35MeasureHeartActivity.class).setup().get();
        measure.findViewById(R.id.w35MeaureHeartStartBtn).performClick();
        // Two seconds let the measurement's reply reach the screen.
        idle(2);
        assertEquals("66", ((TextView) measure.findViewById(R.id.w35MeaureHeartValueTv)).getText().toString());
    }

    @Test public void whenTheWatchDropsTheHomeSearchesForItAndCanGoBackToTheSearchScreen() throws Exception {
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(1);
        assertEquals(app.getString(R.string.disconnted), text(R.id.newUIHomeConnStatusTv));
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Right after the drop no scan is running; the search starts only when the home comes back
        // to the foreground.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        // Walks the home through a full stop and restart so its start and resume code runs again.
        controller.pause().stop().start().resume();
        idle(1);
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());

        ZhouhaiScreensTest.click(home.findViewById(R.id.newUIStatusLy));
        idle(1);
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the search screen also clears the saved address under "mylanmac" to an empty
        // string.
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertTrue(home.isFinishing());
    }
}
