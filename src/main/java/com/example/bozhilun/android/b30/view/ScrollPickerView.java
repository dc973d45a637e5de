/*
 * Subclasses supply the item count and draw each item, while this base class keeps the selected
 * index and a live drag offset. While a finger moves, touch events set the offset; on release the
 * offset becomes a whole-item shift that is clamped and reported. onDraw lays out up to seven
 * items around the centre, shifted by the offset so that they follow the finger.
 */
package com.example.bozhilun.android.b30.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker: the selected item sits in the middle with its neighbours above and below;
 * dragging moves the selection by whole items and tells the listener the new position.
 */
public abstract class ScrollPickerView extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    /**
     * The number of items that fit in the view's height. itemHeight divides by it, so each item is
     * one fifth of the view's height.
     */
    private static final int VISIBLE_ITEMS = 5;
    private int selectedPosition;
    private float downY, offset;
    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getCount();

    protected abstract void drawItem(Canvas canvas, int position, float centerY, boolean selected);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Clamps the index into 0..count-1. With an empty list, min gives -1 and max lifts it to
        // 0, so the index is 0 even when there is nothing to show.
        selectedPosition = Math.max(0, Math.min(position, getCount() - 1));
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    protected float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is the total drag since the finger went down, not since the last
                // move, so it is replaced rather than added to.
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up makes the offset negative, hence the minus. With an item height of
                // 100, a drag of -160 rounds to a shift of 2 items forward. The max(1f, ...)
                // avoids dividing by zero before layout.
                int shift = Math.round(-offset / Math.max(1f, itemHeight()));
                offset = 0;
                setSelectedPosition(selectedPosition + shift);
                // The listener is told only when the drag covered at least one item, even if
                // clamping left the index where it was.
                if (shift != 0 && onSelectedListener != null) onSelectedListener.onSelected(this, selectedPosition);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // i runs from -3 to 3: two items above and below, plus one extra on each side, so items
        // sliding in during a drag are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = selectedPosition + i;
            if (position < 0 || position >= getCount()) continue;
            // Each item's centre is the view's middle plus i item heights plus the drag offset.
            // Only i == 0 is drawn as selected.
            drawItem(canvas, position, getHeight() / 2f + i * itemHeight() + offset, i == 0);
        }
    }
}
