/*
 * Binds W35HomeActivity's pager and bottom bar by id, throwing if either is missing or of another
 * class. unbind clears both fields once, and a second call throws. The one-argument form reads the
 * window's decor view, so setContentView must run first.
 */
package com.example.bozhilun.android.moyoung;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

public class W35HomeActivity_ViewBinding implements Unbinder {
  private W35HomeActivity target;

  public W35HomeActivity_ViewBinding(W35HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W35HomeActivity_ViewBinding(W35HomeActivity target, View source) {
    this.target = target;

    target.w35ViewPager = Utils.findRequiredViewAsType(source, R.id.w35View_pager, "field 'w35ViewPager'", NoScrollViewPager.class);
    target.b31BottomBar = Utils.findRequiredViewAsType(source, R.id.b31BottomBar, "field 'b31BottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    W35HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.w35ViewPager = null;
    target.b31BottomBar = null;
  }
}
