/*
 * Caches each looked-up view by id in a SparseArray, so rebinding a recycled row skips
 * findViewById. The setters return the holder so calls can be chained.
 */
package com.example.bozhilun.android.zhouhai.adapters;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonRecyclerAdapter: finds each view once and sets it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is cached too, so an id missing from the row reads as null and is searched
        // for again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller, not here.
        return (T) view;
    }

    public MyViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public MyViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /** Checks or unchecks a toggle without telling its old listener. */
    public MyViewHolder setChackTogg(int viewId, boolean checked) {
        CompoundButton button = getView(viewId);
        // The listener is removed first so setChecked does not fire it; because holders are
        // reused, a listener set for an earlier row would otherwise react to this row's value.
        // Callers attach a new listener afterwards if they need one.
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        return this;
    }
}
