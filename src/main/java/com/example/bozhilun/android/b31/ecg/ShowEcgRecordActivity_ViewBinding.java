/*
 * ButterKnife binding for ShowEcgRecordActivity. The constructor finds each required view under
 * the source view and casts it into the matching activity field. For the five clickable ids it
 * installs a listener that forwards to target.onClick. It keeps its own references to those
 * clickable views so unbind can detach them later. unbind clears the activity's fields and
 * listeners, and it can succeed only once.
 */
package com.example.bozhilun.android.b31.ecg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ShowEcgRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are gone.
   */
  private ShowEcgRecordActivity target;

  /**
   * Kept only so unbind can remove the listeners. The two arrows and the share icon have no field
   * in the activity.
   */
  private View commentB30BackImgView;
  private View showStartEcgTvView;
  private View commArrowLeftView;
  private View commArrowRightView;
  private View commentB30ShareImgView;

  @UiThread
  public ShowEcgRecordActivity_ViewBinding(ShowEcgRecordActivity target) {
    // Uses the window's decor view as the root, so any id in the whole activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowEcgRecordActivity_ViewBinding(final ShowEcgRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so layout and
    // binding must stay in step.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showStartEcgTv, "field 'showStartEcgTv' and method 'onClick'");
    target.showStartEcgTv = Utils.castView(view, R.id.showStartEcgTv, "field 'showStartEcgTv'", TextView.class);
    showStartEcgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showEcgRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.showEcgRecordRecyclerView, "field 'showEcgRecordRecyclerView'", RecyclerView.class);
    target.ecgRecordNoDataTv = Utils.findRequiredViewAsType(source, R.id.ecgRecordNoDataTv, "field 'ecgRecordNoDataTv'", TextView.class);
    target.commArrowDate = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    target.commDateLin = Utils.findRequiredViewAsType(source, R.id.commDateLin, "field 'commDateLin'", LinearLayout.class);
    // Bound for the click method only. The view is stored here and not in the activity.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "method 'onClick'");
    commentB30ShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEcgRecordActivity target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected, but any later use of these fields
    // in the activity will hit null.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.showStartEcgTv = null;
    target.showEcgRecordRecyclerView = null;
    target.ecgRecordNoDataTv = null;
    target.commArrowDate = null;
    target.commDateLin = null;

    // Removing each listener breaks the view's reference to the target activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    showStartEcgTvView.setOnClickListener(null);
    showStartEcgTvView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
    commentB30ShareImgView.setOnClickListener(null);
    commentB30ShareImgView = null;
  }
}
