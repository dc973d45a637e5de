/*
 * Binds SpO2 readings to rows of item_measure_spo2_layout, showing time and value. A long press on
 * a row hands its current position to an optional listener, which the caller can use to act on
 * that reading.
 */
package com.example.bozhilun.android.b30.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.MeasureSpo2Bean;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

/**
 * Manual SpO2 measurements of a day: time and value per row; a long press gives the row's
 * position to the listener.
 */
public class MeasureSpo2Adapter extends RecyclerView.Adapter<MyViewHolder> {

    public interface MeasureItemLongClickListener {
        void positionClick(int p);
    }

    private final List<MeasureSpo2Bean> list;
    private final Context mContext;
    /**
     * Optional; it is read when the press happens, so it can be set before or after rows are
     * bound.
     */
    private MeasureItemLongClickListener measureItemLongClickListener;

    public MeasureSpo2Adapter(List<MeasureSpo2Bean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setMeasureItemLongClickListener(MeasureItemLongClickListener listener) {
        this.measureItemLongClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // requires.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_measure_spo2_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MeasureSpo2Bean bean = list.get(position);
        holder.setText(R.id.itemMeasureTimeTv, bean.getMeasureTime());
        holder.setText(R.id.itemMeasureValueTv, bean.getSpo2Value());
        // A new listener is set on every bind, so a recycled row never keeps an old one.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unconsumed.
                if (measureItemLongClickListener == null) return false;
                // The position is taken at press time rather than from the bind argument, so it
                // stays right after rows move.
                measureItemLongClickListener.positionClick(holder.getLayoutPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }
}
