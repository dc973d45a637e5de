/*
 * Loads the friend's upload for today once, keeps its "women" object, and turns any day picked
 * with the calendar or the arrows into a state label through state. showDate is the only place
 * that moves currDay. It updates both date labels and the state text, then moves the calendar to
 * the day. Until the reply comes, women is null and the state reads "--". The reply then redraws
 * whatever day is current.
 */
package com.example.bozhilun.android.friend;

import android.content.Context;
import android.os.Bundle;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.haibin.calendarview.CalendarView;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONObject;

/**
 * A friend's cycle calendar: the state of the day picked on the calendar or with the arrows, from
 * the cycle settings of the friend's upload of today.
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
        friendWomenCalendarView.setOnDateChangeListener((v, year, month, day) -> {
            // The listener's month is taken as zero-based: month 0 and day 5 become "-01-05" after
            // the year, the yyyy-MM-dd form that showDate and state parse.
            String picked = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            // showDate moves the calendar with setDate, which may fire this listener again;
            // comparing with currDay keeps that from redrawing the same day over and over.
            if (!picked.equals(currDay)) showDate(picked);
        });
        // Only today's upload is fetched, since the cycle settings it carries are applied to every
        // day picked later.
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), WatchUtils.getCurrentDate(), data -> {
            // optJSONObject leaves women null when the reply has no "women" object, so every day
            // keeps showing "--".
            women = ((JSONObject) data).optJSONObject("women");
            showDate(currDay);
        });
        // Draws today at once with "--", before the request above has answered.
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

    /**
     * The day shown, in the yyyy-MM-dd form that showDate parses; it starts at today and changes
     * only through showDate.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /** The friend's cycle settings (a WomenSetting as JSON), null until they come or when none. */
    private JSONObject women;

    /** Shows the day picked and the friend's state on it. */
    private void showDate(String day) {
        currDay = day;
        friendWomenCurrDateTv.setText(day);
        friendWomenShowChooseDateTv.setText(day);
        friendWomenShowWomenStateTv.setText(women == null ? "--" : state(this, women, day));
        try {
            // A day that fails to parse leaves the calendar where it was; the labels above are
            // already set.
            friendWomenCalendarView.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The state on day (yyyy-MM-dd) of the cycle settings (a WomenSetting as JSON): baby time in the
     * baby mom's mode, else period, safe or fertile, the cycle split as the ZH bracelet service
     * splits it (the period, safe days, ten fertile days, nine safe days; a short cycle takes its
     * lack from the fertile days), repeated before and after the last period's start.
     */
    public static String state(Context context, JSONObject women, String day) {
        // The JSON is read back into WomenSetting through Gson, so its keys must match that
        // class's fields.
        WomenSetting setting = new Gson().fromJson(women.toString(), WomenSetting.class);
        if (setting.getWomenStatus() == EWomenStatus.MAMAMI) return context.getString(R.string.women_baby_time);
        // Cycle 28 with period 5 gives fertile min(10, 14) = 10; cycle 20 with period 5 gives 6. A
        // cycle shorter than period + 9 makes fertile negative, and then no day falls in the
        // fertile range below.
        int cycle = setting.getMenesInterval(), fertile = Math.min(10, cycle - setting.getMenseLength() - 9);
        long from, to;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // A failure here is caught by the catch below, which takes every exception, so the
            // state shows "--". That covers a null last-period date or text that doesn't parse,
            // for the start or for day.
            from = format.parse(setting.getMenesLasterday().getDateForDb()).getTime();
            to = format.parse(day).getTime();
        } catch (Exception e) {
            return "--";
        }
        // Whole days since the last period's start are rounded, so an hour of daylight-saving
        // shift doesn't change the count. floorMod keeps the offset in 0..cycle-1 for days before
        // the start too: with cycle 28, day -3 maps to 25.
        int inCycle = (int) Math.floorMod(Math.round((to - from) / 86400000.0), (long) cycle);
        // Offsets 0 to period length - 1 are the period.
        if (inCycle < setting.getMenseLength()) return context.getString(R.string.women_period);
        // With cycle 28 and fertile 10, offsets 9 to 18 are fertile. Offsets 19 to 27 are the last
        // nine safe days, and with period 5, offsets 5 to 8 are the first safe days.
        if (inCycle >= cycle - 9 - fertile && inCycle < cycle - 9) return context.getString(R.string.friend_women_fertile);
        return context.getString(R.string.friend_women_safe);
    }
}
