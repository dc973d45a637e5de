/*
 * Looks up the activity's widgets by resource id in a source view, stores them in the activity's
 * fields, and sends clicks on seven of them to the activity's single onclick method; unbind
 * reverses all of it. Each required lookup throws if the id is missing or the view has the wrong
 * type, and the quoted text names the field in that error. The clickable views are also held here
 * so unbind can detach their listeners. Call unbind at most once after construction, because a
 * second call throws.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18ITargetSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  private B18ITargetSettingActivity target;

  /**
   * Kept only so unbind can remove this view's listener after the activity's own field has been
   * nulled.
   */
  private View viewIschangeNo;

  private View viewIschangeOk;

  private View viewStepsNumber;

  private View viewCaloriesBurn;

  private View viewSleepingTime;

  private View viewTargetDistance;

  private View viewImageFanhui;

  public B18ITargetSettingActivity_ViewBinding(B18ITargetSettingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public B18ITargetSettingActivity_ViewBinding(final B18ITargetSettingActivity target, View source) {
    this.target = target;

    View view;
    target.stepNumbers = Utils.findRequiredViewAsType(source, R.id.step_Number, "field 'stepNumbers'", TextView.class);
    target.caloriesBurns = Utils.findRequiredViewAsType(source, R.id.calories_Burn, "field 'caloriesBurns'", TextView.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_Time, "field 'sleepTime'", TextView.class);
    target.targetDistances = Utils.findRequiredViewAsType(source, R.id.target_Distance, "field 'targetDistances'", TextView.class);
    // The view is fetched once as a plain View to take the listener and is cast separately into
    // the typed field. The text names both the field and the method so a failure message points at
    // either.
    view = Utils.findRequiredView(source, R.id.ischange_no, "field 'ischangeNo' and method 'onclick'");
    target.ischangeNo = Utils.castView(view, R.id.ischange_no, "field 'ischangeNo'", TextView.class);
    viewIschangeNo = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls onclick once. All seven listeners pass the clicked view to the same
    // onclick, so the activity must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ischange_ok, "field 'ischangeOk' and method 'onclick'");
    target.ischangeOk = Utils.castView(view, R.id.ischange_ok, "field 'ischangeOk'", TextView.class);
    viewIschangeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepsNumber, "field 'stepsNumber' and method 'onclick'");
    target.stepsNumber = Utils.castView(view, R.id.stepsNumber, "field 'stepsNumber'", LinearLayout.class);
    viewStepsNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caloriesBurn, "field 'caloriesBurn' and method 'onclick'");
    target.caloriesBurn = Utils.castView(view, R.id.caloriesBurn, "field 'caloriesBurn'", LinearLayout.class);
    viewCaloriesBurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepingTime, "field 'sleepingTime' and method 'onclick'");
    target.sleepingTime = Utils.castView(view, R.id.sleepingTime, "field 'sleepingTime'", LinearLayout.class);
    viewSleepingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.targetDistance, "field 'targetDistance' and method 'onclick'");
    target.targetDistance = Utils.castView(view, R.id.targetDistance, "field 'targetDistance'", LinearLayout.class);
    viewTargetDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound only as a field with no listener and no cast, so it stays a plain View.
    target.yitiaoxian = Utils.findRequiredView(source, R.id.yitiaoxian, "field 'yitiaoxian'");
    view = Utils.findRequiredView(source, R.id.image_fanhui, "field 'imageFanhui' and method 'onclick'");
    target.imageFanhui = Utils.castView(view, R.id.image_fanhui, "field 'imageFanhui'", ImageView.class);
    viewImageFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18ITargetSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the bindings count as released even if a later step fails.
    this.target = null;

    target.stepNumbers = null;
    target.caloriesBurns = null;
    target.sleepTime = null;
    target.targetDistances = null;
    target.ischangeNo = null;
    target.ischangeOk = null;
    target.stepsNumber = null;
    target.caloriesBurn = null;
    target.sleepingTime = null;
    target.targetDistance = null;
    target.yitiaoxian = null;
    target.imageFanhui = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it alive after unbind.
    viewIschangeNo.setOnClickListener(null);
    viewIschangeNo = null;
    viewIschangeOk.setOnClickListener(null);
    viewIschangeOk = null;
    viewStepsNumber.setOnClickListener(null);
    viewStepsNumber = null;
    viewCaloriesBurn.setOnClickListener(null);
    viewCaloriesBurn = null;
    viewSleepingTime.setOnClickListener(null);
    viewSleepingTime = null;
    viewTargetDistance.setOnClickListener(null);
    viewTargetDistance = null;
    viewImageFanhui.setOnClickListener(null);
    viewImageFanhui = null;
  }
}
