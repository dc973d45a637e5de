/*
 * Finds a back button and a title text in the activity's window and stores them in its fields,
 * sending back-button clicks to the activity's no-argument onClick(). unbind, allowed only once,
 * nulls both fields and removes the listener.
 */
package com.example.bozhilun.android.b31.hrv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class GlossaryDetailActivity_ViewBinding implements Unbinder {
  private GlossaryDetailActivity target;

  private View view7f0a033b;

  public GlossaryDetailActivity_ViewBinding(GlossaryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a missing id or wrong widget class throws IllegalStateException.
   */
  public GlossaryDetailActivity_ViewBinding(final GlossaryDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f0a033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no view, since this back button is the only click source bound here.
        target.onClick();
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GlossaryDetailActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
  }
}
