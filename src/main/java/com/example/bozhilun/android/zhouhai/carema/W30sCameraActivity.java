/*
 * Shows a live camera preview and saves a JPEG whenever the on-screen button or a shutter
 * broadcast fires. onCreate opens the camera, switches the watch into camera mode and registers
 * the receiver, and onDestroy undoes all three. The camera follows the visible lifecycle instead:
 * onPause releases it, and onResume reopens it and restarts the preview if the surface still
 * exists. The previewing flag is shared by the surface callbacks, the lifecycle methods and the
 * picture callback, and it gates every shot so only one capture runs at a time.
 */
package com.example.bozhilun.android.zhouhai.carema;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remote-shutter screen: the camera preview and a button that takes a picture into the app's
 * pictures folder. While it is open the watch is in camera mode (a ZH watch through
 * ZHBleOperateManager, the others through the YAK link), and the watch's shutter, broadcast by the
 * ZH manager or the L890 link, takes a picture too.
 */
public class W30sCameraActivity extends WatchBaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "W30sCameraActivity";
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean previewing;
    /**
     * Fixed when the activity is constructed, so onCreate and onDestroy always take the same
     * branch and camera mode is entered and left through the same manager.
     */
    private final boolean zh = MyCommandManager.deviceType == DeviceType.ZHOUHAI;
    /**
     * Stays registered from onCreate to onDestroy, so a broadcast can arrive while the activity is
     * paused; takePicture then returns at once because the camera is null.
     */
    private final BroadcastReceiver shutter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            takePicture();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30s_camera_layout);
        ((SurfaceView) findViewById(R.id.cameraSurfaceView)).getHolder().addCallback(this);
        findViewById(R.id.cameraTakePhotoBtn).setOnClickListener(v -> takePicture());
        findViewById(R.id.cameraBackImg).setOnClickListener(v -> finish());
        // Opened here so that onResume, which runs next, finds it non-null and does not open a
        // second instance.
        camera = Camera.open();
        if (zh) ZHBleOperateManager.getInstance().intoTakePhoto();
        else YakBleOperateManager.getInstance().setYakTakePhotoStatus(true, null);
        IntentFilter filter = new IntentFilter("com.example.bozhilun.android.w30s.ble.take_photo");
        filter.addAction("com.example.bozhilun.android.yak_take_photo");
        registerReceiver(shutter, filter);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera == null) return; // a phone without a back camera: no preview, as takePicture takes none
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            Log.e(TAG, "preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) camera.stopPreview();
        previewing = false;
    }

    private void takePicture() {
        // A capture needs a running preview. previewing is cleared before the call, so a second
        // tap or broadcast that comes before the JPEG callback is ignored instead of starting
        // another capture.
        if (camera == null || !previewing) return;
        previewing = false;
        camera.takePicture(null, null, (data, cam) -> {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File file = new File(dir, name + ".jpg");
            // For example, three shots within one second are saved as NAME.jpg, NAME_1.jpg and
            // NAME_2.jpg, where NAME is IMG_ followed by the yyyyMMdd_HHmmss stamp.
            for (int i = 1; file.exists(); i++) file = new File(dir, name + "_" + i + ".jpg"); // another in the same second
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                Toast.makeText(this, getString(R.string.camera_photo_saved, file.getPath()), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.e(TAG, "save", e);
            }
            // The camera stops its preview after a capture, so the preview is restarted here. This
            // happens only if the camera that shot is still the one held and the surface has not
            // been destroyed. Otherwise previewing stays false until surfaceCreated or onResume
            // starts the preview again.
            if (cam == camera && surfaceHolder != null) {
                cam.startPreview();
                previewing = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            camera = Camera.open();
            // Reuses surfaceCreated to attach the new camera to the surviving surface and start
            // its preview; if the surface is gone, surfaceCreated does this when the surface
            // returns.
            if (surfaceHolder != null) surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        previewing = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(shutter);
        if (zh) ZHBleOperateManager.getInstance().closeTakePhoto();
        else YakBleOperateManager.getInstance().setYakTakePhotoStatus(false, null);
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
