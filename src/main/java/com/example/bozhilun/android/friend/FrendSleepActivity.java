/*
 * Shows one friend's sleep for a chosen night, starting at today; the arrow taps step currDay with
 * WatchUtils.obtainAroundDate and call showDate again. Each showDate asks FriendApi.day for that
 * day and, from its "sleep" object, fills the six figure texts through FriendApi.showSleep,
 * toggles the no-data note and sets the quality rating. The friend is the FRIEND_ID extra of the
 * opening Intent.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30SleepDetailActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import org.json.JSONObject;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

/**
 * A friend's sleep for a night.
 */
public class FrendSleepActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.detailSleepQuitRatingBar)
    RatingBar detailSleepQuitRatingBar;
    @BindView(R.id.detailCusSleepView)
    W30S_SleepChart detailCusSleepView;
    @BindView(R.id.text_sleep_nodata)
    TextView text_sleep_nodata;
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
    @BindView(R.id.sleepCurrDateTv)
    TextView sleepCurrDateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_sleep_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.sleepCurrDateLeft, R.id.sleepCurrDateRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // Shares the activity's title as plain text through the system chooser.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle()), null));
                break;
            case R.id.sleepCurrDateLeft:
                showDate(WatchUtils.obtainAroundDate(currDay, true));
                break;
            case R.id.sleepCurrDateRight:
                showDate(WatchUtils.obtainAroundDate(currDay, false));
                break;
        }
    }

    /**
     * Initialised at construction, so it holds today before onCreate calls initViews; afterwards
     * it holds the day last asked for.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the friend's day picked with the arrows. */
    private void showDate(String day) {
        // Set before the request, so the arrows move on from this day even if the reply fails and
        // the callback never runs.
        currDay = day;
        sleepCurrDateTv.setText(day);
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), day, data -> {
            JSONObject shown = (JSONObject) data;
            // Each text shows "--" for a key the "sleep" object lacks, and all six do when the day
            // has no "sleep" at all.
            FriendApi.showSleep(shown, detailAllSleepTv, detailDeepTv, detailHightSleepTv, detailStartSleepTv, detailAwakeTimeTv, detailAwakeNumTv);
            // The no-data note shows only when the day has no "sleep" key.
            text_sleep_nodata.setVisibility(shown.has("sleep") ? View.GONE : View.VISIBLE);
            JSONObject sleep = shown.optJSONObject("sleep");
            // No sleep object gives a rating of 0; otherwise deep and total go to
            // B30SleepDetailActivity.sleepRating, each read as 0 when absent.
            detailSleepQuitRatingBar.setRating(sleep == null ? 0 : B30SleepDetailActivity.sleepRating(sleep.optInt("deep"), sleep.optInt("total")));
        });
    }
}
