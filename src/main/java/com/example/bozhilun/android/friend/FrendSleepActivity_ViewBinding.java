/*
 * Looks up the views of a FrendSleepActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks on the back and share images and the two date arrows to the activity's
 * single onViewClicked method. The constructor must run before the activity uses those fields, and
 * unbind must run once afterwards to clear them and detach the listeners. The four clickable views
 * are kept here so that their listeners can be removed later.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

public class FrendSleepActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets this to null, which marks the bindings as cleared.
   */
  private FrendSleepActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View view7f09030a;

  private View view7f09030b;

  private View view7f090996;

  private View view7f090997;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public FrendSleepActivity_ViewBinding(FrendSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, and the description string names
   * the field or method that needed the view.
   */
  public FrendSleepActivity_ViewBinding(final FrendSleepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener drops rapid repeat taps. All four listeners pass the clicked view,
    // so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are found and cast to their type in a single step.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailSleepQuitRatingBar = Utils.findRequiredViewAsType(source, R.id.detailSleepQuitRatingBar, "field 'detailSleepQuitRatingBar'", RatingBar.class);
    target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", W30S_SleepChart.class);
    target.text_sleep_nodata = Utils.findRequiredViewAsType(source, R.id.text_sleep_nodata, "field 'text_sleep_nodata'", TextView.class);
    target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
    target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
    target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
    target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
    target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
    target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
    target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.sleepCurrDateTv, "field 'sleepCurrDateTv'", TextView.class);
    // The date arrows are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.sleepCurrDateLeft, "method 'onViewClicked'");
    view7f090996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCurrDateRight, "method 'onViewClicked'");
    view7f090997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrendSleepActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.detailSleepQuitRatingBar = null;
    target.detailCusSleepView = null;
    target.text_sleep_nodata = null;
    target.detailAllSleepTv = null;
    target.detailAwakeNumTv = null;
    target.detailStartSleepTv = null;
    target.detailAwakeTimeTv = null;
    target.detailDeepTv = null;
    target.detailHightSleepTv = null;
    target.sleepCurrDateTv = null;

    // Removing the listeners drops the anonymous click handlers that still reference the activity.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f090996.setOnClickListener(null);
    view7f090996 = null;
    view7f090997.setOnClickListener(null);
    view7f090997 = null;
  }
}
