/*
 * Issues SDK commands and feeds hand-built reply frames through
 * BluetoothConnectionManager.handleReceivedData, recording each onSuccess or onFail code with its
 * values. The manager is a shared singleton, so its command queue is cleared before every test,
 * and several tests check that the queue is empty again once a reply has settled the command. The
 * sleep test also feeds a frame split in two, to check that the callback waits until the frame is
 * complete.
 */
package cn.selnorex.bluetooth.connection;

import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.app.BluetoothSDK;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.model.SleepData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reply frames of a watch fed through the manager's reassembly to the SDK's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsingTest {
  final BluetoothConnectionManager manager = BluetoothConnectionManager.getInstance();
  final List<String> results = new ArrayList<>();
  final List<Object[]> values = new ArrayList<>();
  final ResultCallBack callBack = new ResultCallBack() {
    @Override public void onSuccess(int code, Object[] v) {
      results.add("ok " + code);
      values.add(v);
    }

    @Override public void onFail(int code) {
      results.add("fail " + code);
    }
  };

  @Before public void clearQueue() {
    manager.commandQueue.clear();
  }

  /** A frame 6F type 80 len payload 8F. */
  static byte[] reply(int type, int... payload) {
    // The frame is the payload plus six bytes: four header bytes, byte 4 left at zero, the payload
    // from byte 5 and the trailer last, e.g. reply(8, 0xD5) gives 6F 08 80 01 00 D5 8F.
    byte[] f = new byte[payload.length + 6];
    f[0] = 0x6F;
    f[1] = (byte) type;
    f[2] = (byte) 0x80;
    f[3] = (byte) payload.length;
    for (int i = 0; i < payload.length; i++) {
      f[5 + i] = (byte) payload[i];
    }
    f[f.length - 1] = (byte) 0x8F;
    return f;
  }

  void feed(byte[] frame) {
    BluetoothConnectionManager.handleReceivedData(manager, frame);
  }

  @Test public void batteryReplyReachesCallback() {
    BluetoothSDK.getBattery(callBack);
    feed(reply(8, 0xD5));
    assertEquals(Arrays.asList("ok 11"), results);
    // The byte 0xD5 is read unsigned, which gives 213.
    assertEquals(213, values.get(0)[0]);
    assertEquals(0, manager.commandQueue.size());
  }

  @Test public void deviceInfoItemGoesToItsSlot() {
    BluetoothSDK.getDeviceInfo(callBack);
    feed(reply(3, 1, 'W', '3', '0'));
    // The first payload byte (1) selects the slot, so the text "W30" lands at index 1 of the
    // values.
    assertEquals("W30", values.get(0)[1]);
  }

  @Test public void wrongLengthReplyFailsTheCommand() {
    BluetoothSDK.getBattery(callBack);
    // Two payload bytes where the battery reply has one.
    feed(reply(8, 50, 0));
    assertEquals(Arrays.asList("fail 11"), results);
  }

  @Test public void clockReplyGivesTheWatchsDateAndTime() {
    BluetoothSDK.getClock(callBack);
    // The year bytes E8 07 are read little-endian as 0x07E8, which is 2024.
    feed(reply(4, 0xE8, 0x07, 5, 6, 7, 8, 9)); // 2024, little-endian
    assertEquals(Arrays.asList("ok 2"), results);
    assertEquals("2024-05-06 07:08:09", values.get(0)[0]);
  }

  @Test public void emptyUpgradeReplyFailsTheCommand() {
    BluetoothSDK.enterUpgradeMode(callBack);
    feed(reply(14)); // the watch answers with no data byte
    assertEquals(Arrays.asList("fail 24"), results);
    assertEquals(0, manager.commandQueue.size());
  }

  @Test public void statusReplyWithErrorFailsTheText() {
    BluetoothSDK.sendContent(callBack, (byte) 0, "hi");
    // Built raw, with 0x81 in the third byte, length 2 and payload 00 01; the text command is
    // expected to fail with code 56.
    feed(new byte[] {0x6F, 0x70, (byte) 0x81, 0x02, 0x00, 0x00, 0x01, (byte) 0x8F});
    assertEquals(Arrays.asList("fail 56"), results);
  }

  @Test public void twoStepSleepSyncGivesNightTotals() {
    BluetoothSDK.syncSleepData(callBack);
    // Sleep sync takes two replies before the data: first the record count, then the block index
    // (7).
    feed(reply(86, 4, 0)); // four records
    feed(reply(86, 5, 7, 0)); // one block, index 7
    int t = 1700000000;
    int[][] events = {{t, 16}, {t + 600, 1}, {t + 1800, 0}, {t + 3600, 17}};
    // Each event takes five bytes, a little-endian four-byte timestamp and then its state, after
    // block[0] (the index 7) and block[1]; four events give 22 bytes and a 28-byte frame.
    int[] block = new int[2 + 5 * events.length];
    block[0] = 7;
    for (int i = 0; i < events.length; i++) {
      for (int b = 0; b < 4; b++) {
        block[2 + 5 * i + b] = events[i][0] >> (8 * b);
      }
      block[6 + 5 * i] = events[i][1];
    }
    byte[] frame = reply(86, block);
    feed(Arrays.copyOfRange(frame, 0, 20)); // arrives in two notifications
    assertEquals(0, results.size());
    feed(Arrays.copyOfRange(frame, 20, frame.length));
    assertEquals(Arrays.asList("ok 41"), results);
    List<SleepData> nights = (List<SleepData>) values.get(0)[0];
    assertEquals(1, nights.size());
    SleepData night = nights.get(0);
    // The expected totals follow the gaps between events: state 16 lasts 600 s (awake 10), state 1
    // lasts 1200 s (light 20) and state 0 lasts 1800 s (deep 30), and total is light plus deep,
    // 50.
    assertEquals(20, night.light);
    assertEquals(30, night.deep);
    assertEquals(50, night.total);
    assertEquals(10, night.awaketime);
  }
}
