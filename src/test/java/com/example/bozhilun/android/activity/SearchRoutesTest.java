/*
 * Picks one played watch of each family on the launcher and follows it through that family's
 * connection layer to the home screen it opens. Each test advertises the watch by name or by
 * scan-record bytes 13 and 14, picks it, and then plays the watch side. Depending on the family,
 * that is a WatchPlay, VeepWatch, YakWatch or B15pWatch double, or calls on the GATT shadow. The
 * setup clears the per-process manager singletons and the WatchState store before each test, and
 * forgets the Yak watch after it, so no test inherits a link. pickL890 and linkB16 are also used
 * by other test classes.
 */
package com.example.bozhilun.android.activity;

import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.advertise;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.idle;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.open;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.opened;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.pick;
import static com.example.bozhilun.android.zhouhai.ble.ZhouhaiLinkTest.service;
import static com.example.bozhilun.android.zhouhai.ble.ZhouhaiLinkTest.zh16;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crrepa.ble.conn.WatchState;
import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b15p.B15pHomeActivity;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.friend.FriendsTest;
import com.example.bozhilun.android.l890.BzlOperateManager;
import com.example.bozhilun.android.l890.BzlServiceTest;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.W35HomeActivity;
import com.example.bozhilun.android.moyoung.W35MeasureBloodActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.xwatch.XWatchHomeActivity;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.yak.YakWatch;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.melroRen.tjdmain.B15pWatch;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.velmenix.bluetooth.WatchPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import appserver.AppServer;

/** Picking a played watch of each family on the launcher connects it through that family's layer and opens its home. */
@RunWith(RobolectricTestRunner.class)
public class SearchRoutesTest {
    final MyApp app = MyApp.getInstance();

    /** The managers are one per process and keep the application they were made in. */
    @Before public void freshManagers() {
        ReflectionHelpers.setStaticField(B18BleConnManager.class, "b18BleConnManager", null);
        ReflectionHelpers.setStaticField(ZHBleOperateManager.class, "zhBleOperateManager", null);
        ReflectionHelpers.setStaticField(W35OperateManager.class, "w35OperateManager", null);
        ReflectionHelpers.setStaticField(BzlOperateManager.class, "mBzlOperateManager", null);
        // Also clears the per-address state that WatchState.of hands out, such as the blood
        // pressure set in the W35 test.
        WatchState.reset();
    }

    @After public void forget() {
        YakWatch.forget();
    }

    static BluetoothGatt lastGatt(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    @Test public void veepWatchByItsScanRecordOpensTheVeepHome() throws Exception {
        // The played watch is made before the launcher opens and before it advertises.
        VeepWatch watch = new VeepWatch();
        SearchDeviceActivity search = open();
        // Bytes 13 and 14 both 0xF8 send the pick down the Veep route, even though the name reads
        // B31.
        advertise(VeepWatch.MAC, "B31", -50, 0xF8, 0xF8);
        pick(search, "B31");
        watch.accept();
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0); // password taken
        assertEquals(B31HomeActivity.class.getName(), opened(search));
    }

    @Test public void w37ByNameConnectsThroughTheBraceletServiceAndOpensTheW37Home() {
        ZhBraceletService zh = Robolectric.setupService(ZhBraceletService.class);
        // Binding to this component returns the service's real binder, so the app's bracelet
        // service connection reaches the set-up instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), zh.onBind(null));
        app.startZhouHaiService();
        SearchDeviceActivity search = open();
        String mac = "00:11:22:33:44:77";
        BluetoothDevice device = advertise(mac, "W37", -50, 0, 0);
        pick(search, "W37");
        // A second lets the bracelet service open its GATT link before the link is read.
        idle(1000);
        shadowOf(lastGatt(device)).addDiscoverableService(service(zh16("ab01"), zh16("ab02"), zh16("ab03")));
        shadowOf(lastGatt(device)).notifyConnection(mac);
        // Two seconds let the service discovery and any follow-up writes finish before the
        // launcher is expected to have moved on.
        idle(2000);
        assertEquals(W37HomeActivity.class.getName(), opened(search));
    }

