/*
 * Binds a B15PSleepDetailActivity to its sleep-detail layout: a rating bar, a B15PCusSleepView
 * chart, text fields for totals and times, a seek bar, and four clickable controls. The
 * constructor resolves every id under a source view, writes the results into the activity's
 * fields, and sends all four clicks to one onViewClicked, which must branch on the view it
 * receives. unbind reverses this once by nulling the fields and removing the listeners; a second
 * call throws.
 */
package com.example.bozhilun.android.b15p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;

public class B15PSleepDetailActivity_ViewBinding implements Unbinder {
  /**
   * Used as the unbind guard: null means the bindings are already cleared.
   */
  private B15PSleepDetailActivity target;

  /**
   * These views are retained so unbind can detach their listeners; the left and right date arrows
   * exist only here, not as activity fields.
   */
  private View commentB30BackImgView;
  private View commentB30ShareImgView;
  private View sleepCurrDateLeftView;
  private View sleepCurrDateRightView;

  /**
   * Uses the decor view, so it must run after the activity has set its content view, or the first
   * required lookup throws.
   */
  public B15PSleepDetailActivity_ViewBinding(B15PSleepDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B15PSleepDetailActivity_ViewBinding(final B15PSleepDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a View and then cast to ImageView; a missing id or a wrong widget
    // type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap on back or share is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    commentB30ShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailSleepQuitRatingBar = Utils.findRequiredViewAsType(source, R.id.detailSleepQuitRatingBar, "field 'detailSleepQuitRatingBar'", RatingBar.class);
    // The chart is cast to B15PCusSleepView, so the layout must declare that class or a subclass
    // at this id, or binding fails here.
    target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", B15PCusSleepView.class);
    target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
    target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
    target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
    target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
    target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
    target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
    target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.sleepCurrDateTv, "field 'sleepCurrDateTv'", TextView.class);
    target.sleepSeekBar = Utils.findRequiredViewAsType(source, R.id.sleepSeekBar, "field 'sleepSeekBar'", SeekBar.class);
    // The date arrows need only clicks, so no field is set, and the description names just the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.sleepCurrDateLeft, "method 'onViewClicked'");
    sleepCurrDateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCurrDateRight, "method 'onViewClicked'");
    sleepCurrDateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B15PSleepDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above still trips on a later call even if a step below throws.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.detailSleepQuitRatingBar = null;
    target.detailCusSleepView = null;
    target.detailAllSleepTv = null;
    target.detailAwakeNumTv = null;
    target.detailStartSleepTv = null;
    target.detailAwakeTimeTv = null;
    target.detailDeepTv = null;
    target.detailHightSleepTv = null;
    target.sleepCurrDateTv = null;
    target.sleepSeekBar = null;

    // Each listener captures the final target, so removing it drops the view's hold on the
    // activity before the local reference is nulled.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commentB30ShareImgView.setOnClickListener(null);
    commentB30ShareImgView = null;
    sleepCurrDateLeftView.setOnClickListener(null);
    sleepCurrDateLeftView = null;
    sleepCurrDateRightView.setOnClickListener(null);
    sleepCurrDateRightView = null;
  }
}
