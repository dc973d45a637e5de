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
        b30TopDateTv.setText(WatchUtils.getCurrentDate());
        xWatchGoalTv.setText(String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000)));
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_h8_recordShareImg:
                break;
            case R.id.cusStepViewLin:
                startActivity(new Intent(getActivity(), XWatchSportDetailActivity.class));
                break;
            case R.id.xWatchHomeTodayLin:
                break;
            case R.id.xWatchHomeYesDayLin:
                break;
            case R.id.xWatchHomeThirdDayLin:
                break;
            case R.id.newH8RecordTopRel:
                break;
        }
    }
}
