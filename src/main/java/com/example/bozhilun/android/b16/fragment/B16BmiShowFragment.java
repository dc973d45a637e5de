package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.modle.CusLinView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.github.mikephil.charting.charts.LineChart;

public class B16BmiShowFragment extends LazyFragment {

    LineChart b16BmiLinChart;
    CusLinView b16CusLinView;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView b16BmiDateTv;
    ImageView commentB30ShareImg;
    ViewPager b16BmiViewPager;
    TextView b16BmiSportTimeTv;
    TextView b16BmiSportKgTv;
    LinearLayout b16linPointLin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b16_bmi_show, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.commentB30ShareImg:
                break;
            case R.id.b16BmiDateLeftImg:
                break;
            case R.id.b16BmiDateRightImg:
                break;
        }
    }
}
