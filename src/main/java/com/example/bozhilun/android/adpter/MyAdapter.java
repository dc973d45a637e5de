/*
 * Changes ShareSDK's authorization page in two ways. The page's title bar is hidden once it is
 * created, and any key event finishes the hosting activity before the base class handles it.
 */
package com.example.bozhilun.android.adpter;

import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        super.onCreate();
        hideTitle();
    }

    private void hideTitle() {
        getTitleLayout().setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // This runs for every key code, not only back, so any key press closes the authorization
        // screen.
        getActivity().finish();
        return super.onKeyEvent(keyCode, event);
    }

}
