/*
 * Wires SWatchAlarmFragment's views from a source view: the constructor looks up six required
 * views, stores them in the fragment's fields and routes clicks on the back image and the alarm
 * item to the fragment's onClick. unbind may run only once; it clears every field and detaches
 * both click listeners.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class SWatchAlarmFragment_ViewBinding implements Unbinder {
  private SWatchAlarmFragment target;

  /**
   * Kept so unbind can remove the back image's click listener.
   */
  private View view7f09030a;

  /**
   * Holds the alarm item view so unbind can detach its listener.
   */
  private View view7f0908eb;

  public SWatchAlarmFragment_ViewBinding(final SWatchAlarmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sWatchAlarmTimeTv = Utils.findRequiredViewAsType(source, R.id.sWatchAlarmTimeTv, "field 'sWatchAlarmTimeTv'", TextView.class);
    target.sWatchAlarmWeeksTv = Utils.findRequiredViewAsType(source, R.id.sWatchAlarmWeeksTv, "field 'sWatchAlarmWeeksTv'", TextView.class);
    target.sWatchAlarmSwitchToggle = Utils.findRequiredViewAsType(source, R.id.sWatchAlarmSwitchToggle, "field 'sWatchAlarmSwitchToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.sWatchAlarmItem, "field 'sWatchAlarmItem' and method 'onClick'");
    target.sWatchAlarmItem = Utils.castView(view, R.id.sWatchAlarmItem, "field 'sWatchAlarmItem'", ConstraintLayout.class);
    view7f0908eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SWatchAlarmFragment target = this.target;
    // A second unbind fails fast here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.sWatchAlarmTimeTv = null;
    target.sWatchAlarmWeeksTv = null;
    target.sWatchAlarmSwitchToggle = null;
    target.sWatchAlarmItem = null;
    target.commentB30TitleTv = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the view.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0908eb.setOnClickListener(null);
    view7f0908eb = null;
  }
}
