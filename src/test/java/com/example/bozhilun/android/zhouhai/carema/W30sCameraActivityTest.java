/*
 * Drives the camera screen under Robolectric with a watch attached and checks three things.
 * Opening it sends the watch a camera-mode command. A button press or a shutter notification from
 * the watch saves a JPEG into the app's Pictures folder. Destroying it sends the leave command and
 * releases the camera. The first test uses a YakWatch that is already connected, the second an
 * L890 link from BzlServiceTest, and the third a YAK W26 reached through search, home and device
 * page. Every test calls surfaceShows before taking a picture, because a picture needs a running
 * preview.
 */
package com.example.bozhilun.android.zhouhai.carema;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.yak.YakDeviceActivity;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.l890.BzlServiceTest;
import com.example.bozhilun.android.yak.YakWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

/** The remote-shutter screen opened by its Intent, a YAK watch played through the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class W30sCameraActivityTest {

    /**
     * YakWatch.forget is static, so without it a watch connected in one test would still be there
     * in the next.
     */
    @After public void forget() {
        YakWatch.forget();
    }

    @Test public void previewTakesAPictureIntoThePicturesFolderWithTheWatchInCameraMode() throws Exception {
        MyApp app = MyApp.getInstance();
        YakWatch watch = YakWatch.connected();
        // Granted before the activity is built, so the permission is in place when setup runs the
        // activity's lifecycle.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        ActivityController<W30sCameraActivity> c = Robolectric.buildActivity(W30sCameraActivity.class,
                new Intent(app, W30sCameraActivity.class)).setup();
        W30sCameraActivity a = c.get();
        // Lets the queued write to the watch go out before the written list is read.
        idle(100);
        // The enter-camera command differs from the leave command checked at the end only in byte
        // 5: 1 here, 0 on leave.
        assertArrayEquals(new byte[] {(byte) 0xBE, 3, 2, 0, 1, 1, 0x0E, 0x0D}, watch.written.get(0));

        surfaceShows(a);
        // Read by reflection; the shadow is kept so the release check after destroy looks at the
        // same camera.
        ShadowCamera camera = shadowOf(getCamera(a));
        assertTrue(camera.isPreviewing());

        // The file count is read right after the click with no idle, so the picture has to be
        // saved within the click itself.
        a.findViewById(R.id.cameraTakePhotoBtn).performClick();
        File[] files = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));

        // Runs the full teardown so the leave command and the camera release both happen before
        // the checks.
        c.pause().stop().destroy();
        idle(100);
        assertArrayEquals(new byte[] {(byte) 0xBE, 3, 2, 0, 1, 0, 0x0E, 0x0D}, watch.last());
        assertTrue(camera.isReleased());
    }

    @Test public void l890ShutterTakesAPicture() throws Exception {
        MyApp app = MyApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT);
        // Starts the L890 service, connects it and accepts the link, giving the characteristic
        // that later carries the shutter notification.
        android.bluetooth.BluetoothGatt gatt = BzlServiceTest.connect(BzlServiceTest.start());
        android.bluetooth.BluetoothGattCharacteristic notify = BzlServiceTest.accept(gatt);
        W30sCameraActivity a = Robolectric.buildActivity(W30sCameraActivity.class, new Intent(app, W30sCameraActivity.class)).setup().get();
        surfaceShows(a);
        // Same shutter bytes the YAK W26 test sends, reaching the screen through the L890 service
        // instead.
        BzlServiceTest.notify(gatt, notify, 0xde, 0x03, 0x03, 0x00, 0x00, 0x0e, 0x0d); // the watch's shutter
        idle(100);
        assertEquals(1, a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test public void yakW26ShutterTakesAPictureOnTheCameraOpenedFromItsDevicePage() throws Exception {
        MyApp app = MyApp.getInstance();
        YakWatch watch = new YakWatch();
        watch.support[11] = 0x01; // the watch has a camera shutter
        SearchDeviceActivity search = SearchDeviceActivityTest.open();
        BluetoothDevice device = SearchDeviceActivityTest.advertise(YakWatch.MAC, "YAK W26", -50, 0, 0);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED); // paired with the phone before
        SearchDeviceActivityTest.pick(search, "YAK W26");
        watch.accept();
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals(YakHomeActivity.class.getName(), home.getComponent().getClassName());
        YakHomeActivity yak = Robolectric.buildActivity(YakHomeActivity.class, home).setup().get();
        // Long idle on the home screen before its status area is clicked.
        idle(30000);
        yak.findViewById(R.id.newUIStatusLy).performClick();
        YakDeviceActivity page = Robolectric.buildActivity(YakDeviceActivity.class, shadowOf(yak).getNextStartedActivity()).setup().get();
        idle(100);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The photo row on the device page starts the camera screen by an Intent, which is taken
        // from getNextStartedActivity.
        B31HomeTest.reached(page.findViewById(R.id.yakDevicePtoRel)).performClick();
        W30sCameraActivity camera = Robolectric.buildActivity(W30sCameraActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        surfaceShows(camera);
        idle(100);
        // Checks that each press adds exactly one file (1 after the first, 2 after the second), so
        // a second shutter still works after the first.
        for (int press = 1; press <= 2; press++) {
            watch.send(0xDE, 0x03, 0x03, 0x00, 0x00, 0x0E, 0x0D); // the watch's shutter
            idle(100);
            assertEquals(press, camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
        }
    }

    /** The preview's surface is made, as the window does on a phone; a picture needs the preview. */
    public static void surfaceShows(W30sCameraActivity a) {
        SurfaceView surface = a.findViewById(R.id.cameraSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Only surfaceCreated is delivered, never surfaceChanged, so whatever starts the preview
        // must run from creation alone.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
    }

    private static Camera getCamera(W30sCameraActivity a) throws Exception {
        // Ties the test to a private field named "camera"; renaming it makes this lookup throw
        // NoSuchFieldException.
        java.lang.reflect.Field f = W30sCameraActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(a);
    }
}
