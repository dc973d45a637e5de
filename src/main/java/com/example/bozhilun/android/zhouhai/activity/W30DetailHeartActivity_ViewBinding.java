/*
 * Binds the views of a W30DetailHeartActivity layout to that activity's fields and sends clicks on
 * four of them to its onClick method, then undoes all of this in unbind. The constructor looks up
 * each view by id under a root view, casts it to the field's type, and keeps the clickable ones so
 * their listeners can be removed later. unbind may run only once after binding, because it clears
 * target and a second call throws.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;

public class W30DetailHeartActivity_ViewBinding implements Unbinder {
  private W30DetailHeartActivity target;

  /**
   * These four View fields hold the clickable views only so that unbind can detach their
   * listeners; two of the views have no matching field on the activity.
   */
  private View view7f09030a;

  private View view7f0902fe;

  private View view7f0902ff;

  private View view7f090300;

  public W30DetailHeartActivity_ViewBinding(W30DetailHeartActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public W30DetailHeartActivity_ViewBinding(final W30DetailHeartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing under source, and the description string is used
    // to name the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // Each listener passes the clicked view to the same target.onClick, and
    // DebouncingOnClickListener drops quick repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
    target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.w30DetailHeartChart = Utils.findRequiredViewAsType(source, R.id.w30_detail_heart_chart, "field 'w30DetailHeartChart'", W30CusHeartView.class);
    target.w30HeartDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.w30HeartDetailRecyclerView, "field 'w30HeartDetailRecyclerView'", RecyclerView.class);
    target.w30DetailHeartMaxTv = Utils.findRequiredViewAsType(source, R.id.w30DetailHeartMaxTv, "field 'w30DetailHeartMaxTv'", TextView.class);
    target.w30DetailHeartMinTv = Utils.findRequiredViewAsType(source, R.id.w30DetailHeartMinTv, "field 'w30DetailHeartMinTv'", TextView.class);
    target.w30DetailHeartAvgTv = Utils.findRequiredViewAsType(source, R.id.w30DetailHeartAvgTv, "field 'w30DetailHeartAvgTv'", TextView.class);
    // The left and right arrows only get click listeners, since the activity has no fields for
    // them.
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
    W30DetailHeartActivity target = this.target;
    // Guards against unbinding twice, or after target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so any later call to unbind fails the check above.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.w30DetailHeartChart = null;
    target.w30HeartDetailRecyclerView = null;
    target.w30DetailHeartMaxTv = null;
    target.w30DetailHeartMinTv = null;
    target.w30DetailHeartAvgTv = null;

    // Removing each listener drops its reference to the activity, and the view field is then
    // nulled too.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
