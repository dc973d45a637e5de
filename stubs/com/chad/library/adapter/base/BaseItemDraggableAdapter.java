// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): a small working replacement, members the app calls only.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

/** Rows are dragged after a long press (to reorder the list) and swiped away (to remove them). */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private boolean itemDraggable, itemSwipeEnable;
    private OnItemDragListener dragListener;
    private OnItemSwipeListener swipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        // The library sets this long-press listener only on rows bound while drag is on, or on a
        // chosen toggle view. This stub sets it on every row it binds and checks the drag state at
        // press time. So enabling or disabling drag also reaches rows already shown, and a row's
        // other long-click listener is replaced even while drag is off.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!itemDraggable || itemTouchHelper == null) return false;
                itemTouchHelper.startDrag(holder);
                return true;
            }
        });
    }

    public void enableDragItem(ItemTouchHelper helper) {
        itemTouchHelper = helper;
        itemDraggable = true;
    }

    public void disableDragItem() {
        itemDraggable = false;
        itemTouchHelper = null;
    }

    public boolean isItemDraggable() { return itemDraggable; }
    public void enableSwipeItem() { itemSwipeEnable = true; }
    public void disableSwipeItem() { itemSwipeEnable = false; }
    public boolean isItemSwipeEnable() { return itemSwipeEnable; }
    public void setOnItemDragListener(OnItemDragListener listener) { dragListener = listener; }
    public void setOnItemSwipeListener(OnItemSwipeListener listener) { swipeListener = listener; }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (dragListener != null) dragListener.onItemDragStart(holder, holder.getAdapterPosition());
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition(), to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) return;
        if (from < to) for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
        else for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
        notifyItemMoved(from, to);
        if (dragListener != null) dragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (dragListener != null) dragListener.onItemDragEnd(holder, holder.getAdapterPosition());
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (swipeListener != null) swipeListener.onItemSwipeStart(holder, holder.getAdapterPosition());
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (swipeListener != null) swipeListener.clearView(holder, holder.getAdapterPosition());
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int pos = holder.getAdapterPosition();
        if (swipeListener != null) swipeListener.onItemSwiped(holder, pos);
        if (pos >= 0 && pos < mData.size()) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (swipeListener != null) swipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
    }
}
