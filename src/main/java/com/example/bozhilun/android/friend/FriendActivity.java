/*
 * The main friends screen: a ranking of friends by today's steps in one tab, the waiting friend
 * requests in the other, and the user's own place in a separate header row. Both lists reload in
 * showFriends on every onResume. Returning from the add, requests or sharing pages opened from the
 * toolbar menu, or a like posted from a row, therefore shows the server's new state. Each list is
 * a FriendRows adapter whose rows show replaces when a reply arrives.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.material.tabs.TabLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The friends ranked by today's steps with the user's own row (its likes), the requests waiting,
 * and the add, requests and sharing pages in the toolbar's menu.
 */
public class FriendActivity extends WatchBaseActivity {

    @BindView(R.id.toolbar_normal)
    Toolbar mNormalToolbar;
    @BindView(R.id.recycler_frend)
    RecyclerView recyclerViewFrend;
    @BindView(R.id.recycler_unfrend)
    RecyclerView recyclerViewUnFrend;
    @BindView(R.id.m_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.myFriendPositionTv)
    TextView myFriendPositionTv;
    @BindView(R.id.myFriendMineHeadImg)
    CircleImageView myFriendMineHeadImg;
    @BindView(R.id.myFriendMineNameTv)
    TextView myFriendMineNameTv;
    @BindView(R.id.myFriendMineStepTv)
    TextView myFriendMineStepTv;
    @BindView(R.id.myFriendMinZanImg)
    ImageView myFriendMinZanImg;
    @BindView(R.id.myFriendMineZanCountTv)
    TextView myFriendMineZanCountTv;
    @BindView(R.id.myFriendMineLin)
    LinearLayout myFriendMineLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Created with the activity and kept for its life; showFriends only replaces their rows, so
     * the adapters set in initViews stay attached.
     */
    private final FriendRows friends = new FriendRows(), asking = new FriendRows();

    private void initViews() {
        recyclerViewFrend.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFrend.setAdapter(friends);
        recyclerViewUnFrend.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUnFrend.setAdapter(asking);
        // the friends, and those who asked to be friends
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.friend_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.friend_requests));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the friends list and tab 1 the requests list, so only one of them is
                // visible at a time.
                recyclerViewFrend.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                recyclerViewUnFrend.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is already selected before the listener exists, so the listener
        // never hides the requests list at start; it is hidden here to match.
        recyclerViewUnFrend.setVisibility(View.GONE);
        mNormalToolbar.setTitle(R.string.friend_title);
        // each item's id is its title's
        mNormalToolbar.getMenu().add(0, R.string.friend_add, 0, R.string.friend_add).setOnMenuItemClickListener(item -> open(AddNewFriendActivity.class));
        mNormalToolbar.getMenu().add(0, R.string.friend_requests, 1, R.string.friend_requests).setOnMenuItemClickListener(item -> open(NewFriendApplyActivity.class));
        mNormalToolbar.getMenu().add(0, R.string.friend_sharing, 2, R.string.friend_sharing).setOnMenuItemClickListener(item -> open(FrendSettingActivity.class));
    }

    /**
     * Returns true so the menu click counts as handled.
     */
    private boolean open(Class<?> page) {
        startActivity(new Intent(this, page));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes both lists whenever a page opened from
        // this one closes.
        showFriends();
    }

    /** The ranking by today's steps (the user's own row below it) and the requests still waiting. */
    private void showFriends() {
        // The stored user id as text, compared with each entry's "userid" to find the user's own
        // entry.
        final String me = String.valueOf(SharedPreferencesUtils.readObject(this, "userId"));
        FriendApi.post(this, "list", data -> {
            JSONArray list = (JSONArray) data;
            // The user's own entry is left out of the ranking (withMe false) and shown in the
            // header instead. reload is showFriends itself, so a like redraws both lists.
            friends.show(FriendRows.ranking(this, list, false, this::showFriends));
            for (int i = 0; i < list.length(); i++) {
                JSONObject one = list.optJSONObject(i);
                if (!one.optString("userid").equals(me)) continue;
                // The place is the index in the server's list plus one, the same count ranking
                // uses. With the list [A, me, B] the header shows 2, while A and B read 1 and 3.
                myFriendPositionTv.setText(String.valueOf(i + 1));
                myFriendMineNameTv.setText(one.optString("phone"));
                int steps = one.optInt("steps");
                // A negative step count shows "--", as in the ranking rows.
                myFriendMineStepTv.setText(steps < 0 ? "--" : String.valueOf(steps));
                myFriendMineZanCountTv.setText(String.valueOf(one.optInt("likes")));
            }
        }, "day", WatchUtils.getCurrentDate());
        // The reply is an object, and only its "received" entries in state "waiting" become rows.
        // Each of those rows opens the request page on click; entries in any other state are
        // dropped.
        FriendApi.post(this, "requests", data -> {
            JSONArray received = ((JSONObject) data).optJSONArray("received");
            List<FriendRows.Row> rows = new ArrayList<>();
            for (int i = 0; i < received.length(); i++) {
                JSONObject one = received.optJSONObject(i);
                if ("waiting".equals(one.optString("state"))) rows.add(new FriendRows.Row(one.optString("phone"), () -> open(NewFriendApplyActivity.class)));
            }
            asking.show(rows);
        });
    }

    @OnClick({R.id.myFriendMineLin})
    public void onClick() {
        startActivity(new Intent(this, FrendLoveMineActivity.class));
    }
}
