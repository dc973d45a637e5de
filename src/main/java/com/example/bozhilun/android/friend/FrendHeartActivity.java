/*
 * Shows one friend's heart rate for a chosen day, starting at today. The arrow taps move currDay
 * with WatchUtils.obtainAroundDate and call showDate again. Each showDate asks FriendApi.day for
 * that day and rebuilds the list adapter from the "heartRows" rows. It flattens the same rows into
 * points for the chart view and fills the max, min and average texts from the "heart" object. The
 * friend is the FRIEND_ID extra of the Intent that opened the activity.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.moyoung.adapter.W35HeartAdapter;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A friend's heart rate for a day.
 */
public class FrendHeartActivity extends WatchBaseActivity {

    @BindView(R.id.detailHeartMaxTv)
    TextView detailHeartMaxTv;
    @BindView(R.id.detailHeartMinTv)
    TextView detailHeartMinTv;
    @BindView(R.id.detailHeartAvgTv)
    TextView detailHeartAvgTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b30HeartDetailView)
    B30CusHeartView b30HeartDetailView;
    @BindView(R.id.b30HeartDetailRecyclerView)
    RecyclerView b30HeartDetailRecyclerView;
    @BindView(R.id.commArrowDate)
    TextView rateCurrdateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_heart_layout);
        ButterKnife.bind(this);
        // The layout manager is set once here; each load in showDate only swaps in a new adapter.
        b30HeartDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initViews touches the views bound above, so it must come after ButterKnife.bind.
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // Shares the activity's title as plain text through the system chooser.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle()), null));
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
     * Field initialisers run when the activity is constructed, so currDay already holds today when
     * onCreate reaches initViews, though it is declared below; after that it is the day last asked
     * for.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the friend's day picked with the arrows. */
    private void showDate(String day) {
        // currDay changes before the request, so a later arrow tap starts from this day even when
        // the reply fails, since a failure in FriendApi.post only shows a toast and never runs
        // this callback.
        currDay = day;
        rateCurrdateTv.setText(day);
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), day, data -> {
            JSONObject shown = (JSONObject) data;
            // An empty list when the day has no "heartRows"; each row maps a time to a value, such
            // as {"08:00": 72}.
            List<Map<String, Integer>> rows = FriendApi.rows(shown, "heartRows");
            b30HeartDetailRecyclerView.setAdapter(new W35HeartAdapter(this, rows));
            List<CusVPHalfRateData> rates = new ArrayList<>();
            for (Map<String, Integer> row : rows) {
                // Every entry of every row becomes one chart point, so the rows {"a": 70} and
                // {"b": 80, "c": 75} give three points.
                for (Map.Entry<String, Integer> slot : row.entrySet()) {
                    CusVPHalfRateData rate = new CusVPHalfRateData();
                    rate.setTime(slot.getKey());
                    rate.setRateValue(slot.getValue());
                    rates.add(rate);
                }
            }
            b30HeartDetailView.setHalfHourRates(rates);
            // Each text shows "--" when the friend's day has no "heart" object or that object
            // lacks the key.
            detailHeartMaxTv.setText(FriendApi.value(shown, "heart", "max"));
            detailHeartMinTv.setText(FriendApi.value(shown, "heart", "min"));
            detailHeartAvgTv.setText(FriendApi.value(shown, "heart", "avg"));
        });
    }
}
