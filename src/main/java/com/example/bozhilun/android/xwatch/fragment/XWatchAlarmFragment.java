package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class XWatchAlarmFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView xWatchAlarmTimeTv1;
    TextView xWatchAlarmWeeksTv1;
    ToggleButton xWatchAlarmSwitchToggle1;
    TextView xWatchAlarmTimeTv2;
    TextView xWatchAlarmWeeksTv2;
    ToggleButton xWatchAlarmSwitchToggle2;
    TextView xWatchAlarmTimeTv3;
    TextView xWatchAlarmWeeksTv3;
    ToggleButton xWatchAlarmSwitchToggle3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_alarm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.xWatchAlarmItem1:
            case R.id.xWatchAlarmItem2:
            case R.id.xWatchAlarmItem3:
                getParentFragmentManager().beginTransaction().replace(R.id.xWatchDeviceFrameLayout, new XWatchUpdateAlarmFragment())
                        .addToBackStack(null).commit();
                break;
        }
    }
}
