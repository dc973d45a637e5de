/*
 * Lets the user pick a firmware file and sends it to the watch. The start button opens a system
 * file chooser under PICK_FIRMWARE. onActivityResult then reads the whole file into memory, gets
 * the controller provider from the B18BleConnManager singleton, and starts DFU with a callback
 * that updates the progress views. A failed read, a missing provider or a refused start all show
 * the same failure toast.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import com.velmenix.bluetooth.dial.DialFileCallback;
import com.velmenix.bluetooth.callback.ControllerProvider;
import com.example.bozhilun.android.b16.B18BleConnManager;
import android.widget.Toast;
import android.content.Intent;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class B18OtaFragment extends LazyFragment {

    TextView barTitles;
    TextView progressNumber;
    ProgressBar progressBarUpgrade;
    LinearLayout upProoss;
    Button btnStartUp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_ota, container, false);
        ButterKnife.bind(this, view);
        barTitles.setText(R.string.b16_firmware_update);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_start_up:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FIRMWARE);
                break;
        }
    }

    /**
     * Request code that links the chooser's result to onActivityResult; results under any other
     * code are ignored there.
     */
    private static final int PICK_FIRMWARE = 1;

    /** Sends the chosen firmware file to the watch through the B16 SDK's DFU and shows its progress. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other requests, or when the chooser came back with no data or no Uri,
        // as happens on cancel.
        if (requestCode != PICK_FIRMWARE || data == null || data.getData() == null) {
            return;
        }
        ControllerProvider provider = B18BleConnManager.getB18BleConnManager().getControllerProvider();
        byte[] firmware;
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream. Any exception
            // while opening or reading, including a null stream from the resolver, lands in the
            // catch and leaves firmware null.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            firmware = out.toByteArray();
        } catch (Exception e) {
            firmware = null;
        }
        if (provider == null || firmware == null) {
            Toast.makeText(getActivity(), R.string.b16_firmware_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The notification target is set before startDfu, so it applies from the start of the
        // transfer.
        provider.getDfuController().setNotificationTarget(DfuDetailNotificationActivity.class);
        boolean started = provider.getDfuController().startDfu(firmware, new DialFileCallback() {
            @Override
            public void pushDialProgress(int progress) {
                // View updates are posted through runOnUiThread so they run on the main thread,
                // whichever thread delivers the callback. The same progress number drives the bar
                // and the "%" text.
                getActivity().runOnUiThread(() -> {
                    progressBarUpgrade.setProgress(progress);
                    progressNumber.setText(progress + "%");
                });
            }

            @Override
            public void pushDialSuccess() {
                getActivity().runOnUiThread(() -> progressNumber.setText(R.string.b16_firmware_done));
            }

            @Override
            public void pushDialLoading() {
            }
        });
        if (!started) {
            Toast.makeText(getActivity(), R.string.b16_firmware_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
