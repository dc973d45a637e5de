/*
 * Wires a YakRecordFragment's fields to views in an inflated layout, and later undoes that wiring.
 * The constructor finds every view under the given root by id and casts it where a type is needed.
 * It writes each view into the fragment and routes taps on the status area to the fragment's
 * onClick. unbind later nulls the same fields and drops that listener. The two calls must be
 * paired, one unbind per binding, and the fragment's fields hold views only between them.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the views and the click that YakRecordFragment declares with @BindView and @OnClick.
 */
public class YakRecordFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private YakRecordFragment target;

  /**
   * Kept only so unbind can detach the click listener that was set on it.
   */
  private View view_newUIStatusLy;

  public YakRecordFragment_ViewBinding(final YakRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout change shows up at bind time rather than as a later null.
    target.flNewUIHomeMenu = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "field 'flNewUIHomeMenu'");
    target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
    target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
    target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
    target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
    target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
    target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
    target.newUIHomeSyncTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeSyncTv, "field 'newUIHomeSyncTv'", TextView.class);
    target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
    target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
    target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
    target.newUIProgressBar = Utils.findRequiredViewAsType(source, R.id.newUIProgressBar, "field 'newUIProgressBar'", ProgressBar.class);
    target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
    // The field recyclerView is filled from the manualRecyclerView id, not from a view of the same
    // name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view_newUIStatusLy = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps before it forwards the click to the
    // fragment.
    view_newUIStatusLy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakRecordFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNewUIHomeMenu = null;
    target.newUIHomeDateTv = null;
    target.newUIRecyclerView = null;
    target.newUIHomeRefreshLayout = null;
    target.newUIRefreshHeader = null;
    target.newUIHomeConnStatusImg = null;
    target.newUIHomeConnStatusTv = null;
    target.newUIHomeSyncTv = null;
    target.newCurrStepCircleView = null;
    target.newUIHomeCurrDisTv = null;
    target.newUIHomeCurrKcalTv = null;
    target.newUIProgressBar = null;
    target.newUiHomeBatteryView = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer refers back to the fragment.
    view_newUIStatusLy.setOnClickListener(null);
    view_newUIStatusLy = null;
  }
}
