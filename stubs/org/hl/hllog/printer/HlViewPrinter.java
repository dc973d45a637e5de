// Stand-in for org.hl.hllog (not served): a small working replacement, members the app calls only.
package org.hl.hllog.printer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shows the log lines in a small panel over the bottom of the activity's content. */
public class HlViewPrinter implements HlPrinter {
    private final Activity activity;
    private final ScrollView panel;
    private final TextView text;

    public HlViewPrinter(Activity activity) {
        this.activity = activity;
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(10);
        panel = new ScrollView(activity);
        panel.setBackgroundColor(Color.argb(0xAA, 0, 0, 0));
        panel.addView(text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int height = (int) (160 * activity.getResources().getDisplayMetrics().density);
        content.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    @Override
    public void print(int level, String tag, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text.append(message + "\n");
                panel.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void release() {
        if (panel.getParent() != null) ((ViewGroup) panel.getParent()).removeView(panel);
    }
}
