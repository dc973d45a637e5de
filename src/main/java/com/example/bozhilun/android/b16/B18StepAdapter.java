/*
 * Shows step rows in a RecyclerView, one row per map in the supplied list. Each row is inflated
 * from item_b30_step_detail_layout. The map's key is written as the time and its value as the
 * count, and a count of zero is shown as "--". The list is stored without copying, so the caller's
 * later changes appear only after the adapter is notified.
 */
package com.example.bozhilun.android.b16;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import java.util.List;
import java.util.Map;

public class B18StepAdapter extends RecyclerView.Adapter<B18StepAdapter.B18StepViewHolder> {

    private List<Map<String, Integer>> list;
    private Context mContext;

    public B18StepAdapter(List<Map<String, Integer>> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public B18StepAdapter.B18StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply while the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_b30_step_detail_layout, parent, false);
        return new B18StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(B18StepAdapter.B18StepViewHolder holder, int position) {
        // Each map is expected to hold one entry. With several entries, each one overwrites both
        // TextViews and the last in iteration order wins. For example, {"08:00"=0} shows "08:00"
        // and "--".
        for (Map.Entry<String, Integer> entry : list.get(position).entrySet()) {
            // Values must be non-null, because this comparison unboxes the Integer.
            if(entry.getValue() != 0){
                holder.timeTv.setText(entry.getKey());
                holder.stepTv.setText(entry.getValue()+"");
            }else {
                holder.timeTv.setText(entry.getKey());
                holder.stepTv.setText("--");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, and an empty list shows no rows.
        return list.size();
    }

    class B18StepViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv, stepTv;

        public B18StepViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.itemB30StepDetailTimeTv);
            stepTv = itemView.findViewById(R.id.itemB30StepDetailKcalTv);
        }
    }

}
