/*
 * A tap on the button checks the connection, builds an OadSetting from the layer's stored device
 * values and the server host, and hands it to OadUpdateChecker. From then on only the listener's
 * callbacks move the run forward. Each callback writes its step on the button through show, and
 * the final ones (a failure, an unknown chip, or the update device found) clear running so a new
 * tap is accepted. netVersion carries the server's version from the version callback to the final
 * message.
 */
package com.example.bozhilun.android.b31.ota;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmero.protocol.http.ApiHttpClient;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.parser.OadUpdateChecker;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.SyncDbUrls;

import butterknife.ButterKnife;

/**
 * Firmware update of the connected veep watch through the layer's OAD calls: the server's newest
 * firmware of the watch's type is checked against the watch's version, downloaded and verified,
 * then the watch is restarted in update mode and found again; the button shows each step. The
 * image's transfer to the watch's boot loader (the chip's own update protocol) is not part of the
 * layer, so the run ends when the watch waits in update mode.
 */
public class B31OtaActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    Button b31OtaBtn;

    /**
     * Set on start and cleared only by an ending step, so taps during a run are ignored.
     */
    private boolean running;
    /**
     * Server firmware version from onNetVersionInfo, shown in the done text; it stays empty until
     * that callback runs.
     */
    private String netVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_ota_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_ota);
        b31OtaBtn.setText(R.string.b31_ota_start);
    }

    /**
     * The back image finishes the screen even during a run; any other view passed here starts a
     * check.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
            return;
        }
        if (running) return;
        String mac = MyApp.getInstance().getVpOperateManager().getMac();
        // Both the command manager's address and the layer's mac are required.
        if (MyCommandManager.ADDRESS == null || mac == null) {
            Toast.makeText(this, R.string.string_not_coon, Toast.LENGTH_SHORT).show();
            return;
        }
        running = true;
        b31OtaBtn.setText(R.string.b31_ota_checking);
        VpSpGetUtil sp = VpSpGetUtil.getVpSpVariInstance(this);
        // A device number that does not parse as an int is sent as 0.
        int number = 0;
        try {
            number = Integer.parseInt(sp.getDeviceNumber());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        OadSetting setting = new OadSetting(mac, sp.getDeviceVersion(), sp.getDeviceTestVersion(), number, sp.isOadModel());
        // The layer adds "/api/" to the host.
        String api = SyncDbUrls.toServer(ApiHttpClient.baseUrl);
        // Keeps only what comes before the last "/api/", so a URL ending in /api/ is cut to its
        // host part and the layer's own "/api/" is not doubled; the URL must contain "/api/".
        setting.setHostUrl(api.substring(0, api.lastIndexOf("/api/")));
        new OadUpdateChecker(this, setting, new OnUpdateCheckListener() {
            @Override
            public void onNetVersionInfo(int deviceNumber, String deviceVersion, String des) {
                netVersion = deviceVersion;
            }

            @Override
            public void onDownLoadOadFile(final float progress) {
                // The progress value is multiplied by 100 and truncated, so 0.456 shows 45.
                show(getString(R.string.b31_ota_download, (int) (progress * 100)), false);
            }

            @Override
            public void onCheckSuccess(String oadFileName) {
                // Not an end: running stays set until the update device is found or a failure
                // arrives.
                show(getString(R.string.b31_ota_updating), false);
            }

            @Override
            public void onCheckFail(int endState) {
                // An endState of 14 shows the b31_ota_latest text, 13 shows the b31_ota_no_file
                // text, and any other value shows the failure text; each of these ends the run.
                show(getString(endState == 14 ? R.string.b31_ota_latest : endState == 13 ? R.string.b31_ota_no_file
                        : R.string.b31_ota_failed), true);
            }

            @Override
            public void findOadDevice(String oadAddress, ECpuType cpuType) {
                // The done text gets the server version and the address the watch answers at in
                // update mode.
                show(getString(R.string.b31_ota_done, netVersion, oadAddress), true);
            }

            @Override
            public void unKnowCpu() {
                show(getString(R.string.b31_ota_failed), true);
            }
        }).checkUpdate();
    }

    /** The step on the button, from any thread; an end lets the button start again. */
    private void show(final String text, final boolean end) {
        // Because running is cleared inside the posted Runnable, a tap that comes between queuing
        // an end and running it is still refused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                b31OtaBtn.setText(text);
                if (end) running = false;
            }
        });
    }
}
