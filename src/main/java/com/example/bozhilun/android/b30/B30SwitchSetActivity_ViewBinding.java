/*
 * Looks up the views of the settings activity's layout, stores them in the activity's fields and
 * routes taps on the back image to its onViewClicked method. The constructors run the binding.
 * unbind reverses it and may be called only once.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30SwitchSetActivity_ViewBinding implements Unbinder {

  private B30SwitchSetActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image view.
   */
  private View view7f09030a;

  public B30SwitchSetActivity_ViewBinding(B30SwitchSetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public B30SwitchSetActivity_ViewBinding(final B30SwitchSetActivity target,
                                          View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that need this view.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg,
        "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg,
        "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so
    // rapid double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType does the lookup and the cast together, so a missing view or one
    // of the wrong class fails here at bind time.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv,
        "field 'commentB30TitleTv'", TextView.class);
    target.b30CheckWearToggleBtn = Utils.findRequiredViewAsType(source,
        R.id.b30CheckWearToggleBtn, "field 'b30CheckWearToggleBtn'", ToggleButton.class);
    target.b30AutoHeartToggleBtn = Utils.findRequiredViewAsType(source,
        R.id.b30AutoHeartToggleBtn, "field 'b30AutoHeartToggleBtn'", ToggleButton.class);
    target.b30AutoBloadToggleBtn = Utils.findRequiredViewAsType(source,
        R.id.b30AutoBloadToggleBtn, "field 'b30AutoBloadToggleBtn'", ToggleButton.class);
    target.b30SwitchFindPhoneToggleBtn = Utils.findRequiredViewAsType(source,
        R.id.b30SwitchFindPhoneToggleBtn, "field 'b30SwitchFindPhoneToggleBtn'", ToggleButton.class);
    target.b30SecondToggleBtn = Utils
        .findRequiredViewAsType(source, R.id.b30SecondToggleBtn, "field 'b30SecondToggleBtn'", ToggleButton.class);
    target.b30SwitchDisAlertTogg = Utils.findRequiredViewAsType(source,
        R.id.b30SwitchDisAlertTogg, "field 'b30SwitchDisAlertTogg'", ToggleButton.class);
    target.b30SwitchTimeTypeTogg = Utils.findRequiredViewAsType(source,
        R.id.b30SwitchTimeTypeTogg, "field 'b30SwitchTimeTypeTogg'", ToggleButton.class);
    target.disconn_alarm = Utils.findRequiredViewAsType(source, R.id.disconn_alarm,
        "field 'disconn_alarm'", RelativeLayout.class);
    target.secondwatch = Utils.findRequiredViewAsType(source, R.id.secondwatch,
        "field 'secondwatch'", RelativeLayout.class);
    target.commentB30ShareImg = Utils.findRequiredViewAsType(source, R.id.commentB30ShareImg,
        "field 'commentB30ShareImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    B30SwitchSetActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b30CheckWearToggleBtn = null;
    target.b30AutoHeartToggleBtn = null;
    target.b30AutoBloadToggleBtn = null;
    target.b30SwitchFindPhoneToggleBtn = null;
    target.b30SecondToggleBtn = null;
    target.b30SwitchDisAlertTogg = null;
    target.b30SwitchTimeTypeTogg = null;
    target.disconn_alarm = null;
    target.secondwatch = null;
    target.commentB30ShareImg = null;

    // The anonymous listener captures the activity, so detaching it stops the back view from
    // keeping the activity reachable.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
