/*
 * Binds the sport-detail screen's views to fields of XWatchSportDetailActivity and sends the back
 * and date-arrow clicks to its onClick method. Lookups run against either a given view or the
 * activity's decor view, and each one fails fast if a view is missing. unbind reverses the
 * bindings and may run only once.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;

public class XWatchSportDetailActivity_ViewBinding implements Unbinder {
  private XWatchSportDetailActivity target;

  private View view7f0b0255;

  private View view7f0b02c0;

  private View view7f0b02c1;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set or the
   * required lookups below throw.
   */
  public XWatchSportDetailActivity_ViewBinding(XWatchSportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XWatchSportDetailActivity_ViewBinding(final XWatchSportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.xWatchTitleTv = Utils.findRequiredViewAsType(source, R.id.xWatchTitleTv, "field 'xWatchTitleTv'", TextView.class);
    target.stepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.stepCurrDateTv, "field 'stepCurrDateTv'", TextView.class);
    target.xWatchChartTopRel = Utils.findRequiredViewAsType(source, R.id.xWatchChartTopRel, "field 'xWatchChartTopRel'", RelativeLayout.class);
    // The field name differs from the layout id: cusStepDView is filled from xWatchCusStepDView.
    target.cusStepDView = Utils.findRequiredViewAsType(source, R.id.xWatchCusStepDView, "field 'cusStepDView'", CusStepDetailView.class);
    target.xWatchSportDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.xWatchSportDetailRecyclerView, "field 'xWatchSportDetailRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.xWatchBackImg, "method 'onClick'");
    view7f0b0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The left and right date arrows both call the same onClick as the back image, with the
    // clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.stepCurrDateLeft, "method 'onClick'");
    view7f0b02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepCurrDateRight, "method 'onClick'");
    view7f0b02c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XWatchSportDetailActivity target = this.target;
    // Fails on a repeated unbind because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xWatchTitleTv = null;
    target.stepCurrDateTv = null;
    target.xWatchChartTopRel = null;
    target.cusStepDView = null;
    target.xWatchSportDetailRecyclerView = null;

    // Listeners are removed before the references are dropped; otherwise the views would still
    // hold closures over the activity.
    view7f0b0255.setOnClickListener(null);
    view7f0b0255 = null;
    view7f0b02c0.setOnClickListener(null);
    view7f0b02c0 = null;
    view7f0b02c1.setOnClickListener(null);
    view7f0b02c1 = null;
  }
}
