/*
 * Binds a MapRecordActivity's view fields to the views in its layout, wires click handling, and
 * releases both again on unbind. The constructor looks up each required view under source by
 * resource id and assigns it to the matching activity field. It also routes two clickable views to
 * the activity's onClick through debounced listeners. unbind may run only once after binding: it
 * nulls the activity fields, detaches both listeners, and then lets the base binding clean up its
 * own part.
 */
package com.example.bozhilun.android.activity.wylactivity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity_ViewBinding;

public class MapRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the binding as released, so a second unbind throws
   * instead of repeating the cleanup.
   */
  private MapRecordActivity target;

  /**
   * Holds the view that also fills Back, so unbind can remove its click listener.
   */
  private View view2131297147;

  /**
   * Holds a click-only view that has no activity field; it is kept solely so unbind can detach its
   * listener.
   */
  private View view2131297151;

  public MapRecordActivity_ViewBinding(MapRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MapRecordActivity_ViewBinding(final MapRecordActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.Starttime = Utils.findRequiredViewAsType(source, R.id.huwaiqixing_years, "field 'Starttime'", TextView.class);
    target.Kongqi = Utils.findRequiredViewAsType(source, R.id.qichekong_qizhiliangyy, "field 'Kongqi'", TextView.class);
    target.TianqiImage = Utils.findRequiredViewAsType(source, R.id.qiche_kongqiyu, "field 'TianqiImage'", ImageView.class);
    target.Wendu = Utils.findRequiredViewAsType(source, R.id.qiche_wendu, "field 'Wendu'", TextView.class);
    target.Duration = Utils.findRequiredViewAsType(source, R.id.test_chronometer_times, "field 'Duration'", Chronometer.class);
    target.Fullkilometer = Utils.findRequiredViewAsType(source, R.id.test_full_kilometer, "field 'Fullkilometer'", TextView.class);
    target.Pace = Utils.findRequiredViewAsType(source, R.id.test_peisu, "field 'Pace'", TextView.class);
    target.Consume = Utils.findRequiredViewAsType(source, R.id.test_xiaohao_kclal, "field 'Consume'", TextView.class);
    target.linearLayoutONE = Utils.findRequiredViewAsType(source, R.id.qiche_mypmyy, "field 'linearLayoutONE'", LinearLayout.class);
    target.linearLayoutTwo = Utils.findRequiredViewAsType(source, R.id.qichemypm_www, "field 'linearLayoutTwo'", LinearLayout.class);
    target.linearLayoutThere = Utils.findRequiredViewAsType(source, R.id.test_huwaiqixing_ditut, "field 'linearLayoutThere'", RelativeLayout.class);
    // Fetched untyped first, so the same view can be cast into Back and also given a listener.
    view = Utils.findRequiredView(source, R.id.qixingshu_waipao_bustar, "field 'Back' and method 'onClick'");
    target.Back = Utils.castView(view, R.id.qixingshu_waipao_bustar, "field 'Back'", LinearLayout.class);
    view2131297147 = view;
    // Butter Knife's debouncing listener ignores a repeat click until the main thread re-enables
    // clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fugaiwu = Utils.findRequiredViewAsType(source, R.id.qixingfugai_hostory, "field 'fugaiwu'", ImageView.class);
    target.BIAOTI = Utils.findRequiredViewAsType(source, R.id.shuwaipao_buhuwai, "field 'BIAOTI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huwaiq_ixingbubao_fengxiang, "method 'onClick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Starttime = null;
    target.Kongqi = null;
    target.TianqiImage = null;
    target.Wendu = null;
    target.Duration = null;
    target.Fullkilometer = null;
    target.Pace = null;
    target.Consume = null;
    target.linearLayoutONE = null;
    target.linearLayoutTwo = null;
    target.linearLayoutThere = null;
    target.Back = null;
    target.fugaiwu = null;
    target.BIAOTI = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // alive.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    // Base cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
