/*
 * Connects a redesigned home fragment to its layout. The constructor fills its fields (step
 * circle, two recycler views, status, battery, distance, calorie, refresh and progress views) and
 * attaches debounced click listeners that all call the fragment's onClick. The views that carry
 * listeners are also kept here, so unbind() can detach them after nulling the fragment's fields. A
 * second unbind() call throws.
 */
package com.example.bozhilun.android.b31.record;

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

public class NewHomeRecordFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(), which marks the binding as cleared.
   */
  private NewHomeRecordFragment target;

  /**
   * Views with click listeners attached. Only fl_new_ui_home_menu also has a fragment field. The
   * other six are reachable only through these fields.
   */
  private View view2131297171;
  private View view2131297377;
  private View view2131297378;
  private View view2131297036;
  private View view2131297037;
  private View view2131297268;
  private View view2131297034;

  /**
   * The source must contain every id below. A missing or wrongly typed view throws an
   * IllegalStateException that includes the quoted description.
   */
  public NewHomeRecordFragment_ViewBinding(final NewHomeRecordFragment target, View source) {
    this.target = target;

    View view;
    target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
    target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
    target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
    target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
    // The menu container is stored as a plain View with no cast. The same object is used as the
    // fragment field, the listener field and the listener's owner.
    view = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "field 'flNewUIHomeMenu' and method 'onClick'");
    target.flNewUIHomeMenu = view;
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the tapped view to one onClick, so the fragment must tell
        // the controls apart by that view.
        target.onClick(p0);
      }
    });
    target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
    target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
    target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
    target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
    target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
    target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
    target.newUIHomeSyncTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeSyncTv, "field 'newUIHomeSyncTv'", TextView.class);
    target.newUIProgressBar = Utils.findRequiredViewAsType(source, R.id.newUIProgressBar, "field 'newUIProgressBar'", ProgressBar.class);
    // The id manualRecyclerView goes into the field recyclerView. This is a separate list from
    // newUIRecyclerView, so the two must not be confused when editing the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // Remaining views are bound for clicks only. The description names just the method, and the
    // fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeManualSpo2Ly, "method 'onClick'");
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here homeBpManLin is bound only as a click target, with no fragment field.
    view = Utils.findRequiredView(source, R.id.homeBpManLin, "method 'onClick'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManHeartImg, "method 'onClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeManualHeartLy, "method 'onClick'");
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeB31ManFatigueImg, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before clearing, so a repeat unbind() throws instead of running twice.
    NewHomeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the old views if the fragment lives longer than its layout.
    target.newCurrStepCircleView = null;
    target.newUIRecyclerView = null;
    target.newUIHomeConnStatusImg = null;
    target.newUIHomeDateTv = null;
    target.flNewUIHomeMenu = null;
    target.newUIHomeConnStatusTv = null;
    target.newUiHomeBatteryView = null;
    target.newUIHomeCurrDisTv = null;
    target.newUIHomeCurrKcalTv = null;
    target.newUIRefreshHeader = null;
    target.newUIHomeRefreshLayout = null;
    target.newUIHomeSyncTv = null;
    target.newUIProgressBar = null;
    target.recyclerView = null;

    // Listeners are detached first because each one captures the fragment. Then the listener
    // fields are cleared.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
