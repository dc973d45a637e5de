package com.example.bozhilun.android.b30.b30run;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The GPS sport page of the home screens: picks running or cycling, starts the map sport screen
 * for it, or opens the sport history.
 */
public class ChildGPSFragment extends LazyFragment {

    TextView gpsSportAllTotalTv;
    TextView gpsSportTypeTotalKmTv;
    TextView gpsSportRunTv;
    TextView gpsSportCycleTv;
    RecyclerView gpsSportRecyclerView;
    View gpsSportNoDataImg;
    TextView gpsSportTypeTv;
    ImageView childGpsHisImg;

    private Unbinder unbinder;
    /** 0 running, 1 cycling. */
    int sportType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_gps_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        gpsSportAllTotalTv.setText("0.0 km");
        gpsSportTypeTotalKmTv.setText("0.0 km");
        showType();
        return view;
    }

    private void showType() {
        gpsSportTypeTv.setText(sportType == 0 ? gpsSportRunTv.getText() : gpsSportCycleTv.getText());
        gpsSportRunTv.setSelected(sportType == 0);
        gpsSportCycleTv.setSelected(sportType == 1);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gpsSportRunTv:
                sportType = 0;
                showType();
                break;
            case R.id.gpsSportCycleTv:
                sportType = 1;
                showType();
                break;
            case R.id.gpsSportRunImg:
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity", 0);
                break;
            case R.id.gpsSportCycleImg:
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity", 1);
                break;
            case R.id.childGpsHisImg:
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity", sportType);
                break;
        }
    }

    private void open(String screen, int type) {
        try {
            startActivity(new Intent().setClassName(getActivity(), screen).putExtra("type", type));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
