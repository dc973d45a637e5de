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

public class XWatchMsgAlertFragment extends LazyFragment {

    TextView newSearchTitleTv;
    ImageView newSearchRightImg1;
    ToggleButton xWatchSkypeTogg;
    ToggleButton xWatchWhatsAppTogg;
    ToggleButton xWatchFacebookTogg;
    ToggleButton xWatchTwitterTogg;
    ToggleButton xWatchWechatTogg;
    ToggleButton xWatchQQTogg;
    ToggleButton xWatchMessageTogg;
    ToggleButton xWatchPhoneTogg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_msg_alert, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.newSearchTitleLeft:
                getActivity().onBackPressed();
                break;
            case R.id.newSearchRightImg1:
                break;
            case R.id.xWatchMsgOpenNitBtn:
                break;
        }
    }
}
