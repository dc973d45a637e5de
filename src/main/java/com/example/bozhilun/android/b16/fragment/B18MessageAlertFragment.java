package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

public class B18MessageAlertFragment extends LazyFragment {

    ImageView newSearchRightImg1;
    FrameLayout newSearchTitleLeft;
    TextView newSearchTitleTv;
    ToggleButton b30SkypeTogg;
    ToggleButton b30WhatsAppTogg;
    ToggleButton b30FacebookTogg;
    ToggleButton b30LinkedTogg;
    ToggleButton b30TwitterTogg;
    ToggleButton b30ViberTogg;
    ToggleButton b30LineTogg;
    ToggleButton b30SnapchartTogg;
    ToggleButton b30InstagramTogg;
    ToggleButton b30GmailTogg;
    ToggleButton b30WechatTogg;
    ToggleButton b30QQTogg;
    ToggleButton b30MessageTogg;
    ToggleButton b30PhoneTogg;
    ToggleButton b30OhterTogg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_message_alert, container, false);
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
            case R.id.msgOpenNitBtn:
                break;
        }
    }
}
