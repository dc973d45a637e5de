/*
 * Connects a B30HomeFragment to the views of its layout, and later disconnects it. The constructor
 * looks up each required view under source by id and assigns it, type-checked, to the matching
 * fragment field. For thirteen of these views it installs a debouncing click listener that
 * forwards to the fragment's single onViewClicked(View). Each clicked view is also kept in a
 * private field of this binding, because unbind needs it to remove that listener. unbind may run
 * at most once after construction: it nulls the fragment's view fields, detaches every listener,
 * and drops the binding's own reference to the fragment.
 */
package com.example.bozhilun.android.b30.b30homefragment;

import android.view.View;
import android.widget.ImageView;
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
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances are single-use; a null target is the marker that unbind has already run.
 */
public class B30HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is non-null from construction until the end of
   * unbind.
   */
  private B30HomeFragment target;

  /**
   * Holds the today label view only so unbind can clear its click listener; each view field below
   * follows the same pattern, one per click binding.
   */
  private View view2131298597;

  private View view2131298610;

  private View view2131298171;

  private View view2131299069;

  private View view2131299119;

  private View view2131297600;

  private View view2131297097;

  private View view2131297098;

  private View view2131297603;

  private View view2131297099;

  private View view2131297095;

  /**
   * Holds the share image view, which has no fragment field, so this is the only reference the
   * binding keeps to it.
   */
  private View view2131300155;

  private View view2131297924;

  /**
   * source is the root searched for every id. Every lookup is required, so a layout missing any of
   * these ids makes construction throw, with a message naming the quoted field or method
   * description. Fields assigned before the failing lookup stay set on the fragment.
   */
  public B30HomeFragment_ViewBinding(final B30HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class, so a view
    // of the wrong type fails here rather than later where it is used.
    target.b30ProgressBar = Utils.findRequiredViewAsType(source, R.id.b30ProgressBar, "field 'b30ProgressBar'", WaveProgress.class);
    target.b30TopDateTv = Utils.findRequiredViewAsType(source, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    target.b30ConnectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30ConnectStateTv'", TextView.class);
    target.b30GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b30GoalStepTv, "field 'b30GoalStepTv'", TextView.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.bloadLastTimeTv = Utils.findRequiredViewAsType(source, R.id.bloadLastTimeTv, "field 'bloadLastTimeTv'", TextView.class);
    target.b30BloadValueTv = Utils.findRequiredViewAsType(source, R.id.b30BloadValueTv, "field 'b30BloadValueTv'", TextView.class);
    target.b30HomeBloadChart = Utils.findRequiredViewAsType(source, R.id.b30HomeBloadChart, "field 'b30HomeBloadChart'", B30CusBloadView.class);
    target.b30CusSleepView = Utils.findRequiredViewAsType(source, R.id.b30CusSleepView, "field 'b30CusSleepView'", B30CusSleepView.class);
    target.b30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.b30StartEndTimeTv, "field 'b30StartEndTimeTv'", TextView.class);
    target.b30HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b30HomeSwipeRefreshLayout, "field 'b30HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field, then
    // stored for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.homeTodayTv, "field 'homeTodayTv' and method 'onViewClicked'");
    target.homeTodayTv = Utils.castView(view, R.id.homeTodayTv, "field 'homeTodayTv'", TextView.class);
    view2131298597 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. Every listener passes the clicked view to the same onViewClicked, which
    // must tell the sources apart by the view itself, for example its id. The debouncing base
    // class lets a burst of quick taps dispatch only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener are only looked up and cast; the binding keeps no reference of its
    // own to them.
    target.homeTodayImg = Utils.findRequiredViewAsType(source, R.id.homeTodayImg, "field 'homeTodayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homeYestTodayTv, "field 'homeYestTodayTv' and method 'onViewClicked'");
    target.homeYestTodayTv = Utils.castView(view, R.id.homeYestTodayTv, "field 'homeYestTodayTv'", TextView.class);
    view2131298610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_top=Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.homeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeYestdayImg, "field 'homeYestdayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homeBeYestdayTv, "field 'homeBeYestdayTv' and method 'onViewClicked'");
    target.homeBeYestdayTv = Utils.castView(view, R.id.homeBeYestdayTv, "field 'homeBeYestdayTv'", TextView.class);
    view2131298171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeBeYestdayImg, "field 'homeBeYestdayImg'", ImageView.class);
    // The id and the field name differ here: the blood card id fills b30HomeB30Lin, and the women
    // card id below fills b36WomenStatusLin. Renaming either the id or the field needs the other
    // side checked by hand.
    view = Utils.findRequiredView(source, R.id.b30BloodCardView, "field 'b30HomeB30Lin' and method 'onViewClicked'");
    target.b30HomeB30Lin = Utils.castView(view, R.id.b30BloodCardView, "field 'b30HomeB30Lin'", CardView.class);
    view2131299069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30WomenCardView, "field 'b36WomenStatusLin' and method 'onViewClicked'");
    target.b36WomenStatusLin = Utils.castView(view, R.id.b30WomenCardView, "field 'b36WomenStatusLin'", CardView.class);
    view2131299119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.status1Tv = Utils.findRequiredViewAsType(source, R.id.status1Tv, "field 'status1Tv'", TextView.class);
    target.status2Tv = Utils.findRequiredViewAsType(source, R.id.status2Tv, "field 'status2Tv'", TextView.class);
    target.status3Tv = Utils.findRequiredViewAsType(source, R.id.status3Tv, "field 'status3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b30MeaureBloadImg, "field 'b30MeaureBloadImg' and method 'onViewClicked'");
    target.b30MeaureBloadImg = Utils.castView(view, R.id.b30MeaureBloadImg, "field 'b30MeaureBloadImg'", ImageView.class);
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeB36StatusLin = Utils.findRequiredViewAsType(source, R.id.homeB36StatusLin, "field 'homeB36StatusLin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b36WomenPrivacyImg, "field 'b36WomenPrivacyImg' and method 'onViewClicked'");
    target.b36WomenPrivacyImg = Utils.castView(view, R.id.b36WomenPrivacyImg, "field 'b36WomenPrivacyImg'", ImageView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.b30ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b30ChartTopRel, "field 'b30ChartTopRel'", RelativeLayout.class);
    // The id and field name differ again: the home heart chart id fills b30CusHeartView, and the
    // water wave id below fills loginWaveView.
    target.b30CusHeartView = Utils.findRequiredViewAsType(source, R.id.b30HomeHeartChart, "field 'b30CusHeartView'", B30CusHeartView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
    target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    target.loginWaveView = Utils.findRequiredViewAsType(source, R.id.waterWaveView, "field 'loginWaveView'", LoginWaveView.class);
    // From here on the views are click targets only. The fragment gets no field for them, so the
    // listener and the stored view field are all that tie them to this binding.
    view = Utils.findRequiredView(source, R.id.b30StepCardView, "method 'onViewClicked'");
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30HeartCardView, "method 'onViewClicked'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30MeaureHeartImg, "method 'onViewClicked'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30SleepCardView, "method 'onViewClicked'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "method 'onViewClicked'");
    view2131300155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onViewClicked'");
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the null check and all the clearing below work on one reference.
    B30HomeFragment target = this.target;
    // A second call to unbind ends here, because the last step of the first call sets this.target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected once the fragment's view is
    // destroyed, even if the fragment object itself stays alive.
    target.b30ProgressBar = null;
    target.b30TopDateTv = null;
    target.batteryTopImg = null;
    target.batteryPowerTv = null;
    target.b30ConnectStateTv = null;
    target.b30GoalStepTv = null;
    target.b30BarChart = null;
    target.bloadLastTimeTv = null;
    target.b30BloadValueTv = null;
    target.b30HomeBloadChart = null;
    target.b30CusSleepView = null;
    target.b30StartEndTimeTv = null;
    target.b30HomeSwipeRefreshLayout = null;
    target.homeTodayTv = null;
    target.homeTodayImg = null;
    target.homeYestTodayTv = null;
    target.iv_top=null;
    target.homeYestdayImg = null;
    target.homeBeYestdayTv = null;
    target.homeBeYestdayImg = null;
    target.b30HomeB30Lin = null;
    target.b36WomenStatusLin = null;
    target.status1Tv = null;
    target.status2Tv = null;
    target.status3Tv = null;
    target.b30MeaureBloadImg = null;
    target.homeB36StatusLin = null;
    target.b36WomenPrivacyImg = null;
    target.b30ChartTopRel = null;
    target.b30CusHeartView = null;
    target.lastTimeTv = null;
    target.b30HeartValueTv = null;
    target.b30SportMaxNumTv = null;
    target.homeFastStatusTv = null;
    target.loginWaveView = null;

    // Removing each listener breaks the view-to-fragment reference that the anonymous listener
    // held. Each stored view field is then dropped right after for the same reason. All thirteen
    // views that got a listener in the constructor are handled here.
    view2131298597.setOnClickListener(null);
    view2131298597 = null;
    view2131298610.setOnClickListener(null);
    view2131298610 = null;
    view2131298171.setOnClickListener(null);
    view2131298171 = null;
    view2131299069.setOnClickListener(null);
    view2131299069 = null;
    view2131299119.setOnClickListener(null);
    view2131299119 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131300155.setOnClickListener(null);
    view2131300155 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;

    // Clearing target last marks this binding as used up, so any later unbind call fails the check
    // above.
    this.target = null;
  }
}
