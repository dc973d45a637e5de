/*
 * Connects the home fragment to its inflated layout using ButterKnife. The constructor assigns
 * twenty views to fields on the fragment, among them text labels, a wave progress, a battery view,
 * custom step and sleep views, a line chart and a pull-to-refresh layout. It also attaches a
 * debounced click listener to six views, and every listener passes the clicked view to the
 * fragment's single onClick. unbind reverses this: it nulls each field and detaches each listener,
 * and it refuses to run twice. The constructor has to come before unbind.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.example.bozhilun.android.view.BatteryView;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class B18HomeFragment_ViewBinding implements Unbinder {
  private B18HomeFragment target;

  /**
   * These six hold the clickable views so that unbind can remove their listeners, because the
   * fragment keeps no field for five of them.
   */
  private View b36WomenPrivacyImgView;
  private View homeFastLinView;
  private View stepCardView;
  private View sleepLinView;
  private View womenCardView;
  private View bmiCardView;

  /**
   * source is the root view that is searched for each id, and target is declared final so the
   * anonymous listeners below can capture it.
   */
  public B18HomeFragment_ViewBinding(final B18HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view and casts it to the given class, and a missing id or a wrong
    // view type throws an error that names the field.
    target.b18ProgressBar = Utils.findRequiredViewAsType(source, R.id.b18ProgressBar, "field 'b18ProgressBar'", WaveProgress.class);
    target.homeBatteryStatusTv = Utils.findRequiredViewAsType(source, R.id.homeBatteryStatusTv, "field 'homeBatteryStatusTv'", TextView.class);
    target.homeTypeImg = Utils.findRequiredViewAsType(source, R.id.homeTypeImg, "field 'homeTypeImg'", ImageView.class);
    target.homeBatteryView = Utils.findRequiredViewAsType(source, R.id.homeBatteryView, "field 'homeBatteryView'", BatteryView.class);
    target.batteryDateTv = Utils.findRequiredViewAsType(source, R.id.batteryDateTv, "field 'batteryDateTv'", TextView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    target.b18GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b18GoalStepTv, "field 'b18GoalStepTv'", TextView.class);
    target.cusStepDView = Utils.findRequiredViewAsType(source, R.id.cusStepDView, "field 'cusStepDView'", CusStepDetailView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b16BmiStatusTv = Utils.findRequiredViewAsType(source, R.id.b16BmiStatusTv, "field 'b16BmiStatusTv'", TextView.class);
    target.cusFriendSleepView = Utils.findRequiredViewAsType(source, R.id.cusFriendSleepView, "field 'cusFriendSleepView'", CusFriendSleepView.class);
    target.w30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.w30StartEndTimeTv, "field 'w30StartEndTimeTv'", TextView.class);
    target.b18HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b18HomeSwipeRefreshLayout, "field 'b18HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.status1Tv = Utils.findRequiredViewAsType(source, R.id.status1Tv, "field 'status1Tv'", TextView.class);
    target.status2Tv = Utils.findRequiredViewAsType(source, R.id.status2Tv, "field 'status2Tv'", TextView.class);
    target.status3Tv = Utils.findRequiredViewAsType(source, R.id.status3Tv, "field 'status3Tv'", TextView.class);
    target.homeB36StatusLin = Utils.findRequiredViewAsType(source, R.id.homeB36StatusLin, "field 'homeB36StatusLin'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.b36WomenPrivacyImg, "field 'b36WomenPrivacyImg' and method 'onClick'");
    target.b36WomenPrivacyImg = Utils.castView(view, R.id.b36WomenPrivacyImg, "field 'b36WomenPrivacyImg'", ImageView.class);
    b36WomenPrivacyImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, which hands the
    // tapped view to the fragment's shared onClick, so all six clickable views end up in that one
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.b16BmiLinChart = Utils.findRequiredViewAsType(source, R.id.b16BmiLinChart, "field 'b16BmiLinChart'", LineChart.class);
    target.b36WomenLin = Utils.findRequiredViewAsType(source, R.id.b36WomenLin, "field 'b36WomenLin'", LinearLayout.class);
    // This view is bound only for its click, so the fragment gets no field for it, and the same
    // applies to the four card and sleep views after it.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onClick'");
    homeFastLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18StepCardView, "method 'onClick'");
    stepCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18HomeSleepLin, "method 'onClick'");
    sleepLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18WomenCardView, "method 'onClick'");
    womenCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18BmiCardView, "method 'onClick'");
    bmiCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and then nulling the field marks the binding as used before any
    // cleanup runs.
    B18HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds views from the layout once unbind
    // has run.
    target.b18ProgressBar = null;
    target.homeBatteryStatusTv = null;
    target.homeTypeImg = null;
    target.homeBatteryView = null;
    target.batteryDateTv = null;
    target.homeFastStatusTv = null;
    target.b18GoalStepTv = null;
    target.cusStepDView = null;
    target.b30SportMaxNumTv = null;
    target.b16BmiStatusTv = null;
    target.cusFriendSleepView = null;
    target.w30StartEndTimeTv = null;
    target.b18HomeSwipeRefreshLayout = null;
    target.status1Tv = null;
    target.status2Tv = null;
    target.status3Tv = null;
    target.homeB36StatusLin = null;
    target.b36WomenPrivacyImg = null;
    target.b16BmiLinChart = null;
    target.b36WomenLin = null;

    // Each listener captured target, so setting it to null removes the views' link back to the
    // fragment, and the view fields are then cleared too.
    b36WomenPrivacyImgView.setOnClickListener(null);
    b36WomenPrivacyImgView = null;
    homeFastLinView.setOnClickListener(null);
    homeFastLinView = null;
    stepCardView.setOnClickListener(null);
    stepCardView = null;
    sleepLinView.setOnClickListener(null);
    sleepLinView = null;
    womenCardView.setOnClickListener(null);
    womenCardView = null;
    bmiCardView.setOnClickListener(null);
    bmiCardView = null;
  }
}
