/*
 * Ties XWatchIntelActivity's back image, title text and display text views to its fields. Clicks
 * on the back image and on the three buttons (get device time, sync device time, get user info)
 * all go to the activity's single onClick, passing the clicked view. The binding keeps its own
 * reference to each clickable view so unbind can detach the listeners after clearing the fields.
 * Unbind may run only once.
 */
package com.example.bozhilun.android.xwatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchIntelActivity_ViewBinding implements Unbinder {
  private XWatchIntelActivity target;

  /**
   * These references exist only so unbind can remove listeners; the three buttons have no field in
   * the activity.
   */
  private View backImgView;
  private View getDeviceTimeView;
  private View syncDeviceTimeView;
  private View getUserInfoView;

  public XWatchIntelActivity_ViewBinding(XWatchIntelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XWatchIntelActivity_ViewBinding(final XWatchIntelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its pending re-enable runs, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.xWatchShowTv = Utils.findRequiredViewAsType(source, R.id.xWatchShowTv, "field 'xWatchShowTv'", TextView.class);
    // The lookup message names only the method, because this button is bound for clicks and not to
    // a field.
    view = Utils.findRequiredView(source, R.id.getDeviceTimeBtn, "method 'onClick'");
    getDeviceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syncDeviceTimeBtn, "method 'onClick'");
    syncDeviceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getUserInfoBtn, "method 'onClick'");
    getUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XWatchIntelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.xWatchShowTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    getDeviceTimeView.setOnClickListener(null);
    getDeviceTimeView = null;
    syncDeviceTimeView.setOnClickListener(null);
    syncDeviceTimeView = null;
    getUserInfoView.setOnClickListener(null);
    getUserInfoView = null;
  }
}
