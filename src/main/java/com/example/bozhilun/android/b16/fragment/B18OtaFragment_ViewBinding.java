/*
 * Binds the OTA fragment's views from an inflated layout and sends clicks on two views to the
 * fragment's one onClick handler. The constructor fills the fragment's fields and keeps its own
 * references to the clickable views so unbind can detach their listeners. Unbind may run only
 * once; afterwards the fragment's bound fields are null.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18OtaFragment_ViewBinding implements Unbinder {
  private B18OtaFragment target;

  private View btnStartUpView;

  private View imageBackView;

  public B18OtaFragment_ViewBinding(final B18OtaFragment target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.progressNumber = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'progressNumber'", TextView.class);
    target.progressBarUpgrade = Utils.findRequiredViewAsType(source, R.id.progressBar_upgrade, "field 'progressBarUpgrade'", ProgressBar.class);
    target.upProoss = Utils.findRequiredViewAsType(source, R.id.up_prooss, "field 'upProoss'", LinearLayout.class);
    // The start button is set on the fragment and also kept here as a plain View, because unbind
    // needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_start_up, "field 'btnStartUp' and method 'onClick'");
    target.btnStartUp = Utils.castView(view, R.id.btn_start_up, "field 'btnStartUp'", Button.class);
    btnStartUpView = view;
    // Both listeners call the same onClick, so the fragment must tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    B18OtaFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.progressNumber = null;
    target.progressBarUpgrade = null;
    target.upProoss = null;
    target.btnStartUp = null;

    btnStartUpView.setOnClickListener(null);
    btnStartUpView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
