/*
 * Connects the skin-moisture screen to its layout. The constructor stores the two text views on
 * the target and routes clicks on the back image and the measure button to target.onClick. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind nulls the bound
 * fields and throws on a second call.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakTestSkinWaterActivity_ViewBinding implements Unbinder {
  private YakTestSkinWaterActivity target;

  private View view7f09030a;

  private View view7f090255;

  public YakTestSkinWaterActivity_ViewBinding(YakTestSkinWaterActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public YakTestSkinWaterActivity_ViewBinding(final YakTestSkinWaterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
    view7f09030a = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; the activity's own
    // five-second check applies after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_measure, "method 'onClick'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakTestSkinWaterActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mTvResult = null;

    // Clearing the listeners stops the views from holding the activity after unbind.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
