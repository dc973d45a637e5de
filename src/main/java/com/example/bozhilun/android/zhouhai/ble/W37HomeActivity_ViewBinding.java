/*
 * Finds the home activity's pager, bottom bar and bottom-sheet layout by id, stores them in the
 * activity's fields, and sets those fields back to null on unbind.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

public class W37HomeActivity_ViewBinding implements Unbinder {
  private W37HomeActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public W37HomeActivity_ViewBinding(W37HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W37HomeActivity_ViewBinding(W37HomeActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not the given class.
    target.h18iViewPager = Utils.findRequiredViewAsType(source, R.id.h18i_view_pager, "field 'h18iViewPager'", NoScrollViewPager.class);
    target.h18iBottomBar = Utils.findRequiredViewAsType(source, R.id.h18i_bottomBar, "field 'h18iBottomBar'", BottomBar.class);
    target.recordH18ibottomsheet = Utils.findRequiredViewAsType(source, R.id.record_h18ibottomsheet, "field 'recordH18ibottomsheet'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    W37HomeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h18iViewPager = null;
    target.h18iBottomBar = null;
    target.recordH18ibottomsheet = null;
  }
}
