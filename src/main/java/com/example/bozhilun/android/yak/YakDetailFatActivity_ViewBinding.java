/*
 * Connects YakDetailFatActivity's annotated fields to its layout's views and sends clicks on the
 * back image, the date label and both arrows to onClick. Construction looks up each view by id and
 * casts it, throwing if one is absent. unbind nulls the fields and detaches the listeners, and may
 * run only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class YakDetailFatActivity_ViewBinding implements Unbinder {
  private YakDetailFatActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View backClickView;
  private View dateClickView;
  private View leftClickView;
  private View rightClickView;

  public YakDetailFatActivity_ViewBinding(YakDetailFatActivity target) {
    // The window's decor view is the root, so the layout must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YakDetailFatActivity_ViewBinding(final YakDetailFatActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a mismatch fails here rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backClickView = view;
    // The debounced listener forwards to onClick and ignores clicks that arrive before the main
    // thread has processed the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
    target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w35HeartDetailView = Utils.findRequiredViewAsType(source, R.id.w35HeartDetailView, "field 'w35HeartDetailView'", B30CusHeartView.class);
    target.w35HeartRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35HeartRecyclerView, "field 'w35HeartRecyclerView'", RecyclerView.class);
    // The arrow views have no field; they are bound for their clicks alone.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakDetailFatActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.w35HeartDetailView = null;
    target.w35HeartRecyclerView = null;

    // Removing the listeners drops their references to target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
