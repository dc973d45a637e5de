/*
 * Shows one precision-sleep item passed in by intent extras: title, normal range, value, status
 * and description, with a fallback title when none is given.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** One precision-sleep item explained: its range, value and status as the sleep screen hands them in. */
public class B31sPercisionSleepDescActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.percisionSleepDescRangeTv)
    TextView percisionSleepDescRangeTv;
    @BindView(R.id.percisionSleepDescValueTv)
    TextView percisionSleepDescValueTv;
    @BindView(R.id.percisionSleepDescStatusTv)
    TextView percisionSleepDescStatusTv;
    @BindView(R.id.percisionSleepDescTv)
    TextView percisionSleepDescTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31s_percision_sleep_desc_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        // Only the title has a fallback; the other extras are set as given, and one that is
        // missing leaves its view empty.
        String title = getIntent().getStringExtra("title");
        commentB30TitleTv.setText(title == null ? getString(R.string.b31_sleep_desc) : title);
        percisionSleepDescRangeTv.setText(getIntent().getStringExtra("range"));
        percisionSleepDescValueTv.setText(getIntent().getStringExtra("value"));
        percisionSleepDescStatusTv.setText(getIntent().getStringExtra("status"));
        percisionSleepDescTv.setText(getIntent().getStringExtra("desc"));
    }

    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        finish();
    }
}
