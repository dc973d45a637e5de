/*
 * Binds a ChildGPSFragment's view fields and click handlers to views found under a given root
 * view, and undoes that binding on unbind. The constructor looks up each required view by id,
 * casts it where the field has a specific type, and attaches a debouncing listener to five views
 * that forwards every click to the fragment's single onClick. It keeps its own references to those
 * five clickable views so unbind can detach their listeners after clearing the fragment's fields.
 * unbind works once; a second call throws.
 */
package com.example.bozhilun.android.b30.b30run;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ChildGPSFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChildGPSFragment target;

  /**
   * These five references exist only so unbind can remove the listeners; the run and cycle image
   * views have no field on the target, so these are the only handles to them.
   */
  private View gpsSportRunTvClickView;

  private View gpsSportCycleTvClickView;

  private View childGpsHisImgClickView;

  private View gpsSportRunImgClickView;

  private View gpsSportCycleImgClickView;

  /**
   * Each lookup fails if the id is missing from source, and the description string names the field
   * or method that needed it in the error message.
   */
  public ChildGPSFragment_ViewBinding(final ChildGPSFragment target, View source) {
    this.target = target;

    target.gpsSportAllTotalTv = Utils.findRequiredViewAsType(source, R.id.gpsSportAllTotalTv, "field 'gpsSportAllTotalTv'", TextView.class);
    target.gpsSportTypeTotalKmTv = Utils.findRequiredViewAsType(source, R.id.gpsSportTypeTotalKmTv, "field 'gpsSportTypeTotalKmTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gpsSportRunTv, "field 'gpsSportRunTv' and method 'onClick'");
    target.gpsSportRunTv = Utils.castView(view, R.id.gpsSportRunTv, "field 'gpsSportRunTv'", TextView.class);
    gpsSportRunTvClickView = view;
    // All five listeners call the same target.onClick, so that method must tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsSportCycleTv, "field 'gpsSportCycleTv' and method 'onClick'");
    target.gpsSportCycleTv = Utils.castView(view, R.id.gpsSportCycleTv, "field 'gpsSportCycleTv'", TextView.class);
    gpsSportCycleTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gpsSportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gpsSportRecyclerView, "field 'gpsSportRecyclerView'", RecyclerView.class);
    // No type is given here, so the field receives a plain View rather than an ImageView.
    target.gpsSportNoDataImg = Utils.findRequiredView(source, R.id.gpsSportNoDataImg, "field 'gpsSportNoDataImg'");
    target.gpsSportTypeTv = Utils.findRequiredViewAsType(source, R.id.gpsSportTypeTv, "field 'gpsSportTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.childGpsHisImg, "field 'childGpsHisImg' and method 'onClick'");
    target.childGpsHisImg = Utils.castView(view, R.id.childGpsHisImg, "field 'childGpsHisImg'", ImageView.class);
    childGpsHisImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; no target field is set.
    view = Utils.findRequiredView(source, R.id.gpsSportRunImg, "method 'onClick'");
    gpsSportRunImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsSportCycleImg, "method 'onClick'");
    gpsSportCycleImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildGPSFragment target = this.target;
    // Checked first so a second call fails before it dereferences the click views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpsSportAllTotalTv = null;
    target.gpsSportTypeTotalKmTv = null;
    target.gpsSportRunTv = null;
    target.gpsSportCycleTv = null;
    target.gpsSportRecyclerView = null;
    target.gpsSportNoDataImg = null;
    target.gpsSportTypeTv = null;
    target.childGpsHisImg = null;

    // Each listener captures the target, so it is detached before the reference is dropped.
    gpsSportRunTvClickView.setOnClickListener(null);
    gpsSportRunTvClickView = null;
    gpsSportCycleTvClickView.setOnClickListener(null);
    gpsSportCycleTvClickView = null;
    childGpsHisImgClickView.setOnClickListener(null);
    childGpsHisImgClickView = null;
    gpsSportRunImgClickView.setOnClickListener(null);
    gpsSportRunImgClickView = null;
    gpsSportCycleImgClickView.setOnClickListener(null);
    gpsSportCycleImgClickView = null;
  }
}
