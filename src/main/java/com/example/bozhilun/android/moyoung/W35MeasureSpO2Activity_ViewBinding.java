/*
 * Connects W35MeasureSpO2Activity to its layout. The constructor finds each required view under a
 * root view, stores it in the activity's fields, and sends clicks on the back image and the
 * measure button to the activity's onClick. unbind undoes this. The two view fields keep the
 * clickable views so that unbind can remove their listeners after it has cleared the activity's
 * references.
 */
package com.example.bozhilun.android.moyoung;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;

public class W35MeasureSpO2Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private W35MeasureSpO2Activity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f09030a;

  private View view7f090c62;

  public W35MeasureSpO2Activity_ViewBinding(W35MeasureSpO2Activity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public W35MeasureSpO2Activity_ViewBinding(final W35MeasureSpO2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener drops repeated taps that come in quick succession before it forwards
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w35MeaureSpo2ProgressView = Utils.findRequiredViewAsType(source, R.id.w35MeaureSpo2ProgressView, "field 'w35MeaureSpo2ProgressView'", CustomCircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.w35MeaureSpo2Btn, "field 'w35MeaureSpo2Btn' and method 'onClick'");
    target.w35MeaureSpo2Btn = Utils.castView(view, R.id.w35MeaureSpo2Btn, "field 'w35MeaureSpo2Btn'", ImageView.class);
    view7f090c62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w35ManualSpo2Ry = Utils.findRequiredViewAsType(source, R.id.w35ManualSpo2Ry, "field 'w35ManualSpo2Ry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    W35MeasureSpO2Activity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.w35MeaureSpo2ProgressView = null;
    target.w35MeaureSpo2Btn = null;
    target.commentB30TitleTv = null;
    target.w35ManualSpo2Ry = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f090c62.setOnClickListener(null);
    view7f090c62 = null;
  }
}
