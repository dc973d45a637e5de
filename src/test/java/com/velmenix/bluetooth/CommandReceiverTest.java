/*
 * Feeds raw notification frames from a played watch through the BLE profile manager's connect
 * controller, then checks the JSON each command listener receives and the acknowledgement frames
 * written back. connect builds a new manager and registers a listener that parses each reply
 * string into a JSONObject. It can inject a frame before the link exists, then connects and clears
 * the write log so only later acks are seen. Each test sends frames with watch.send and waits with
 * WatchPlay.until for a reply.
 */
package com.velmenix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velmenix.bluetooth.command.OnResponseListener;
import com.velmenix.bluetooth.connect.BluetoothConnectController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Frames from the watch through the connect controller's CommandReceiver to the command listeners. */
@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {
    private WatchPlay watch;
    /**
     * Replies parsed from each listener call, in order of arrival.
     */
    private final List<JSONObject> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        connect(null);
    }

    /** A new manager with the listener, then the watch connected; a frame on notify before that when given. */
    private void connect(byte[] early) throws Exception {
        watch = new WatchPlay();
        BleProfileManager manager = new BleProfileManager.Builder().build(watch.app);
        manager.getCommandController().addResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(String key) {
                try {
                    replies.add(new JSONObject(key));
                } catch (Exception e) {
                    // Rethrown as an assertion so a reply that is not valid JSON fails the test
                    // instead of being lost inside the callback.
                    throw new AssertionError(e);
                }
            }
        });
        if (early != null) {
            // The early frame goes straight to onCharacteristicChanged with a null GATT, before
            // connectDevice is called.
            watch.notify.setValue(early);
            ((BluetoothConnectController) manager.getConnectController()).onCharacteristicChanged(null, watch.notify);
        }
        manager.getConnectController().connectDevice(watch.device);
        watch.accept(watch.service());
        WatchPlay.idle(600);
        // Writes made during connection setup are dropped, so tests compare only acknowledgements.
        watch.written.clear();
    }

    @Test
    public void framesAfterOneThatCameBeforeTheWatchWasReadyAreHandled() throws Exception {
        // Replies from setUp's connection are discarded before connecting again with the early
        // frame.
        replies.clear();
        connect(new byte[]{(byte) 0xF6, 1, 0, 0}); // a frame that comes before the watch is ready
        // The basic-info frame sent once the link is up must still produce exactly one reply.
        watch.send(watch.read, 51, 0x10, 0x27, 0, 0, 0xE8, 0x03, 0x2C, 0x01, 72, 90);
        WatchPlay.until(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
    }

    @Test
    public void basicInfoFrameReachesTheListenerAsJson() throws Exception {
        // Multi-byte fields come low byte first: 10 27 gives 10000 steps, E8 03 gives 1000
        // distance and 2C 01 gives 300 calories, followed by heart rate 72 and battery 90.
        watch.send(watch.read, 51, 0x10, 0x27, 0, 0, 0xE8, 0x03, 0x2C, 0x01, 72, 90);
        WatchPlay.until(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
        JSONObject reply = replies.get(0);
        assertTrue(reply.optBoolean("response"));
        assertEquals(1, reply.optInt("type"));
        JSONObject data = reply.optJSONObject("data");
        assertEquals(10000, data.optInt("steps"));
        assertEquals(1000, data.optInt("distance"));
        assertEquals(300, data.optInt("calories"));
        assertEquals(72, data.optInt("heartRate"));
        assertEquals(90, data.optInt("battery"));
    }

    @Test
    public void multiPacketSleepDetailIsAckedPacketByPacketAndJoined() throws Exception {
        int[][] packets = new int[3][];
        for (int p = 0; p < 3; p++) {
            // The first two packets carry payload from index 3 and the last from index 4, so byte
            // 3 of the last packet stays 0.
            int header = p < 2 ? 3 : 4;
            packets[p] = new int[20];
            // Every packet starts with type 245, the packet count 3 and its own 1-based index.
            packets[p][0] = 245;
            packets[p][1] = 3;
            packets[p][2] = p + 1;
            for (int i = header; i < 20; i++) {
                // Stage values cycle through 1, 2 and 3.
                packets[p][i] = 1 + (p + i) % 3;
            }
        }
        // payload: year 2024 (E8 07), month, day, start 23:10, then stages
        packets[0][3] = 0xE8;
        packets[0][4] = 0x07;
        packets[0][5] = 6;
        packets[0][6] = 1;
        packets[0][7] = 23;
        packets[0][8] = 10;
        for (int[] packet : packets) {
            watch.send(watch.read, packet);
        }
        // One ack per packet is expected, three in all, before the joined reply.
        watch.awaitWritten(3);
        WatchPlay.until(() -> !replies.isEmpty());
        for (int p = 0; p < 3; p++) {
            // An ack is F7, the packet index, then the sum of all 20 byte values as high byte and
            // low byte; the unused byte 3 of the last packet counts as 0.
            int sum = 0;
            for (int b : packets[p]) {
                sum += b;
            }
            assertArrayEquals(new byte[]{(byte) 0xF7, (byte) (p + 1), (byte) (sum >> 8), (byte) sum},
                    watch.written.get(p));
        }
        assertEquals(1, replies.size());
        assertEquals(14, replies.get(0).optInt("type"));
        JSONObject data = replies.get(0).optJSONObject("data");
        assertEquals(2024, data.optInt("year"));
        assertEquals(23, data.optInt("hour"));
        // 17 + 17 + 16 payload bytes, 6 of them the header
        assertEquals(44, data.optJSONArray("stages").length());
    }

    @Test
    public void singlePacketHeartDayReachesTheListener() throws Exception {
        // count 1, index 1: 2024-06-01 with two rates
        watch.send(watch.read, 83, 0, 1, 1, 0xE8, 0x07, 6, 1, 61, 64);
        WatchPlay.until(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
        // Type 7 holds one entry for each rate byte after the date, here 61 and 64.
        assertEquals(7, replies.get(0).optInt("type"));
        assertEquals(2, replies.get(0).optJSONObject("data").optJSONArray("hearts").length());
    }

    @Test
    public void unknownFrameTypeYieldsNoReplyAndNoAck() throws Exception {
        // Frame 0x10 is not a known type; frame 77 follows as a marker whose charging reply shows
        // the first frame has been processed.
        watch.send(watch.read, 0x10, 1, 2, 3, 4);
        watch.send(watch.read, 77, 55, 1);
        WatchPlay.until(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
        assertEquals(4, replies.get(0).optInt("type"));
        assertTrue(replies.get(0).optJSONObject("data").optBoolean("charging"));
        // Neither frame is acknowledged.
        assertTrue(watch.written.isEmpty());
    }
}
