/*
 * Connects the B31 home screen's fragment to the views of its inflated layout and routes their
 * taps back to it. The constructor looks up each required view in the source hierarchy and stores
 * it in a fragment field. For clickable views it also attaches a listener that calls the
 * fragment's single onClick method, and it keeps those views in its own fields. unbind() reverses
 * this: it clears the fragment's view fields, then detaches and drops every listener view. It may
 * be called only once per instance.
 */
package com.example.bozhilun.android.b31.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
 * B31 首页
 */
public class B31RecordFragment_ViewBinding implements Unbinder {

  /**
   * Fragment being bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected and rejected.
   */
  private B31RecordFragment target;

  /**
   * Each of these fields holds one view that has a click listener, so unbind() can detach it
   * later. Several of these views (the step, sleep, heart, spo2 and hrv cards and some icons) have
   * no fragment field, so these fields are the only reference kept to them.
   */
  private View view2131297034;
  private View view2131296602;
  private View view2131297241;
  private View view2131297134;
  private View view2131297249;
  private View view2131297250;
  private View view2131297251;
  private View view2131297039;
  private View view2131296849;
  private View view2131296850;
  private View view2131297036;
  private View view2131296851;
  private View view2131297033;
  private View view2131296852;
  private View view2131297038;
  private View view2131296848;
  private View view2131296854;

