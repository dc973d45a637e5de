/*
 * Ranks the user and the friends by today's steps, and hands a typed number to the add-friend
 * screen. The ranking is fetched again each time LazyFragment reports the tab visible.
 * FriendRows.ranking builds the rows and is also given showRanking, so the rows can trigger a
 * fresh load.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import org.json.JSONArray;

/**
 * The friends tab: the user and the friends ranked by today's steps, and the search for a number.
 */
public class W30SFrendensFragment extends LazyFragment {

    @BindView(R.id.w30s_listView)
    ListView w30sListView;
    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.edit_seach)
    EditText editSeach;
    @BindView(R.id.frend_find_ok)
    TextView frendFindOk;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w30_s_frendens_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private final FriendRows rows = new FriendRows();

    private void initViews() {
        // The same FriendRows instance feeds the ListView through asList; showRanking later gives
        // it new rows.
        w30sListView.setAdapter(rows.asList());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Hiding the tab fetches nothing; every showing fetches again, so the ranking is current
        // each time the tab comes up.
        if (isVisible) showRanking();
    }

    /** The user and the friends by today's steps. */
    private void showRanking() {
        FriendApi.post(getActivity(), "list", data -> {
            // The reply can come after the view was unbound or the fragment detached, so both are
            // checked before rows are shown.
            if (w30sListView != null && getActivity() != null) rows.show(FriendRows.ranking(getActivity(), (JSONArray) data, true, this::showRanking));
        }, "day", WatchUtils.getCurrentDate());
    }

    /** Searches the number typed, on the add-friend page. */
    @OnClick({R.id.frend_find_ok})
    public void onViewClicked(View view) {
        // Spaces around the typed number are trimmed before it is handed on under
        // AddNewFriendActivity.PHONE.
        startActivity(new Intent(getActivity(), AddNewFriendActivity.class).putExtra(AddNewFriendActivity.PHONE, editSeach.getText().toString().trim()));
    }
}
