package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.b16.B18StepDetailActivity;
import com.example.bozhilun.android.b16.B18SleepDetailActivity;
import com.example.bozhilun.android.b16.B18HomeActivity;
import android.content.Intent;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.view.BatteryView;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class B18HomeFragment extends LazyFragment {

    WaveProgress b18ProgressBar;
    TextView homeBatteryStatusTv;
    ImageView homeTypeImg;
    BatteryView homeBatteryView;
    TextView batteryDateTv;
    TextView homeFastStatusTv;
    TextView b18GoalStepTv;
    CusStepDetailView cusStepDView;
    TextView b30SportMaxNumTv;
    TextView b16BmiStatusTv;
    CusFriendSleepView cusFriendSleepView;
    TextView w30StartEndTimeTv;
    SmartRefreshLayout b18HomeSwipeRefreshLayout;
    TextView status1Tv;
    TextView status2Tv;
    TextView status3Tv;
    ImageView homeB36StatusLin;
    ImageView b36WomenPrivacyImg;
    LineChart b16BmiLinChart;
    LinearLayout b36WomenLin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b36WomenPrivacyImg:
                break;
            case R.id.homeFastLin:
                break;
            case R.id.b18StepCardView:
                startActivity(new Intent(getActivity(), B18StepDetailActivity.class));
                break;
            case R.id.b18HomeSleepLin:
                startActivity(new Intent(getActivity(), B18SleepDetailActivity.class));
                break;
            case R.id.b18WomenCardView:
                break;
            case R.id.b18BmiCardView:
                ((B18HomeActivity) getActivity()).showSubScreen(new B16BmiShowFragment());
                break;
        }
    }
}
