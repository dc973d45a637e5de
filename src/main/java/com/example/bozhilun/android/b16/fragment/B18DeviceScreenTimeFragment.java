package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class B18DeviceScreenTimeFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView saveText;
    TextView b18ScreenTimeTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_device_screen_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.b30LongSitStartRel:
                break;
        }
    }
}
