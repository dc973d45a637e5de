package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.google.android.material.tabs.TabLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The friends list with the user's own row on top.
 */
public class FriendActivity extends WatchBaseActivity {

    @BindView(R.id.toolbar_normal)
    Toolbar mNormalToolbar;
    @BindView(R.id.recycler_frend)
    RecyclerView recyclerViewFrend;
    @BindView(R.id.recycler_unfrend)
    RecyclerView recyclerViewUnFrend;
    @BindView(R.id.m_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.myFriendPositionTv)
    TextView myFriendPositionTv;
    @BindView(R.id.myFriendMineHeadImg)
    CircleImageView myFriendMineHeadImg;
    @BindView(R.id.myFriendMineNameTv)
    TextView myFriendMineNameTv;
    @BindView(R.id.myFriendMineStepTv)
    TextView myFriendMineStepTv;
    @BindView(R.id.myFriendMinZanImg)
    ImageView myFriendMinZanImg;
    @BindView(R.id.myFriendMineZanCountTv)
    TextView myFriendMineZanCountTv;
    @BindView(R.id.myFriendMineLin)
    LinearLayout myFriendMineLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.myFriendMineLin})
    public void onClick() {
        startActivity(new Intent(this, FrendLoveMineActivity.class));
    }
}
