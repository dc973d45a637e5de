/*
 * Connects HelpCenterActivity's back arrow and title fields, and sends clicks on the back arrow
 * and the five help entries to its single onClick, which tells them apart by view. Each clickable
 * view is kept so that unbind can remove its listener. After unbind the activity's fields are
 * null, and a second unbind throws.
 */
package com.example.bozhilun.android.activity;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

/**
 * Binds the views and clicks that HelpCenterActivity declares with @BindView and @OnClick.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View view_commentB30BackImg;
  private View view_helpTv1;
  private View view_helpTv2;
  private View view_helpTv3;
  private View view_helpTv4;
  private View view_helpTv5;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the IllegalStateException raised when the id
    // is missing from the layout.
    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // The back arrow is looked up a second time as a plain View because it serves both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
    view_commentB30BackImg = view;
    // DebouncingOnClickListener shares one enabled flag across instances, so a second click on any
    // of these views is dropped if it comes before the main thread posts the reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv1, "method 'onClick'");
    view_helpTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv2, "method 'onClick'");
    view_helpTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv3, "method 'onClick'");
    view_helpTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv4, "method 'onClick'");
    view_helpTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv5, "method 'onClick'");
    view_helpTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above makes any later unbind call fail.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view_commentB30BackImg.setOnClickListener(null);
    view_commentB30BackImg = null;
    view_helpTv1.setOnClickListener(null);
    view_helpTv1 = null;
    view_helpTv2.setOnClickListener(null);
    view_helpTv2 = null;
    view_helpTv3.setOnClickListener(null);
    view_helpTv3 = null;
    view_helpTv4.setOnClickListener(null);
    view_helpTv4 = null;
    view_helpTv5.setOnClickListener(null);
    view_helpTv5 = null;
  }
}
