/*
 * Connects the heart detail activity's fields to views in its layout and sends back-icon clicks to
 * the activity's onClick. unbind undoes both steps.
 */
package com.example.bozhilun.android.b31.newui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.google.android.material.tabs.TabLayout;

public class NewVpHeartDetailActivity_ViewBinding implements Unbinder {
  private NewVpHeartDetailActivity target;

  private View commentB30BackImgView;

  public NewVpHeartDetailActivity_ViewBinding(NewVpHeartDetailActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public NewVpHeartDetailActivity_ViewBinding(final NewVpHeartDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed view id fails at
    // bind time and not later.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Keeps the clicked view so unbind can remove its listener after the field is cleared.
    commentB30BackImgView = view;
    // A debouncing listener ignores a second click that arrives at almost the same moment, so the
    // screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.heartTabLayout = Utils.findRequiredViewAsType(source, R.id.heartTabLayout, "field 'heartTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    NewVpHeartDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.heartTabLayout = null;

    // Removes the listener so the view no longer refers back to the activity through it.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
  }
}
