/*
 * Drives a short exchange with the watch through L4M, one request at a time, tracked by step. On
 * open it reads the reminder's interval, then the function switches, and rests at READ. Saving
 * writes the interval, then the switches with this reminder's bit set from it, and closes when the
 * watch confirms. run sends whatever step holds, the listener advances step on each matching
 * reply, and the save button starts the writes. A refused send is retried, or leaves the flow at a
 * point where save can restart it.
 */
package com.example.bozhilun.android.b15p.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.BractletDrinkSet;
import com.melroRen.tjdmain.contr.BractletFuncSet;
import com.melroRen.tjdmain.contr.BractletSedentarySet;
import com.melroRen.tjdmain.contr.L4Command;

import butterknife.ButterKnife;

/**
 * The B15P drink ("type" drink) or sedentary reminder: the watch keeps only its interval in
 * minutes and its on/off bit among the function switches, so the start/end, date and time rows
 * stay hidden. An interval of 0 turns the reminder off.
 */
public class B15PShockDetailedActivity extends WatchBaseActivity {

    TextView barTitles;
    TextView textShockTime;
    TextView textStartShockTime;
    TextView textStopShockTime;
    LinearLayout tixingjiange;
    LinearLayout kaishijieshu;
    LinearLayout riqi;
    LinearLayout shijian;
    TextView textDataTime;
    TextView textTimersTime;

    /**
     * The choices offered in the picker, in minutes; the dialog's index which maps to the same
     * index here.
     */
    private static final int[] MINUTES = {0, 30, 60, 90, 120, 150, 180, 240};

