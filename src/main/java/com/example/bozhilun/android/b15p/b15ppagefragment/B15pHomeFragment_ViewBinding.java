/*
 * Binds a B15pHomeFragment to its inflated layout. The constructor finds each required child view
 * under the given root, casts it and stores it in the fragment's matching field. It also attaches
 * click handlers that all forward to the fragment's single onViewClicked(View). Every view that
 * gets a handler is also kept in a field of this object, because unbind needs it to detach that
 * listener. The expected order is to construct once after the layout exists and call unbind
 * exactly once when the views go away; a second unbind throws.
 */
package com.example.bozhilun.android.b15p.b15ppagefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class B15pHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks. Null here means unbind has already run.
   */
  private B15pHomeFragment target;

  /**
   * Each of these View fields holds one clickable view only so that unbind can remove its
   * listener. Nothing else in this class reads them.
   */
  private View view7f0901e3;

  private View view7f0904b7;

  private View view7f09009e;

  private View view7f09009c;

  private View view7f090099;

  private View view7f09011f;

  private View view7f09011d;

  private View view7f09009d;

  private View view7f0904c4;

  private View view7f0904c6;

  private View view7f0904b4;

  /**
   * Precondition: source must contain every referenced id with a compatible view type. Otherwise
   * the Utils lookup or cast throws, and the quoted description tells which field or method
   * failed.
   */
  public B15pHomeFragment_ViewBinding(final B15pHomeFragment target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a fragment field and a listener, or only a
    // listener.
    View view;
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    target.b30ConnectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30ConnectStateTv'", TextView.class);
    target.b30HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b30HomeSwipeRefreshLayout, "field 'b30HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    // The description names both a field and a method because this view fills both roles. The
    // untyped lookup is followed by castView, so the same reference can also be stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg' and method 'onViewClicked'");
    target.batteryWatchRecordShareImg = Utils.castView(view, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg'", ImageView.class);
    view7f0901e3 = view;
    // The debouncing listener ignores rapid repeat clicks instead of calling the fragment again
    // for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so onViewClicked must branch on its id to
        // tell apart the eleven views wired in this constructor.
        target.onViewClicked(v);
      }
    });
    target.watchRecordTitleLin = Utils.findRequiredViewAsType(source, R.id.watch_record_titleLin, "field 'watchRecordTitleLin'", LinearLayout.class);
    target.b30ProgressBar = Utils.findRequiredViewAsType(source, R.id.b30ProgressBar, "field 'b30ProgressBar'", WaveProgress.class);
    target.b30GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b30GoalStepTv, "field 'b30GoalStepTv'", TextView.class);
    target.b30TopDateTv = Utils.findRequiredViewAsType(source, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    target.sycnStute = Utils.findRequiredViewAsType(source, R.id.sycn_stute, "field 'sycnStute'", TextView.class);
    // homeFastLin must be a ConstraintLayout in the layout. If the layout changes its container
    // type, this cast fails.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "field 'homeFastLin' and method 'onViewClicked'");
    target.homeFastLin = Utils.castView(view, R.id.homeFastLin, "field 'homeFastLin'", ConstraintLayout.class);
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTodayImg = Utils.findRequiredViewAsType(source, R.id.homeTodayImg, "field 'homeTodayImg'", ImageView.class);
    target.homeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeYestdayImg, "field 'homeYestdayImg'", ImageView.class);
    target.homeBeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeBeYestdayImg, "field 'homeBeYestdayImg'", ImageView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.b30StartEndTimeTv, "field 'b30StartEndTimeTv'", TextView.class);
    target.b30CusSleepView = Utils.findRequiredViewAsType(source, R.id.b30CusSleepView, "field 'b30CusSleepView'", B15PCusSleepView.class);
    // The field name and the id differ here: b30CusHeartView is filled from
    // R.id.b30HomeHeartChart.
    target.b30CusHeartView = Utils.findRequiredViewAsType(source, R.id.b30HomeHeartChart, "field 'b30CusHeartView'", B30CusHeartView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
    target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
    // From here on the views are only click targets with no fragment field, so each description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.b15pStepCardView, "method 'onViewClicked'");
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pHeartCardView, "method 'onViewClicked'");
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pBloodCardView, "method 'onViewClicked'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The heart and blood measure images share the same handler as the cards. onViewClicked
    // decides by id what each one starts.
    view = Utils.findRequiredView(source, R.id.b30MeaureHeartImg, "method 'onViewClicked'");
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30MeaureBloadImg, "method 'onViewClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pSleepCardView, "method 'onViewClicked'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three day-selector text views are clickable. The matching images bound earlier
    // (homeTodayImg and the others) get no listener here.
    view = Utils.findRequiredView(source, R.id.homeTodayTv, "method 'onViewClicked'");
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeYestTodayTv, "method 'onViewClicked'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBeYestdayTv, "method 'onViewClicked'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the bindings. The views must not be touched through the fragment after this call.
   */
  @Override
  public void unbind() {
    B15pHomeFragment target = this.target;
    // Makes a second unbind fail loudly instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call reaches the guard above even if this one is
    // interrupted.
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed layout. Code that uses
    // these fields after unbind gets a NullPointerException.
    target.batteryTopImg = null;
    target.batteryPowerTv = null;
    target.b30ConnectStateTv = null;
    target.b30HomeSwipeRefreshLayout = null;
    target.batteryWatchRecordShareImg = null;
    target.watchRecordTitleLin = null;
    target.b30ProgressBar = null;
    target.b30GoalStepTv = null;
    target.b30TopDateTv = null;
    target.ivTop = null;
    target.homeFastStatusTv = null;
    target.sycnStute = null;
    target.homeFastLin = null;
    target.homeTodayImg = null;
    target.homeYestdayImg = null;
    target.homeBeYestdayImg = null;
    target.b30SportMaxNumTv = null;
    target.b30BarChart = null;
    target.b30StartEndTimeTv = null;
    target.b30CusSleepView = null;
    target.b30CusHeartView = null;
    target.lastTimeTv = null;
    target.b30HeartValueTv = null;

    // Each listener is removed before the reference is dropped. Otherwise the view would keep a
    // handler that captures the fragment.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    // The last of the eleven listener-bearing views. Adding a clickable view in the constructor
    // means adding a matching pair of lines here.
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
  }
}
