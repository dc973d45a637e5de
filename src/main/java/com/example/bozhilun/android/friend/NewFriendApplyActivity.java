package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Friend requests received and sent.
 */
public class NewFriendApplyActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.friendApplyRecyclerView)
    RecyclerView friendApplyRecyclerView;
    @BindView(R.id.friendMyApplyRecordRecyclerView)
    RecyclerView friendMyApplyRecordRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_apply_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.commentB30BackImg})
    public void onClick() {
        finish();
    }
}
