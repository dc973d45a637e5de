/*
 * Attaches the views of a friend data screen to fields on the activity: a tab layout, a toolbar, a
 * value label and bar chart for each of step, sleep and heart, a blood value label, a linear
 * layout and a custom blood view. The binding holds the activity from construction until unbind.
 * Each view is looked up by id under one root view and cast to its field's type, and unbind sets
 * all those fields back to null.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30BloadDataView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public class FrendMoreDataActivity_ViewBinding implements Unbinder {
  private FrendMoreDataActivity target;

  public FrendMoreDataActivity_ViewBinding(FrendMoreDataActivity target) {
    // This form uses the window's decor view as the lookup root, so it only finds the views once
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public FrendMoreDataActivity_ViewBinding(FrendMoreDataActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is absent under source or the view has another type, so a layout missing any id fails
    // here at bind time.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.m_tablayout, "field 'mTablayout'", TabLayout.class);
    target.toolbarNormal = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'toolbarNormal'", Toolbar.class);
    target.stepDataValueTv = Utils.findRequiredViewAsType(source, R.id.stepDataValueTv, "field 'stepDataValueTv'", TextView.class);
    target.stepDataChartView = Utils.findRequiredViewAsType(source, R.id.stepDataChartView, "field 'stepDataChartView'", BarChart.class);
    target.sleepDataValueTv = Utils.findRequiredViewAsType(source, R.id.sleepDataValueTv, "field 'sleepDataValueTv'", TextView.class);
    target.sleepDataChartView = Utils.findRequiredViewAsType(source, R.id.sleepDataChartView, "field 'sleepDataChartView'", BarChart.class);
    target.heartDataValueTv = Utils.findRequiredViewAsType(source, R.id.heartDataValueTv, "field 'heartDataValueTv'", TextView.class);
    target.heartDataChartView = Utils.findRequiredViewAsType(source, R.id.heartDataChartView, "field 'heartDataChartView'", BarChart.class);
    target.bloodDataValueTv = Utils.findRequiredViewAsType(source, R.id.bloodDataValueTv, "field 'bloodDataValueTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.charBloadView = Utils.findRequiredViewAsType(source, R.id.charBloadView, "field 'charBloadView'", B30BloadDataView.class);
  }

  @Override
  public void unbind() {
    FrendMoreDataActivity target = this.target;
    // The first unbind nulls the stored target, so a second call fails fast here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null keeps the activity from holding references to its views
    // after teardown.
    target.mTablayout = null;
    target.toolbarNormal = null;
    target.stepDataValueTv = null;
    target.stepDataChartView = null;
    target.sleepDataValueTv = null;
    target.sleepDataChartView = null;
    target.heartDataValueTv = null;
    target.heartDataChartView = null;
    target.bloodDataValueTv = null;
    target.ll = null;
    target.charBloadView = null;
  }
}
