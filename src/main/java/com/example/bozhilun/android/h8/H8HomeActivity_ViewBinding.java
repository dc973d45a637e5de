/*
 * Looks up the pager, bottom bar, coordinator and bottom-sheet layout of an H8HomeActivity by id
 * and stores them in the activity's fields, attaching no click handlers. unbind clears those four
 * fields once and throws on a repeat call.
 */
package com.example.bozhilun.android.h8;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.roughike.bottombar.BottomBar;

public class H8HomeActivity_ViewBinding implements Unbinder {
  private H8HomeActivity target;

  public H8HomeActivity_ViewBinding(H8HomeActivity target) {
    // Uses the decor view so the lookups span the full window; the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public H8HomeActivity_ViewBinding(H8HomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.myCoordinator = Utils.findRequiredViewAsType(source, R.id.myCoordinator, "field 'myCoordinator'", CoordinatorLayout.class);
    target.recordBottomsheet = Utils.findRequiredViewAsType(source, R.id.record_bottomsheet, "field 'recordBottomsheet'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    H8HomeActivity target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomBar = null;
    target.myCoordinator = null;
    target.recordBottomsheet = null;
  }
}
