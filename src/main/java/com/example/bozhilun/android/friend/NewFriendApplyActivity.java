/*
 * Fills two lists from one "requests" call: requests the user received and requests the user sent,
 * each line the phone number and a state label. Received requests still waiting get accept and
 * refuse actions. Either action posts "answer" and then fetches both lists again, so after an
 * answer the screen shows what the server now holds.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Friend requests received (to accept or refuse) and sent.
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

    /**
     * One adapter per RecyclerView; showRequests hands each a freshly built list on every reply.
     */
    private final FriendRows received = new FriendRows(), sent = new FriendRows();

    private void initViews() {
        friendApplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendApplyRecyclerView.setAdapter(received);
        friendMyApplyRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendMyApplyRecordRecyclerView.setAdapter(sent);
        showRequests();
    }

    /** The requests received (a waiting one with accept and refuse) and the user's own, with their states. */
    private void showRequests() {
        FriendApi.post(this, "requests", data -> {
            JSONObject requests = (JSONObject) data;
            // Only the received list is built with actions; sent requests are never answerable
            // here.
            received.show(rows(requests.optJSONArray("received"), true));
            sent.show(rows(requests.optJSONArray("sent"), false));
        });
    }

    private List<FriendRows.Row> rows(JSONArray requests, boolean toAnswer) {
        List<FriendRows.Row> rows = new ArrayList<>();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject one = requests.optJSONObject(i);
            String state = one.optString("state"), id = one.optString("userid");
            // Any state other than "accepted" or "refused", a missing one included, is labelled as
            // waiting.
            int shown = "accepted".equals(state) ? R.string.friend_accepted : "refused".equals(state) ? R.string.friend_refused : R.string.friend_waiting;
            FriendRows.Row row = new FriendRows.Row(one.optString("phone") + "   " + getString(shown), null);
            // Actions are added only when the state is exactly "waiting". A request with an
            // unknown state is labelled waiting but gets no buttons.
            if (toAnswer && "waiting".equals(state)) {
                // id is captured per row, so each button answers its own request.
                row.action(getString(R.string.friend_accept), () -> answer(id, true));
                row.action(getString(R.string.friend_refuse), () -> answer(id, false));
            }
            rows.add(row);
        }
        return rows;
    }

    private void answer(String friendId, boolean accept) {
        // Once the server replies, both lists are fetched again so the answered request shows its
        // new state.
        FriendApi.post(this, "answer", data -> showRequests(), "friendId", friendId, "accept", accept);
    }

    @OnClick({R.id.commentB30BackImg})
    public void onClick() {
        finish();
    }
}
