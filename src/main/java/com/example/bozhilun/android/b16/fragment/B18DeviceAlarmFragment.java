package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class B18DeviceAlarmFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ListView b18AlarmListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_device_alarm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
        }
    }
}
