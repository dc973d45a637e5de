/*
 * Runs the H9 watch's hand correction over AppsBluetoothManager. The hour or minute button picks
 * the hand that the plus, minus and return-to-zero controls act on. Each step sends TurnPointers
 * while the on-screen dial follows a local hour and minute. Complete sends FinishCorroctionTime
 * with the phone's current time and then closes. Every command shares one callback, which acts
 * only on failure.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.expands.FinishCorroctionTime;
import com.sdk.bluetooth.protocol.command.expands.Point2Zero;
import com.sdk.bluetooth.protocol.command.expands.TurnPointers;
import java.util.Calendar;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h9.utils.H9CorrectionTimeView_Change;

/**
 * Sets the H9 watch's hands right: pick the hour or minute hand, step it with plus and minus, send the hands to zero, then finish with the phone's time.
 */
public class CorrectionTimeActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.btn_ishour)
    Button btnIshour;
    @BindView(R.id.btn_ismin)
    Button btnIsmin;
    @BindView(R.id.btn_reduce)
    Button btnReduce;
    @BindView(R.id.btn_plus)
    Button btnPlus;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.textGuide)
    TextView textGuide;
    @BindView(R.id.h9_correction_view)
    H9CorrectionTimeView_Change h9CorrectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_time_layout);
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_correction_time);
        // Plus and minus are wired here and not in the @OnClick list; both go through step.
        btnPlus.setOnClickListener(v -> step(1));
        btnReduce.setOnClickListener(v -> step(-1));
    }

    @OnClick({R.id.btn_ishour, R.id.btn_ismin, R.id.btn_complete, R.id.textGuide, R.id.image_back, R.id.return_zero})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ishour:
                hourSelected = true;
                h9CorrectionView.setHourSelected(true);
                break;
            case R.id.btn_ismin:
                hourSelected = false;
                h9CorrectionView.setHourSelected(false);
                break;
            case R.id.btn_complete:
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                // The year goes as two bytes, high then low, so a value 0x0102 sends {0x01, 0x02}.
                // Calendar months count from 0, hence the +1. The screen closes right after
                // sending, without waiting for the callback.
                AppsBluetoothManager.getInstance(this).sendCommand(new FinishCorroctionTime(callback, new byte[]{(byte) (year >> 8), (byte) year},
                        (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                        (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND)));
                finish();
                break;
            case R.id.textGuide:
                startActivity(H9GuideActivity.class);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.return_zero:
                // Both local counters and the dial go back to 0:00, while the command's byte picks
                // the hand: 0 when the hour hand is selected, 1 for the minute hand.
                hour = 0;
                minute = 0;
                h9CorrectionView.setTime(0, 0);
                AppsBluetoothManager.getInstance(this).sendCommand(new Point2Zero(callback, (byte) (hourSelected ? 0 : 1)));
                break;
        }
    }


    /**
     * Selection starts on the hour hand. hour and minute start at 0 and only mirror the steps sent
     * from this screen; they are never read from the watch.
     */
    private boolean hourSelected = true;
    private int hour, minute;

    /**
     * Shared by every command sent from this screen; success needs no action.
     */
    private final BaseCommand.CommandResultCallback callback = new BaseCommand.CommandResultCallback() {
        @Override
        public void onFail(BaseCommand baseCommand) {
            // called on the main thread when no watch is saved, else on the link's thread
            // a connected watch that answers with a failure, or not at all, is told apart from no watch
            boolean connected = AppsBluetoothManager.getInstance(CorrectionTimeActivity.this).isEnableCmd();
            runOnUiThread(() -> Toast.makeText(CorrectionTimeActivity.this, connected ? R.string.h9_watch_refused : R.string.string_not_coon, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onSuccess(BaseCommand baseCommand) {
        }
    };

    /** Moves the chosen hand one step forward (1) or back (-1) on the screen and on the watch. */
    private void step(int direction) {
        // Adding the modulus before taking the remainder keeps the result non-negative: hour 0
        // minus one is (0 - 1 + 12) % 12 = 11, and minute 59 plus one wraps to 0.
        if (hourSelected) hour = (hour + direction + 12) % 12;
        else minute = (minute + direction + 60) % 60;
        h9CorrectionView.setTime(hour, minute);
        // The command carries only the direction byte, 1 forward and 0 back.
        AppsBluetoothManager.getInstance(this).sendCommand(new TurnPointers(callback, (byte) (direction > 0 ? 1 : 0)));
    }
}
