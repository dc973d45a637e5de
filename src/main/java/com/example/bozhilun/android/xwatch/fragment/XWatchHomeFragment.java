/*
 * Shows the watch home page. On creation it binds the layout, marks today through showDay and
 * fills the goal text from the stored "b30Goal" value, or 8000 when none is stored. Clicks then go
 * through onClick, which does one of three things: sends the three day tabs to showDay, opens the
 * sport detail screen, or passes the shown date and step count to the system share chooser.
 * showDay is the one place that keeps the date text and the three tab marks in step, so every day
 * switch has to go through it.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import android.content.Intent;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.view.RiseNumberTextView;
import com.example.bozhilun.android.view.CusScheduleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XWatchHomeFragment extends LazyFragment {

    ImageView ivTop;
    TextView b30TopDateTv;
    ImageView new_h8_recordShareImg;
    TextView connStatusTv;
    TextView xWatchHomeSportTimeTv;
    RiseNumberTextView xWatchSportNumberTv;
    TextView homeSportValueTv;
    TextView homeKcalValueTv;
    CusStepDetailView cusStepDView;
    TextView b30SportMaxNumTv;
    ImageView xWatchHomeTodayImg;
    ImageView xWatchHomeYestdayImg;
    ImageView xWatchHomeBeYestdayImg;
    TextView xWatchGoalTv;
    CusScheduleView homeSportSchudeView;
    CusScheduleView homeKcalSchudeView;
    CusScheduleView homeAlarmSchudeView;
    SmartRefreshLayout xWatchRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_home, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because it writes to bound views, so the page always opens on today.
        showDay(0);
        xWatchGoalTv.setText(String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000)));
        return view;
    }

    /**
     * Dispatches on the clicked view's id; the top area and any id not listed fall through with no
     * effect.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_h8_recordShareImg:
                // The shared text is whatever the date and step views show at click time, joined
                // by one space, so it follows the day last chosen through showDay.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, b30TopDateTv.getText() + " " + xWatchSportNumberTv.getText());
                startActivity(Intent.createChooser(share, getString(R.string.string_share)));
                break;
            case R.id.cusStepViewLin:
                // The detail screen opens on the current date whichever day tab is marked here.
                startActivity(new Intent(getActivity(), XWatchSportDetailActivity.class));
                break;
            case R.id.xWatchHomeTodayLin:
                showDay(0);
                break;
            case R.id.xWatchHomeYesDayLin:
                showDay(1);
                break;
            case R.id.xWatchHomeThirdDayLin:
                showDay(2);
                break;
            case R.id.newH8RecordTopRel:
                // names only the page's top area: no action (README)
                break;
        }
    }

    /** Shows today (0), yesterday (1) or the day before (2), its tab marked. */
    private void showDay(int daysBack) {
        // obtainFormatDate gets daysBack plus one, so today asks for 1, yesterday for 2 and the
        // day before for 3.
        b30TopDateTv.setText(WatchUtils.obtainFormatDate(daysBack + 1));
        // For 0, 1 or 2 exactly one mark shows; INVISIBLE keeps each mark's space so the tab row
        // does not shift, and any other value hides all three.
        xWatchHomeTodayImg.setVisibility(daysBack == 0 ? View.VISIBLE : View.INVISIBLE);
        xWatchHomeYestdayImg.setVisibility(daysBack == 1 ? View.VISIBLE : View.INVISIBLE);
        xWatchHomeBeYestdayImg.setVisibility(daysBack == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
