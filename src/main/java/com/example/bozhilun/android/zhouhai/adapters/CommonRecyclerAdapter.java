/*
 * Keeps the context, data list and row layout given to the constructor. onCreateViewHolder
 * inflates that layout into a MyViewHolder. onBindViewHolder hands the row's item to the
 * subclass's convert and then attaches the click and long-click listeners. The list is stored as
 * given, not copied, so later changes to it show only after the caller notifies the adapter.
 */
package com.example.bozhilun.android.zhouhai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list with one row layout; subclasses fill each row in convert.
 * Clicks and long clicks on a row go to the OnItemListener with the row's position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    public interface OnItemListener {
        void onItemClickListener(View view, int position);

        void onLongClickListener(View view, int position);
    }

    protected Context mContext;
    /**
     * May be null; getItemCount then reports 0 rows, so onBindViewHolder is never reached with a
     * null list.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    private OnItemListener mOnItemListener;

    public CommonRecyclerAdapter(Context context, List<T> mDatas, int layoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mLayoutId = layoutId;
    }

    /**
     * Can be set or replaced at any time, because the row listeners read this field at click time
     * rather than at bind time.
     */
    public void setmOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public abstract void convert(MyViewHolder holder, T t);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // convert runs before the listeners are set, so any click or long-click listener convert
        // puts on itemView is replaced here.
        convert(holder, mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so a row
                // that has moved since binding reports its current index.
                if (mOnItemListener != null) mOnItemListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false with no listener leaves the long press unhandled; returning true
                // marks it consumed, so no normal click follows it.
                if (mOnItemListener == null) return false;
                mOnItemListener.onLongClickListener(v, holder.getLayoutPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
