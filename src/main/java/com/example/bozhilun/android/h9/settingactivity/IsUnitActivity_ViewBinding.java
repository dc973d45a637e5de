/*
 * Connects an IsUnitActivity to its layout: two TextViews and a Switch are assigned to its fields,
 * and debounced clicks on the back image go to its Onclick. Lookups run under the given source
 * view, or under the window decor view when only the activity is passed. unbind clears those
 * fields, detaches the back listener and may run only once.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class IsUnitActivity_ViewBinding implements Unbinder {
  private IsUnitActivity target;

  private View view2131296698;

  public IsUnitActivity_ViewBinding(IsUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IsUnitActivity_ViewBinding(final IsUnitActivity target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
    target.switchUnit = Utils.findRequiredViewAsType(source, R.id.switch_unit, "field 'switchUnit'", Switch.class);
    // The back image has no activity field, so this binding alone keeps it, which lets unbind
    // reach it.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Onclick'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IsUnitActivity target = this.target;
    // The reference is checked before it is nulled, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.textUnit = null;
    target.switchUnit = null;

    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
