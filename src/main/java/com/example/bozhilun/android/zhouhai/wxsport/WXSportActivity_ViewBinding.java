/*
 * Binds the views of a WXSportActivity's layout to the activity's fields using ButterKnife
 * helpers, and routes clicks on the bind button to the activity's onClick. The constructor looks
 * up each view under the source root and assigns it, and unbind reverses this by nulling those
 * fields and removing the click listener. unbind must follow construction and can run only once,
 * since a second call throws.
 */
package com.example.bozhilun.android.zhouhai.wxsport;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class WXSportActivity_ViewBinding implements Unbinder {
  private WXSportActivity target;

  /**
   * Kept so unbind can detach the click listener from the bind button.
   */
  private View view7f090d25;

  public WXSportActivity_ViewBinding(WXSportActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WXSportActivity_ViewBinding(final WXSportActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wxSportViewPager = Utils.findRequiredViewAsType(source, R.id.wxSportViewPager, "field 'wxSportViewPager'", ViewPager.class);
    target.linPointLin = Utils.findRequiredViewAsType(source, R.id.linPointLin, "field 'linPointLin'", LinearLayout.class);
    target.wxSportShowStepTv = Utils.findRequiredViewAsType(source, R.id.wxSportShowStepTv, "field 'wxSportShowStepTv'", TextView.class);
    // Looked up as a plain View so this reference can be stored for later listener removal and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.wxSportBindBtn, "field 'wxSportBindBtn' and method 'onClick'");
    target.wxSportBindBtn = Utils.castView(view, R.id.wxSportBindBtn, "field 'wxSportBindBtn'", Button.class);
    view7f090d25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WXSportActivity target = this.target;
    // Because target is cleared below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.wxSportViewPager = null;
    target.linPointLin = null;
    target.wxSportShowStepTv = null;
    target.wxSportBindBtn = null;

    view7f090d25.setOnClickListener(null);
    view7f090d25 = null;
  }
}