    private boolean drink;
    private int minutes;
    /**
     * Starts empty and is replaced by the switches the watch sends, so the write sends the other
     * switches back as read.
     */
    private BractletFuncSet.FuncSetData funcSet = new BractletFuncSet.FuncSetData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_shock_detailed_layout);
        ButterKnife.bind(this);
        drink = "drink".equals(getIntent().getStringExtra("type"));
        barTitles.setText(drink ? R.string.b15p_drink_remind : R.string.b15p_sedentary_remind);
        kaishijieshu.setVisibility(View.GONE);
        riqi.setVisibility(View.GONE);
        shijian.setVisibility(View.GONE);
        showMinutes();
        run();
    }

    /** The steps with the watch, one at a time: read the interval, then the switches; write them. */
    private static final int READ_INTERVAL = 0, READ_SWITCHES = 1, READ = 2, WRITE_INTERVAL = 3, WRITE_SWITCHES = 4;
    /**
     * READ is the resting step: run sends nothing there and returns OK.
     */
    private int step = READ_INTERVAL;
    /** The user chose an interval: a read that comes later does not replace it. */
    private boolean picked;
    /**
     * Set when the user saves with the watch connected. From then on, the switches reply leads
     * straight into the writes instead of stopping at READ.
     */
    private boolean saving;
    /** A read was refused for a reason other than busy: nothing is in flight until it is sent again. */
    private boolean stalled;
    /**
     * Uses the main looper, so the retried run and its toasts happen on the UI thread.
     */
    private final Handler retry = new Handler(Looper.getMainLooper());

    /**
     * Sends the current step. The stack takes one request at a time (a second one is refused as
     * "AreSynchronized"): a refused step is sent again a second later, once the stack is free.
     */
    private String run() {
        String r;
        if (step == READ_INTERVAL) {
            // Reads pass the listener into the command and hand its result to ChangeSendResult, so
            // r is a status text that is checked the same way as the writes' result.
            r = L4M.ChangeSendResult(drink ? L4Command.DrinkGet(listener) : L4Command.SedentaryGet(listener));
        } else if (step == READ_SWITCHES) {
            r = L4M.ChangeSendResult(L4Command.Brlt_FuncGet(listener));
        } else if (step == WRITE_INTERVAL) {
            // The listener is set here for both writes, because WRITE_SWITCHES is reached only
            // after this step.
            L4M.SetResultListener(listener);
            if (drink) {
                BractletDrinkSet.DrinkSetData data = new BractletDrinkSet.DrinkSetData();
                data.allminutes = minutes;
                r = L4Command.DrinkSet(data);
            } else {
                BractletSedentarySet.SedentarySetData data = new BractletSedentarySet.SedentarySetData();
                data.allminutes = minutes;
                r = L4Command.SedentarySet(data);
            }
        } else if (step == WRITE_SWITCHES) {
            r = L4Command.Brlt_FuncSet(funcSet);
        } else {
            return L4M.OK;
        }
        if (L4M.CMDRLT_AreSync.equals(r)) {
            // The retry sends step as it is when it runs, so a step changed in the meantime is the
            // one sent.
            retry.postDelayed(this::run, 1000);
        } else if (!L4M.OK.equals(r)) {
            Toast.makeText(this, refused(r), Toast.LENGTH_SHORT).show();
            // A refused write falls back to READ, where the next save starts again from the
            // interval. A refused read keeps its step and sets stalled; for example, a refused
            // READ_SWITCHES is sent again by the next save.
            if (step > READ) step = READ;
            stalled = step < READ;
        }
        return r;
    }

    /** A readable message for a command that the stack did not send. */
    public static int refused(String result) {
        // Both busy results share one message, the not-connected result has its own, and anything
        // else gets a general refusal message.
        if (L4M.CMDRLT_AreSync.equals(result) || L4M.CMDRLT_TryAgain.equals(result)) return R.string.b15p_busy;
        return L4M.CMDRLT_CNTUnnor.equals(result) ? R.string.string_not_coon : R.string.b15p_not_taken;
    }

    private final L4M.BTResultListenr listener = new L4M.BTResultListenr() {
        @Override
        public void On_Result(String poll, String M, Object B) {
            // The step checks drop replies that come late or out of order, so each reply moves the
            // flow on only from the step that asked for it.
            if (L4M.GetFunc.equals(poll) && B != null && step == READ_SWITCHES) {
                funcSet = (BractletFuncSet.FuncSetData) B;
                step = saving ? WRITE_INTERVAL : READ;
                run();
            } else if ((drink && L4M.GetDrink.equals(poll) || !drink && L4M.GetSedentary.equals(poll)) && step == READ_INTERVAL) {
                // A null payload keeps the current minutes but still moves on, so the switches are
                // read anyway.
                if (B != null && !picked) {
                    minutes = drink ? ((BractletDrinkSet.DrinkSetData) B).allminutes : ((BractletSedentarySet.SedentarySetData) B).allminutes;
                    showMinutes();
                }
                step = READ_SWITCHES;
                run();
            } else if ((drink && L4M.SetDrink.equals(poll) || !drink && L4M.SetSedentary.equals(poll)) && step == WRITE_INTERVAL) {
                // For example, saving 0 clears this reminder's bit and turns it off, while saving
                // 60 turns it on with a 60-minute interval.
                if (drink) funcSet.mSW_drink = minutes > 0;
                else funcSet.mSW_sed = minutes > 0;
                step = WRITE_SWITCHES;
                run();
            } else if (L4M.SetFunc.equals(poll) && step == WRITE_SWITCHES) {
                Toast.makeText(B15PShockDetailedActivity.this, R.string.b15p_saved, Toast.LENGTH_SHORT).show();
                // Closing here ends the flow; nothing more is sent after the switches are
                // confirmed.
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending retry, so run is not called after the activity is gone.
        retry.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showMinutes() {
        // 0 shows the off text; any other value shows as minutes, so 90 becomes "90 min".
        textShockTime.setText(minutes == 0 ? getString(R.string.b15p_off) : minutes + " min");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_shock_time_line:
                String[] items = new String[MINUTES.length];
                for (int i = 0; i < MINUTES.length; i++) {
                    items[i] = MINUTES[i] == 0 ? getString(R.string.b15p_off) : MINUTES[i] + " min";
                }
                new AlertDialog.Builder(this).setItems(items, (d, which) -> {
                    // picked stops an interval read that arrives later from replacing this choice.
                    picked = true;
                    minutes = MINUTES[which];
                    showMinutes();
                }).show();
                break;
            case R.id.btn_save:
                // the switches are written only as the watch sent them: until both are read, the
                // save waits for the reads
                if (L4M.Get_Connect_flag() != 2) {
                    // Reached when the connect flag is not 2; nothing is sent.
                    Toast.makeText(this, R.string.string_not_coon, Toast.LENGTH_SHORT).show();
                } else if (step == READ) {
                    saving = true;
                    step = WRITE_INTERVAL;
                    // On busy the retry is already posted, so the toast only tells the user to
                    // wait.
                    if (L4M.CMDRLT_AreSync.equals(run())) Toast.makeText(this, R.string.b15p_busy, Toast.LENGTH_SHORT).show();
                } else if (step < READ) {
                    saving = true;
                    // stalled means the refused read is not in flight, so it is sent again here;
                    // otherwise a read is already on its way.
                    if (stalled) {
                        stalled = false;
                        if (L4M.CMDRLT_AreSync.equals(run())) Toast.makeText(this, R.string.b15p_busy, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.b15p_busy, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
