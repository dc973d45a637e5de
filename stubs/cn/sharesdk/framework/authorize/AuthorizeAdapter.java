// Stands in for ShareSDK's AuthorizeAdapter: sign-in is not rebuilt, this only lets a subclass of the
// authorize page compile and show.
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class AuthorizeAdapter {
    /**
     * Neither field is ever assigned, so getActivity and getTitleLayout always give null in this
     * stub, unlike ShareSDK, where they return the authorize page's activity and title bar.
     */
    private Activity activity;
    private LinearLayout titleLayout;

    public void onCreate() {
    }

    public Activity getActivity() {
        return activity;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
