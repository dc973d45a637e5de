/*
 * Takes over drags for pull-to-refresh unless the gesture turns sideways first. From then until
 * the next finger-down it refuses to intercept, so a child such as a pager keeps the horizontal
 * drag.
 */
package com.example.bozhilun.android.h9.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves sideways drags to its children (a pager or chart inside it).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX, startY;
    private boolean sideways;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sideways) return false;
                float dx = Math.abs(ev.getX() - startX);
                // A move counts as sideways once its horizontal travel is beyond both the touch
                // slop and the vertical travel. With a slop of 8, dx 20 and dy 5 mark it sideways,
                // while dx 6 does not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    sideways = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
