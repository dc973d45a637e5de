/*
 * Binds a B30SysSettingActivity to its layout by looking up two text views into the activity's
 * fields and attaching click listeners to eight views. All eight listeners forward to the
 * activity's single onClick, which must tell them apart by the view it receives. Each clickable
 * view is kept in a field so unbind can detach its listener later. unbind may run only once, after
 * construction.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings were already
   * cleared.
   */
  private B30SysSettingActivity target;

  private View view7f090501;

  private View view7f090b9c;

  private View view7f0903dd;

  private View view7f090022;

  private View view7f090304;

  private View view7f09084e;

  private View view7f09069c;

  private View view7f090ba1;

  public B30SysSettingActivity_ViewBinding(B30SysSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public B30SysSettingActivity_ViewBinding(final B30SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not a TextView; the quoted text names the field
    // in that error message.
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view7f090501 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been released on the main thread, across every such listener, so quick double taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatePwdLin, "method 'onClick'");
    view7f090b9c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feebackLin, "method 'onClick'");
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLin, "method 'onClick'");
    view7f090022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commExit_login, "method 'onClick'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLin, "method 'onClick'");
    view7f09084e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutLin, "method 'onClick'");
    view7f09069c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userProtocalLin, "method 'onClick'");
    view7f090ba1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    B30SysSettingActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.versionTv = null;

    // Detaching listeners matters because each anonymous listener holds the activity, so a view
    // outliving it would otherwise keep the activity reachable.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090b9c.setOnClickListener(null);
    view7f090b9c = null;
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f090022.setOnClickListener(null);
    view7f090022 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f09084e.setOnClickListener(null);
    view7f09084e = null;
    view7f09069c.setOnClickListener(null);
    view7f09069c = null;
    view7f090ba1.setOnClickListener(null);
    view7f090ba1 = null;
  }
}
