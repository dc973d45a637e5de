/*
 * Wires CommDataFragment's twelve @BindView fields and its onClick handler to the views of an
 * inflated layout, and undoes that wiring on demand. The constructor fills the fields from the
 * source view and attaches one click listener to each of four views. It also keeps those four
 * views so that unbind can detach the listeners later. unbind clears the target's fields and
 * listeners, and it may run only once per binding.
 */
package com.example.bozhilun.android.commdbserver;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.bozhilun.android.b30.b30view.B30BloadDataView;
import com.example.bozhilun.android.b30.b30view.CustomerScrollView;
import com.github.mikephil.charting.charts.LineChart;

import com.example.bozhilun.android.R;

/**
 * Binds the views and clicks that CommDataFragment declares with @BindView and @OnClick.
 */
public class CommDataFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so the null check in unbind can detect a second call.
   */
  private CommDataFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners; the fragment's own
   * fields are cleared separately.
   */
  private View view_commentB30BackImg;
  private View view_b30DataWeekTv;
  private View view_b30DataMonthTv;
  private View view_b30DataYearTv;

  /**
   * Each ButterKnife findRequired lookup throws if the id is absent from source, so a layout
   * missing any of these ids fails here rather than later with a null field.
   */
  public CommDataFragment_ViewBinding(final CommDataFragment target, View source) {
    this.target = target;

    View view;
    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b30DataWeekTv = Utils.findRequiredViewAsType(source, R.id.b30DataWeekTv, "field 'b30DataWeekTv'", TextView.class);
    target.b30DataMonthTv = Utils.findRequiredViewAsType(source, R.id.b30DataMonthTv, "field 'b30DataMonthTv'", TextView.class);
    target.b30DataYearTv = Utils.findRequiredViewAsType(source, R.id.b30DataYearTv, "field 'b30DataYearTv'", TextView.class);
    target.customerStepView = Utils.findRequiredViewAsType(source, R.id.customerStepView, "field 'customerStepView'", CustomerScrollView.class);
    target.heartLinChart = Utils.findRequiredViewAsType(source, R.id.heartLinChart, "field 'heartLinChart'", LineChart.class);
    target.sleepLinChart = Utils.findRequiredViewAsType(source, R.id.sleepLinChart, "field 'sleepLinChart'", LineChart.class);
    target.b30BloadChartLin = Utils.findRequiredViewAsType(source, R.id.b30BloadChartLin, "field 'b30BloadChartLin'", RelativeLayout.class);
    target.bloodDataValueTv = Utils.findRequiredViewAsType(source, R.id.bloodDataValueTv, "field 'bloodDataValueTv'", TextView.class);
    target.charBloadView = Utils.findRequiredViewAsType(source, R.id.charBloadView, "field 'charBloadView'", B30BloadDataView.class);
    target.bpLinChart = Utils.findRequiredViewAsType(source, R.id.bpLinChart, "field 'bpLinChart'", LineChart.class);
    // The back image is looked up a second time as a plain View because this lookup is for the
    // click binding, not the field.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
    view_commentB30BackImg = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the tapped view, so the fragment has to
        // tell back, week, month and year apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30DataWeekTv, "method 'onClick'");
    view_b30DataWeekTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30DataMonthTv, "method 'onClick'");
    view_b30DataMonthTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30DataYearTv, "method 'onClick'");
    view_b30DataYearTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still reach the fragment.
    CommDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b30DataWeekTv = null;
    target.b30DataMonthTv = null;
    target.b30DataYearTv = null;
    target.customerStepView = null;
    target.heartLinChart = null;
    target.sleepLinChart = null;
    target.b30BloadChartLin = null;
    target.bloodDataValueTv = null;
    target.charBloadView = null;
    target.bpLinChart = null;

    // Removing each listener stops the anonymous listener, which captures target, from keeping the
    // fragment reachable through its view.
    view_commentB30BackImg.setOnClickListener(null);
    view_commentB30BackImg = null;
    view_b30DataWeekTv.setOnClickListener(null);
    view_b30DataWeekTv = null;
    view_b30DataMonthTv.setOnClickListener(null);
    view_b30DataMonthTv = null;
    view_b30DataYearTv.setOnClickListener(null);
    view_b30DataYearTv = null;
  }
}
