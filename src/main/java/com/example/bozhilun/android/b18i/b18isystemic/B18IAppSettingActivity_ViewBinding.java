/*
 * Binds the app settings screen's views to the activity through the Butterknife library. Two
 * TextView fields on the activity are looked up and assigned, and six clickable views each get a
 * listener that forwards the click to the activity's single onClick method. Each clickable view is
 * kept in a field so that unbind can later detach its listener. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18IAppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings have already been cleared.
   */
  private B18IAppSettingActivity target;

  private View view7f090501;

  private View view7f09024e;

  private View view7f0908b4;

  private View view7f090665;

  private View view7f09065a;

  private View view7f0902cc;

  public B18IAppSettingActivity_ViewBinding(B18IAppSettingActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public B18IAppSettingActivity_ViewBinding(final B18IAppSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the string names the field in that
    // error.
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view7f090501 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_device, "method 'onClick'");
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_help, "method 'onClick'");
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_above, "method 'onClick'");
    view7f09065a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass, "method 'onClick'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    B18IAppSettingActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.versionTv = null;

    // Clearing each listener drops the anonymous class's reference to the activity.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
    view7f09065a.setOnClickListener(null);
    view7f09065a = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
