/*
 * Binds views from a layout into fields of a B30LongSitSetActivity and sends clicks from five
 * views to its single onViewClicked handler. The constructor looks up each view by resource id
 * under a root view, checks its type, and attaches debouncing listeners. unbind reverses all of
 * this. Binding must happen after the activity's layout is in place, and unbind may run only once.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30LongSitSetActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private B30LongSitSetActivity target;

  /**
   * Views that got a click listener are kept here so unbind can detach it; views bound only as
   * fields need no such reference.
   */
  private View viewCommentB30BackImg;

  private View viewB30LongSitStartRel;

  private View viewB30LongSitEndRel;

  private View viewB30LongSitTimeRel;

  private View viewB30LongSitSaveBtn;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public B30LongSitSetActivity_ViewBinding(B30LongSitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B30LongSitSetActivity_ViewBinding(final B30LongSitSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and reports the
    // same field name on a type mismatch.
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    viewCommentB30BackImg = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call this same handler with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // These views are looked up and cast in one step and get no listener here.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.showB30LongSitStartTv = Utils.findRequiredViewAsType(source, R.id.showB30LongSitStartTv, "field 'showB30LongSitStartTv'", TextView.class);
    target.showB30LongSitEndTv = Utils.findRequiredViewAsType(source, R.id.showB30LongSitEndTv, "field 'showB30LongSitEndTv'", TextView.class);
    target.showB30LongSitTv = Utils.findRequiredViewAsType(source, R.id.showB30LongSitTv, "field 'showB30LongSitTv'", TextView.class);
    target.longSitToggleBtn = Utils.findRequiredViewAsType(source, R.id.longSitToggleBtn, "field 'longSitToggleBtn'", ToggleButton.class);
    // This view is bound for its click only: it is stored in this class for unbind, not on the
    // target.
    view = Utils.findRequiredView(source, R.id.b30LongSitStartRel, "method 'onViewClicked'");
    viewB30LongSitStartRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30LongSitEndRel, "method 'onViewClicked'");
    viewB30LongSitEndRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30LongSitTimeRel, "method 'onViewClicked'");
    viewB30LongSitTimeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30LongSitSaveBtn, "method 'onViewClicked'");
    viewB30LongSitSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The target is read into a local and nulled first, so a second unbind call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    B30LongSitSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.showB30LongSitStartTv = null;
    target.showB30LongSitEndTv = null;
    target.showB30LongSitTv = null;
    target.longSitToggleBtn = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    viewCommentB30BackImg.setOnClickListener(null);
    viewCommentB30BackImg = null;
    viewB30LongSitStartRel.setOnClickListener(null);
    viewB30LongSitStartRel = null;
    viewB30LongSitEndRel.setOnClickListener(null);
    viewB30LongSitEndRel = null;
    viewB30LongSitTimeRel.setOnClickListener(null);
    viewB30LongSitTimeRel = null;
    viewB30LongSitSaveBtn.setOnClickListener(null);
    viewB30LongSitSaveBtn = null;
  }
}
