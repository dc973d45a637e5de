/*
 * Connects YakOnceMeasureActivity's annotated fields to the views with matching ids under a root
 * view. Clicks on the back image and the measure button are routed to the activity's onClick
 * through debouncing listeners. The target and both clickable views are kept so that unbind can
 * null every field and detach both listeners. After unbind the object cannot be used again.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;

public class YakOnceMeasureActivity_ViewBinding implements Unbinder {
  private YakOnceMeasureActivity target;

  private View commentB30BackImgView;
  private View w37OnceMeasureBtnView;

  public YakOnceMeasureActivity_ViewBinding(YakOnceMeasureActivity target) {
    // The window's decor view is the root, so this must run after setContentView or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public YakOnceMeasureActivity_ViewBinding(final YakOnceMeasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout;
    // the text names both the field and the onClick method that depend on that view.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    commentB30BackImgView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap on the
    // measure button does not start and then immediately stop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views take no clicks, so they are only looked up and cast to their field
    // types.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w37OnceMeasureProgressView = Utils.findRequiredViewAsType(source, R.id.w37OnceMeasureProgressView, "field 'w37OnceMeasureProgressView'", CustomCircleProgressBar.class);
    target.showW37OnceMeasureValueTv = Utils.findRequiredViewAsType(source, R.id.showW37OnceMeasureValueTv, "field 'showW37OnceMeasureValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.w37OnceMeasureBtn, "field 'w37OnceMeasureBtn' and method 'onClick'");
    target.w37OnceMeasureBtn = Utils.castView(view, R.id.w37OnceMeasureBtn, "field 'w37OnceMeasureBtn'", Button.class);
    w37OnceMeasureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.onceMeasureHeartValueTv = Utils.findRequiredViewAsType(source, R.id.onceMeasureHeartValueTv, "field 'onceMeasureHeartValueTv'", TextView.class);
    target.onceMeasureBpValueTv = Utils.findRequiredViewAsType(source, R.id.onceMeasureBpValueTv, "field 'onceMeasureBpValueTv'", TextView.class);
    target.onceMeasureScheImg = Utils.findRequiredViewAsType(source, R.id.onceMeasureScheImg, "field 'onceMeasureScheImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    YakOnceMeasureActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first.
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

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w37OnceMeasureBtnView.setOnClickListener(null);
    w37OnceMeasureBtnView = null;
  }
}