  /**
   * The source must be the inflated layout that holds every id looked up below. If a view is
   * missing or has the wrong type, an IllegalStateException is thrown whose message includes the
   * quoted description. The binding then stops partway, leaving earlier fragment fields set.
   */
  public B31RecordFragment_ViewBinding(final B31RecordFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. The same object goes into the fragment
    // field, the listener field and setOnClickListener, so all three always refer to one view.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field and no listener.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.b31HomeHrvChart = Utils.findRequiredViewAsType(source, R.id.b31HomeHrvChart, "field 'b31HomeHrvChart'", LineChart.class);
    target.homeSpo2LinChartView = Utils.findRequiredViewAsType(source, R.id.homeSpo2LinChartView, "field 'homeSpo2LinChartView'", LineChart.class);
    target.b31Spo2AveTv = Utils.findRequiredViewAsType(source, R.id.b31Spo2AveTv, "field 'b31Spo2AveTv'", TextView.class);
    target.hrvHeartSocreTv = Utils.findRequiredViewAsType(source, R.id.hrvHeartSocreTv, "field 'hrvHeartSocreTv'", TextView.class);
    target.homeBpManLin = Utils.findRequiredViewAsType(source, R.id.homeBpManLin, "field 'homeBpManLin'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both uses.
    // The untyped lookup comes first because the raw view is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.homeB31ManFatigueImg, "field 'homeB31ManFatigueImg' and method 'onClick'");
    target.homeB31ManFatigueImg = Utils.castView(view, R.id.homeB31ManFatigueImg, "field 'homeB31ManFatigueImg'", ImageView.class);
    // The view is kept here so unbind() can remove the listener set on the next line.
    view2131297034 = view;
    // Butterknife's debouncing listener ignores a click on any view using this listener class
    // until a runnable it posted after the previous click has run. Two quick taps on different
    // cards therefore trigger only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick and passes the
        // tapped view. The fragment must tell the controls apart from that view, for example by
        // its id.
        target.onClick(p0);
      }
    });
    // Plain findRequiredView with no cast, because the field is typed as a plain View.
    target.homeB31ManFatigueView = Utils.findRequiredView(source, R.id.homeB31ManFatigueView, "field 'homeB31ManFatigueView'");
    view = Utils.findRequiredView(source, R.id.bloodCardView, "field 'bloodCardView' and method 'onClick'");
    target.bloodCardView = Utils.castView(view, R.id.bloodCardView, "field 'bloodCardView'", CardView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids and field names here come from the shared home layout. Renaming a field does not
    // rename its id, so both must be kept in step.
    target.b30connectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30connectStateTv'", TextView.class);
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    // The layout id b30_top_dateTv differs in spelling from the field b30TopDateTv. The
    // description string uses the field name, so an error message shows b30TopDateTv.
    view = Utils.findRequiredView(source, R.id.b30_top_dateTv, "field 'b30TopDateTv' and method 'onClick'");
    target.b30TopDateTv = Utils.castView(view, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg' and method 'onClick'");
    target.batteryWatchRecordShareImg = Utils.castView(view, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg'", ImageView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // watch_record_titleLin is looked up without a listener. It is only stored, for the fragment's
    // own use.
    target.watchRecordTitleLin = Utils.findRequiredViewAsType(source, R.id.watch_record_titleLin, "field 'watchRecordTitleLin'", LinearLayout.class);
    target.b31ProgressBar = Utils.findRequiredViewAsType(source, R.id.b31ProgressBar, "field 'b31ProgressBar'", WaveProgress.class);
    target.b31GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b31GoalStepTv, "field 'b31GoalStepTv'", TextView.class);
    // Each of the three day labels (today, yesterday, the day before) gets its own listener. All
    // three still reach the same onClick.
    view = Utils.findRequiredView(source, R.id.b31HomeTodayTv, "field 'b31HomeTodayTv' and method 'onClick'");
    target.b31HomeTodayTv = Utils.castView(view, R.id.b31HomeTodayTv, "field 'b31HomeTodayTv'", TextView.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image next to each day label is bound as a field only, with no listener attached here.
    target.b31HomeTodayImg = Utils.findRequiredViewAsType(source, R.id.b31HomeTodayImg, "field 'b31HomeTodayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b31HomeYestTodayTv, "field 'b31HomeYestTodayTv' and method 'onClick'");
    target.b31HomeYestTodayTv = Utils.castView(view, R.id.b31HomeYestTodayTv, "field 'b31HomeYestTodayTv'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.b31HomeYestdayImg = Utils.findRequiredViewAsType(source, R.id.b31HomeYestdayImg, "field 'b31HomeYestdayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b31HomeBeYestdayTv, "field 'b31HomeBeYestdayTv' and method 'onClick'");
    target.b31HomeBeYestdayTv = Utils.castView(view, R.id.b31HomeBeYestdayTv, "field 'b31HomeBeYestdayTv'", TextView.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // The refresh layout is bound like any other view. Its refresh callbacks are not set up in
    // this class.
    target.b31HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b31HomeSwipeRefreshLayout, "field 'b31HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.syncStatusTv = Utils.findRequiredViewAsType(source, R.id.syncStatusTv, "field 'syncStatusTv'", TextView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeB31ManRespRateImg, "field 'homeB31ManRespRateImg' and method 'onClick'");
    target.homeB31ManRespRateImg = Utils.castView(view, R.id.homeB31ManRespRateImg, "field 'homeB31ManRespRateImg'", ImageView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bloadLastTimeTv = Utils.findRequiredViewAsType(source, R.id.bloadLastTimeTv, "field 'bloadLastTimeTv'", TextView.class);
    target.b30BloadValueTv = Utils.findRequiredViewAsType(source, R.id.b30BloadValueTv, "field 'b30BloadValueTv'", TextView.class);
    target.b30HomeBloadChart = Utils.findRequiredViewAsType(source, R.id.b30HomeBloadChart, "field 'b30HomeBloadChart'", B30CusBloadView.class);
    // The layout id B31WaterWaveView is stored in the field loginWaveView as a LoginWaveView. The
    // id and field name do not match, so search by the id when changing the layout.
    target.loginWaveView = Utils.findRequiredViewAsType(source, R.id.B31WaterWaveView, "field 'loginWaveView'", LoginWaveView.class);
    // From here on, views are bound only for their clicks. The description names only the method,
    // and no fragment field is set, so the listener field is the sole reference.
    view = Utils.findRequiredView(source, R.id.stepCardView, "method 'onClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCardView, "method 'onClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartCardView, "method 'onClick'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field numbering does not follow the lookup order. Each view's pairing is set only by the
    // assignment right after its lookup, and unbind() must use the same field.
    view = Utils.findRequiredView(source, R.id.homeB31ManHeartImg, "method 'onClick'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManBloadOxImg, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spo2CardView, "method 'onClick'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvCardView, "method 'onClick'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManBpImg, "method 'onClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener attached. After this, all seventeen listener fields are non-null, and unbind()
    // relies on that.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onClick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws because the target was already cleared.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before clearing. A repeat call
    // then fails at the null check instead of doing the work again.
    B31RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy. A fragment
    // that outlives its views then does not keep them alive.
    target.ivTop = null;
    target.b31HomeHrvChart = null;
    target.homeSpo2LinChartView = null;
    target.b31Spo2AveTv = null;
    target.hrvHeartSocreTv = null;
    target.homeBpManLin = null;
    target.homeB31ManFatigueImg = null;
    target.homeB31ManFatigueView = null;
    target.bloodCardView = null;
    target.b30connectStateTv = null;
    target.batteryTopImg = null;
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
    target.homeB31ManRespRateImg = null;
    target.bloadLastTimeTv = null;
    target.b30BloadValueTv = null;
    target.b30HomeBloadChart = null;
    target.loginWaveView = null;

    // Each anonymous listener captures the fragment, so it is detached before the field is nulled.
    // Otherwise a surviving view would still reach the fragment through its listener. The order
    // matters because setOnClickListener needs the field still set.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296848.setOnClickListener(null);
    // Last listener field cleared. This instance now holds no views and no fragment.
    view2131296848 = null;
  }
}
