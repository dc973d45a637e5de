/*
 * Binds the views of WatchH8DataFragment's inflated layout to its fields and sends clicks on seven
 * views to the fragment's onViewClicked, then undoes both in unbind. The constructor looks up each
 * view by id in source and casts it to the field's type. It keeps the clicked views in this
 * binder's own fields so unbind can detach their listeners. The fragment shares state with the
 * binder only through the fields written here, and target doubles as the flag that makes unbind a
 * one-time call.
 */
package com.example.bozhilun.android.h8.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.charts.LineChart;

public class WatchH8DataFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled at the start of unbind, so a null value means the
   * bindings are already cleared.
   */
  private WatchH8DataFragment target;

  /**
   * These seven references exist only so unbind can remove the listeners. For the last four, the
   * fragment has no field of its own at all.
   */
  private View weekNewtv1View;
  private View monthNewtv2View;
  private View yearNewtv3View;
  private View newh8dataUserLiView;
  private View h8DataLinChartImgView;
  private View h8DataShareImgView;
  private View h8DataTitleLinImgView;

  public WatchH8DataFragment_ViewBinding(final WatchH8DataFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException when the id is absent or the
    // view has a different type. The quoted description names the field in that message.
    target.watchNewh8dataweekChar = Utils.findRequiredViewAsType(source, R.id.watch_newh8dataweekChar, "field 'watchNewh8dataweekChar'", LineChart.class);
    target.h8UserHeightTv = Utils.findRequiredViewAsType(source, R.id.h8UserHeightTv, "field 'h8UserHeightTv'", TextView.class);
    target.h8UserWeighttTv = Utils.findRequiredViewAsType(source, R.id.h8UserWeighttTv, "field 'h8UserWeighttTv'", TextView.class);
    target.h8UserAgetTv = Utils.findRequiredViewAsType(source, R.id.h8UserAgetTv, "field 'h8UserAgetTv'", TextView.class);
    target.watchNewh8DataStepTv = Utils.findRequiredViewAsType(source, R.id.watch_newh8_dataStepTv, "field 'watchNewh8DataStepTv'", TextView.class);
    target.watchNewh8DataDisTv = Utils.findRequiredViewAsType(source, R.id.watch_newh8_dataDisTv, "field 'watchNewh8DataDisTv'", TextView.class);
    target.watchNewh8DataKcalTv = Utils.findRequiredViewAsType(source, R.id.watch_newh8_dataKcalTv, "field 'watchNewh8DataKcalTv'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both uses.
    // The generic view is then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.week_newtv1, "field 'weekNewtv1' and method 'onViewClicked'");
    target.weekNewtv1 = Utils.castView(view, R.id.week_newtv1, "field 'weekNewtv1'", TextView.class);
    weekNewtv1View = view;
    // The Butter Knife debounce uses one enabled flag shared by every such listener. A second tap
    // on any of these views before the next main-loop pass is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler, so the fragment must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_newtv2, "field 'monthNewtv2' and method 'onViewClicked'");
    target.monthNewtv2 = Utils.castView(view, R.id.month_newtv2, "field 'monthNewtv2'", TextView.class);
    monthNewtv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_newtv3, "field 'yearNewtv3' and method 'onViewClicked'");
    target.yearNewtv3 = Utils.castView(view, R.id.year_newtv3, "field 'yearNewtv3'", TextView.class);
    yearNewtv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.weekNewview1 = Utils.findRequiredView(source, R.id.week_newview1, "field 'weekNewview1'");
    target.monthNewview2 = Utils.findRequiredView(source, R.id.month_newview2, "field 'monthNewview2'");
    target.yearNewview3 = Utils.findRequiredView(source, R.id.year_newview3, "field 'yearNewview3'");
    target.watchNewh8DatadatelTv = Utils.findRequiredViewAsType(source, R.id.watch_newh8_datadatelTv, "field 'watchNewh8DatadatelTv'", TextView.class);
    target.xTv1 = Utils.findRequiredViewAsType(source, R.id.xTv1, "field 'xTv1'", TextView.class);
    target.xTv2 = Utils.findRequiredViewAsType(source, R.id.xTv2, "field 'xTv2'", TextView.class);
    target.xTv3 = Utils.findRequiredViewAsType(source, R.id.xTv3, "field 'xTv3'", TextView.class);
    target.xTv4 = Utils.findRequiredViewAsType(source, R.id.xTv4, "field 'xTv4'", TextView.class);
    target.xTv5 = Utils.findRequiredViewAsType(source, R.id.xTv5, "field 'xTv5'", TextView.class);
    target.xTv6 = Utils.findRequiredViewAsType(source, R.id.xTv6, "field 'xTv6'", TextView.class);
    target.xTv7 = Utils.findRequiredViewAsType(source, R.id.xTv7, "field 'xTv7'", TextView.class);
    target.h8UserSexTv = Utils.findRequiredViewAsType(source, R.id.h8UserSexTv, "field 'h8UserSexTv'", TextView.class);
    target.h8XLin = Utils.findRequiredViewAsType(source, R.id.h8_x_lin, "field 'h8XLin'", LinearLayout.class);
    target.xRb1 = Utils.findRequiredViewAsType(source, R.id.xRb1, "field 'xRb1'", RadioButton.class);
    target.xRb2 = Utils.findRequiredViewAsType(source, R.id.xRb2, "field 'xRb2'", RadioButton.class);
    target.xRb3 = Utils.findRequiredViewAsType(source, R.id.xRb3, "field 'xRb3'", RadioButton.class);
    target.xRb4 = Utils.findRequiredViewAsType(source, R.id.xRb4, "field 'xRb4'", RadioButton.class);
    target.xRb5 = Utils.findRequiredViewAsType(source, R.id.xRb5, "field 'xRb5'", RadioButton.class);
    target.xRb6 = Utils.findRequiredViewAsType(source, R.id.xRb6, "field 'xRb6'", RadioButton.class);
    target.xRb7 = Utils.findRequiredViewAsType(source, R.id.xRb7, "field 'xRb7'", RadioButton.class);
    target.h8TesetRadioLin = Utils.findRequiredViewAsType(source, R.id.h8_teset_radio_lin, "field 'h8TesetRadioLin'", LinearLayout.class);
    target.h8xRg = Utils.findRequiredViewAsType(source, R.id.h8xRg, "field 'h8xRg'", RadioGroup.class);
    target.newH8XView = Utils.findRequiredView(source, R.id.newH8XView, "field 'newH8XView'");
    target.h8DataTitleTv = Utils.findRequiredViewAsType(source, R.id.h8_data_titleTv, "field 'h8DataTitleTv'", TextView.class);
    // Only a listener is bound here, with no fragment field. The view is kept solely in this
    // binder for unbind.
    view = Utils.findRequiredView(source, R.id.newh8dataUserLi, "method 'onViewClicked'");
    newh8dataUserLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h8_dataLinChartImg, "method 'onViewClicked'");
    h8DataLinChartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h8_dataShareImg, "method 'onViewClicked'");
    h8DataShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h8_data_titleLinImg, "method 'onViewClicked'");
    h8DataTitleLinImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WatchH8DataFragment target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on the already-nulled
    // view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields releases its hold on the view hierarchy once the views are
    // torn down.
    target.watchNewh8dataweekChar = null;
    target.h8UserHeightTv = null;
    target.h8UserWeighttTv = null;
    target.h8UserAgetTv = null;
    target.watchNewh8DataStepTv = null;
    target.watchNewh8DataDisTv = null;
    target.watchNewh8DataKcalTv = null;
    target.weekNewtv1 = null;
    target.monthNewtv2 = null;
    target.yearNewtv3 = null;
    target.weekNewview1 = null;
    target.monthNewview2 = null;
    target.yearNewview3 = null;
    target.watchNewh8DatadatelTv = null;
    target.xTv1 = null;
    target.xTv2 = null;
    target.xTv3 = null;
    target.xTv4 = null;
    target.xTv5 = null;
    target.xTv6 = null;
    target.xTv7 = null;
    target.h8UserSexTv = null;
    target.h8XLin = null;
    target.xRb1 = null;
    target.xRb2 = null;
    target.xRb3 = null;
    target.xRb4 = null;
    target.xRb5 = null;
    target.xRb6 = null;
    target.xRb7 = null;
    target.h8TesetRadioLin = null;
    target.h8xRg = null;
    target.newH8XView = null;
    target.h8DataTitleTv = null;

    // The anonymous listeners capture target, so they are removed before the reference is dropped.
    // Otherwise a surviving view would keep the fragment reachable.
    weekNewtv1View.setOnClickListener(null);
    weekNewtv1View = null;
    monthNewtv2View.setOnClickListener(null);
    monthNewtv2View = null;
    yearNewtv3View.setOnClickListener(null);
    yearNewtv3View = null;
    newh8dataUserLiView.setOnClickListener(null);
    newh8dataUserLiView = null;
    h8DataLinChartImgView.setOnClickListener(null);
    h8DataLinChartImgView = null;
    h8DataShareImgView.setOnClickListener(null);
    h8DataShareImgView = null;
    h8DataTitleLinImgView.setOnClickListener(null);
    h8DataTitleLinImgView = null;
  }
}
