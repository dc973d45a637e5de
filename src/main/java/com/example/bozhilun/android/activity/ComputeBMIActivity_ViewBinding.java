/*
 * Binds the BMI screen's views to ComputeBMIActivity fields with ButterKnife, and sends clicks on
 * the back image and the compute button to the activity's single onClick method. The constructor
 * must run before unbind. unbind undoes the binding by nulling each bound field and detaching both
 * listeners, and it may be called only once.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ComputeBMIActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released and makes a second unbind
   * throw.
   */
  private ComputeBMIActivity target;

  /**
   * Holds the back image so unbind can later remove its click listener.
   */
  private View view7f09030a;

  private View view7f09030e;

  public ComputeBMIActivity_ViewBinding(ComputeBMIActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ComputeBMIActivity_ViewBinding(final ComputeBMIActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without the back image
    // fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // Both listeners call the same onClick, which must tell the back image and the compute button
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.bmiHeightEdit = Utils.findRequiredViewAsType(source, R.id.bmiHeightEdit, "field 'bmiHeightEdit'", EditText.class);
    target.bmiWeightEdit = Utils.findRequiredViewAsType(source, R.id.bmiWeightEdit, "field 'bmiWeightEdit'", EditText.class);
    target.computeBmiResult = Utils.findRequiredViewAsType(source, R.id.computeBmiResult, "field 'computeBmiResult'", TextView.class);
    // The compute button has no field on the activity. It is kept only in view7f09030e so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.computeBmiBtn, "method 'onClick'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ComputeBMIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the null check above.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.bmiHeightEdit = null;
    target.bmiWeightEdit = null;
    target.computeBmiResult = null;

    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
