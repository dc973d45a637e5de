/*
 * Connects the activity's annotated fields to the views of its layout and sends clicks to its
 * onClick method. The constructor looks up each required view by id and casts it to the field's
 * type. It puts debouncing click listeners on the back image and the measure button, and keeps
 * both views so that unbind can detach those listeners. Unbind clears the fields and listeners
 * once; a second call throws.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;

public class W37OnceMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private W37OnceMeasureActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View commentB30BackImgView;

  private View w37OnceMeasureBtnView;

  public W37OnceMeasureActivity_ViewBinding(W37OnceMeasureActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public W37OnceMeasureActivity_ViewBinding(final W37OnceMeasureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on the back image
    // gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w37OnceMeasureProgressView = Utils.findRequiredViewAsType(source, R.id.w37OnceMeasureProgressView, "field 'w37OnceMeasureProgressView'", CustomCircleProgressBar.class);
    target.showW37OnceMeasureValueTv = Utils.findRequiredViewAsType(source, R.id.showW37OnceMeasureValueTv, "field 'showW37OnceMeasureValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.w37OnceMeasureBtn, "field 'w37OnceMeasureBtn' and method 'onClick'");
    target.w37OnceMeasureBtn = Utils.castView(view, R.id.w37OnceMeasureBtn, "field 'w37OnceMeasureBtn'", Button.class);
    w37OnceMeasureBtnView = view;
    // Debounced as well, so a quick double tap does not start and stop a measurement at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.onceMeasureHeartValueTv = Utils.findRequiredViewAsType(source, R.id.onceMeasureHeartValueTv, "field 'onceMeasureHeartValueTv'", TextView.class);
    target.onceMeasureBpValueTv = Utils.findRequiredViewAsType(source, R.id.onceMeasureBpValueTv, "field 'onceMeasureBpValueTv'", TextView.class);
    target.onceMeasureScheImg = Utils.findRequiredViewAsType(source, R.id.onceMeasureScheImg, "field 'onceMeasureScheImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    W37OnceMeasureActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w37OnceMeasureProgressView = null;
    target.showW37OnceMeasureValueTv = null;
    target.w37OnceMeasureBtn = null;
    target.onceMeasureHeartValueTv = null;
    target.onceMeasureBpValueTv = null;
    target.onceMeasureScheImg = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w37OnceMeasureBtnView.setOnClickListener(null);
    w37OnceMeasureBtnView = null;
  }
}
