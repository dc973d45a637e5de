/*
 * Binds the heart-detail activity's views and click handling to a view tree, and later undoes it.
 * The constructor looks up each required view by id and stores it in the activity's fields. It
 * gives five views debouncing click listeners that all forward the clicked view to
 * target.onViewClicked, and keeps those five views in its own fields. unbind releases the
 * activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class B30HeartDetailActivity_ViewBinding implements Unbinder {
  private B30HeartDetailActivity target;

  private View view7f09030a;

  private View view7f09030b;

  private View view7f0902fe;

  private View view7f0902ff;

  private View view7f090300;

  public B30HeartDetailActivity_ViewBinding(B30HeartDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public B30HeartDetailActivity_ViewBinding(final B30HeartDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.detailHeartMaxTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMaxTv, "field 'detailHeartMaxTv'", TextView.class);
    target.detailHeartMinTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMinTv, "field 'detailHeartMinTv'", TextView.class);
    target.detailHeartAvgTv = Utils.findRequiredViewAsType(source, R.id.detailHeartAvgTv, "field 'detailHeartAvgTv'", TextView.class);
    // The view is held in a local because it is both cast into a field and given a listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept so unbind can detach the listener, since the listener captures target.
    view7f09030a = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.b30HeartDetailView = Utils.findRequiredViewAsType(source, R.id.b30HeartDetailView, "field 'b30HeartDetailView'", B30CusHeartView.class);
    target.b30HeartDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30HeartDetailRecyclerView, "field 'b30HeartDetailRecyclerView'", RecyclerView.class);
    // The view with id commArrowDate is stored in the activity field rateCurrdateTv.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'rateCurrdateTv' and method 'onViewClicked'");
    target.rateCurrdateTv = Utils.castView(view, R.id.commArrowDate, "field 'rateCurrdateTv'", TextView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This arrow has only a click binding and no activity field, so the field below is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    B30HeartDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding never refers to the activity again.
    this.target = null;

    target.detailHeartMaxTv = null;
    target.detailHeartMinTv = null;
    target.detailHeartAvgTv = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b30HeartDetailView = null;
    target.b30HeartDetailRecyclerView = null;
    target.rateCurrdateTv = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep it alive.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
