// Stand-in for BottomBar (com.roughike.bottombar, not served): a small working replacement, members the app calls only.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bozhilun.android.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs read from the XML that app:bb_tabXmlResource names
 * (&lt;tabs&gt;&lt;tab id="@+id/.." title="@string/.." icon="@drawable/.."/&gt;&lt;/tabs&gt;).
 * A click selects a tab and tells the listener its id.
 */
public class BottomBar extends LinearLayout {
    /**
     * The colors are fixed here; the library takes active and inactive tab colors from its
     * attributes and the tab XML.
     */
    private static final int ACTIVE = Color.rgb(0x25, 0x94, 0xEE), INACTIVE = Color.GRAY;
    private final List<TextView> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int xml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        if (xml != 0) readTabs(xml);
    }

    private void readTabs(int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                String title = titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title");
                addTab(id, title, parser.getAttributeResourceValue(null, "icon", 0));
            }
        } catch (Exception e) {
            throw new IllegalStateException("bad tab xml", e);
        }
        selectTabAtPosition(0);
    }

    private void addTab(int id, String title, int icon) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Also tells the new listener the tab selected now, as a first selection. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && !tabs.isEmpty()) listener.onTabSelected(getCurrentTabId());
    }

    public void selectTabAtPosition(int position) {
        // An out-of-range position is ignored here, while the library's selectTabAtPosition throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= tabs.size()) return;
        boolean changed = position != current;
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTextColor(i == position ? ACTIVE : INACTIVE);
        }
        if (changed && listener != null) listener.onTabSelected(getCurrentTabId());
    }

    public void selectTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).getId() == tabId) selectTabAtPosition(i);
    }

    public int getCurrentTabPosition() {
        return current;
    }

    public int getCurrentTabId() {
        return tabs.isEmpty() ? View.NO_ID : tabs.get(current).getId();
    }

    public int getTabCount() {
        return tabs.size();
    }
}
