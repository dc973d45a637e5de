/*
 * Connects B31RespiratoryRateActivity's fields to the views with matching ids under a root view.
 * Clicks on the back, share and start images are forwarded to the activity's onClick. Construction
 * assigns the fields and remembers the clickable views, and unbind reverses both. Unbind may be
 * called only once.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.TmpCustomCircleProgressBar;

public class B31RespiratoryRateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared flag.
   */
  private B31RespiratoryRateActivity target;

  private View backImgView;

  private View shareImgView;

  private View startImgView;

  public B31RespiratoryRateActivity_ViewBinding(B31RespiratoryRateActivity target) {
    // Uses the decor view as the search root, so call this after the content view is set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public B31RespiratoryRateActivity_ViewBinding(final B31RespiratoryRateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // Every click listener here calls the same onClick, so the activity must branch on the clicked
    // view's id.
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
    // The progress ring and the state text are plain fields with no click handling.
    target.b31MeaureRateProgressView = Utils.findRequiredViewAsType(source, R.id.b31MeaureRateProgressView, "field 'b31MeaureRateProgressView'", TmpCustomCircleProgressBar.class);
    target.showB31RateStateTv = Utils.findRequiredViewAsType(source, R.id.showB31RateStateTv, "field 'showB31RateStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b31MeaureRateStartImg, "field 'b31MeaureRateStartImg' and method 'onClick'");
    target.b31MeaureRateStartImg = Utils.castView(view, R.id.b31MeaureRateStartImg, "field 'b31MeaureRateStartImg'", ImageView.class);
    startImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    B31RespiratoryRateActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b31MeaureRateProgressView = null;
    target.showB31RateStateTv = null;
    target.b31MeaureRateStartImg = null;

    // Detaching the anonymous listeners drops the reference to the activity they hold through
    // target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    startImgView.setOnClickListener(null);
    startImgView = null;
  }
}
