/*
 * The fab toggles a measuring flag and starts or stops fatigue detection with one shared listener.
 * Each update moves the circular progress, while a wear-state warning replaces the text and skips
 * the rest. A positive value ends the measurement: the placeholder layout is swapped for the
 * result layout and the value is shown. onDestroy stops detection if a measurement is still
 * running.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Manual fatigue measurement: the fab starts (or stops) the watch's fatigue detection and shows its result. */
public class B31ManFatigueActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b31MeaureFaitProgressView)
    CustomCircleProgressBar b31MeaureFaitProgressView;
    @BindView(R.id.b31FaitImg)
    ImageView b31FaitImg;
    @BindView(R.id.b31FatigueFab)
    ImageView b31FatigueFab;
    @BindView(R.id.b31FaitNoManLin)
    LinearLayout b31FaitNoManLin;
    @BindView(R.id.b31FaitManLin)
    LinearLayout b31FaitManLin;
    @BindView(R.id.fatiCurrTv)
    TextView fatiCurrTv;
    @BindView(R.id.showFaitResultImg)
    ImageView showFaitResultImg;
    @BindView(R.id.showFaitResultTv)
    TextView showFaitResultTv;
    @BindView(R.id.manFatigueListView)
    ListView manFatigueListView;
    @BindView(R.id.showFaitSuggestTv)
    TextView showFaitSuggestTv;

    /**
     * Set by the fab and cleared by a positive result. The next fab tap and onDestroy read it to
     * decide between starting and stopping.
     */
    private boolean measuring;

    /**
     * Kept in a field so that the same instance is passed to both start and stop.
     */
    private final IFatigueDataListener fatigueDataListener = new IFatigueDataListener() {
        @Override
        public void onFatigueDataListener(FatigueData data) {
            // UNPASS_WEAR leaves the progress and layouts unchanged and only shows the wear
            // prompt.
            if (data.getDeviceState() == EDeviceStatus.UNPASS_WEAR) {
                showFaitResultTv.setText(R.string.b31_wear_watch);
                return;
            }
            b31MeaureFaitProgressView.setProgress(data.getProgress());
            // A value of 0 counts as still in progress; the first value above 0 is taken as the
            // result.
            if (data.getValue() > 0) {
                // Cleared here so the next fab tap starts a new measurement instead of sending a
                // stop.
                measuring = false;
                b31FaitNoManLin.setVisibility(View.GONE);
                b31FaitManLin.setVisibility(View.VISIBLE);
                fatiCurrTv.setText(String.valueOf(data.getValue()));
                showFaitResultTv.setText(R.string.measure_finish);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_man_fatigue_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_fatigue);
        // Progress from the watch is drawn against a maximum of 100, so 40 fills 40 percent of the
        // circle.
        b31MeaureFaitProgressView.setMaxProgress(100);
        // The result layout stays hidden until a positive value arrives.
        b31FaitManLin.setVisibility(View.GONE);
    }

    /**
     * The share image is bound here but has no branch below, so tapping it does nothing.
     */
    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.b31FatigueFab})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.b31FatigueFab) {
            // Flips the flag first, so the branch below sees the new state: a tap while idle
            // starts detection, and a tap while measuring stops it.
            measuring = !measuring;
            if (measuring) {
                showFaitResultTv.setText(R.string.b31_measuring);
                MyApp.getInstance().getVpOperateManager().startDetectFatigue(null, fatigueDataListener);
            } else {
                // Stopping leaves the progress and texts as they were.
                MyApp.getInstance().getVpOperateManager().stopDetectFatigue(null, fatigueDataListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a measurement that is still running before the activity goes away, using the same
        // listener that started it.
        if (measuring) {
            MyApp.getInstance().getVpOperateManager().stopDetectFatigue(null, fatigueDataListener);
        }
        super.onDestroy();
    }
}
