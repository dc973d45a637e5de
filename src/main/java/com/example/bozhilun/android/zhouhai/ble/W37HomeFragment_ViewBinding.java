/*
 * Finds the home fragment's views by id inside a given root view and stores them in the fragment's
 * fields. It also attaches debounced click listeners to seven cards and controls, each of which
 * forwards the clicked view to the fragment's single onClick method. The constructor must run
 * after the fragment's view exists. unbind must be called once, after which the fragment's view
 * fields are null and every listener set here is removed.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;
import com.example.bozhilun.android.zhouhai.views.W30CusSleepChartView;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class W37HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to reject a second
   * call.
   */
  private W37HomeFragment target;

  /**
   * These hold the clickable views so unbind can remove their listeners. The step, heart, sleep,
   * share and fast-link views are kept nowhere else, because the fragment has no field for them.
   */
  private View w30BloodCardClickView;
  private View onceMeasureClickView;
  private View w30StepCardClickView;
  private View w30HeartCardClickView;
  private View w30SleepCardClickView;
  private View batteryWatchRecordShareClickView;
  private View homeFastLinClickView;

  /**
   * target is final because each anonymous listener below captures it to call onClick.
   */
  public W37HomeFragment_ViewBinding(final W37HomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is missing from the layout or the view is not of the given class.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.b30connectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30connectStateTv'", TextView.class);
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    target.b30TopDateTv = Utils.findRequiredViewAsType(source, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    target.W30ProgressBar = Utils.findRequiredViewAsType(source, R.id.W30ProgressBar, "field 'W30ProgressBar'", WaveProgress.class);
    target.w30GoalStepTv = Utils.findRequiredViewAsType(source, R.id.w30GoalStepTv, "field 'w30GoalStepTv'", TextView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    // The lookup and the cast are split so the same View object can be both stored in the
    // fragment's field and given a listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.w30BloodCardView, "field 'w30BloodCardView' and method 'onClick'");
    target.w30BloodCardView = Utils.castView(view, R.id.w30BloodCardView, "field 'w30BloodCardView'", CardView.class);
    // Kept here as well, because unbind clears target.w30BloodCardView before it removes the
    // listener from this reference.
    w30BloodCardClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been handled,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b30HomeBloadChart = Utils.findRequiredViewAsType(source, R.id.b30HomeBloadChart, "field 'b30HomeBloadChart'", B30CusBloadView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
    target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
    target.w30HeartChart = Utils.findRequiredViewAsType(source, R.id.w30_heart_chart, "field 'w30HeartChart'", W30CusHeartView.class);
    target.w30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.w30StartEndTimeTv, "field 'w30StartEndTimeTv'", TextView.class);
    target.w30SleepChart = Utils.findRequiredViewAsType(source, R.id.w30_sleep_chart, "field 'w30SleepChart'", W30CusSleepChartView.class);
    target.w30HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.w30HomeSwipeRefreshLayout, "field 'w30HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.bloadLastTimeTv = Utils.findRequiredViewAsType(source, R.id.bloadLastTimeTv, "field 'bloadLastTimeTv'", TextView.class);
    target.b30BloadValueTv = Utils.findRequiredViewAsType(source, R.id.b30BloadValueTv, "field 'b30BloadValueTv'", TextView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    // Same pattern as the blood-pressure card: field plus listener on one view.
    view = Utils.findRequiredView(source, R.id.onceMeasureCardView, "field 'onceMeasureCardView' and method 'onClick'");
    target.onceMeasureCardView = Utils.castView(view, R.id.onceMeasureCardView, "field 'onceMeasureCardView'", CardView.class);
    onceMeasureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.w31WaterWaveView = Utils.findRequiredViewAsType(source, R.id.w31WaterWaveView, "field 'w31WaterWaveView'", LoginWaveView.class);
    // Only a listener is attached here; the fragment gets no field for this card, so this
    // binding's own reference is the only handle for later cleanup.
    view = Utils.findRequiredView(source, R.id.w30StepCardView, "method 'onClick'");
    w30StepCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.w30HeartCardView, "method 'onClick'");
    w30HeartCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.w30SleepCardView, "method 'onClick'");
    w30SleepCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "method 'onClick'");
    batteryWatchRecordShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener bound; if any earlier required lookup threw, none of the later views are bound
    // and the fragment is left partly filled.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onClick'");
    homeFastLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the view fields and detaches every listener so the views no longer hold a path back to
   * the fragment through the captured target.
   */
  @Override
  public void unbind() {
    W37HomeFragment target = this.target;
    // Throws on a repeated unbind rather than calling setOnClickListener on the already-nulled
    // click view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned; a field added to the constructor must
    // also be cleared here.
    target.ivTop = null;
    target.b30connectStateTv = null;
    target.batteryTopImg = null;
    target.batteryPowerTv = null;
    target.b30TopDateTv = null;
    target.W30ProgressBar = null;
    target.w30GoalStepTv = null;
    target.b30SportMaxNumTv = null;
    target.b30BarChart = null;
    target.w30BloodCardView = null;
    target.b30HomeBloadChart = null;
    target.lastTimeTv = null;
    target.b30HeartValueTv = null;
    target.w30HeartChart = null;
    target.w30StartEndTimeTv = null;
    target.w30SleepChart = null;
    target.w30HomeSwipeRefreshLayout = null;
    target.bloadLastTimeTv = null;
    target.b30BloadValueTv = null;
    target.homeFastStatusTv = null;
    target.onceMeasureCardView = null;
    target.w31WaterWaveView = null;

    // Listener removal uses the binding's own references, which stay valid even though the
    // matching fragment fields were nulled above.
    w30BloodCardClickView.setOnClickListener(null);
    w30BloodCardClickView = null;
    onceMeasureClickView.setOnClickListener(null);
    onceMeasureClickView = null;
    w30StepCardClickView.setOnClickListener(null);
    w30StepCardClickView = null;
    w30HeartCardClickView.setOnClickListener(null);
    w30HeartCardClickView = null;
    w30SleepCardClickView.setOnClickListener(null);
    w30SleepCardClickView = null;
    batteryWatchRecordShareClickView.setOnClickListener(null);
    batteryWatchRecordShareClickView = null;
    homeFastLinClickView.setOnClickListener(null);
    homeFastLinClickView = null;
  }
}
