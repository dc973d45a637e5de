/*
 * Shows one day of a friend's blood pressure, stepped back and forth with the arrows. showDate
 * moves currDay and the date label, then asks FriendApi.day for that friend and day. The friend is
 * the FRIEND_ID extra of the intent that opened the screen. The reply fills the list with one
 * high/low line, or with no line when it has no "blood" entry.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusB30CusBloadView;
import com.example.bozhilun.android.base.WatchBaseActivity;
import org.json.JSONObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

/**
 * A friend's blood pressure for a day.
 */
public class NewFriendBpActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView bloadCurrDateTv;
    @BindView(R.id.friendCusB30BpView)
    CusB30CusBloadView friendCusB30BpView;
    @BindView(R.id.friendDetailBloadRecyclerView)
    RecyclerView friendDetailBloadRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_bp_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The list adapter; showDate gives it a freshly built list on each reply.
     */
    private final FriendRows blood = new FriendRows();

    private void initViews() {
        friendDetailBloadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendDetailBloadRecyclerView.setAdapter(blood);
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
     * The day shown, starting at today; only showDate changes it, and both arrows step from it.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the friend's day picked with the arrows. */
    private void showDate(String day) {
        // currDay moves before the request, so a further arrow tap steps from the newly chosen
        // day.
        currDay = day;
        bloadCurrDateTv.setText(day);
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), day, data -> {
            JSONObject shown = (JSONObject) data;
            List<FriendRows.Row> rows = new ArrayList<>();
            // A reply of high 120 and low 80 reads "120/80 mmHg". With no "blood" key the list is
            // emptied, so a day without readings doesn't keep the previous day's line.
            if (shown.has("blood")) rows.add(new FriendRows.Row(FriendApi.value(shown, "blood", "high") + "/" + FriendApi.value(shown, "blood", "low") + " mmHg", null));
            blood.show(rows);
        });
    }
}
