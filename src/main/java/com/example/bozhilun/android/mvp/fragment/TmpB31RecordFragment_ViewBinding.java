/*
 * Connects a TmpB31RecordFragment to its layout. The constructor looks up each view by resource id
 * under the given root and stores typed references in the fragment's fields. It also attaches
 * click listeners, and every one of them forwards to the fragment's single onClick(View).
 * Seventeen clickable views are also kept in this object's own fields, because the fragment keeps
 * references to only seven of them. unbind() reverses all of this by nulling the fragment's view
 * fields and detaching every listener set here, and it works only once per binding.
 */
package com.example.bozhilun.android.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, whose unbind() is the only teardown path for what the
 * constructor sets up.
 */
public class TmpB31RecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. unbind() sets it to null, which is also how a second
   * unbind() call is detected.
   */
  private TmpB31RecordFragment target;

  /**
   * Each ...Click field keeps the exact view a listener was attached to, so unbind() can detach
   * it. This matters most for the cards and images that the fragment has no field for.
   */
  private View homeB31ManFatigueImgClick;
  private View b30TopDateTvClick;
  private View batteryWatchRecordShareImgClick;
  private View b31HomeTodayTvClick;
  private View b31HomeYestTodayTvClick;
  private View b31HomeBeYestdayTvClick;
  private View homeB31ManRespRateImgClick;
  private View b30SportChartLin1Click;
  private View sleepCardClick;
  private View heartCardClick;
  private View homeB31ManHeartImgClick;
  private View homeB31ManBloadOxImgClick;
  private View spo2CardClick;
  private View hrvCardClick;
  private View bloodCardClick;
  private View homeB31ManBpImgClick;
  private View homeFastLinClick;

  /**
   * A missing id or a view of the wrong class makes the lookup throw an IllegalStateException
   * whose message quotes the description string. So a layout change that removes or retypes any of
   * these views fails here, at bind time, rather than later as a null field.
   */
  public TmpB31RecordFragment_ViewBinding(final TmpB31RecordFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a listener. Its value only matters between
    // its lookup and the matching ...Click store.
    View view;

    // findRequiredViewAsType finds and casts in one step, so the class given must match the
    // element type in the layout.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.b31HomeHrvChart = Utils.findRequiredViewAsType(source, R.id.b31HomeHrvChart, "field 'b31HomeHrvChart'", LineChart.class);
    target.homeSpo2LinChartView = Utils.findRequiredViewAsType(source, R.id.homeSpo2LinChartView, "field 'homeSpo2LinChartView'", LineChart.class);
    target.b31Spo2AveTv = Utils.findRequiredViewAsType(source, R.id.b31Spo2AveTv, "field 'b31Spo2AveTv'", TextView.class);
    target.hrvHeartSocreTv = Utils.findRequiredViewAsType(source, R.id.hrvHeartSocreTv, "field 'hrvHeartSocreTv'", TextView.class);
    target.homeBpManLin = Utils.findRequiredViewAsType(source, R.id.homeBpManLin, "field 'homeBpManLin'", LinearLayout.class);
    // For views that are both a field and a click target, the lookup and the cast are split. This
    // keeps the same View instance for the listener, and the description covers both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.homeB31ManFatigueImg, "field 'homeB31ManFatigueImg' and method 'onClick'");
    target.homeB31ManFatigueImg = Utils.castView(view, R.id.homeB31ManFatigueImg, "field 'homeB31ManFatigueImg'", ImageView.class);
    homeB31ManFatigueImgClick = view;
    // DebouncingOnClickListener's enabled flag is shared across all such listeners. A click that
    // arrives before the previous one's re-enable has run is dropped, even when it lands on a
    // different control. The anonymous class captures target, which is why unbind() has to remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view. Any per-control behaviour
        // in onClick can therefore only come from v.
        target.onClick(v);
      }
    });
    // Bound with findRequiredView and no cast, so the field receives a plain View. The lookup
    // still throws if the id is absent.
    target.homeB31ManFatigueView = Utils.findRequiredView(source, R.id.homeB31ManFatigueView, "field 'homeB31ManFatigueView'");
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.b30connectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30connectStateTv'", TextView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    // The description says b30TopDateTv while the id is b30_top_dateTv. Id and field name need not
    // match, since the string only feeds error messages.
    view = Utils.findRequiredView(source, R.id.b30_top_dateTv, "field 'b30TopDateTv' and method 'onClick'");
    target.b30TopDateTv = Utils.castView(view, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    b30TopDateTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg' and method 'onClick'");
    target.batteryWatchRecordShareImg = Utils.castView(view, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg'", ImageView.class);
    batteryWatchRecordShareImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.watchRecordTitleLin = Utils.findRequiredViewAsType(source, R.id.watch_record_titleLin, "field 'watchRecordTitleLin'", LinearLayout.class);
    target.b31ProgressBar = Utils.findRequiredViewAsType(source, R.id.b31ProgressBar, "field 'b31ProgressBar'", WaveProgress.class);
    target.b31GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b31GoalStepTv, "field 'b31GoalStepTv'", TextView.class);
    // The three day selectors (today, yesterday, day before) are each both a field and a click
    // target. Their companion ImageViews are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.b31HomeTodayTv, "field 'b31HomeTodayTv' and method 'onClick'");
    target.b31HomeTodayTv = Utils.castView(view, R.id.b31HomeTodayTv, "field 'b31HomeTodayTv'", TextView.class);
    b31HomeTodayTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b31HomeTodayImg = Utils.findRequiredViewAsType(source, R.id.b31HomeTodayImg, "field 'b31HomeTodayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b31HomeYestTodayTv, "field 'b31HomeYestTodayTv' and method 'onClick'");
    target.b31HomeYestTodayTv = Utils.castView(view, R.id.b31HomeYestTodayTv, "field 'b31HomeYestTodayTv'", TextView.class);
    b31HomeYestTodayTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b31HomeYestdayImg = Utils.findRequiredViewAsType(source, R.id.b31HomeYestdayImg, "field 'b31HomeYestdayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b31HomeBeYestdayTv, "field 'b31HomeBeYestdayTv' and method 'onClick'");
    target.b31HomeBeYestdayTv = Utils.castView(view, R.id.b31HomeBeYestdayTv, "field 'b31HomeBeYestdayTv'", TextView.class);
    b31HomeBeYestdayTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b31HomeBeYestdayImg = Utils.findRequiredViewAsType(source, R.id.b31HomeBeYestdayImg, "field 'b31HomeBeYestdayImg'", ImageView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.b30StartEndTimeTv, "field 'b30StartEndTimeTv'", TextView.class);
    target.b30CusSleepView = Utils.findRequiredViewAsType(source, R.id.b30CusSleepView, "field 'b30CusSleepView'", B30CusSleepView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
    target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
    target.b30HomeHeartChart = Utils.findRequiredViewAsType(source, R.id.b30HomeHeartChart, "field 'b30HomeHeartChart'", B30CusHeartView.class);
    // Only stored here; no refresh or other listener is attached to it in this class.
    target.b31HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b31HomeSwipeRefreshLayout, "field 'b31HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.syncStatusTv = Utils.findRequiredViewAsType(source, R.id.syncStatusTv, "field 'syncStatusTv'", TextView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    target.b30CusBloadLin = Utils.findRequiredViewAsType(source, R.id.b30CusBloadLin, "field 'b30CusBloadLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homeB31ManRespRateImg, "field 'homeB31ManRespRateImg' and method 'onClick'");
    target.homeB31ManRespRateImg = Utils.castView(view, R.id.homeB31ManRespRateImg, "field 'homeB31ManRespRateImg'", ImageView.class);
    homeB31ManRespRateImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bloadLastTimeTv = Utils.findRequiredViewAsType(source, R.id.bloadLastTimeTv, "field 'bloadLastTimeTv'", TextView.class);
    target.b30BloadValueTv = Utils.findRequiredViewAsType(source, R.id.b30BloadValueTv, "field 'b30BloadValueTv'", TextView.class);
    target.b30HomeBloadChart = Utils.findRequiredViewAsType(source, R.id.b30HomeBloadChart, "field 'b30HomeBloadChart'", B30CusBloadView.class);
    // Field name and id differ here: loginWaveView is filled from R.id.B31WaterWaveView, so
    // searching the layout for the field name will not find it.
    target.loginWaveView = Utils.findRequiredViewAsType(source, R.id.B31WaterWaveView, "field 'loginWaveView'", LoginWaveView.class);
    // From here on, views are bound only for clicks, and the description names only the method.
    // The fragment gets no reference to them, so the ...Click field is the sole handle unbind()
    // has.
    view = Utils.findRequiredView(source, R.id.b30SportChartLin1, "method 'onClick'");
    b30SportChartLin1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCardView, "method 'onClick'");
    sleepCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartCardView, "method 'onClick'");
    heartCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManHeartImg, "method 'onClick'");
    homeB31ManHeartImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManBloadOxImg, "method 'onClick'");
    homeB31ManBloadOxImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spo2CardView, "method 'onClick'");
    spo2CardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvCardView, "method 'onClick'");
    hrvCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodCardView, "method 'onClick'");
    bloodCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManBpImg, "method 'onClick'");
    homeB31ManBpImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup. If any earlier lookup throws, the constructor never returns, so no half-built
    // binding exists for unbind() to be called on.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onClick'");
    homeFastLinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy so the fragment's fields can still be cleared after this.target is nulled.
    TmpB31RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before touching any view means a later call fails at the check above
    // instead of clearing fields again.
    this.target = null;

    // Dropping the fragment's 39 view references lets the view hierarchy be collected while the
    // fragment object lives on. Any use of these fields after unbind() sees null.
    target.ivTop = null;
    target.b31HomeHrvChart = null;
    target.homeSpo2LinChartView = null;
    target.b31Spo2AveTv = null;
    target.hrvHeartSocreTv = null;
    target.homeBpManLin = null;
    target.homeB31ManFatigueImg = null;
    target.homeB31ManFatigueView = null;
    target.batteryTopImg = null;
    target.b30connectStateTv = null;
    target.batteryPowerTv = null;
    target.b30TopDateTv = null;
    target.batteryWatchRecordShareImg = null;
    target.watchRecordTitleLin = null;
    target.b31ProgressBar = null;
    target.b31GoalStepTv = null;
    target.b31HomeTodayTv = null;
    target.b31HomeTodayImg = null;
    target.b31HomeYestTodayTv = null;
    target.b31HomeYestdayImg = null;
    target.b31HomeBeYestdayTv = null;
    target.b31HomeBeYestdayImg = null;
    target.b30SportMaxNumTv = null;
    target.b30ChartTopRel = null;
    target.b30BarChart = null;
    target.b30StartEndTimeTv = null;
    target.b30CusSleepView = null;
    target.lastTimeTv = null;
    target.b30HeartValueTv = null;
    target.b30HomeHeartChart = null;
    target.b31HomeSwipeRefreshLayout = null;
    target.syncStatusTv = null;
    target.homeFastStatusTv = null;
    target.b30CusBloadLin = null;
    target.homeB31ManRespRateImg = null;
    target.bloadLastTimeTv = null;
    target.b30BloadValueTv = null;
    target.b30HomeBloadChart = null;
    target.loginWaveView = null;

    // Each ...Click field is non-null here, because the constructor assigned all seventeen before
    // returning. Removing the listener also removes its captured target reference from the view,
    // and the view is then forgotten as well.
    homeB31ManFatigueImgClick.setOnClickListener(null);
    homeB31ManFatigueImgClick = null;
    b30TopDateTvClick.setOnClickListener(null);
    b30TopDateTvClick = null;
    batteryWatchRecordShareImgClick.setOnClickListener(null);
    batteryWatchRecordShareImgClick = null;
    b31HomeTodayTvClick.setOnClickListener(null);
    b31HomeTodayTvClick = null;
    b31HomeYestTodayTvClick.setOnClickListener(null);
    b31HomeYestTodayTvClick = null;
    b31HomeBeYestdayTvClick.setOnClickListener(null);
    b31HomeBeYestdayTvClick = null;
    homeB31ManRespRateImgClick.setOnClickListener(null);
    homeB31ManRespRateImgClick = null;
    b30SportChartLin1Click.setOnClickListener(null);
    b30SportChartLin1Click = null;
    sleepCardClick.setOnClickListener(null);
    sleepCardClick = null;
    heartCardClick.setOnClickListener(null);
    heartCardClick = null;
    homeB31ManHeartImgClick.setOnClickListener(null);
    homeB31ManHeartImgClick = null;
    homeB31ManBloadOxImgClick.setOnClickListener(null);
    homeB31ManBloadOxImgClick = null;
    spo2CardClick.setOnClickListener(null);
    spo2CardClick = null;
    hrvCardClick.setOnClickListener(null);
    hrvCardClick = null;
    bloodCardClick.setOnClickListener(null);
    bloodCardClick = null;
    homeB31ManBpImgClick.setOnClickListener(null);
    homeB31ManBpImgClick = null;
    // Last of the seventeen pairs. A view given a listener in the constructor needs a matching
    // pair here, or its listener keeps the fragment reachable through that view.
    homeFastLinClick.setOnClickListener(null);
    homeFastLinClick = null;
  }
}
