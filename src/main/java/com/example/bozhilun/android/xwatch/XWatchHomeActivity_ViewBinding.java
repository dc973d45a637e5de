/*
 * Looks up the activity's view pager and bottom bar by id, casts them to their types and stores
 * them in the activity's fields. Unbind clears those fields and works only once per binding
 * object.
 */
package com.example.bozhilun.android.xwatch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

public class XWatchHomeActivity_ViewBinding implements Unbinder {
  private XWatchHomeActivity target;

  public XWatchHomeActivity_ViewBinding(XWatchHomeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public XWatchHomeActivity_ViewBinding(XWatchHomeActivity target, View source) {
    this.target = target;

    target.xwatchViewPager = Utils.findRequiredViewAsType(source, R.id.xwatch_view_pager, "field 'xwatchViewPager'", NoScrollViewPager.class);
    target.xwatchBottomBar = Utils.findRequiredViewAsType(source, R.id.xwatch_bottomBar, "field 'xwatchBottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    XWatchHomeActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xwatchViewPager = null;
    target.xwatchBottomBar = null;
  }
}
