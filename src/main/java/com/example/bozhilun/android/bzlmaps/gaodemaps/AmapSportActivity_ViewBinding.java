/*
 * Looks up the sport screen's map, text, image and button views by id inside a root view, stores
 * them in the activity's fields, and sends clicks on the time label, back image and start button
 * to the activity's onClick. Each lookup is required and fails if its id is absent, so the
 * constructor must run after the activity's layout is set. unbind undoes the work: it nulls the
 * activity fields and removes the three click listeners, and it may be called only once.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;

public class AmapSportActivity_ViewBinding implements Unbinder {
  private AmapSportActivity target;

  /**
   * The three clickable views are kept here so that unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View mapSportCountTimeView;

  private View commentB30BackImgView;

  private View amapSportStartBtnView;

  public AmapSportActivity_ViewBinding(AmapSportActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AmapSportActivity_ViewBinding(final AmapSportActivity target, View source) {
    this.target = target;

    View view;
    target.amapMapView = Utils.findRequiredViewAsType(source, R.id.amapMapView, "field 'amapMapView'", MapView.class);
    target.mapSportSpeeddTv = Utils.findRequiredViewAsType(source, R.id.mapSportSpeeddTv, "field 'mapSportSpeeddTv'", TextView.class);
    // Found as a plain View first so that one reference can be cast into the field and also
    // receive the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mapSportCountTimeTv, "field 'mapSportCountTimeTv' and method 'onClick'");
    target.mapSportCountTimeTv = Utils.castView(view, R.id.mapSportCountTimeTv, "field 'mapSportCountTimeTv'", TextView.class);
    mapSportCountTimeView = view;
    // The debouncing listener drops a repeat click posted before the previous one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amapSportStartBtn, "field 'amapSportStartBtn' and method 'onClick'");
    target.amapSportStartBtn = Utils.castView(view, R.id.amapSportStartBtn, "field 'amapSportStartBtn'", Button.class);
    amapSportStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mapSportCountDisTv = Utils.findRequiredViewAsType(source, R.id.mapSportCountDisTv, "field 'mapSportCountDisTv'", TextView.class);
    target.mapSportAvgSpeedTv = Utils.findRequiredViewAsType(source, R.id.mapSportAvgSpeedTv, "field 'mapSportAvgSpeedTv'", TextView.class);
    target.mapSportKcalTv = Utils.findRequiredViewAsType(source, R.id.mapSportKcalTv, "field 'mapSportKcalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AmapSportActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapMapView = null;
    target.mapSportSpeeddTv = null;
    target.mapSportCountTimeTv = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.amapSportStartBtn = null;
    target.mapSportCountDisTv = null;
    target.mapSportAvgSpeedTv = null;
    target.mapSportKcalTv = null;

    // Clearing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through these views.
    mapSportCountTimeView.setOnClickListener(null);
    mapSportCountTimeView = null;
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    amapSportStartBtnView.setOnClickListener(null);
    amapSportStartBtnView = null;
  }
}
