package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class B18LongSitFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView showB18LongSitStartTv;
    RelativeLayout b18LongSitStartRel;
    TextView showB30LongSitEndTv;
    RelativeLayout b30LongSitEndRel;
    TextView show18LongSitTv;
    RelativeLayout b18LongSitTimeRel;
    ToggleButton b18LongSitToggleBtn;
    TextView commentB30TitleTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_long_sit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.b18LongSitStartRel:
                break;
            case R.id.b30LongSitEndRel:
                break;
            case R.id.b18LongSitTimeRel:
                break;
            case R.id.b18LongSitSaveBtn:
                break;
        }
    }
}
