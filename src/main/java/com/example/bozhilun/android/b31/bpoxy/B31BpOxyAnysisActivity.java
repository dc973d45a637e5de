/*
 * Builds one day's SpO2 and breathing summary from the SpO2 records stored for the current watch.
 * showDay loads and parses the day's records, fills the average and highest figures for each
 * measure, lists every record with breath stops, and rates stops per hour into an OSAHS level. The
 * toggle mirrors the watch's breath-break reminder. One listener handles both the read reply and
 * the write reply, and it resyncs the toggle without re-triggering a write. Changing the day
 * through the arrows or the picker sets currDay and calls showDay again.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmero.protocol.listener.data.ISpo2hBreathBreakRemainListener;
import com.evmero.protocol.model.datas.BreathBreakRemindData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.enums.ESpo2hDataType;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.util.Spo2hOriginUtil;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.CusWrapListView;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The SpO2 and breathing analysis of a day from the stored SpO2 records (B31Spo2hBean): average and
 * highest SpO2, breath rate, hypoxia time, cardiac load and sleep activity, the breath stops and
 * the OSAHS level they give. The toggle is the watch's breath-break (low SpO2) reminder; the
 * labels open the SpO2 explanation, the chart blocks the day's records.
 */
public class B31BpOxyAnysisActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

    TextView spo2AveValueTv;
    TextView spo2HighestTv;
    TextView spo2BreathRateAvgTv;
    TextView spo2BreathRateHighestTv;
    TextView lowO2AveTv;
    TextView lowO2HighestTv;
    TextView spo2HeartLoadAvgTv;
    TextView spo2HeartLoadHighestTv;
    TextView spo2SleepAvgTv;
    TextView spo2SleepHighestTv;
    CusWrapListView spo2BreathStopListView;
    TextView osahsStatusTv;
    TextView tmpClierTv;
    TextView tmpMuilTv;
    TextView tmpMulmulTv;
    ToggleButton spo2DetectToggle;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView spo2AnalyMoreTv;
    LinearLayout spo2AnalyMoreLin;
    LinearLayout spo2AnalyResultLin;
    ConstraintLayout spo2ChartListLayout;
    ImageView commentB30ShareImg;
    TextView commArrowDate;

    /**
     * The day on screen, starting at today. Every day change must update this before calling
     * showDay, which reads it for both the query and the label.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * replaced, followed by notifyDataSetChanged.
     */
    private final List<String> breathStops = new ArrayList<>();
    private ArrayAdapter<String> breathStopAdapter;
    /**
     * Last reminder settings reported by the watch. It stays null until the first reply, and
     * onCheckedChanged falls back to defaults in that case.
     */
    private BreathBreakRemindData remind;

    private final ISpo2hBreathBreakRemainListener remindListener = new ISpo2hBreathBreakRemainListener() {
        @Override
        public void onSpo2hBreathBreakRemainDataChange(BreathBreakRemindData data) {
            remind = data;
            // The listener is removed around setChecked so that showing the watch's state does not
            // fire onCheckedChanged. That callback would write the setting back to the watch,
            // whose reply would land here again.
            spo2DetectToggle.setOnCheckedChangeListener(null);
            spo2DetectToggle.setChecked(data.getOpenStatus() == 1);
            spo2DetectToggle.setOnCheckedChangeListener(B31BpOxyAnysisActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_bp_oxy_anysis_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_spo2_analysis);
        spo2AnalyMoreLin.setVisibility(View.GONE);
        tmpClierTv.setText(R.string.b31_osahs_mild);
        tmpMuilTv.setText(R.string.b31_osahs_moderate);
        tmpMulmulTv.setText(R.string.b31_osahs_severe);
        breathStopAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, breathStops);
        spo2BreathStopListView.setAdapter(breathStopAdapter);
        spo2DetectToggle.setOnCheckedChangeListener(this);
        // The read passes no write callback. Its reply sets remind and the toggle through
        // remindListener.
        MyApp.getInstance().getVpOperateManager().readSpo2hBreathRemind(null, remindListener);
        showDay();
    }

    private void showDay() {
        commArrowDate.setText(currDay);
        List<Spo2hOriginData> list = new ArrayList<>();
        Gson gson = new Gson();
        for (B31Spo2hBean bean : LitePal.where("bleMac = ? and dateStr = ?",
                String.valueOf(MyApp.getInstance().getMacAddress()), currDay).find(B31Spo2hBean.class)) {
            // Each stored bean holds one record as JSON. Parsing it back gives the objects that
            // Spo2hOriginUtil and the breath-stop loop work on.
            list.add(gson.fromJson(bean.getSpo2hOriginData(), Spo2hOriginData.class));
        }
        Spo2hOriginUtil util = new Spo2hOriginUtil(list);
        // Each measure's day array is used through show(), which reads index 2 as the average and
        // index 1 as the highest.
        show(util.getOnedayDataArr(ESpo2hDataType.TYPE_SPO2H), spo2AveValueTv, spo2HighestTv);
        show(util.getOnedayDataArr(ESpo2hDataType.TYPE_BREATH), spo2BreathRateAvgTv, spo2BreathRateHighestTv);
        show(util.getOnedayDataArr(ESpo2hDataType.TYPE_LOWSPO2H), lowO2AveTv, lowO2HighestTv);
        show(util.getOnedayDataArr(ESpo2hDataType.TYPE_HEART), spo2HeartLoadAvgTv, spo2HeartLoadHighestTv);
        show(util.getOnedayDataArr(ESpo2hDataType.TYPE_SLEEP), spo2SleepAvgTv, spo2SleepHighestTv);
        // The list is cleared first so the previous day's rows don't remain when the day changes.
        breathStops.clear();
        int stops = 0;
        for (Spo2hOriginData d : list) {
            // Records with zero or negative stops add nothing to the total or the list.
            if (d.getApneaResult() <= 0) continue;
            stops += d.getApneaResult();
            // A row reads "HH:MM  count", for example "03:07  2". Locale.US keeps the digits ASCII
            // whatever the device language.
            breathStops.add(String.format(Locale.US, "%02d:%02d  %d", d.getmTime().getHour(), d.getmTime().getMinute(), d.getApneaResult()));
        }
        breathStopAdapter.notifyDataSetChanged();
        // Breath stops per hour of records (one record a minute): under 5 normal, then mild,
        // moderate from 15, severe from 30.
        int perHour = list.isEmpty() ? 0 : stops * 60 / list.size();
        // Example: 120 records with 12 stops give 12 * 60 / 120 = 6 per hour, which is mild.
        // Integer division truncates, so 4.9 counts as 4, which is normal. An empty day shows "no
        // data" and never divides by zero.
        int status = list.isEmpty() ? R.string.b31_no_data : perHour < 5 ? R.string.b31_osahs_normal
                : perHour < 15 ? R.string.b31_osahs_mild : perHour < 30 ? R.string.b31_osahs_moderate : R.string.b31_osahs_severe;
        osahsStatusTv.setText(status);
    }

    private static void show(int[] minMaxAvg, TextView avg, TextView highest) {
        // A zero is shown as "--" instead of 0, so a measure without data isn't read as a real
        // zero.
        avg.setText(minMaxAvg[2] == 0 ? "--" : String.valueOf(minMaxAvg[2]));
        highest.setText(minMaxAvg[1] == 0 ? "--" : String.valueOf(minMaxAvg[1]));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the on/off flag comes from the toggle. The time window, interval and minimum oxygen
        // are sent back exactly as last read, or as a fresh BreathBreakRemindData's values if
        // nothing has been read yet.
        BreathBreakRemindData r = remind == null ? new BreathBreakRemindData() : remind;
        // The setting reply also goes to remindListener, so the toggle ends up showing what the
        // watch reports rather than what was tapped.
        MyApp.getInstance().getVpOperateManager().settingSpo2hBreathRemind(null, remindListener,
                new BreathBreakRemindSetting(r.getStartHour(), r.getStartMinute(), r.getEndHour(), r.getEndMinute(),
                        r.getRemindTime(), r.getMinOxygen(), r.getRemindTimeDefault(), isChecked ? 1 : 0));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.spo2AnalyMoreTv:
                spo2AnalyMoreLin.setVisibility(spo2AnalyMoreLin.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.commentB30ShareImg:
                // Shares plain text built from the current day, the average SpO2 text and the
                // OSAHS text, as they appear on screen.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, currDay + " SpO2 " + spo2AveValueTv.getText() + " " + osahsStatusTv.getText()), null));
                break;
            case R.id.commArrowDate:
                DateSelectDialogView.pick(this, day -> {
                    currDay = day;
                    showDay();
                });
                break;
            case R.id.commArrowLeft:
            case R.id.commArrowRight:
                // The left arrow passes true. The result is used as is: unlike the detail screen,
                // there is no check for an empty or unchanged day.
                currDay = WatchUtils.obtainAroundDate(currDay, view.getId() == R.id.commArrowLeft);
                showDay();
                break;
            case R.id.block_spo2h:
            case R.id.block_heart:
            case R.id.block_sleep:
            case R.id.block_breath:
            case R.id.block_lowspo2h:
                // Only the class is passed, so the detail screen picks its own day.
                startActivity(ShowSpo2DetailActivity.class);
                break;
            // Any click id without its own case ends up here, so a new clickable view needs its
            // own case or it will open the explanation page.
            default:
                // The labels: spo2OsahsTv, spo2BreathStopTv, spo2Spo2Tv, spo2BreathRateTv,
                // spo2LowO2Tv, spo2HeartLoadTv, spo2SleepActiTv, spo2LowO2ActivityTv, spo2CommTv.
                startActivity(ShowSpo2DescActivity.class);
        }
    }
}
