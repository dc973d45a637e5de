/*
 * Connects a NewUIW37HomeFragment to the views of its inflated layout and later lets them go. The
 * constructor finds each required view in source by resource id, casts it to the field's type and
 * stores it in the fragment. It then puts debounced click listeners on two views, and both forward
 * to the fragment's onClick. unbind undoes all of this by nulling the fragment's fields and
 * removing the listeners, and it can succeed only once per binding.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NewUIW37HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays set until unbind, and null afterwards means the bindings were
   * already cleared.
   */
  private NewUIW37HomeFragment target;

  /**
   * Kept only so unbind can later remove the click listener set on this view.
   */
  private View newUIStatusLyView;

  private View flNewUiHomeMenuView;

  /**
   * Each required lookup fails when the id is missing from source, and the quoted field or method
   * text passed with it names the target in that error.
   */
  public NewUIW37HomeFragment_ViewBinding(final NewUIW37HomeFragment target, View source) {
    this.target = target;

    // One local is reused for both clickable views before each is saved to its own field.
    View view;
    target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
    target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
    target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
    target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
    target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
    target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
    target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
    target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
    target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
    target.manualTmpTv = Utils.findRequiredViewAsType(source, R.id.manualTmpTv, "field 'manualTmpTv'", AppCompatTextView.class);
    target.manualRecyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'manualRecyclerView'", RecyclerView.class);
    target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
    newUIStatusLyView = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call this same method, so the fragment's onClick must tell them
        // apart by the clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "method 'onClick'");
    flNewUiHomeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewUIW37HomeFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newUIHomeConnStatusImg = null;
    target.newUIHomeConnStatusTv = null;
    target.newUIHomeDateTv = null;
    target.newUIRefreshHeader = null;
    target.newUiHomeBatteryView = null;
    target.newCurrStepCircleView = null;
    target.newUIHomeCurrDisTv = null;
    target.newUIHomeCurrKcalTv = null;
    target.newUIRecyclerView = null;
    target.manualTmpTv = null;
    target.manualRecyclerView = null;
    target.newUIHomeRefreshLayout = null;

    // Removing the listener drops the anonymous listener, which holds target, so the view no
    // longer keeps the fragment reachable.
    newUIStatusLyView.setOnClickListener(null);
    newUIStatusLyView = null;
    flNewUiHomeMenuView.setOnClickListener(null);
    flNewUiHomeMenuView = null;
  }
}
