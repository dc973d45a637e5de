/*
 * Lists the friends who liked the user today. The RecyclerView gets an empty FriendRows at once,
 * and the "likedMe" reply for today's date fills it through show.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * The friends who liked the user's steps today.
 */
public class FrendLoveMineActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.toolbar_normal)
    Toolbar toolbarNormal;
    @BindView(R.id.rec_list_loveme)
    RecyclerView recListLoveme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_love_mine_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        final FriendRows rows = new FriendRows();
        recListLoveme.setLayoutManager(new LinearLayoutManager(this));
        recListLoveme.setAdapter(rows);
        // The reply is taken as a JSON array of likers; a failed request only toasts and leaves
        // the list empty.
        FriendApi.post(this, "likedMe", data -> {
            JSONArray fans = (JSONArray) data;
            List<FriendRows.Row> shown = new ArrayList<>();
            // Each liker becomes a row with their phone as its text and no click, so
            // FriendRows.bind leaves the row unclickable and, with no actions, hides both buttons.
            for (int i = 0; i < fans.length(); i++) shown.add(new FriendRows.Row(fans.optJSONObject(i).optString("phone"), null));
            rows.show(shown);
        }, "day", WatchUtils.getCurrentDate());
    }
}
