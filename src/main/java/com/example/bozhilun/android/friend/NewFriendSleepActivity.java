/*
 * Shows one night of a friend's sleep, stepped day by day with the arrows. showDate moves currDay
 * and the date label, then fetches the friend's data for that day. The friend is the FRIEND_ID
 * extra of the starting intent. The reply fills the totals through FriendApi.showSleep, and the
 * start and end labels from the "sleep" entry's sleeptime and waketime.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import org.json.JSONObject;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

/**
 * A friend's sleep for a night (new layout).
 */
public class NewFriendSleepActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.detailCusSleepView)
    W30S_SleepChart detailCusSleepView;
    @BindView(R.id.detailAllSleepTv)
    TextView detailAllSleepTv;
    @BindView(R.id.detailAwakeNumTv)
    TextView detailAwakeNumTv;
    @BindView(R.id.detailStartSleepTv)
    TextView detailStartSleepTv;
    @BindView(R.id.detailAwakeTimeTv)
    TextView detailAwakeTimeTv;
    @BindView(R.id.detailDeepTv)
    TextView detailDeepTv;
    @BindView(R.id.detailHightSleepTv)
    TextView detailHightSleepTv;
    @BindView(R.id.commArrowDate)
    TextView sleepCurrDateTv;
    @BindView(R.id.cusFriendSleepView)
    CusFriendSleepView cusFriendSleepView;
    @BindView(R.id.friendSleepSeekBar)
    SeekBar friendSleepSeekBar;
    @BindView(R.id.friendStartSleepTv)
    TextView friendStartSleepTv;
    @BindView(R.id.friendEndSleepTv)
    TextView friendEndSleepTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_sleep_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The first load is today, the value currDay starts with.
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                showDate(WatchUtils.obtainAroundDate(currDay, true));
                break;
            case R.id.commArrowRight:
                showDate(WatchUtils.obtainAroundDate(currDay, false));
                break;
        }
    }

    /**
     * The day shown; only showDate changes it, and the arrows step from it.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the friend's day picked with the arrows. */
    private void showDate(String day) {
        currDay = day;
        sleepCurrDateTv.setText(day);
        // The friend's id is read from the intent on each call, so every day fetched belongs to
        // the friend the screen was opened for.
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), day, data -> {
            JSONObject shown = (JSONObject) data;
            // showSleep fills the six labels in the order they are passed, so swapping two
            // arguments would put values in the wrong labels.
            FriendApi.showSleep(shown, detailAllSleepTv, detailDeepTv, detailHightSleepTv, detailStartSleepTv, detailAwakeTimeTv, detailAwakeNumTv);
            // The start and end labels take the sleeptime and waketime that FriendApi.value picks
            // under "sleep".
            friendStartSleepTv.setText(FriendApi.value(shown, "sleep", "sleeptime"));
            friendEndSleepTv.setText(FriendApi.value(shown, "sleep", "waketime"));
        });
    }
}
