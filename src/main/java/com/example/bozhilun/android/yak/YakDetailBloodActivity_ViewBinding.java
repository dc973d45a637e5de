/*
 * Connects YakDetailBloodActivity's annotated fields to views in its layout and routes clicks on
 * the back image, the date label and both arrows to onViewClicked. The constructor looks up each
 * view by id under the given root and casts it to the field's type. unbind reverses this by
 * nulling those fields and removing the listeners. Lookups run at construction, so the activity's
 * content view must already be set.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusB30CusBloadView;

public class YakDetailBloodActivity_ViewBinding implements Unbinder {
  private YakDetailBloodActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. The two arrows have no
   * activity field of their own.
   */
  private View backClickView;
  private View dateClickView;
  private View leftClickView;
  private View rightClickView;

  public YakDetailBloodActivity_ViewBinding(YakDetailBloodActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public YakDetailBloodActivity_ViewBinding(final YakDetailBloodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks, on any debounced view, until the main
    // thread has processed the previous click. This stops a burst of taps from running
    // onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.commentB30ShareImg = Utils.findRequiredViewAsType(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    target.b30DetailLowestBloadTv = Utils.findRequiredViewAsType(source, R.id.b30DetailLowestBloadTv, "field 'b30DetailLowestBloadTv'", TextView.class);
    target.b30DetailHeightBloadTv = Utils.findRequiredViewAsType(source, R.id.b30DetailHeightBloadTv, "field 'b30DetailHeightBloadTv'", TextView.class);
    target.b30DetailLowestBloadDateTv = Utils.findRequiredViewAsType(source, R.id.b30DetailLowestBloadDateTv, "field 'b30DetailLowestBloadDateTv'", TextView.class);
    target.b30DetailHeightBloadDateTv = Utils.findRequiredViewAsType(source, R.id.b30DetailHeightBloadDateTv, "field 'b30DetailHeightBloadDateTv'", TextView.class);
    target.b30DetailBloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30DetailBloadRecyclerView, "field 'b30DetailBloadRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'bloadCurrDateTv' and method 'onViewClicked'");
    target.bloadCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'bloadCurrDateTv'", TextView.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bloodTxtLayout = Utils.findRequiredViewAsType(source, R.id.bloodTxtLayout, "field 'bloodTxtLayout'", LinearLayout.class);
    target.cusB30BpView = Utils.findRequiredViewAsType(source, R.id.cusB30BpView, "field 'cusB30BpView'", CusB30CusBloadView.class);
    // The left and right arrows are looked up only to attach listeners; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakDetailBloodActivity target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b30DetailLowestBloadTv = null;
    target.b30DetailHeightBloadTv = null;
    target.b30DetailLowestBloadDateTv = null;
    target.b30DetailHeightBloadDateTv = null;
    target.b30DetailBloadRecyclerView = null;
    target.bloadCurrDateTv = null;
    target.bloodTxtLayout = null;
    target.cusB30BpView = null;

    // Each listener references target, so removing them breaks the views' link back to the
    // activity.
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