    @Test public void w35ByItsScanRecordOpensTheW35HomeAndListsItsBloodPressureMeasurement() {
        SearchDeviceActivity search = open();
        // Here bytes 0x80 and 0x08 pick the W35 route; the name Watch1 plays no part.
        BluetoothDevice device = advertise("C1:22:33:44:55:35", "Watch1", -50, 0x80, 0x08);
        pick(search, "Watch1");
        idle(1000);
        BluetoothGatt gatt = lastGatt(device);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1000);
        assertEquals(W35HomeActivity.class.getName(), opened(search));
        // The played watch reports 118 over 76 through its WatchState entry, which the measure
        // screen reads after its button is tapped.
        WatchState.of("C1:22:33:44:55:35").bloodPressure = new int[] {118, 76};
        W35MeasureBloodActivity measure = Robolectric.buildActivity(W35MeasureBloodActivity.class).setup().get();
        measure.findViewById(R.id.w35MeaureBloodBtn).performClick();
        idle(2000);
        RecyclerView history = measure.findViewById(R.id.w35ManualBpRy);
        // Zero is an unspecified measure spec, so the list sizes itself before it is laid out in
        // 480 by 800.
        history.measure(0, 0);
        history.layout(0, 0, 480, 800);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("118/76", ((TextView) history.getChildAt(0).findViewById(R.id.itemMeasureValueTv)).getText().toString());
    }

    @Test public void b16ConnectsThroughTheB16SdkAndOpensItsHome() throws Exception {
        // A local app server is started so the binding of user to watch can be checked; it is
        // stopped in finally even if an assertion fails.
        AppServer server = AppServer.start();
        try {
            String user = FriendsTest.signIn("13800000001");
            WatchPlay watch = new WatchPlay();
            linkB16(watch);
            // The binding reaches the server asynchronously, so the test waits until the user has
            // a MAC.
            WatchPlay.until(() -> server.macOf(user) != null);
            assertEquals(watch.device.getAddress(), server.macOf(user)); // the user is bound to the watch's MAC
        } finally {
            server.stop();
        }
    }

    /** From the launcher: the played B16 picked and linked through the B16 SDK, up to its home. */
    public static B18HomeActivity linkB16(WatchPlay watch) {
        SearchDeviceActivity search = open();
        advertise(watch.device.getAddress(), "B16", -50, 0, 0);
        pick(search, "B16");
        watch.accept(watch.service());
        // Runs the played watch for 600 ms so the B16 SDK can finish connecting.
        WatchPlay.idle(600);
        assertEquals(B18HomeActivity.class.getName(), opened(search));
        // A fresh B18 home is set up for callers, who drive it next.
        return Robolectric.setupActivity(B18HomeActivity.class);
    }

    @Test public void xWatchConnectsThroughTheW37LinkAndOpensItsHome() throws Exception {
        YakWatch watch = new YakWatch();
        SearchDeviceActivity search = open();
        advertise(YakWatch.MAC, "XWatch", -50, 0, 0);
        pick(search, "XWatch");
        watch.accept();
        assertEquals(XWatchHomeActivity.class.getName(), opened(search));
    }

    @Test public void anUnpairedYakIsPairedThenConnectedAndOpensTheYakHome() throws Exception {
        YakWatch watch = new YakWatch();
        SearchDeviceActivity search = open();
        BluetoothDevice device = advertise(YakWatch.MAC, "YAK W23-A", -50, 0, 0);
        pick(search, "YAK W23-A");
        // the phone pairs with the watch and tells the app
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The bond change is broadcast by hand, as the system would, because setting the shadow's
        // bond state alone sends nothing.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        idle(100);
        watch.accept();
        assertEquals(YakHomeActivity.class.getName(), opened(search));
        // The Yak route records its protocol name as yak_one and the watch's name as the connected
        // device.
        assertEquals("yak_one", app.getDeviceTypeNameByProtocol());
        assertEquals("YAK W23-A", app.getConnectedDeviceName());
    }

    /** Picks a played L890 ("L890-A", paired with the phone) on the launcher; the link it opened, for BzlServiceTest.accept. */
    public static BluetoothGatt pickL890(SearchDeviceActivity search) {
        idle(1300); // the launcher listens to the L890 service once it is bound
        BluetoothDevice device = advertise("C1:22:33:44:55:90", "L890-A", -50, 0, 0);
        // Bonded before it is picked, so the launcher goes straight to linking it.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        pick(search, "L890-A");
        // Ten milliseconds let the pick open its GATT link, which is returned for the caller to
        // answer.
        idle(10);
        return lastGatt(device);
    }

    @Test public void l890ConnectsThroughTheBzlServiceAndOpensTheYakHome() {
        SearchDeviceActivity search = open();
        BzlServiceTest.accept(pickL890(search));
        assertEquals(YakHomeActivity.class.getName(), opened(search));
        // L890 watches open the Yak home too, but under the protocol name yak_second.
        assertEquals("yak_second", app.getDeviceTypeNameByProtocol());
        assertEquals("L890-A", app.getConnectedDeviceName());
    }

    @Test public void b15pByNameConnectsThroughTheTjdStackAndOpensItsHome() {
        B15pWatch watch = new B15pWatch();
        SearchDeviceActivity search = open();
        advertise(B15pWatch.MAC, "B15P", -50, 0, 0);
        pick(search, "B15P");
        // A short idle lets the TJD stack start connecting before the played watch answers; 1.2
        // seconds more let it reach the home screen.
        idle(100);
        watch.accept();
        idle(1200);
        assertEquals(B15pHomeActivity.class.getName(), opened(search));
    }
}
