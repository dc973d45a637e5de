/*
 * Connects a FrendStepActivity to the views of its layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields, and attaches debounced click listeners that all
 * call the activity's single onViewClicked handler. unbind reverses this: it clears the fields and
 * listeners so the views no longer point back at the activity. The constructor needs the
 * activity's content view to be set already, and unbind may run only once.
 */
package com.example.bozhilun.android.friend;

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
import com.github.mikephil.charting.charts.BarChart;

public class FrendStepActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FrendStepActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View view7f090098;

  private View view7f090099;

  private View view7f090170;

  private View view7f09016a;

  public FrendStepActivity_ViewBinding(FrendStepActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout missing any of these ids fails construction rather
   * than leaving a null field.
   */
  public FrendStepActivity_ViewBinding(final FrendStepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f090098 = view;
    // Every clickable view calls the same onViewClicked, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30SportChartLin1 = Utils.findRequiredViewAsType(source, R.id.b30SportChartLin1, "field 'b30SportChartLin1'", LinearLayout.class);
    target.b30StepDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30StepDetailRecyclerView, "field 'b30StepDetailRecyclerView'", RecyclerView.class);
    target.countStepTv = Utils.findRequiredViewAsType(source, R.id.countStepTv, "field 'countStepTv'", TextView.class);
    target.countDisTv = Utils.findRequiredViewAsType(source, R.id.countDisTv, "field 'countDisTv'", TextView.class);
    target.countKcalTv = Utils.findRequiredViewAsType(source, R.id.countKcalTv, "field 'countKcalTv'", TextView.class);
    // The field name differs from the id: the date label comes from the shared commArrowDate view.
    target.stepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
    target.line_dis = Utils.findRequiredViewAsType(source, R.id.line_dis, "field 'line_dis'", LinearLayout.class);
    // The arrows are bound for clicks only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrendStepActivity target = this.target;
    // A second unbind fails here instead of working on an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.line_dis = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views stop
    // keeping the activity alive.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
  }
}
