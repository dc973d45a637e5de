/*
 * Finds views in an activity's view tree, stores them on that activity's fields, and sends clicks
 * on the back image and the left and right arrow views to its onClick. The constructor must run
 * after the activity's content view is set. unbind clears all of it exactly once.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners.
 */
public class ShowSpo2DetailActivity_ViewBinding implements Unbinder {
  private ShowSpo2DetailActivity target;

  private View view7f09030a;

  private View view7f0902ff;

  private View view7f090300;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole activity
   * window.
   */
  public ShowSpo2DetailActivity_ViewBinding(ShowSpo2DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowSpo2DetailActivity_ViewBinding(final ShowSpo2DetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string only names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener ignores taps that come too soon after one it just handled, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.commArrowDate = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    target.showSpo2DetailLeftTv = Utils.findRequiredViewAsType(source, R.id.showSpo2DetailLeftTv, "field 'showSpo2DetailLeftTv'", TextView.class);
    target.showSpo2DetailMiddleTv = Utils.findRequiredViewAsType(source, R.id.showSpo2DetailMiddleTv, "field 'showSpo2DetailMiddleTv'", TextView.class);
    target.showSpo2DetailRightTv = Utils.findRequiredViewAsType(source, R.id.showSpo2DetailRightTv, "field 'showSpo2DetailRightTv'", TextView.class);
    target.showSpo2DetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.showSpo2DetailRecyclerView, "field 'showSpo2DetailRecyclerView'", RecyclerView.class);
    // This arrow only binds a method, so the view is kept solely here for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShowSpo2DetailActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.showSpo2DetailLeftTv = null;
    target.showSpo2DetailMiddleTv = null;
    target.showSpo2DetailRightTv = null;
    target.showSpo2DetailRecyclerView = null;

    // Removing listeners stops the views from keeping the activity reachable through these
    // anonymous listeners.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
