/*
 * Connects W35MeasureBloodActivity's annotated fields to the views of its layout and routes taps
 * on the back image and the measure button to the activity's onClick. The constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the target.
 * unbind reverses this by nulling those fields and detaching both click listeners. The binding
 * holds the target and the two clickable views until unbind runs, and unbind may run only once.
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

public class W35MeasureBloodActivity_ViewBinding implements Unbinder {
  private W35MeasureBloodActivity target;

  private View commentB30BackImgView;
  private View w35MeaureBloodBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public W35MeasureBloodActivity_ViewBinding(W35MeasureBloodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W35MeasureBloodActivity_ViewBinding(final W35MeasureBloodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener filters rapid repeated taps before it forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w35MeaureBloadProgressView = Utils.findRequiredViewAsType(source, R.id.w35MeaureBloadProgressView, "field 'w35MeaureBloadProgressView'", CustomCircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.w35MeaureBloodBtn, "field 'w35MeaureBloodBtn' and method 'onClick'");
    target.w35MeaureBloodBtn = Utils.castView(view, R.id.w35MeaureBloodBtn, "field 'w35MeaureBloodBtn'", ImageView.class);
    w35MeaureBloodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showW35BpValueTv = Utils.findRequiredViewAsType(source, R.id.showW35BpValueTv, "field 'showW35BpValueTv'", TextView.class);
    target.w35ManualBpRy = Utils.findRequiredViewAsType(source, R.id.w35ManualBpRy, "field 'w35ManualBpRy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    W35MeasureBloodActivity target = this.target;
    // A second call finds target null and throws here, because the fields below have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w35MeaureBloadProgressView = null;
    target.w35MeaureBloodBtn = null;
    target.showW35BpValueTv = null;
    target.w35ManualBpRy = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w35MeaureBloodBtnView.setOnClickListener(null);
    w35MeaureBloodBtnView = null;
  }
}
