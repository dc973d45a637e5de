/*
 * Step detail list built on RecyclerView. Each row is inflated from item_w35_detail_row and bound
 * from one map of the list: the map's key becomes the time text and its value the step count. The
 * list is held as passed, not copied, so changes to it show after a notify call.
 */
package com.example.bozhilun.android.moyoung.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import java.util.List;
import java.util.Map;

/**
 * The W35 step detail list: one row per map, its time label and the steps of that period.
 */
public class W35StepAdapter extends RecyclerView.Adapter<W35StepAdapter.RowHolder> {

    private final List<Map<String, Integer>> list;
    private final Context mContext;

    public W35StepAdapter(List<Map<String, Integer>> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_w35_detail_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Each map is expected to hold a single entry. With several entries, the row ends up
        // showing the last one the iteration reaches.
        for (Map.Entry<String, Integer> entry : list.get(position).entrySet()) {
            holder.timeTv.setText(entry.getKey());
            holder.valueTv.setText(String.valueOf(entry.getValue()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a crash.
        return list == null ? 0 : list.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView timeTv, valueTv;

        RowHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.itemW35DetailTimeTv);
            valueTv = itemView.findViewById(R.id.itemW35DetailValueTv);
        }
    }
}
