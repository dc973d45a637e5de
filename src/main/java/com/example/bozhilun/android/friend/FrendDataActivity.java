/*
 * Shows one friend's data for today, as fetched by FriendApi.day using the friend id from the
 * intent. Values are filled in when the callback returns, and FriendApi.value reads keys, nested
 * ones included, from the day's JSON. The SpO2, HRV and cycle rows start hidden; only the cycle
 * row is shown, and only when the day has a women entry. Tapping a row opens a detail screen and
 * passes along this screen's intent extras, so each detail screen gets the same friend id and
 * name.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import org.json.JSONObject;

/**
 * A friend's day as the friend's app uploaded it: one row per data type, each opening its detail screen.
 */
public class FrendDataActivity extends WatchBaseActivity {

    @BindView(R.id.frend_step_number)
    TextView frendStepNumber;
    @BindView(R.id.frend_step_dis)
    TextView frendStepDis;
    @BindView(R.id.frend_step_kcl)
    TextView frendStepKcl;
    @BindView(R.id.frend_slee_deep)
    TextView frendSleeDeep;
    @BindView(R.id.frend_sleep_shallow)
    TextView frendSleepShallow;
    @BindView(R.id.frend_sleep_time)
    TextView frendSleepTime;
    @BindView(R.id.frend_hrart_max)
    TextView frendHrartMax;
    @BindView(R.id.frend_heart_min)
    TextView frendHeartMin;
    @BindView(R.id.frend_hreat_average)
    TextView frendHreatAverage;
    @BindView(R.id.rela_bp)
    RelativeLayout rela_bp;
    @BindView(R.id.frend_bp_max)
    TextView frendBpMax;
    @BindView(R.id.frend_bp_min)
    TextView frendBpMin;
    @BindView(R.id.frend_bp_average)
    TextView frendBpAverage;
    @BindView(R.id.spo2MaxTv)
    TextView spo2MaxTv;
    @BindView(R.id.spo2MinTv)
    TextView spo2MinTv;
    @BindView(R.id.spo2AvgTv)
    TextView spo2AvgTv;
    @BindView(R.id.friendHomeHrvSourceTv)
    TextView friendHomeHrvSourceTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.friendSpo2Lin)
    RelativeLayout friendSpo2Lin;
    @BindView(R.id.friendHrvLin)
    RelativeLayout friendHrvLin;
    @BindView(R.id.friendWomenLin)
    RelativeLayout friendWomenLin;
    @BindView(R.id.friendHomeWomenStatusTv)
    TextView friendHomeWomenStatusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_data_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String name = getIntent().getStringExtra(FriendApi.FRIEND_NAME);
        // Without a name in the intent, the layout's own title stays.
        if (name != null) commentB30TitleTv.setText(name);
        // no upload carries SpO2 or HRV: those rows stay hidden; the cycle's shows when the day has one
        friendSpo2Lin.setVisibility(View.GONE);
        friendHrvLin.setVisibility(View.GONE);
        friendWomenLin.setVisibility(View.GONE);
        // Always asks for today's date, so this screen never shows another day.
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), WatchUtils.getCurrentDate(), data -> {
            JSONObject day = (JSONObject) data;
            frendStepNumber.setText(FriendApi.value(day, "steps"));
            frendStepDis.setText(FriendApi.value(day, "distance"));
            frendStepKcl.setText(FriendApi.value(day, "kcal"));
            // Two keys read a field inside a nested object, such as sleep then deep.
            frendSleeDeep.setText(FriendApi.value(day, "sleep", "deep"));
            frendSleepShallow.setText(FriendApi.value(day, "sleep", "shallow"));
            frendSleepTime.setText(FriendApi.value(day, "sleep", "total"));
            frendHrartMax.setText(FriendApi.value(day, "heart", "max"));
            frendHeartMin.setText(FriendApi.value(day, "heart", "min"));
            frendHreatAverage.setText(FriendApi.value(day, "heart", "avg"));
            frendBpMax.setText(FriendApi.value(day, "blood", "high"));
            frendBpMin.setText(FriendApi.value(day, "blood", "low"));
            // Example: blood with high 120 and low 80 shows "120/80". A day with no blood entry
            // shows "--" instead of joining two fallback values.
            frendBpAverage.setText(day.has("blood") ? FriendApi.value(day, "blood", "high") + "/" + FriendApi.value(day, "blood", "low") : "--");
            if (day.has("women")) {
                friendWomenLin.setVisibility(View.VISIBLE);
                // The cycle state is worked out for today from the women object, using the same
                // date as the request.
                friendHomeWomenStatusTv.setText(FriendWomenActivity.state(this, day.optJSONObject("women"), WatchUtils.getCurrentDate()));
            }
        });
    }

    /** A detail page of this friend. */
    private void open(Class<?> page) {
        // putExtras(getIntent()) copies every extra, including FRIEND_ID and FRIEND_NAME, so a
        // detail page needs nothing else to load the same friend.
        startActivity(new Intent(this, page).putExtras(getIntent()));
    }

    @OnClick({R.id.rela_bp, R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.friendSpo2Lin, R.id.friendHrvLin, R.id.friendWomenLin, R.id.rela_step, R.id.rela_sleep, R.id.rela_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_bp:
                open(NewFriendBpActivity.class);
                break;
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // Shares the activity title as plain text through the system chooser.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle()), null));
                break;
            case R.id.friendWomenLin:
                open(FriendWomenActivity.class);
                break;
            case R.id.rela_step:
                open(FrendStepActivity.class);
                break;
            case R.id.rela_sleep:
                open(FrendSleepActivity.class);
                break;
            case R.id.rela_heart:
                open(FrendHeartActivity.class);
                break;
        }
    }
}
