/*
 * Connects W35StepDetailActivity to its layout. The constructor finds each required view under a
 * root view, casts it to the field's type and stores it in the activity. It then hooks the back
 * image and the left and right date arrows to the activity's onClick. The three view fields keep
 * those clickable views, since the arrows have no activity field, so that unbind can remove their
 * listeners after it nulls every bound field. Binding must happen after the content view is set,
 * and unbind may be called only once.
 */
package com.example.bozhilun.android.moyoung;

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

public class W35StepDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null marks a finished binding.
   */
  private W35StepDetailActivity target;

  private View view7f09030a;

  /**
   * The arrow views are held only here, because the activity has no field for them.
   */
  private View view7f0902ff;

  private View view7f090300;

  public W35StepDetailActivity_ViewBinding(W35StepDetailActivity target) {
    // The window decor view is the root, so setContentView must already have inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public W35StepDetailActivity_ViewBinding(final W35StepDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both stored in a field and given a click listener, so it is found first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener ignores rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws when the id is missing or the view has a different type, and the
    // message names the field.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // The field name differs from its id commArrowDate, and the failure message uses the field
    // name.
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
    // Listener-only binding: the view is found but not cast or stored in the activity.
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
    W35StepDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referencing the views once the binding is
    // cleared.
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

    // Removing the listeners breaks each view's link back to the activity through its anonymous
    // listener.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
