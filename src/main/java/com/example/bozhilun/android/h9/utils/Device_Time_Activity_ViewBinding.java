/*
 * Looks up a Device_Time_Activity's three text views and three clickable views with ButterKnife
 * helpers and routes clicks on image_back, btn_get_deviceTime and text_goto_coorectionTime to the
 * activity's single onViewClicked. The constructor must run before the activity uses those fields,
 * and unbind undoes the work once by nulling the fields and detaching the listeners.
 */
package com.example.bozhilun.android.h9.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class Device_Time_Activity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbind runs.
   */
  private Device_Time_Activity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View view7f090501;

  private View view7f090251;

  private View view7f090ace;

  public Device_Time_Activity_ViewBinding(Device_Time_Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Device_Time_Activity_ViewBinding(final Device_Time_Activity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a TextView, and the string names
    // the field in that error.
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.textNowTime = Utils.findRequiredViewAsType(source, R.id.text_nowtime, "field 'textNowTime'", TextView.class);
    target.textDeviceTime = Utils.findRequiredViewAsType(source, R.id.text_devicetime, "field 'textDeviceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view7f090501 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_deviceTime, "method 'onViewClicked'");
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_goto_coorectionTime, "method 'onViewClicked'");
    view7f090ace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Device_Time_Activity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.textNowTime = null;
    target.textDeviceTime = null;

    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090ace.setOnClickListener(null);
    view7f090ace = null;
  }
}
