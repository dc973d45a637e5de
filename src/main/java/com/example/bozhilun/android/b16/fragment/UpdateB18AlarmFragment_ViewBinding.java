/*
 * Binds an alarm-editing fragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on the cancel and confirm images to
 * the fragment's onClick. unbind reverses all of this and may run only once after construction.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class UpdateB18AlarmFragment_ViewBinding implements Unbinder {
  private UpdateB18AlarmFragment target;

  /**
   * Kept only so unbind can detach the cancel image's click listener.
   */
  private View viewb67;

  /**
   * Kept only so unbind can detach the confirm image's click listener.
   */
  private View viewb68;

  public UpdateB18AlarmFragment_ViewBinding(final UpdateB18AlarmFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is absent or its view
    // has another type.
    target.watchEditTopTitleTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_topTitleTv, "field 'watchEditTopTitleTv'", TextView.class);
    target.watchAlarmTimePicker = Utils.findRequiredViewAsType(source, R.id.watch_alarmTimePicker, "field 'watchAlarmTimePicker'", TimePicker.class);
    target.watchEditRepeatSwit = Utils.findRequiredViewAsType(source, R.id.watch_editRepeatSwit, "field 'watchEditRepeatSwit'", SwitchCompat.class);
    target.watchCB1 = Utils.findRequiredViewAsType(source, R.id.watch_CB1, "field 'watchCB1'", CheckBox.class);
    target.watchCB2 = Utils.findRequiredViewAsType(source, R.id.watch_CB2, "field 'watchCB2'", CheckBox.class);
    target.watchCB3 = Utils.findRequiredViewAsType(source, R.id.watch_CB3, "field 'watchCB3'", CheckBox.class);
    target.watchCB4 = Utils.findRequiredViewAsType(source, R.id.watch_CB4, "field 'watchCB4'", CheckBox.class);
    target.watchCB5 = Utils.findRequiredViewAsType(source, R.id.watch_CB5, "field 'watchCB5'", CheckBox.class);
    target.watchCB6 = Utils.findRequiredViewAsType(source, R.id.watch_CB6, "field 'watchCB6'", CheckBox.class);
    target.watchCB7 = Utils.findRequiredViewAsType(source, R.id.watch_CB7, "field 'watchCB7'", CheckBox.class);
    target.repeatRel = Utils.findRequiredViewAsType(source, R.id.repeatRel, "field 'repeatRel'", RelativeLayout.class);
    // Both images call the same target.onClick, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.watch_edit_topCancleImg, "method 'onClick'");
    viewb67 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_edit_topSureImg, "method 'onClick'");
    viewb68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateB18AlarmFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping a destroyed view hierarchy alive.
    target.watchEditTopTitleTv = null;
    target.watchAlarmTimePicker = null;
    target.watchEditRepeatSwit = null;
    target.watchCB1 = null;
    target.watchCB2 = null;
    target.watchCB3 = null;
    target.watchCB4 = null;
    target.watchCB5 = null;
    target.watchCB6 = null;
    target.watchCB7 = null;
    target.repeatRel = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewb67.setOnClickListener(null);
    viewb67 = null;
    viewb68.setOnClickListener(null);
    viewb68 = null;
  }
}
