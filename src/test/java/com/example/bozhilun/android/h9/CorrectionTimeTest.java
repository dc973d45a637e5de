/*
 * Tests the H9 time-correction and switch screens against a watch played on the shadow GATT, with
 * the command layer's BluetoothService bound and its AppsBluetoothManager connected. Each test
 * opens a screen and waits until an exact command frame is the latest write to the GATT. It then
 * answers on the notify characteristic as the watch would and checks the text or toast that
 * follows. Frames are built from ints cast to byte, so values above 127 are written as their
 * two's-complement bytes. The manager and the two global singletons are torn down after every
 * test, so the next test starts without a link.
 */
package com.example.bozhilun.android.h9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h9.settingactivity.CorrectionTimeActivity;
import com.example.bozhilun.android.h9.settingactivity.H9SwitchActivity;
import com.example.bozhilun.android.h9.utils.Device_Time_Activity;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.manage.BluetoothService;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.CommandSendHelper;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CorrectionTimeTest {
    private static final String MAC = "11:22:33:44:55:66";
    /**
     * Set only by connectWatch; it stays null in tests that never connect, which tearDown allows
     * for.
     */
    private AppsBluetoothManager manager;

    @After
    public void tearDown() {
        if (manager != null) manager.onDestroy();
        // These global singletons are emptied here whether or not a watch was connected, so no
        // state crosses into the next test.
        GlobalVarManager.getInstance().onDestory();
        GlobalDataManager.getInstance().onDestory();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects the command layer to a played watch and returns its GATT. */
    private BluetoothGatt connectWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        // Registers the started service's binder for its component, so a bindService for
        // BluetoothService is answered with this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        manager = AppsBluetoothManager.getInstance(app);
        // Lets the bind complete on the main looper before connectDevice needs the service.
        idle();
        manager.connectDevice(MAC);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattService gattService = new BluetoothGattService(CommandSendHelper.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_1,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_2,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CommandSendHelper.UUID_CHARACTERISTIC_2_CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        // Registered before the connection change below, so the write and notify characteristics
        // are already there when the command layer looks for its services.
        shadowOf(gatt).addDiscoverableService(gattService);
        // Calls the callback the command layer passed to connectGatt, as a successful link-up.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    @Test
    public void deviceTimeLeadsToCorrectionWhosePlusTurnsTheWatchHands() throws Exception {
        Device_Time_Activity time = Robolectric.buildActivity(Device_Time_Activity.class).setup().get();
        // The click only records the start, because Robolectric does not launch the next activity;
        // CorrectionTimeActivity is built by hand below.
        time.findViewById(R.id.text_goto_coorectionTime).performClick();
        idle();
        assertEquals(CorrectionTimeActivity.class.getName(), shadowOf(time).getNextStartedActivity().getComponent().getClassName());

        BluetoothGatt gatt = connectWatch();
        CorrectionTimeActivity correction = Robolectric.buildActivity(CorrectionTimeActivity.class).setup().get();
        correction.findViewById(R.id.btn_plus).performClick();
        // Waits for the frame the plus button sends. awaitWritten fails the test if that frame is
        // not the latest write within about five seconds.
        awaitWritten(gatt, CommandConstant.FLAG_START, 0xF7, CommandConstant.ACTION_SET, 1, 0, 1, CommandConstant.FLAG_END);
        // a connected watch that does not take the step is told apart from no watch
        reply(gatt, CommandConstant.FLAG_START, 0xF7, CommandConstant.ACTION_SET_RESPONSE, 2, 0, 0xF7, 1, CommandConstant.FLAG_END);
        assertEquals(correction.getString(R.string.h9_watch_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handsWithoutAWatchTellTheUser() {
        CorrectionTimeActivity correction = Robolectric.buildActivity(CorrectionTimeActivity.class).setup().get();
        // There is no connectWatch here, so the click finds no link and the screen answers with
        // the not-connected toast.
        correction.findViewById(R.id.btn_plus).performClick();
        idle();
        assertEquals(correction.getString(R.string.string_not_coon), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each time (about 5 s in
     * all), until the latest written bytes equal the frame. The sleeps give work off the main
     * thread time to write. Only the latest write is compared, so a frame already followed by
     * another write is never seen.
     */
    private static void awaitWritten(BluetoothGatt gatt, int... bytes) throws InterruptedException {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) frame[i] = (byte) bytes[i];
        for (int i = 0; i < 100 && !Arrays.equals(frame, shadowOf(gatt).getLatestWrittenBytes()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());
    }

    /**
     * Puts the frame on the notify characteristic of the service discovered in connectWatch and
     * delivers it through the GATT callback, as the watch's notification. It therefore needs
     * connectWatch to have run first.
     */
    private static void reply(BluetoothGatt gatt, int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) frame[i] = (byte) bytes[i];
        BluetoothGattCharacteristic notify = gatt.getService(CommandSendHelper.UUID_SERVICE).getCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_2);
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    @Test
    public void switchRowsSendTheHeartLimitsAndSleepStartAndShowWhatTheWatchReports() throws Exception {
        BluetoothGatt gatt = connectWatch();
        // Held as bytes and passed to the int varargs, where they widen with sign and are cast
        // back unchanged.
        byte s = CommandConstant.FLAG_START, e = CommandConstant.FLAG_END, check = CommandConstant.ACTION_CHECK_RESPONSE;
        H9SwitchActivity sw = Robolectric.buildActivity(H9SwitchActivity.class).setup().get();
        // The screen queries when it opens. The second query must go out only after the first is
        // answered, since awaitWritten looks only at the latest write.
        awaitWritten(gatt, s, 0x12, 0, 1, 0, 0, e);
        reply(gatt, s, 0x12, check, 5, 0, 1, 150, 45, 1, 10, e);
        awaitWritten(gatt, s, 0x13, 0, 1, 0, 0, e);
        reply(gatt, s, 0x13, check, 5, 0, 22, 30, 7, 0, 2, e);
        idle();
        assertEquals("150", ((TextView) sw.findViewById(R.id.hight_heart)).getText().toString());
        assertEquals("22:30", ((TextView) sw.findViewById(R.id.start_sleep)).getText().toString());

        // The row's click shows an AlertDialog list; picking an item sends a set frame for the
        // chosen value.
        sw.findViewById(R.id.line_diya).performClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4); // 50
        // alarm on, limits 150 and 50, the automatic measurement as the watch had it
        awaitWritten(gatt, s, 0x12, 1, 5, 0, 1, 150, 50, 1, 10, e);
        // A set response ending in 0 is followed by a fresh query, whose answer updates the
        // low_heart row. The last reply, ending in 1, brings the refused toast instead.
        reply(gatt, s, 0x12, CommandConstant.ACTION_SET_RESPONSE, 2, 0, 0x12, 0, e);
        awaitWritten(gatt, s, 0x12, 0, 1, 0, 0, e);
        reply(gatt, s, 0x12, check, 5, 0, 1, 150, 50, 1, 10, e);
        idle();
        assertEquals("50", ((TextView) sw.findViewById(R.id.low_heart)).getText().toString());

        sw.findViewById(R.id.line_rushui).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the dialog and confirmed with its positive button, which sends the
        // frame checked below.
        picker.updateTime(23, 15);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // the wake time and reminder cycle stay as the watch had them
        awaitWritten(gatt, s, 0x13, 1, 5, 0, 23, 15, 7, 0, 2, e);
        reply(gatt, s, 0x13, CommandConstant.ACTION_SET_RESPONSE, 2, 0, 0x13, 1, e);
        assertEquals(sw.getString(R.string.h9_watch_refused), ShadowToast.getTextOfLatestToast());
    }
}
