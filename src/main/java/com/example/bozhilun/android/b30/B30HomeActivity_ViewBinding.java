/*
 * Finds the home activity's no-scroll view pager and bottom bar by id under a root view and stores
 * them in the activity's fields, throwing if either is missing. unbind clears both fields, and a
 * second call throws.
 */
package com.example.bozhilun.android.b30;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

public class B30HomeActivity_ViewBinding implements Unbinder {
  private B30HomeActivity target;

  public B30HomeActivity_ViewBinding(B30HomeActivity target) {
    // The decor view is the search root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public B30HomeActivity_ViewBinding(B30HomeActivity target, View source) {
    this.target = target;

    target.b30ViewPager = Utils.findRequiredViewAsType(source, R.id.b30View_pager, "field 'b30ViewPager'", NoScrollViewPager.class);
    target.b30BottomBar = Utils.findRequiredViewAsType(source, R.id.b30BottomBar, "field 'b30BottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    B30HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call reaches the throw above.
    this.target = null;

    target.b30ViewPager = null;
    target.b30BottomBar = null;
  }
}
