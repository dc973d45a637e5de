/*
 * Binds the step history screen's views into the activity's fields and sends clicks on the more
 * and back views to its onViewClicked handler. The constructor must run before the activity uses
 * those fields. unbind reverses the binding once, clearing the fields and listeners so the views
 * no longer hold the activity.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class StepHistoryDataActivity_ViewBinding implements Unbinder {
  private StepHistoryDataActivity target;

  /**
   * Kept so unbind can remove the listener set on the bar_mores view.
   */
  private View view7f0901d9;

  private View view7f090501;

  public StepHistoryDataActivity_ViewBinding(StepHistoryDataActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StepHistoryDataActivity_ViewBinding(final StepHistoryDataActivity target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.stepOrSleepList = Utils.findRequiredViewAsType(source, R.id.step_or_sleep_list, "field 'stepOrSleepList'", ListView.class);
    target.imageDataType = Utils.findRequiredViewAsType(source, R.id.image_data_type, "field 'imageDataType'", ImageView.class);
    // Required lookups fail at bind time when the id is absent, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.bar_mores, "field 'barMores' and method 'onViewClicked'");
    target.barMores = Utils.castView(view, R.id.bar_mores, "field 'barMores'", TextView.class);
    view7f0901d9 = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // image_back is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StepHistoryDataActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.stepOrSleepList = null;
    target.imageDataType = null;
    target.barMores = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
  }
}
