/*
 * Checks BluetoothProfileUtils against a hand-made profile. connect and disconnect must reach the
 * profile's own methods with the given device, and a null profile or an unknown class name must
 * give false.
 */
package app.bluetooth.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothProfileUtilsTest {

    /** A profile whose hidden connect/disconnect methods are public, as the platform's are. */
    public static class Profile implements BluetoothProfile {
        /**
         * Last device passed to connect; disconnect clears it whatever device it is given.
         */
        BluetoothDevice connected;

        public boolean connect(BluetoothDevice device) {
            connected = device;
            return true;
        }

        public boolean disconnect(BluetoothDevice device) {
            connected = null;
            return true;
        }

        /**
         * Fixed answers: the tests look only at connected, so these report no devices and a
         * disconnected state.
         */
        @Override public List<BluetoothDevice> getConnectedDevices() { return Collections.emptyList(); }
        @Override public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) { return Collections.emptyList(); }
        @Override public int getConnectionState(BluetoothDevice device) { return STATE_DISCONNECTED; }
        public BluetoothAdapter getAdapter() { return BluetoothAdapter.getDefaultAdapter(); }
        public void onServiceConnected(android.os.IBinder service) { }
        public void onServiceDisconnected() { }
    }

    /**
     * The default adapter under Robolectric builds a device object for this address; no hardware
     * is involved.
     */
    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");

    @Test
    public void connectAndDisconnectReachTheProfile() {
        Profile profile = new Profile();
        assertTrue(BluetoothProfileUtils.connect(profile, device));
        assertSame(device, profile.connected);
        assertTrue(BluetoothProfileUtils.disconnect(profile, device));
        // assertSame with null checks that disconnect cleared the field.
        assertSame(null, profile.connected);
    }

    @Test
    public void requestsThatCannotBeMadeReturnFalse() {
        assertFalse(BluetoothProfileUtils.connect(null, device));
        // The profile itself exists, so false here comes from the class name that cannot be found.
        assertFalse(BluetoothProfileUtils.connectByClassName(new Profile(), "no.such.Profile", device));
    }
}
