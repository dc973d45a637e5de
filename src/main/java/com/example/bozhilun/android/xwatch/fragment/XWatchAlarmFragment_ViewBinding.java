/*
 * Connects an XWatchAlarmFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy, stores the typed ones in the fragment's fields, and routes clicks
 * on the back image and three alarm rows to the fragment's single onClick. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind clears the fragment's view
 * fields and these references, and a second call throws.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchAlarmFragment_ViewBinding implements Unbinder {
  private XWatchAlarmFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment also gets this view as
   * commentB30BackImg.
   */
  private View viewCommentB30BackImg;

  /**
   * The row views have no fragment field, so these references exist only for clearing listeners.
   */
  private View viewXWatchAlarmItem1;

  private View viewXWatchAlarmItem2;

  private View viewXWatchAlarmItem3;

  public XWatchAlarmFragment_ViewBinding(final XWatchAlarmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and this description, naming both
    // the field and the method, goes into that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    viewCommentB30BackImg = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners pass the clicked view, so onClick has to tell the back image and the
        // three rows apart by the view it receives.
        target.onClick(clicked);
      }
    });
    // Each numbered row binds a time label, a weekday label and a toggle; the digit matches the
    // clickable alarm item with the same number.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.xWatchAlarmTimeTv1 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmTimeTv1, "field 'xWatchAlarmTimeTv1'", TextView.class);
    target.xWatchAlarmWeeksTv1 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmWeeksTv1, "field 'xWatchAlarmWeeksTv1'", TextView.class);
    target.xWatchAlarmSwitchToggle1 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmSwitchToggle1, "field 'xWatchAlarmSwitchToggle1'", ToggleButton.class);
    target.xWatchAlarmTimeTv2 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmTimeTv2, "field 'xWatchAlarmTimeTv2'", TextView.class);
    target.xWatchAlarmWeeksTv2 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmWeeksTv2, "field 'xWatchAlarmWeeksTv2'", TextView.class);
    target.xWatchAlarmSwitchToggle2 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmSwitchToggle2, "field 'xWatchAlarmSwitchToggle2'", ToggleButton.class);
    target.xWatchAlarmTimeTv3 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmTimeTv3, "field 'xWatchAlarmTimeTv3'", TextView.class);
    target.xWatchAlarmWeeksTv3 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmWeeksTv3, "field 'xWatchAlarmWeeksTv3'", TextView.class);
    target.xWatchAlarmSwitchToggle3 = Utils.findRequiredViewAsType(source, R.id.xWatchAlarmSwitchToggle3, "field 'xWatchAlarmSwitchToggle3'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.xWatchAlarmItem1, "method 'onClick'");
    viewXWatchAlarmItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchAlarmItem2, "method 'onClick'");
    viewXWatchAlarmItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchAlarmItem3, "method 'onClick'");
    viewXWatchAlarmItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XWatchAlarmFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.xWatchAlarmTimeTv1 = null;
    target.xWatchAlarmWeeksTv1 = null;
    target.xWatchAlarmSwitchToggle1 = null;
    target.xWatchAlarmTimeTv2 = null;
    target.xWatchAlarmWeeksTv2 = null;
    target.xWatchAlarmSwitchToggle2 = null;
    target.xWatchAlarmTimeTv3 = null;
    target.xWatchAlarmWeeksTv3 = null;
    target.xWatchAlarmSwitchToggle3 = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable from the views.
    viewCommentB30BackImg.setOnClickListener(null);
    viewCommentB30BackImg = null;
    viewXWatchAlarmItem1.setOnClickListener(null);
    viewXWatchAlarmItem1 = null;
    viewXWatchAlarmItem2.setOnClickListener(null);
    viewXWatchAlarmItem2 = null;
    viewXWatchAlarmItem3.setOnClickListener(null);
    viewXWatchAlarmItem3 = null;
  }
}
