/*
 * Binds views from a fragment layout to fields on XWatchHomeFragment and routes six clickable
 * views to its single onClick method. The constructor looks up every view in the given source
 * view, assigns the typed fields on the target and attaches debounced click listeners. It keeps
 * its own references to the clickable views so that unbind can detach those listeners later.
 * unbind must run at most once, after the constructor; it clears every field it set and every
 * listener it attached.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.h8.view.RiseNumberTextView;
import com.example.bozhilun.android.view.CusScheduleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder so the fragment can release all bindings through one call.
 */
public class XWatchHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private XWatchHomeFragment target;

  /**
   * These six fields keep each clicked view only so unbind can remove its listener without
   * searching the layout again.
   */
  private View recordShareImgView;

  private View cusStepViewLinView;

  private View todayLinView;

  private View yesDayLinView;

  private View thirdDayLinView;

  private View topRelView;

  /**
   * Each required lookup fails with an exception if the id is missing from source, so a layout
   * change that drops any of these ids breaks construction. The quoted text only names the field
   * or method in that error message.
   */
  public XWatchHomeFragment_ViewBinding(final XWatchHomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.h8Img11, "field 'ivTop'", ImageView.class);
    target.b30TopDateTv = Utils.findRequiredViewAsType(source, R.id.new_h8_recordtop_dateTv, "field 'b30TopDateTv'", TextView.class);
    // This view is both stored on the target and used as a click source, so it is fetched untyped
    // first and then cast, with both uses named in the error text.
    view = Utils.findRequiredView(source, R.id.new_h8_recordShareImg, "field 'new_h8_recordShareImg' and method 'onClick'");
    target.new_h8_recordShareImg = Utils.castView(view, R.id.new_h8_recordShareImg, "field 'new_h8_recordShareImg'", ImageView.class);
    recordShareImgView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so fast taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.connStatusTv = Utils.findRequiredViewAsType(source, R.id.new_h8_recordwatch_connectStateTv, "field 'connStatusTv'", TextView.class);
    target.xWatchHomeSportTimeTv = Utils.findRequiredViewAsType(source, R.id.xWatchHomeSportTimeTv, "field 'xWatchHomeSportTimeTv'", TextView.class);
    target.xWatchSportNumberTv = Utils.findRequiredViewAsType(source, R.id.xWatchSportNumberTv, "field 'xWatchSportNumberTv'", RiseNumberTextView.class);
    target.homeSportValueTv = Utils.findRequiredViewAsType(source, R.id.homeSportValueTv, "field 'homeSportValueTv'", TextView.class);
    target.homeKcalValueTv = Utils.findRequiredViewAsType(source, R.id.homeKcalValueTv, "field 'homeKcalValueTv'", TextView.class);
    target.cusStepDView = Utils.findRequiredViewAsType(source, R.id.xWatchCusStepDView, "field 'cusStepDView'", CusStepDetailView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.xWatchSportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.xWatchHomeTodayImg = Utils.findRequiredViewAsType(source, R.id.xWatchHomeTodayImg, "field 'xWatchHomeTodayImg'", ImageView.class);
    target.xWatchHomeYestdayImg = Utils.findRequiredViewAsType(source, R.id.xWatchHomeYestdayImg, "field 'xWatchHomeYestdayImg'", ImageView.class);
    target.xWatchHomeBeYestdayImg = Utils.findRequiredViewAsType(source, R.id.xWatchHomeBeYestdayImg, "field 'xWatchHomeBeYestdayImg'", ImageView.class);
    target.xWatchGoalTv = Utils.findRequiredViewAsType(source, R.id.xWatchGoalTv, "field 'xWatchGoalTv'", TextView.class);
    target.homeSportSchudeView = Utils.findRequiredViewAsType(source, R.id.homeSportSchudeView, "field 'homeSportSchudeView'", CusScheduleView.class);
    target.homeKcalSchudeView = Utils.findRequiredViewAsType(source, R.id.homeKcalSchudeView, "field 'homeKcalSchudeView'", CusScheduleView.class);
    target.homeAlarmSchudeView = Utils.findRequiredViewAsType(source, R.id.homeAlarmSchudeView, "field 'homeAlarmSchudeView'", CusScheduleView.class);
    target.xWatchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xWatchRefreshLayout, "field 'xWatchRefreshLayout'", SmartRefreshLayout.class);
    // From here on, the views are wired only for clicks and get no field on the target.
    view = Utils.findRequiredView(source, R.id.cusStepViewLin, "method 'onClick'");
    cusStepViewLinView = view;
    // All six listeners call the same target.onClick, so the fragment must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchHomeTodayLin, "method 'onClick'");
    todayLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchHomeYesDayLin, "method 'onClick'");
    yesDayLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchHomeThirdDayLin, "method 'onClick'");
    thirdDayLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This last listener covers the top bar container, which gets no field of its own on the
    // target.
    view = Utils.findRequiredView(source, R.id.newH8RecordTopRel, "method 'onClick'");
    topRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second unbind call hit the guard
    // and throw instead of clearing the fields twice.
    XWatchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout, so the views can be
    // freed while the fragment object lives on.
    target.ivTop = null;
    target.b30TopDateTv = null;
    target.new_h8_recordShareImg = null;
    target.connStatusTv = null;
    target.xWatchHomeSportTimeTv = null;
    target.xWatchSportNumberTv = null;
    target.homeSportValueTv = null;
    target.homeKcalValueTv = null;
    target.cusStepDView = null;
    target.b30SportMaxNumTv = null;
    target.xWatchHomeTodayImg = null;
    target.xWatchHomeYestdayImg = null;
    target.xWatchHomeBeYestdayImg = null;
    target.xWatchGoalTv = null;
    target.homeSportSchudeView = null;
    target.homeKcalSchudeView = null;
    target.homeAlarmSchudeView = null;
    target.xWatchRefreshLayout = null;

    // Each anonymous listener captures the target, so clearing the listeners removes the views'
    // references back to the fragment.
    recordShareImgView.setOnClickListener(null);
    recordShareImgView = null;
    cusStepViewLinView.setOnClickListener(null);
    cusStepViewLinView = null;
    todayLinView.setOnClickListener(null);
    todayLinView = null;
    yesDayLinView.setOnClickListener(null);
    yesDayLinView = null;
    thirdDayLinView.setOnClickListener(null);
    thirdDayLinView = null;
    topRelView.setOnClickListener(null);
    topRelView = null;
  }
}
