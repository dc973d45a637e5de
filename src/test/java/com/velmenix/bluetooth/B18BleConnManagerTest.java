package com.velmenix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.example.bozhilun.android.b16.B18BleConnManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The B16/B18 link of the search screen, over the B16 SDK and a played watch. */
@RunWith(RobolectricTestRunner.class)
public class B18BleConnManagerTest {

    @Test
    public void connectBroadcastsTheAddressAndDisconnectDropsTheLink() throws Exception {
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

        manager.disConnB18Device(watch.app);
        watch.linkChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        WatchPlay.idle(100);
        assertFalse(manager.isConnected());
    }
}
