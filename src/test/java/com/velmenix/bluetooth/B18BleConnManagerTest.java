package com.velmenix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.B18HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The B16/B18 link of the search screen, over the B16 SDK and a played watch. */
@RunWith(RobolectricTestRunner.class)
public class B18BleConnManagerTest {

    @Test
    public void connectBroadcastsTheAddressHomeShowsTheWatchDataDisconnectDropsTheLink() throws Exception {
        WatchPlay watch = new WatchPlay();
        Field f = B18BleConnManager.class.getDeclaredField("b18BleConnManager");
        f.setAccessible(true);
        f.set(null, null);
        B18BleConnManager manager = B18BleConnManager.getB18BleConnManager();
        manager.disConnB18Device(watch.app);
        manager.connB18Device(watch.device);
        watch.accept(watch.service());
        WatchPlay.idle(600);

        assertTrue(manager.isConnected());
        List<Intent> sent = shadowOf(watch.app).getBroadcastIntents();
        Intent conn = sent.get(sent.size() - 1);
        assertEquals("com.example.bozhilun.android.b18.conn", conn.getAction());
        assertEquals(watch.device.getAddress(), conn.getStringExtra("B18Params"));

        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        watch.send(watch.read, 51, 0x10, 0x27, 0, 0, 0xE8, 0x03, 0x2C, 0x01, 72, 90);
        TextView battery = home.findViewById(R.id.homeBatteryStatusTv);
        WatchPlay.until(() -> "90%".equals(battery.getText().toString()));
        assertEquals("90%", battery.getText().toString());

        manager.disConnB18Device(watch.app);
        watch.linkChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        WatchPlay.idle(100);
        assertFalse(manager.isConnected());
    }
}
