/*
 * Binds B31ManSpO2Activity's view fields to the views with matching ids under a root view, and
 * sends clicks on the back, share and start images to the activity's onClick. The constructor
 * fills every field and keeps the three clickable views. Later, unbind nulls those fields and
 * removes the listeners. A binding may be unbound only once.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.TmpCustomCircleProgressBar;

public class B31ManSpO2Activity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; its null value then marks the binding as cleared.
   */
  private B31ManSpO2Activity target;

  /**
   * Kept so unbind can remove the back image's listener, which captures target.
   */
  private View backImgView;

  private View shareImgView;

  private View startImgView;

  public B31ManSpO2Activity_ViewBinding(B31ManSpO2Activity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public B31ManSpO2Activity_ViewBinding(final B31ManSpO2Activity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView throws with this description instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // Debounced listener. All three clickable images call the same onClick, which must tell them
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onClick'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The progress, result text, GIF and list views are only assigned; no listeners are attached
    // to them.
    target.b31MeaureSpo2ProgressView = Utils.findRequiredViewAsType(source, R.id.b31MeaureSpo2ProgressView, "field 'b31MeaureSpo2ProgressView'", TmpCustomCircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.b31MeaureStartImg, "field 'b31MeaureStartImg' and method 'onClick'");
    target.b31MeaureStartImg = Utils.castView(view, R.id.b31MeaureStartImg, "field 'b31MeaureStartImg'", ImageView.class);
    startImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.showSpo2ResultTv = Utils.findRequiredViewAsType(source, R.id.showSpo2ResultTv, "field 'showSpo2ResultTv'", TextView.class);
    target.spo2ShowGifImg = Utils.findRequiredViewAsType(source, R.id.spo2ShowGifImg, "field 'spo2ShowGifImg'", ImageView.class);
    target.measureSpo2RecyclerView = Utils.findRequiredViewAsType(source, R.id.measureSpo2RecyclerView, "field 'measureSpo2RecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    B31ManSpO2Activity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b31MeaureSpo2ProgressView = null;
    target.b31MeaureStartImg = null;
    target.showSpo2ResultTv = null;
    target.spo2ShowGifImg = null;
    target.measureSpo2RecyclerView = null;

    // Removing the listeners means the views no longer keep the activity reachable after
    // unbinding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    startImgView.setOnClickListener(null);
    startImgView = null;
  }
}
