/*
 * Binds the step detail screen's views to fields of B18StepDetailActivity, including its chart
 * view, layouts and RecyclerView. Clicks from commentB30BackImg, stepCurrDateLeft and
 * stepCurrDateRight are sent to the activity's onClick. The constructors locate every required
 * view from the given root, or from the decor view by default. unbind later clears the fields and
 * listeners, and it can run only once.
 */
package com.example.bozhilun.android.b16;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;

public class B18StepDetailActivity_ViewBinding implements Unbinder {
  private B18StepDetailActivity target;

  /**
   * Held only so unbind can remove the listener from commentB30BackImg.
   */
  private View view2131296437;

  private View view2131298176;

  private View view2131298177;

  public B18StepDetailActivity_ViewBinding(B18StepDetailActivity target) {
    // The activity's content view must already be set, because the lookup starts at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public B18StepDetailActivity_ViewBinding(final B18StepDetailActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view2131296437 = view;
    // All three listeners call the same onClick, which must tell the views apart by the argument
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.stepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.stepCurrDateTv, "field 'stepCurrDateTv'", TextView.class);
    target.cusStepDView = Utils.findRequiredViewAsType(source, R.id.cusStepDView, "field 'cusStepDView'", CusStepDetailView.class);
    target.cusStepViewLin = Utils.findRequiredViewAsType(source, R.id.cusStepViewLin, "field 'cusStepViewLin'", ConstraintLayout.class);
    target.b18ChartTopRel = Utils.findRequiredViewAsType(source, R.id.b18ChartTopRel, "field 'b18ChartTopRel'", RelativeLayout.class);
    target.b18StepRecyclerView = Utils.findRequiredViewAsType(source, R.id.b18StepRecyclerView, "field 'b18StepRecyclerView'", RecyclerView.class);
    // stepCurrDateLeft and stepCurrDateRight have no fields on target. Only their listeners are
    // bound, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.stepCurrDateLeft, "method 'onClick'");
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepCurrDateRight, "method 'onClick'");
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18StepDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.stepCurrDateTv = null;
    target.cusStepDView = null;
    target.cusStepViewLin = null;
    target.b18ChartTopRel = null;
    target.b18StepRecyclerView = null;

    // Detaching the listeners releases their captured reference to target.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
  }
}
