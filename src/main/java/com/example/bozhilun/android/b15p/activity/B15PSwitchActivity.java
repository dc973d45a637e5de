/*
 * Manages two settings that are saved in different ways. Reading the switches is retried every
 * second until the stack accepts the request, and it runs again after a reminder screen closes.
 * The listener keeps the switch set it receives, shows its anti-lost bit and sets read, which
 * unlocks save. Save writes back the whole set with the new bit. When the watch confirms, the
 * listener sends the timed heart-rate setting, so the two commands go one after the other and
 * never overlap.
 */
package com.example.bozhilun.android.b15p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.BractletFuncSet;
import com.melroRen.tjdmain.contr.L4Command;

import butterknife.ButterKnife;

/**
 * B15P switches: the anti-lost (disconnect alert) bit of the watch's function switches and the
 * timed heart-rate measurement; the drink and sedentary rows open their reminder. The watch has
 * no command for wear check, automatic blood pressure or SpO2, so those stay off.
 */
public class B15PSwitchActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView save_text;
    ToggleButton b31SwitchDisAlertTogg;
    ToggleButton b31CheckWearToggleBtn;
    ToggleButton b31AutoHeartToggleBtn;
    ToggleButton b30AutoBloadToggleBtn;
    ToggleButton b31AutoBPOxyToggbleBtn;
    RelativeLayout line_dring_remind;
    View view_drk;

    /** The switches as the watch last sent them; saving changes only the anti-lost bit. */
    private BractletFuncSet.FuncSetData funcSet = new BractletFuncSet.FuncSetData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_switch_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.b15p_switch);
        // These three toggles are disabled here and never read or written anywhere below.
        b31CheckWearToggleBtn.setEnabled(false);
        b30AutoBloadToggleBtn.setEnabled(false);
        b31AutoBPOxyToggbleBtn.setEnabled(false);
        // The heart toggle starts from the stored "b15p_timingHrt" value. Only 1 shows as on; any
        // other stored value shows as off.
        b31AutoHeartToggleBtn.setChecked(ICC_APPData.GetInstance().getIntData("b15p_timingHrt") == 1);
        read();
    }

    /** The switches were read: only then are they written back. */
    private boolean read;
    /**
     * The retry Handler runs on the main looper, so read and the listener's view updates share one
     * thread.
     */
    private final Handler retry = new Handler(Looper.getMainLooper());

    /** Reads the switches, again a second later while the stack is busy with another request. */
    private void read() {
        // A return value of -1 means the stack did not take the request. The read is then posted
        // again after 1000 ms, with no limit, until it is accepted or the callbacks are removed.
        if (L4Command.Brlt_FuncGet(listener) == -1) retry.postDelayed(this::read, 1000);
    }

    /** The timed heart rate goes once the watch has taken the switches, and is kept if it went. */
    private final L4M.BTResultListenr listener = new L4M.BTResultListenr() {
        @Override
        public void On_Result(String poll, String M, Object B) {
            // A GetFunc reply with data replaces funcSet as a whole. Every field except anti-lost
            // is therefore written back exactly as the watch reported it.
            if (L4M.GetFunc.equals(poll) && B != null) {
                funcSet = (BractletFuncSet.FuncSetData) B;
                b31SwitchDisAlertTogg.setChecked(funcSet.mSW_antilost);
                read = true;
            } else if (L4M.SetFunc.equals(poll)) {
                // The heart-rate command is sent only after the switch write has been confirmed,
                // and it uses the toggle's state at that moment.
                boolean hrt = b31AutoHeartToggleBtn.isChecked();
                String r = L4Command.HrtTimingSet(hrt ? 1 : 0);
                if (L4M.OK.equals(r)) {
                    ICC_APPData.GetInstance().setIntData("b15p_timingHrt", hrt ? 1 : 0);
                } else {
                    // If the heart-rate command is refused, the toggle goes back to the last
                    // stored value, so the screen matches what the watch kept.
                    b31AutoHeartToggleBtn.setChecked(ICC_APPData.GetInstance().getIntData("b15p_timingHrt") == 1);
                }
                // One toast covers both steps: saved when the heart-rate command was accepted,
                // otherwise the reason that refused gives for r.
                Toast.makeText(B15PSwitchActivity.this, L4M.OK.equals(r) ? R.string.b15p_saved : B15PShockDetailedActivity.refused(r), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** Back from a reminder screen, which may have changed the switches: read them again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing read blocks save until a fresh reply arrives. Removing pending retries first
        // keeps a single read loop running.
        read = false;
        retry.removeCallbacksAndMessages(null);
        read();
    }

    @Override
    protected void onDestroy() {
        // Pending retries are dropped so that read never runs after the activity is gone.
        retry.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.save_text:
                // Until the switches have been read, save only explains why. The message is busy
                // when the connect flag is 2 (connected) and not connected otherwise.
                if (!read) {
                    Toast.makeText(this, L4M.Get_Connect_flag() == 2 ? R.string.b15p_busy : R.string.string_not_coon, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The old bit is kept so that a refused write can restore both funcSet and the
                // toggle.
                boolean was = funcSet.mSW_antilost;
                funcSet.mSW_antilost = b31SwitchDisAlertTogg.isChecked();
                // The listener is set before the write so that the SetFunc reply reaches it and
                // starts the heart-rate step.
                L4M.SetResultListener(listener);
                String r = L4Command.Brlt_FuncSet(funcSet);
                if (!L4M.OK.equals(r)) {
                    funcSet.mSW_antilost = was;
                    b31SwitchDisAlertTogg.setChecked(was);
                    Toast.makeText(this, B15PShockDetailedActivity.refused(r), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.line_dring_remind:
                // Both reminder rows open the same screen; only the "type" extra ("drink" or
                // "sedentary") differs.
                startActivity(new Intent(this, B15PShockDetailedActivity.class).putExtra("type", "drink"));
                break;
            case R.id.line_sedentary_remind:
                startActivity(new Intent(this, B15PShockDetailedActivity.class).putExtra("type", "sedentary"));
                break;
        }
    }
}
