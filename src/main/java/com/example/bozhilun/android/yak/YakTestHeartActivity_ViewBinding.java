/*
 * Connects the heart-rate screen to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the target. It also sets click listeners that
 * route both the measure button and the back image into target.onClick. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind clears the target's view fields
 * and may run only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.example.bozhilun.android.R;

public class YakTestHeartActivity_ViewBinding implements Unbinder {
  private YakTestHeartActivity target;

  private View view7f090255;

  private View view7f09030a;

  public YakTestHeartActivity_ViewBinding(YakTestHeartActivity target) {
    // The one-argument form searches the activity's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public YakTestHeartActivity_ViewBinding(final YakTestHeartActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    // One lookup serves both the btnMesure field and the click binding, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btnMesure' and method 'onClick'");
    target.btnMesure = Utils.castView(view, R.id.btn_measure, "field 'btnMesure'", ImageButton.class);
    view7f090255 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; the activity's own
    // five-second check is a separate, later filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakTestHeartActivity target = this.target;
    // target also marks the bound state: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mTvResult = null;
    target.lottieAnimationView = null;
    target.btnMesure = null;

    // Listeners are removed from the kept views, so they no longer hold the activity after unbind.
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
