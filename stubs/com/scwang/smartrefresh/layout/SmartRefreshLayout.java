// Stand-in for SmartRefreshLayout 1.x (not served): a small working replacement, members the app calls only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout of a header and content. Pulling the content down past a threshold (or
 * autoRefresh) shows the header and calls the listener; finishRefresh hides the header again.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean enableRefresh = true, refreshing, dragging;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsHeader header = header();
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.setVisibility(GONE);
    }

    private ClassicsHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) return (ClassicsHeader) getChildAt(i);
        }
        return null;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader) && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        ClassicsHeader header = header();
        if (header != null) {
            header.setVisibility(VISIBLE);
            header.onState(ClassicsHeader.REFRESHING);
        }
        if (listener != null) listener.onRefresh(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        ClassicsHeader header = header();
        if (header != null) {
            header.onState(ClassicsHeader.FINISHED);
            // The header hides at once, so the finished text is never seen; the library's
            // finishRefresh shows a short finishing state first.
            header.setVisibility(GONE);
            header.onState(ClassicsHeader.PULL);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && contentAtTop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) return false;
        ClassicsHeader header = header();
        float pulled = ev.getY() - downY;
        boolean past = pulled > 60 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (header != null && pulled > touchSlop) {
                    header.setVisibility(VISIBLE);
                    header.onState(past ? ClassicsHeader.RELEASE : ClassicsHeader.PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (past && ev.getActionMasked() == MotionEvent.ACTION_UP) startRefresh();
                else if (header != null) header.setVisibility(GONE);
                return true;
        }
        return false;
    }
}
