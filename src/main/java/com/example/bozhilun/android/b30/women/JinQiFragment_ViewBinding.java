/*
 * Connects a JinQiFragment to its layout the same way: five typed views are stored in fragment
 * fields, and three clickable views get debouncing listeners that call the fragment's onClick.
 * unbind, allowed once, nulls the fields and detaches those listeners.
 */
package com.example.bozhilun.android.b30.women;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class JinQiFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this to reject a repeat call.
   */
  private JinQiFragment target;

  /**
   * Kept so unbind can detach this view's listener; the other two view fields work the same way.
   */
  private View view7f0901ba;

  private View view7f0901b9;

  private View view7f0901bb;

  public JinQiFragment_ViewBinding(final JinQiFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jingqiLongTv = Utils.findRequiredViewAsType(source, R.id.jingqiLongTv, "field 'jingqiLongTv'", TextView.class);
    target.b36InterTv = Utils.findRequiredViewAsType(source, R.id.b36InterTv, "field 'b36InterTv'", TextView.class);
    target.b36JingqiAutoTogg = Utils.findRequiredViewAsType(source, R.id.b36JingqiAutoTogg, "field 'b36JingqiAutoTogg'", ToggleButton.class);
    // The interval row, the save button and this row all share target.onClick, so the handler
    // separates them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.b36JingqiRel, "method 'onClick'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36JingqiIntervalRel, "method 'onClick'");
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36JingqiSaveBtn, "method 'onClick'");
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JinQiFragment target = this.target;
    // Throws on a second call rather than failing later on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.jingqiLongTv = null;
    target.b36InterTv = null;
    target.b36JingqiAutoTogg = null;

    // Removing the listeners, which capture target, stops the views from keeping the fragment
    // reachable.
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
