/*
 * Wires YakDetailStepActivity to its views: each annotated field gets the view with its id under a
 * source view, and clicks on the back image and both date arrows are forwarded to target.onClick.
 * The three clickable views are also kept in View fields so that unbind can detach their
 * listeners. unbind nulls the target's view fields as well, and it can run only once.
 */
package com.example.bozhilun.android.yak;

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

public class YakDetailStepActivity_ViewBinding implements Unbinder {
  private YakDetailStepActivity target;

  private View view7f09030a;

  private View view7f0902ff;

  private View view7f090300;

  public YakDetailStepActivity_ViewBinding(YakDetailStepActivity target) {
    // With only the activity given, the window's decor view is the source, so the lookups cover
    // the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YakDetailStepActivity_ViewBinding(final YakDetailStepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description goes
    // into its message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and type-checked in one call.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.stepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.countStepTv = Utils.findRequiredViewAsType(source, R.id.countStepTv, "field 'countStepTv'", TextView.class);
    target.countDisTv = Utils.findRequiredViewAsType(source, R.id.countDisTv, "field 'countDisTv'", TextView.class);
    target.countKcalTv = Utils.findRequiredViewAsType(source, R.id.countKcalTv, "field 'countKcalTv'", TextView.class);
    target.b30SportChartLin1 = Utils.findRequiredViewAsType(source, R.id.b30SportChartLin1, "field 'b30SportChartLin1'", LinearLayout.class);
    target.b30StepDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30StepDetailRecyclerView, "field 'b30StepDetailRecyclerView'", RecyclerView.class);
    target.stepCurrNumbersTv = Utils.findRequiredViewAsType(source, R.id.stepCurrNumbersTv, "field 'stepCurrNumbersTv'", TextView.class);
    target.stepPercentTv = Utils.findRequiredViewAsType(source, R.id.stepPercentTv, "field 'stepPercentTv'", TextView.class);
    target.stepGoalNumberTv = Utils.findRequiredViewAsType(source, R.id.stepGoalNumberTv, "field 'stepGoalNumberTv'", TextView.class);
    target.stepScheduleView = Utils.findRequiredViewAsType(source, R.id.stepScheduleView, "field 'stepScheduleView'", CusScheduleView.class);
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakDetailStepActivity target = this.target;
    // A second unbind throws, because the first call clears target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read null, so any later use of them in the activity gets null.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.stepCurrDateTv = null;
    target.b30SportMaxNumTv = null;
    target.b30ChartTopRel = null;
    target.b30BarChart = null;
    target.countStepTv = null;
    target.countDisTv = null;
    target.countKcalTv = null;
    target.b30SportChartLin1 = null;
    target.b30StepDetailRecyclerView = null;
    target.stepCurrNumbersTv = null;
    target.stepPercentTv = null;
    target.stepGoalNumberTv = null;
    target.stepScheduleView = null;

    // Listeners are removed so the views stop referencing target through the anonymous listener
    // classes.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
