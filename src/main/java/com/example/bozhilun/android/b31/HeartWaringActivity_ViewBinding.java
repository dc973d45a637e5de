/*
 * Connects the heart warning screen's views to the activity. The back image, title text, value
 * text and toggle button are looked up by id, checked for their class and stored on the activity.
 * Three views get debounced click listeners that forward to its onClick(View). unbind() clears the
 * four fields and the three listeners, and it may run only once.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class HeartWaringActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so null means the bindings were already
   * cleared.
   */
  private HeartWaringActivity target;

  private View commentB30BackImgView;
  private View heartWaringRelView;
  private View heartWaringBtnView;

  public HeartWaringActivity_ViewBinding(HeartWaringActivity target) {
    // Uses the window's decor view, so the content layout must already be set or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public HeartWaringActivity_ViewBinding(final HeartWaringActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.heartWaringValueTv = Utils.findRequiredViewAsType(source, R.id.heartWaringValueTv, "field 'heartWaringValueTv'", TextView.class);
    // The toggle is stored but given no listener here; taps on heartWaringRel and heartWaringBtn
    // go through onClick instead.
    target.heartWaringToggleBtn = Utils.findRequiredViewAsType(source, R.id.heartWaringToggleBtn, "field 'heartWaringToggleBtn'", ToggleButton.class);
    // These two views are kept only in the private fields, for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.heartWaringRel, "method 'onClick'");
    heartWaringRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartWaringBtn, "method 'onClick'");
    heartWaringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeartWaringActivity target = this.target;
    // Throws on a repeat call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.heartWaringValueTv = null;
    target.heartWaringToggleBtn = null;

    // Each listener is detached before its reference is dropped, so later taps no longer reach the
    // activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    heartWaringRelView.setOnClickListener(null);
    heartWaringRelView = null;
    heartWaringBtnView.setOnClickListener(null);
    heartWaringBtnView = null;
  }
}
