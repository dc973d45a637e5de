/*
 * Shows one day's steps for the connected watch, starting with today. The day's total comes from
 * the stored "detail_step" record when there is one; otherwise it is summed from the stored
 * half-hour "sport" entries. The total is drawn against the goal as a number, a percentage and a
 * progress view. The half-hour entries feed both the bar chart and the list. Every change of day
 * goes through showDay, which re-reads both records for the current MAC address and redraws
 * everything.
 */
package com.example.bozhilun.android.b30;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.example.bozhilun.android.moyoung.adapter.W35StepAdapter;
import com.example.bozhilun.android.view.CusScheduleView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Steps of a day: the total the watch gave ("detail_step", today) or the sum of the half-hour
 * steps (other days) against the goal, and the half-hour steps ("sport") as bars and a list.
 */
public class B30StepDetailActivity extends WatchBaseActivity {

    TextView stepCurrNumbersTv;
    TextView stepPercentTv;
    TextView stepGoalNumberTv;
    CusScheduleView stepScheduleView;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ImageView commentB30ShareImg;
    RelativeLayout b30ChartTopRel;
    BarChart b30BarChart;
    LinearLayout b30SportChartLin1;
    RecyclerView b30StepDetailRecyclerView;
    TextView countStepTv;
    TextView countDisTv;
    TextView countKcalTv;
    TextView stepCurrDateTv;

    /**
     * The day being shown, in WatchUtils.getCurrentDate's format; it is the date key for both DAO
     * lookups and is changed only by the arrows and the date picker.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Read once in onCreate, so a goal changed elsewhere shows only when the screen is reopened.
     */
    private int stepGoal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_step_detail_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.step);
        b30StepDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 8000 is used when "b30Goal" has never been stored.
        stepGoal = (int) SharedPreferencesUtils.getParam(this, "b30Goal", 8000);
        stepGoalNumberTv.setText(stepGoal + getResources().getString(R.string.steps));
        // The full scale is set here, before showDay sets the current value against it.
        stepScheduleView.setAllScheduleValue(stepGoal);
        showDay();
    }

    /**
     * Rebuilds the whole screen from stored records for currDay, so it can be called again and
     * again as the day changes.
     */
    private void showDay() {
        stepCurrDateTv.setText(currDay);
        String mac = MyApp.getInstance().getMacAddress();
        Gson gson = new Gson();
        StepDetailBean count = null;
        List<CusVPHalfSportData> sports = null;
        // Both records are parsed in one try block, so an exception on "detail_step" also leaves
        // sports null and the day shows as empty.
        try {
            count = gson.fromJson(B30HalfHourDao.getInstance().findOriginData(mac, currDay, "detail_step"), StepDetailBean.class);
            sports = gson.fromJson(B30HalfHourDao.getInstance().findOriginData(mac, currDay, "sport"),
                    new TypeToken<List<CusVPHalfSportData>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count == null && sports != null) { // another day: its half-hour steps, distance and kcal as the watch's own count works them out
            // For example, half-hour values of 120, 0 and 340 give a sum of 460, which is the step
            // count passed on for distance and kcal.
            int sum = 0;
            for (CusVPHalfSportData s : sports) sum += s.getStepValue();
            VpSpGetUtil sp = VpSpGetUtil.getVpSpVariInstance(this);
            count = new StepDetailBean(sum, SportUtil.getDistance3(sum, sp.getPersonHeight()),
                    SportUtil.getKcal(sum, sp.getPersonHeight(), 3, sp.isSupportCalcStepNew()), sp.isSupportCalcStepNew() ? 1 : 0);
        }
        // With no record at all, the step fields show "--" while the big number and the progress
        // view show 0.
        int steps = count == null ? 0 : count.getStep();
        countStepTv.setText(count == null ? "--" : steps + "");
        countDisTv.setText(count == null ? "--" : count.getDis() + " km");
        countKcalTv.setText(count == null ? "--" : count.getKcal() + " kcal");
        stepCurrNumbersTv.setText(steps + "");
        stepScheduleView.setCurrScheduleValue(steps);
        // Integer percentage capped at 100; Math.max keeps a zero goal from dividing by zero. For
        // example, 6500 of 8000 gives 650000 / 8000 = 81%, and 12000 of 8000 gives 150, shown as
        // 100%.
        stepPercentTv.setText(Math.min(100, steps * 100 / Math.max(1, stepGoal)) + "%");

        List<BarEntry> bars = new ArrayList<>();
        List<Map<String, Integer>> rows = new ArrayList<>();
        if (sports != null) {
            // Bars are placed by list index, not by time, so the chart keeps the order the stored
            // list has.
            for (int i = 0; i < sports.size(); i++) {
                bars.add(new BarEntry(i, sports.get(i).getStepValue()));
                // Each list row is its own one-entry map of time to steps, so two entries with the
                // same time still make two rows.
                Map<String, Integer> row = new HashMap<>();
                row.put(sports.get(i).getTime(), sports.get(i).getStepValue());
                rows.add(row);
            }
        }
        // A new adapter is made on every redraw rather than updating the old one.
        b30StepDetailRecyclerView.setAdapter(new W35StepAdapter(rows, this));
        BarDataSet set = new BarDataSet(bars, "");
        set.setDrawValues(false);
        set.setColor(Color.WHITE);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        b30BarChart.setData(new BarData(sets));
        // Needed so the chart redraws with the data just set.
        b30BarChart.invalidate();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // Shares the date and whatever countStepTv currently shows, which can be "--".
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, currDay + " " + countStepTv.getText()), null));
                break;
            case R.id.commArrowDate:
                // The picker's callback sets the new day and redraws; nothing changes if no day is
                // picked.
                DateSelectDialogView.pick(this, day -> {
                    currDay = day;
                    showDay();
                });
                break;
            case R.id.commArrowLeft:
                // Steps currDay one day in the direction obtainAroundDate gives for true, then
                // redraws.
                currDay = WatchUtils.obtainAroundDate(currDay, true);
                showDay();
                break;
            case R.id.commArrowRight:
                // Same as the left arrow, with the direction obtainAroundDate gives for false.
                currDay = WatchUtils.obtainAroundDate(currDay, false);
                showDay();
                break;
        }
    }
}
