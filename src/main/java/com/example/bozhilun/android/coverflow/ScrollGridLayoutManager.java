/*
 * Grid layout manager whose vertical scrolling can be switched off at run time, while horizontal
 * scrolling keeps the base behaviour.
 */
package com.example.bozhilun.android.coverflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so scrolling behaves as in GridLayoutManager until setScrollEnabled(false) is
     * called.
     */
    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both the flag and the base check must allow it, so a horizontal grid never scrolls
     * vertically even with the flag on.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you could override canScrollHorizontally() and return
        //that value instead if you're making a horizontal scrolling list
        return isScrollEnabled && super.canScrollVertically();
    }
}
