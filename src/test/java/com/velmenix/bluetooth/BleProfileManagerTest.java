/*
 * Exercises BleProfileManager against a WatchPlay watch. The areas covered are connecting, the
 * startup writes, replies turned into JSON, dial and firmware pushes paced by watch
 * acknowledgements, reconnecting after a link loss, and failure reporting. The connect listener
 * and dial callback write into shared lists, and tests compare those lists as strings, so both the
 * order and the exact set of callbacks matter. A new WatchPlay before each test clears the manager
 * singleton.
 */
package com.velmenix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.example.bozhilun.android.b16.fragment.DfuDetailNotificationActivity;
import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.command.OnResponseListener;
import com.velmenix.bluetooth.connect.ConnectListener;
import com.velmenix.bluetooth.dfu.IDfuController;
import com.velmenix.bluetooth.dial.DialFileCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleProfileManagerTest {
    private WatchPlay watch;
    /**
     * Callbacks are recorded in the order they fire, as short words that the assertions compare
     * through toString.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();

    private final ConnectListener listener = new ConnectListener() {
        public void onConnectSuccess(BluetoothDevice d) { events.add("success"); }
        public void connectFail(BluetoothDevice d, int error) { events.add("fail " + error); }
        public void disConnect(BluetoothDevice d) { events.add("disconnect"); }
        public void onConnecting(BluetoothDevice d) { events.add("connecting"); }
        public void onDeviceNoSupport(BluetoothDevice d) { events.add("nosupport"); }
    };

    /**
     * Shared by the dial push and the firmware update, which both report through DialFileCallback.
     */
    private final DialFileCallback dialCallback = new DialFileCallback() {
        public void pushDialProgress(int p) { progress.add(p); }
        public void pushDialSuccess() { events.add("dial done"); }
        public void pushDialLoading() { events.add("dial loading"); }
    };

    @Before
    public void setUp() throws Exception {
        watch = new WatchPlay();
    }

    /**
     * Building the manager also sets it as the singleton, which the assertion checks. The listener
     * is added before connectDevice so that "connecting" is recorded.
     */
    private ControllerProvider connect(boolean reconnect) {
        ControllerProvider manager = new BleProfileManager.Builder().setReConnect(reconnect).build(watch.app);
        assertTrue(BleProfileManager.getInstance() == manager);
        manager.getConnectController().addConnectListener(listener);
        manager.getConnectController().connectDevice(watch.device);
        watch.accept(watch.service());
        WatchPlay.idle(600);
        return manager;
    }

    @Test
    public void connectsWritesStartupCommandsAndDeliversData() throws Exception {
        final List<String> replies = new ArrayList<>();
        ControllerProvider manager = connect(false);
        manager.getCommandController().addResponseListener(new OnResponseListener() {
            public void onResponse(String key) { replies.add(key); }
        });
        assertEquals("[connecting, success]", events.toString());
        assertTrue(manager.isConnected());
        assertEquals(watch.device, manager.getConnectBluetoothDevice());
        // Five startup writes follow the connect: (0x21, 1), (26), then packets that start with
        // 0x22, 0x23 and 0x24.
        watch.awaitWritten(5);
        assertArrayEquals(new byte[]{0x21, 1}, watch.written.get(0));
        assertArrayEquals(new byte[]{26}, watch.written.get(1));
        assertEquals(0x22, watch.written.get(2)[0]);
        assertEquals(0x23, watch.written.get(3)[0]);
        assertEquals(0x24, watch.written.get(4)[0]);

        // A type-51 frame reaches the response listener as JSON of type 1 with its step count.
        watch.send(watch.read, 51, 5, 0, 0, 0, 0, 0, 0, 0, 60, 80);
        WatchPlay.until(() -> !replies.isEmpty());
        JSONObject reply = new JSONObject(replies.get(0));
        assertEquals(1, reply.getInt("type"));
        assertEquals(5, reply.getJSONObject("data").getInt("steps"));
    }

    @Test
    public void dialFileAdvancesOnlyAsTheWatchAcknowledges() throws Exception {
        ControllerProvider manager = connect(false);
        watch.awaitWritten(5);
        // The startup writes are cleared so that index 0 is the first dial packet.
        watch.written.clear();
        byte[] file = new byte[50];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        manager.getDialController().pushDialFile(file, dialCallback);
        watch.awaitWritten(1);
        // Header: 0xF0, the size 50 as four little-endian bytes, then 3 chunks, which is 50 bytes
        // in pieces of at most 20.
        assertArrayEquals(new byte[]{(byte) 0xF0, 50, 0, 0, 0, 3, 0}, watch.written.get(0));
        // an acknowledgement with a wrong sum is ignored
        watch.send(watch.notify, 0xF0, 7, 0, 0, 1);
        assertTrue(progress.isEmpty());
        // The push has four steps (header plus three chunks), so each acknowledged step adds 25.
        ack(0xF0);
        assertEquals("[25]", progress.toString());
        for (int chunk = 1; chunk <= 3; chunk++) {
            watch.awaitWritten(chunk + 1);
            // Because file[i] is i, chunk k starts with the byte (k - 1) × 20: 0, 20, 40.
            assertEquals(chunk * 20 - 20, watch.written.get(chunk)[0]);
            // The third chunk is never acknowledged, yet progress still reaches 100 and "dial
            // done" is recorded.
            if (chunk < 3) {
                ack(0xF1);
            }
        }
        assertEquals("[25, 50, 75, 100]", progress.toString());
        assertTrue(events.contains("dial done"));
    }

    /** The watch acknowledges the latest packet with its byte sum. */
    private void ack(int head) throws InterruptedException {
        // Sums the unsigned bytes of the last write and sends head, length, sum high byte, sum low
        // byte, 1. For the header {F0, 50, 0, 0, 0, 3, 0} the sum is 240 + 50 + 3 = 293 = 0x125,
        // sent as 1, 0x25.
        byte[] last = watch.written.get(watch.written.size() - 1);
        int sum = 0;
        for (byte b : last) {
            sum += b & 0xFF;
        }
        watch.send(watch.notify, head, last.length, sum >> 8, sum & 0xFF, 1);
    }

    @Test
    public void linkLossReconnectsToTheSavedWatch() {
        connect(true);
        // With reconnect on, a link loss with status 8 reports "disconnect". After 1100 ms of
        // looper time a new attempt opens a second GATT.
        watch.linkChange(8, BluetoothProfile.STATE_DISCONNECTED);
        WatchPlay.idle(1100);
        assertEquals("[connecting, success, disconnect, connecting]", events.toString());
        assertEquals(2, shadowOf(watch.device).getBluetoothGatts().size());
    }

    @Test
    public void userDisconnectDoesNotReconnect() {
        ControllerProvider manager = connect(true);
        // A disconnect the user asks for reports "disconnect" but starts no new attempt, even
        // after the same 1100 ms.
        manager.getConnectController().disConnectDevice();
        WatchPlay.idle(1100);
        assertEquals("[connecting, success, disconnect]", events.toString());
        assertFalse(manager.isConnected());
    }

    @Test
    public void failedAndUnsupportedConnectionsAreReported() {
        ControllerProvider manager = new BleProfileManager.Builder().build(watch.app);
        manager.getConnectController().addConnectListener(listener);
        manager.getConnectController().connectDevice(watch.device);
        BluetoothGatt gatt = shadowOf(watch.device).getBluetoothGatts().get(0);
        // Status 133 is fed straight to the app's callback, without WatchPlay, and is reported as
        // "fail 133".
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        manager.getConnectController().connectDevice(watch.device);
        // The watch offers only a service with a random UUID, so the app reports "nosupport" and
        // then drops the link.
        watch.accept(new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        WatchPlay.idle(0);
        assertEquals("[connecting, fail 133, connecting, nosupport, disconnect]", events.toString());
    }

    @Test
    public void aWatchThatNeverAnswersIsGivenUp() {
        ControllerProvider manager = new BleProfileManager.Builder().build(watch.app);
        manager.getConnectController().addConnectListener(listener);
        manager.getConnectController().connectDevice(watch.device);
        // The connection is never accepted; within 15 s of looper time the app reports "fail 0"
        // and closes its GATT.
        WatchPlay.idle(15000);
        assertEquals("[connecting, fail 0]", events.toString());
        assertTrue(shadowOf(shadowOf(watch.device).getBluetoothGatts().get(0)).isClosed());
    }

    @Test
    public void firmwareUpdateNeedsALinkAndShowsItsProgress() throws Exception {
        // With no link, startDfu refuses and returns false.
        assertFalse(new BleProfileManager.Builder().build(watch.app).getDfuController().startDfu(new byte[4], dialCallback));
        connect(false);
        watch.awaitWritten(5);
        IDfuController dfu = BleProfileManager.getInstance().getDfuController();
        dfu.setNotificationTarget(DfuDetailNotificationActivity.class);
        assertTrue(dfu.startDfu(new byte[4], dialCallback));
        // The firmware header is the sixth write, after the five startup writes.
        watch.awaitWritten(6);
        // After the header is acknowledged, a notification is posted and the callback gets "dial
        // loading".
        ack(0xF0);
        NotificationManager nm = (NotificationManager) watch.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertTrue(events.contains("dial loading"));
    }

    @Test
    public void notificationActivityClosesItself() {
        DfuDetailNotificationActivity activity = Robolectric.buildActivity(DfuDetailNotificationActivity.class).setup().get();
        // Set up through onCreate, the activity has already called finish.
        assertTrue(activity.isFinishing());
    }
}
