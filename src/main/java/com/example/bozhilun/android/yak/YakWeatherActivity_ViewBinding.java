/*
 * Connects YakWeatherActivity's annotated view fields to the views in a layout and routes clicks
 * on the back image to the activity's onClick. unbind reverses both.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakWeatherActivity_ViewBinding implements Unbinder {
  private YakWeatherActivity target;

  private View view7f09030a;

  public YakWeatherActivity_ViewBinding(YakWeatherActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YakWeatherActivity_ViewBinding(final YakWeatherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    view7f09030a = view;
    // The debouncing listener ignores a second tap that follows too closely after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.mTbAutoSet = Utils.findRequiredViewAsType(source, R.id.auto_set, "field 'mTbAutoSet'", ToggleButton.class);
    target.mTbAutoGet = Utils.findRequiredViewAsType(source, R.id.auto_get, "field 'mTbAutoGet'", ToggleButton.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    YakWeatherActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.mTbAutoSet = null;
    target.mTbAutoGet = null;
    target.mTvCity = null;

    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
