/*
 * Connects a B15PSwitchActivity to the views of its layout by looking each widget up by resource
 * id and storing it in a field of the activity. Four of the views also get debounced click
 * listeners, and all of them forward to the activity's single onViewClicked method. The binder
 * holds the activity and those four clickable views until unbind, which clears the activity's
 * fields and detaches the listeners. It can be unbound only once.
 */
package com.example.bozhilun.android.b15p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B15PSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private B15PSwitchActivity target;

  private View backImgView;

  private View saveTextView;

  private View drinkRemindView;

  /**
   * The four click-target views are kept only so unbind can remove their listeners; the
   * sedentary-remind row has no field on the activity, so this is its only reference.
   */
  private View sedentaryRemindView;

  public B15PSwitchActivity_ViewBinding(B15PSwitchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public B15PSwitchActivity_ViewBinding(final B15PSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity has to
    // tell the back, save, drink-reminder and sedentary-reminder clicks apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_text, "field 'save_text' and method 'onViewClicked'");
    target.save_text = Utils.castView(view, R.id.save_text, "field 'save_text'", TextView.class);
    saveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle buttons are only stored here; no listeners are attached to them in this binder.
    target.b31SwitchDisAlertTogg = Utils.findRequiredViewAsType(source, R.id.b31SwitchDisAlertTogg, "field 'b31SwitchDisAlertTogg'", ToggleButton.class);
    target.b31CheckWearToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31CheckWearToggleBtn, "field 'b31CheckWearToggleBtn'", ToggleButton.class);
    target.b31AutoHeartToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31AutoHeartToggleBtn, "field 'b31AutoHeartToggleBtn'", ToggleButton.class);
    target.b30AutoBloadToggleBtn = Utils.findRequiredViewAsType(source, R.id.b30AutoBloadToggleBtn, "field 'b30AutoBloadToggleBtn'", ToggleButton.class);
    target.b31AutoBPOxyToggbleBtn = Utils.findRequiredViewAsType(source, R.id.b31AutoBPOxyToggbleBtn, "field 'b31AutoBPOxyToggbleBtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.line_dring_remind, "field 'line_dring_remind' and method 'onViewClicked'");
    target.line_dring_remind = Utils.castView(view, R.id.line_dring_remind, "field 'line_dring_remind'", RelativeLayout.class);
    drinkRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_drk = Utils.findRequiredView(source, R.id.view_drk, "field 'view_drk'");
    // This row is bound for its click only, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.line_sedentary_remind, "method 'onViewClicked'");
    sedentaryRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B15PSwitchActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of repeating the
    // cleanup on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.save_text = null;
    target.b31SwitchDisAlertTogg = null;
    target.b31CheckWearToggleBtn = null;
    target.b31AutoHeartToggleBtn = null;
    target.b30AutoBloadToggleBtn = null;
    target.b31AutoBPOxyToggbleBtn = null;
    target.line_dring_remind = null;
    target.view_drk = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity, so
    // these views no longer keep it reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    saveTextView.setOnClickListener(null);
    saveTextView = null;
    drinkRemindView.setOnClickListener(null);
    drinkRemindView = null;
    sedentaryRemindView.setOnClickListener(null);
    sedentaryRemindView = null;
  }
}
