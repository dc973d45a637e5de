/*
 * Binds views from the step-detail activity's layout to that activity's fields using ButterKnife,
 * and routes clicks on five of them to target.onViewClicked. The constructor looks each view up in
 * source by resource id and fails fast if one is missing or has the wrong type. Every click goes
 * through a DebouncingOnClickListener. unbind reverses all of this by clearing the fields and
 * listeners, and it may be called only once after construction.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CusScheduleView;
import com.github.mikephil.charting.charts.BarChart;

public class B30StepDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear it; a null value here means the bindings are already
   * cleared.
   */
  private B30StepDetailActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the two arrow views are reachable
   * only through their fields here, not through target.
   */
  private View view7f09030a;

  private View view7f09030b;

  private View view7f0902fe;

  private View view7f0902ff;

  private View view7f090300;

  public B30StepDetailActivity_ViewBinding(B30StepDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public B30StepDetailActivity_ViewBinding(final B30StepDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.stepCurrNumbersTv = Utils.findRequiredViewAsType(source, R.id.stepCurrNumbersTv, "field 'stepCurrNumbersTv'", TextView.class);
    target.stepPercentTv = Utils.findRequiredViewAsType(source, R.id.stepPercentTv, "field 'stepPercentTv'", TextView.class);
    target.stepGoalNumberTv = Utils.findRequiredViewAsType(source, R.id.stepGoalNumberTv, "field 'stepGoalNumberTv'", TextView.class);
    target.stepScheduleView = Utils.findRequiredViewAsType(source, R.id.stepScheduleView, "field 'stepScheduleView'", CusScheduleView.class);
    // Fetched untyped first because the same view both fills a field and gets a click listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onViewClicked, so that method must tell them
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30SportChartLin1 = Utils.findRequiredViewAsType(source, R.id.b30SportChartLin1, "field 'b30SportChartLin1'", LinearLayout.class);
    target.b30StepDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30StepDetailRecyclerView, "field 'b30StepDetailRecyclerView'", RecyclerView.class);
    target.countStepTv = Utils.findRequiredViewAsType(source, R.id.countStepTv, "field 'countStepTv'", TextView.class);
    target.countDisTv = Utils.findRequiredViewAsType(source, R.id.countDisTv, "field 'countDisTv'", TextView.class);
    target.countKcalTv = Utils.findRequiredViewAsType(source, R.id.countKcalTv, "field 'countKcalTv'", TextView.class);
    // The layout id commArrowDate is bound to the field stepCurrDateTv; because the two names
    // differ, searching by one will not find the other.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'stepCurrDateTv' and method 'onViewClicked'");
    target.stepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left and right arrows get only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    B30StepDetailActivity target = this.target;
    // A second unbind throws rather than returning quietly, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code running after unbind
    // must not use them.
    target.stepCurrNumbersTv = null;
    target.stepPercentTv = null;
    target.stepGoalNumberTv = null;
    target.stepScheduleView = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b30ChartTopRel = null;
    target.b30BarChart = null;
    target.b30SportChartLin1 = null;
    target.b30StepDetailRecyclerView = null;
    target.countStepTv = null;
    target.countDisTv = null;
    target.countKcalTv = null;
    target.stepCurrDateTv = null;

    // Each listener is removed because the anonymous listeners capture target, and leaving them
    // attached would keep the activity reachable from its views.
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
