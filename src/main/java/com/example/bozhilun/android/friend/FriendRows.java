/*
 * Holds the rows of the friend screens and draws them in two kinds of list: this class is the
 * RecyclerView adapter, and asList returns a BaseAdapter over the same rows for a ListView. A
 * screen builds Row objects, often through ranking from a friend/list reply, and passes them to
 * show, which replaces the rows and notifies both adapters. bind draws one row the same way for
 * both: its text, its click and at most two buttons.
 */
package com.example.bozhilun.android.friend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the friend screens: a text, a click on the row and up to two buttons, for a
 * RecyclerView or (asList) a ListView.
 */
public class FriendRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One row of a friend list; actions and onActions are parallel lists that action keeps the
     * same length.
     */
    public static class Row {
        final String text;
        final Runnable onClick;
        final List<String> actions = new ArrayList<>();
        final List<Runnable> onActions = new ArrayList<>();

        public Row(String text, Runnable onClick) {
            this.text = text;
            this.onClick = onClick;
        }

        /** Adds a button with its action. */
        public Row action(String label, Runnable onAction) {
            actions.add(label);
            onActions.add(onAction);
            return this;
        }
    }

    /**
     * The ranking (friend/list, most steps first) as rows: a friend's row opens the friend's day
     * and has a like button until liked today; the user's own row (left out unless withMe) opens
     * who liked the user.
     */
    public static List<Row> ranking(final Context context, JSONArray list, boolean withMe, final Runnable reload) {
        // The stored user id as text, compared with each entry's "userid" to spot the user's own
        // entry.
        String me = String.valueOf(SharedPreferencesUtils.readObject(MyApp.getContext(), "userId"));
        List<Row> shown = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            final JSONObject one = list.optJSONObject(i);
            final String id = one.optString("userid"), phone = one.optString("phone");
            boolean mine = id.equals(me);
            // The user's own entry is skipped unless withMe, but the rank still uses i + 1 over
            // the whole list, so the other rows keep the server's numbering.
            if (mine && !withMe) continue;
            int steps = one.optInt("steps");
            // Steps below 0 show "--". For example, the third entry with 5000 steps and 2 likes
            // formats rank 3, its phone, "5000" and 2 through friend_rank_row.
            String text = context.getString(R.string.friend_rank_row, i + 1, phone, steps < 0 ? "--" : String.valueOf(steps), one.optInt("likes"));
            // The user's own row opens the likers page. A friend's row opens FrendDataActivity
            // with the id as FRIEND_ID and the phone as FRIEND_NAME.
            Row row = new Row(text, () -> context.startActivity(mine ? new Intent(context, FrendLoveMineActivity.class)
                    : new Intent(context, FrendDataActivity.class).putExtra(FriendApi.FRIEND_ID, id).putExtra(FriendApi.FRIEND_NAME, phone)));
            // A like button appears only on friends not yet liked. It posts "like" with today's
            // date, and on success runs reload so the list is redrawn from the server's new state.
            if (!mine && !one.optBoolean("liked")) {
                row.action(context.getString(R.string.friend_like), () -> FriendApi.post(context, "like", data -> reload.run(),
                        "friendId", id, "day", WatchUtils.getCurrentDate()));
            }
            shown.add(row);
        }
        return shown;
    }

    private final List<Row> rows = new ArrayList<>();
    /**
     * A BaseAdapter over the same rows list, so one call to show updates a ListView and a
     * RecyclerView alike.
     */
    private final BaseAdapter list = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when the ListView offers one; bind then overwrites
            // everything the last row set.
            View view = convertView != null ? convertView : inflate(parent);
            bind(view, rows.get(position));
            return view;
        }
    };

    public void show(List<Row> shown) {
        rows.clear();
        rows.addAll(shown);
        notifyDataSetChanged();
        // Both adapters are notified because either may be attached to a list.
        list.notifyDataSetChanged();
    }

    public BaseAdapter asList() {
        return list;
    }

    private static View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_row_layout, parent, false);
    }

    private static void bind(View view, final Row row) {
        ((TextView) view.findViewById(R.id.friendRowTv)).setText(row.text);
        // Setting a listener makes the view clickable, but null does not undo that on a reused
        // view, so clickable is set after it to match whether the row has a click.
        view.setOnClickListener(row.onClick == null ? null : v -> row.onClick.run());
        view.setClickable(row.onClick != null);
        int[] buttons = {R.id.friendRowAction1, R.id.friendRowAction2};
        for (int i = 0; i < buttons.length; i++) {
            Button button = view.findViewById(buttons[i]);
            // Buttons past the row's actions are hidden, so a row with one action shows only the
            // first button. A hidden button keeps its old listener but cannot be tapped while
            // gone.
            button.setVisibility(i < row.actions.size() ? View.VISIBLE : View.GONE);
            if (i >= row.actions.size()) continue;
            button.setText(row.actions.get(i));
            final Runnable action = row.onActions.get(i);
            button.setOnClickListener(v -> action.run());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row; bind does the rest.
        return new RecyclerView.ViewHolder(inflate(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
