// Stand-in for SmartRefreshLayout 1.x (not served): a small working replacement, members the app calls only.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/** The header above the content: tells the pull state and, if enabled, the last refresh time. */
public class ClassicsHeader extends LinearLayout {
    public static final int PULL = 0, RELEASE = 1, REFRESHING = 2, FINISHED = 3;
    private final TextView title, lastTime;
    private boolean enableLastTime = true;
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        title.setTextColor(Color.DKGRAY);
        lastTime = new TextView(context);
        lastTime.setTextColor(Color.GRAY);
        lastTime.setTextSize(12);
        addView(title);
        addView(lastTime);
        onState(PULL);
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        enableLastTime = enabled;
        lastTime.setVisibility(enabled && lastUpdate != null ? VISIBLE : GONE);
        return this;
    }

    /** Called by SmartRefreshLayout when the pull state changes. */
    public void onState(int state) {
        String[] texts = {"Pull down to refresh", "Release to refresh", "Refreshing...", "Refresh finished"};
        title.setText(texts[state]);
        if (state == FINISHED) lastUpdate = new Date();
        if (lastUpdate != null) lastTime.setText("Last update " + DateFormat.getTimeInstance(DateFormat.SHORT).format(lastUpdate));
        lastTime.setVisibility(enableLastTime && lastUpdate != null ? VISIBLE : GONE);
    }
}
