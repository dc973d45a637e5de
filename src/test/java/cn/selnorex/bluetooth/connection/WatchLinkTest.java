/*
 * Runs the SDK end to end under Robolectric. The real service is bound, and a fake watch service
 * with write and notify characteristics is offered over the shadow GATT. A wrapped GATT callback
 * records every byte the SDK writes and still passes write completions on. Tests then answer as
 * the watch by pushing notify values into the service's callback, checking both the written frames
 * and the callback results.
 */
package cn.selnorex.bluetooth.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;

import cn.selnorex.bluetooth.app.BluetoothSDK;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.RemoteControlHandler;
import cn.selnorex.bluetooth.service.BluetoothLeServiceNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK through its service to a watch played by Robolectric's GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
  static final String MAC = "00:11:22:33:44:55";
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
  final ByteArrayOutputStream written = new ByteArrayOutputStream();
  BluetoothGatt gatt;
  BluetoothGattCharacteristic notify;
  BluetoothGattCallback serviceCallback;

  @Before public void connect() {
    Application app = RuntimeEnvironment.getApplication();
    BluetoothSDK.init(app);
    BluetoothLeServiceNew service = Robolectric.setupService(BluetoothLeServiceNew.class);
    // Registers the started service's binder, so bindService for this component connects to this
    // very instance.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, BluetoothLeServiceNew.class), service.onBind(null));
    BluetoothConnectionManager manager = BluetoothConnectionManager.getInstance();
    manager.reconnectService();
    // Runs the main looper so that the service connection is delivered before connect is called.
    idle();
    manager.connect(callBack, MAC);
    // The GATT object the SDK opened for this address when connect ran.
    gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
    BluetoothGattService watch = new BluetoothGattService(BluetoothLeServiceNew.SERVICE_UUID, 0);
    BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeServiceNew.WRITE_UUID,
        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    notify = new BluetoothGattCharacteristic(BluetoothLeServiceNew.NOTIFY_UUID,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    // The standard client configuration descriptor, 0x2902, which a client writes to turn
    // notifications on.
    notify.addDescriptor(new BluetoothGattDescriptor(
        java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
    watch.addCharacteristic(write);
    watch.addCharacteristic(notify);
    ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
    shadowGatt.addDiscoverableService(watch);
    // Reports the link as up; the idle that follows runs the work the SDK posts in response, which
    // ends in the connect result ok 1.
    shadowGatt.notifyConnection(MAC);
    idle();
    serviceCallback = shadowGatt.getGattCallback();
    // Installed after set-up, so written holds only the frames the tests send. Forwarding to
    // serviceCallback keeps the SDK seeing each write complete.
    shadowGatt.setGattCallback(new BluetoothGattCallback() {
      @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        written.write(c.getValue(), 0, c.getValue().length);
        serviceCallback.onCharacteristicWrite(g, c, status);
      }
    });
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  void watchNotifies(int... bytes) {
    byte[] data = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      data[i] = (byte) bytes[i];
    }
    notify.setValue(data);
    // Calls the service's callback directly, as the platform would on a notification, then drains
    // whatever it posted to the main looper.
    serviceCallback.onCharacteristicChanged(gatt, notify);
    idle();
  }

  static byte[] bytes(int... values) {
    byte[] b = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      b[i] = (byte) values[i];
    }
    return b;
  }

  @Test public void batteryQueryAndTextPushOverTheLink() {
    assertEquals("ok 1", results.get(0));
    results.clear();
    values.clear();
    BluetoothSDK.getBattery(callBack);
    BluetoothSDK.sendNotice(callBack, (byte) 2, "Meeting at 10:30 room 4");
    // Only the battery command has been written; the notice waits its turn until the battery reply
    // arrives.
    assertArrayEquals(bytes(0x6F, 0x08, 0x70, 0x01, 0x00, 0x00, 0x8F), written.toByteArray());
    // The payload byte 0x40 is the level, reported as 64.
    watchNotifies(0x6F, 0x08, 0x80, 0x01, 0x00, 0x40, 0x8F);
    assertEquals(Arrays.asList("ok 11"), results);
    assertEquals(64, values.get(0)[0]);
    // after the battery reply the notice goes: tag 2 and the first 15 ASCII bytes in 16
    byte[] notice = Arrays.copyOfRange(written.toByteArray(), 7, written.size());
    // Five header bytes, tag 2, 15 text bytes and the end byte. The length byte 0x10 counts the
    // tag and the text, and the 23-character text is cut to its first 15.
    byte[] expected = new byte[22];
    System.arraycopy(bytes(0x6F, 0x71, 0x71, 0x10, 0x00, 0x02), 0, expected, 0, 6);
    System.arraycopy("Meeting at 10:3".getBytes(), 0, expected, 6, 15);
    expected[21] = (byte) 0x8F;
    assertArrayEquals(expected, notice);
    // The watch's status reply with payload 00 00 completes the notice under code 60.
    watchNotifies(0x6F, 0x71, 0x81, 0x02, 0x00, 0x00, 0x00, 0x8F);
    assertEquals(Arrays.asList("ok 11", "ok 60"), results);
  }

  @Test public void findPhoneFromTheWatch() {
    final List<String> calls = new ArrayList<>();
    // RemoteControlHandler.INSTANCE is shared, so this receiver stays set after the test ends.
    RemoteControlHandler.INSTANCE.setRemoteCommand(new IRemoteControlCommand() {
      @Override public void startTakePhoto() { calls.add("photo"); }
      @Override public void startFindPhone() { calls.add("find"); }
      @Override public void endFindPhone() { calls.add("end find"); }
      @Override public void checkMusicStatus() { }
      @Override public void setPhonePlay() { }
      @Override public void setPhonePause() { }
      @Override public void setPhonePreSong() { }
      @Override public void setPhoneNextSong() { }
    });
    // An unsolicited frame of type 0xD2 with the single payload byte 00; no command was sent, yet
    // it reaches startFindPhone exactly once.
    watchNotifies(0x6F, 0xD2, 0x71, 0x01, 0x00, 0x00, 0x8F);
    assertEquals(Arrays.asList("find"), calls);
  }
}
