package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class XWatchUpdateAlarmFragment extends LazyFragment {

    TextView watchEditTopTitleTv;
    TimePicker watchAlarmTimePicker;
    SwitchCompat watchEditRepeatSwit;
    RelativeLayout repeatRel;
    RelativeLayout watchChooseDateRel;
    CheckBox watchCB1;
    CheckBox watchCB2;
    CheckBox watchCB3;
    CheckBox watchCB4;
    CheckBox watchCB5;
    CheckBox watchCB6;
    CheckBox watchCB7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_update_alarm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_edit_topCancleImg:
                getActivity().onBackPressed();
                break;
            case R.id.watch_edit_topSureImg:
                break;
        }
    }
}
