/*
 * Binds nine required views of a B36SwitchActivity into its fields, and sends clicks on the back
 * image to the activity's onClick through a debouncing listener. The view that carries the
 * listener is also kept in its own field, so that unbind can detach the listener. The other views
 * are only set to null on the activity. Call unbind exactly once, after construction.
 */
package com.example.bozhilun.android.b36;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B36SwitchActivity_ViewBinding implements Unbinder {
  private B36SwitchActivity target;

  private View view7f09030a;

  public B36SwitchActivity_ViewBinding(B36SwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B36SwitchActivity_ViewBinding(final B36SwitchActivity target, View source) {
    this.target = target;

    View view;
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b36CheckWearToggleBtn = Utils.findRequiredViewAsType(source, R.id.b36CheckWearToggleBtn, "field 'b36CheckWearToggleBtn'", ToggleButton.class);
    target.b36AutoHeartToggleBtn = Utils.findRequiredViewAsType(source, R.id.b36AutoHeartToggleBtn, "field 'b36AutoHeartToggleBtn'", ToggleButton.class);
    target.b36SecondToggleBtn = Utils.findRequiredViewAsType(source, R.id.b36SecondToggleBtn, "field 'b36SecondToggleBtn'", ToggleButton.class);
    target.b36SwitchDisAlertTogg = Utils.findRequiredViewAsType(source, R.id.b36SwitchDisAlertTogg, "field 'b36SwitchDisAlertTogg'", ToggleButton.class);
    // The back image is first fetched as a plain View because it serves both as the typed field
    // and as the listener's host. The message names both the field and the method, so a missing id
    // is reported for both.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.b36SwitchTimeTypeTogg = Utils.findRequiredViewAsType(source, R.id.b36SwitchTimeTypeTogg, "field 'b36SwitchTimeTypeTogg'", ToggleButton.class);
    target.b36is24HourRel = Utils.findRequiredViewAsType(source, R.id.b36is24HourRel, "field 'b36is24HourRel'", RelativeLayout.class);
    target.b36DisconnRel = Utils.findRequiredViewAsType(source, R.id.b36DisconnRel, "field 'b36DisconnRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    B36SwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30TitleTv = null;
    target.b36CheckWearToggleBtn = null;
    target.b36AutoHeartToggleBtn = null;
    target.b36SecondToggleBtn = null;
    target.b36SwitchDisAlertTogg = null;
    target.commentB30BackImg = null;
    target.b36SwitchTimeTypeTogg = null;
    target.b36is24HourRel = null;
    target.b36DisconnRel = null;

    // The anonymous listener holds a reference to the target activity, so clearing it here stops
    // the view from keeping the activity reachable after unbind.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
