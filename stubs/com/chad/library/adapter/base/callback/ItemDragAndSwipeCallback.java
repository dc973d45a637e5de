// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): a small working replacement, members the app calls only.
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/** Hands ItemTouchHelper's drags and swipes to a BaseItemDraggableAdapter. */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter<?, ?> adapter;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int swipeMoveFlags = ItemTouchHelper.END;
    /**
     * One state is kept for the whole callback, where the library tags each row's view as dragging
     * or swiping.
     */
    private int activeState = ItemTouchHelper.ACTION_STATE_IDLE;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDragMoveFlags(int flags) { dragMoveFlags = flags; }
    public void setSwipeMoveFlags(int flags) { swipeMoveFlags = flags; }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.isItemSwipeEnable();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The library's callback returns the set flags whatever the adapter's drag and swipe
        // switches are, and gives zero only for header, footer and load-more rows.
        return makeMovementFlags(adapter.isItemDraggable() ? dragMoveFlags : 0, adapter.isItemSwipeEnable() ? swipeMoveFlags : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        adapter.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder == null) return;
        activeState = actionState;
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.onItemDragStart(viewHolder);
        else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) adapter.onItemSwipeStart(viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (activeState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.onItemDragEnd(viewHolder);
        else if (activeState == ItemTouchHelper.ACTION_STATE_SWIPE) adapter.onItemSwipeClear(viewHolder);
        activeState = ItemTouchHelper.ACTION_STATE_IDLE;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int save = c.save();
            View item = viewHolder.itemView;
            if (dX > 0) c.clipRect(item.getLeft(), item.getTop(), item.getLeft() + dX, item.getBottom());
            else c.clipRect(item.getRight() + dX, item.getTop(), item.getRight(), item.getBottom());
            c.translate(dX > 0 ? item.getLeft() : item.getRight() + dX, item.getTop());
            adapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restoreToCount(save);
        }
    }
}
