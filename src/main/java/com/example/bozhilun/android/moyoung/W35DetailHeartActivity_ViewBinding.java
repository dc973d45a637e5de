/*
 * Connects the heart detail activity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, assigns it to the activity and attaches listeners that
 * forward taps to the activity's onClick. unbind reverses this once by nulling those fields and
 * removing the listeners.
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
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class W35DetailHeartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private W35DetailHeartActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners, including the
   * left arrow, which has no field in the activity.
   */
  private View view7f09030a;

  private View view7f0902fe;

  private View view7f090300;

  private View view7f0902ff;

  public W35DetailHeartActivity_ViewBinding(W35DetailHeartActivity target) {
    // Uses the window's decor view as the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that cannot be found, or a view of the wrong type, makes the lookup throw, so
   * the layout must contain all of these ids.
   */
  public W35DetailHeartActivity_ViewBinding(final W35DetailHeartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener keeps a burst of rapid taps from running onClick several times; each
    // tap passes the tapped view, which onClick then switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
    target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "field 'commArrowRight' and method 'onClick'");
    target.commArrowRight = Utils.castView(view, R.id.commArrowRight, "field 'commArrowRight'", ImageView.class);
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w35HeartDetailView = Utils.findRequiredViewAsType(source, R.id.w35HeartDetailView, "field 'w35HeartDetailView'", B30CusHeartView.class);
    target.w35HeartRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35HeartRecyclerView, "field 'w35HeartRecyclerView'", RecyclerView.class);
    target.detailHeartMaxTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMaxTv, "field 'detailHeartMaxTv'", TextView.class);
    target.detailHeartMinTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMinTv, "field 'detailHeartMinTv'", TextView.class);
    target.detailHeartAvgTv = Utils.findRequiredViewAsType(source, R.id.detailHeartAvgTv, "field 'detailHeartAvgTv'", TextView.class);
    // The left arrow is looked up only to attach the click listener; onClick tells it apart by its
    // id.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W35DetailHeartActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.commArrowRight = null;
    target.w35HeartDetailView = null;
    target.w35HeartRecyclerView = null;
    target.detailHeartMaxTv = null;
    target.detailHeartMinTv = null;
    target.detailHeartAvgTv = null;

    // Removes each listener so the views no longer hold the activity, then drops the view
    // references.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
  }
}
