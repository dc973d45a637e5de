/*
 * Binds the sleep-detail activity's views and click handlers to its fields using ButterKnife, and
 * undoes that binding later. The constructor looks up each required view under a root view, stores
 * it in a target field, and attaches a debouncing click listener where a view handles clicks. Five
 * clickable views are also kept here, because some of them have no target field. unbind() uses
 * those kept references to detach the listeners, and it clears every field it set. unbind() must
 * run only once per binding.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.zhouhai.views.W30CusSleepChartView;

public class W30DetailSleepActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. It is set to null in unbind(), which marks the binding as
   * cleared and makes a second unbind() fail.
   */
  private W30DetailSleepActivity target;

  /**
   * This and the next four fields hold the views that received click listeners, so unbind() can
   * detach those listeners later.
   */
  private View view7f09030a;

  private View view7f09030b;

  private View view7f0902fe;

  private View view7f0902ff;

  private View view7f090300;

  /**
   * Views are looked up under the window's decor view, so the activity's layout must already be in
   * place, or the required lookups below throw.
   */
  public W30DetailSleepActivity_ViewBinding(W30DetailSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W30DetailSleepActivity_ViewBinding(final W30DetailSleepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    // castView checks the found view against ImageView before assigning it.
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // Every bound view routes to the same target.onClick with the clicked view as argument, so
    // onClick has to tell the views apart by that argument. The debouncing listener drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onClick'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", W30CusSleepChartView.class);
    target.sleepSeekBar = Utils.findRequiredViewAsType(source, R.id.sleepSeekBar, "field 'sleepSeekBar'", SeekBar.class);
    target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
    target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
    target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
    target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
    target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
    target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
    // The id commArrowDate is stored in the field sleepCurrDateTv, so the id and field names
    // differ here.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'sleepCurrDateTv' and method 'onClick'");
    target.sleepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'sleepCurrDateTv'", TextView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w30StartSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w30StartSleepTimeTv, "field 'w30StartSleepTimeTv'", TextView.class);
    target.w30EndSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w30EndSleepTimeTv, "field 'w30EndSleepTimeTv'", TextView.class);
    // The left and right arrows get no field; only the reference kept here reaches them, and
    // unbind() uses it to remove their listeners.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W30DetailSleepActivity target = this.target;
    // A second call throws instead of nulling fields on an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds the views after unbinding.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.detailCusSleepView = null;
    target.sleepSeekBar = null;
    target.detailAllSleepTv = null;
    target.detailAwakeNumTv = null;
    target.detailStartSleepTv = null;
    target.detailAwakeTimeTv = null;
    target.detailDeepTv = null;
    target.detailHightSleepTv = null;
    target.sleepCurrDateTv = null;
    target.w30StartSleepTimeTv = null;
    target.w30EndSleepTimeTv = null;

    // Detaching the listeners stops the views from calling back into the activity through the
    // anonymous listener objects.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
