package com.example.bozhilun.android.friend;

import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.haibin.calendarview.CalendarView;

/**
 * A friend's cycle calendar.
 */
public class FriendWomenActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.friendWomenCalendarView)
    CalendarView friendWomenCalendarView;
    @BindView(R.id.friendWomenShowChooseDateTv)
    TextView friendWomenShowChooseDateTv;
    @BindView(R.id.friendWomenShowWomenStateTv)
    TextView friendWomenShowWomenStateTv;
    @BindView(R.id.friendWomenCurrDateTv)
    TextView friendWomenCurrDateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_women_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.friendWomenCurrDateLeft, R.id.friendWomenCurrDateRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.friendWomenCurrDateLeft:
                showDate(WatchUtils.obtainAroundDate(currDay, true));
                break;
            case R.id.friendWomenCurrDateRight:
                showDate(WatchUtils.obtainAroundDate(currDay, false));
                break;
        }
    }

    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the day picked with the arrows. */
    private void showDate(String day) {
        currDay = day;
        friendWomenCurrDateTv.setText(day);
    }
}
