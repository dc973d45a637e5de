// Stand-in for BottomBar (com.roughike.bottombar, not served): a small working replacement, members the app calls only.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
