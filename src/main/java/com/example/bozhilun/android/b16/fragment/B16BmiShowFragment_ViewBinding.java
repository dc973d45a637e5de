/*
 * Wires a B16BmiShowFragment's view fields to the views found in a given root view, and sends
 * clicks on four of those views to the fragment's onClick. unbind undoes all of this. The
 * constructor looks up each view by id with ButterKnife's Utils, which throws if a required view
 * is missing or has the wrong type. It stores the clickable views in fields so that their
 * listeners can be cleared later. unbind works only once; a second call throws.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.modle.CusLinView;
import com.github.mikephil.charting.charts.LineChart;

public class B16BmiShowFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private B16BmiShowFragment target;

  /**
   * These four fields each hold a clickable view so that unbind can remove its listener. Two of
   * them belong to views the fragment has no field for.
   */
  private View view7f09030a;

  private View view7f09030b;

  private View view7f0900a7;

  private View view7f0900a8;

  public B16BmiShowFragment_ViewBinding(final B16BmiShowFragment target, View source) {
    this.target = target;

    View view;
    target.b16BmiLinChart = Utils.findRequiredViewAsType(source, R.id.b16BmiLinChart, "field 'b16BmiLinChart'", LineChart.class);
    target.b16CusLinView = Utils.findRequiredViewAsType(source, R.id.b16CusLinView, "field 'b16CusLinView'", CusLinView.class);
    // The view is found first and cast afterwards because it is both stored in a field and given a
    // listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // Clicks that arrive before the listener's posted reset runs are ignored, so a fast double tap
    // reaches onClick once. All four listeners call the same method, which must tell views apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b16BmiDateTv = Utils.findRequiredViewAsType(source, R.id.b16BmiDateTv, "field 'b16BmiDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onClick'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.b16BmiViewPager = Utils.findRequiredViewAsType(source, R.id.b16BmiViewPager, "field 'b16BmiViewPager'", ViewPager.class);
    target.b16BmiSportTimeTv = Utils.findRequiredViewAsType(source, R.id.b16BmiSportTimeTv, "field 'b16BmiSportTimeTv'", TextView.class);
    target.b16BmiSportKgTv = Utils.findRequiredViewAsType(source, R.id.b16BmiSportKgTv, "field 'b16BmiSportKgTv'", TextView.class);
    target.b16linPointLin = Utils.findRequiredViewAsType(source, R.id.b16linPointLin, "field 'b16linPointLin'", LinearLayout.class);
    // Only a listener is attached here, with no field, since the lookup names just the method.
    view = Utils.findRequiredView(source, R.id.b16BmiDateLeftImg, "method 'onClick'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b16BmiDateRightImg, "method 'onClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B16BmiShowFragment target = this.target;
    // Clearing target before anything else makes a second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.b16BmiLinChart = null;
    target.b16CusLinView = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b16BmiDateTv = null;
    target.commentB30ShareImg = null;
    target.b16BmiViewPager = null;
    target.b16BmiSportTimeTv = null;
    target.b16BmiSportKgTv = null;
    target.b16linPointLin = null;

    // Each anonymous listener captures target, so the listeners are removed so that the views no
    // longer keep the fragment reachable.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
