package com.example.bozhilun.android.zhouhai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

/**
 * The W30 "mine" tab: profile and the settings rows.
 */
public class W30SMineFragment extends LazyFragment {

    @BindView(R.id.userImageHead)
    ImageView userImageHead;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.totalKilometers)
    TextView totalKilometers;
    @BindView(R.id.equalStepNumber)
    TextView equalStepNumber;
    @BindView(R.id.standardDay)
    TextView standardDay;
    @BindView(R.id.mine_mac_id)
    TextView mineMacId;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.privatemode_cardview)
    CardView privatemodeCardview;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w30_s_mine_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
    }

    @OnClick({R.id.userImageHead, R.id.privatemode_cardview, R.id.personalData, R.id.smartAlert, R.id.findFriends, R.id.mineSetting, R.id.card_frend, R.id.mineNotiMsgCardView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smartAlert:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.zhouhai.activity.W30SReminderActivity.class));
                break;
            case R.id.findFriends:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.friend.AddNewFriendActivity.class));
                break;
            case R.id.card_frend:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.friend.FriendActivity.class));
                break;
        }
    }
}
