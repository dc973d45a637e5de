/*
 * Binds the views of a W30DetailSportActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's onClick method, using ButterKnife's Unbinder pattern. The
 * constructor looks up each required view by id, casts it into the matching field and, for the
 * back image, date text and both arrows, keeps the view locally and attaches a debouncing click
 * listener. unbind must be called once after construction: it empties the activity's fields,
 * detaches those four listeners and forgets the target, so any later call throws.
 */
package com.example.bozhilun.android.zhouhai.activity;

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

/**
 * Holds the bound activity until unbind, plus the four clickable views, which are kept only so
 * their listeners can be removed later.
 */
public class W30DetailSportActivity_ViewBinding implements Unbinder {
  private W30DetailSportActivity target;

  private View commentB30BackImgView;

  private View stepDateView;

  private View leftArrowView;

  private View rightArrowView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public W30DetailSportActivity_ViewBinding(W30DetailSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W30DetailSportActivity_ViewBinding(final W30DetailSportActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error ButterKnife raises when the id is missing, so a
    // layout without this view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled; the anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30SportChartLin1 = Utils.findRequiredViewAsType(source, R.id.b30SportChartLin1, "field 'b30SportChartLin1'", LinearLayout.class);
    target.b30StepDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30StepDetailRecyclerView, "field 'b30StepDetailRecyclerView'", RecyclerView.class);
    // The id commArrowDate is bound to the field stepCurrDateTv, so the id and field names differ;
    // this one view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'stepCurrDateTv' and method 'onClick'");
    target.stepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
    stepDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.countStepTv = Utils.findRequiredViewAsType(source, R.id.countStepTv, "field 'countStepTv'", TextView.class);
    target.countDisTv = Utils.findRequiredViewAsType(source, R.id.countDisTv, "field 'countDisTv'", TextView.class);
    target.countKcalTv = Utils.findRequiredViewAsType(source, R.id.countKcalTv, "field 'countKcalTv'", TextView.class);
    target.stepCurrNumbersTv = Utils.findRequiredViewAsType(source, R.id.stepCurrNumbersTv, "field 'stepCurrNumbersTv'", TextView.class);
    target.stepPercentTv = Utils.findRequiredViewAsType(source, R.id.stepPercentTv, "field 'stepPercentTv'", TextView.class);
    target.stepGoalNumberTv = Utils.findRequiredViewAsType(source, R.id.stepGoalNumberTv, "field 'stepGoalNumberTv'", TextView.class);
    target.stepScheduleView = Utils.findRequiredViewAsType(source, R.id.stepScheduleView, "field 'stepScheduleView'", CusScheduleView.class);
    // The arrows get no field in the activity, only a click handler, so the binding keeps the only
    // references needed to detach them.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind hit the null
    // check and throw.
    W30DetailSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b30ChartTopRel = null;
    target.b30BarChart = null;
    target.b30SportChartLin1 = null;
    target.b30StepDetailRecyclerView = null;
    target.stepCurrDateTv = null;
    target.countStepTv = null;
    target.countDisTv = null;
    target.countKcalTv = null;
    target.stepCurrNumbersTv = null;
    target.stepPercentTv = null;
    target.stepGoalNumberTv = null;
    target.stepScheduleView = null;

    // Clearing each listener drops the anonymous class, and with it the captured activity, from
    // views that may outlive this binding.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    stepDateView.setOnClickListener(null);
    stepDateView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
