/*
 * Shows the notification-message screen. It binds a title, a RecyclerView and a back icon, sets
 * the title text, and finishes when the back icon is tapped.
 */
package com.example.bozhilun.android.h8.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * List of the message kinds pushed to the watch.
 */
public class NotiMsgFragment extends WatchBaseActivity {

    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.notiMsgRecyclerView)
    RecyclerView notiMsgRecyclerView;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_msg_fragment_layout);
        ButterKnife.bind(this);
        // Uses the same title string resource as the message settings screen.
        commentB30TitleTv.setText(R.string.string_noti_msg);
    }

    @OnClick({R.id.commentB30BackImg})
    public void onClick() {
        finish();
    }

}
