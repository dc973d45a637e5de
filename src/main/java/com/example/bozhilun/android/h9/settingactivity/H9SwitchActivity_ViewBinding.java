/*
 * Connects an H9SwitchActivity to its layout with ButterKnife: thirteen activity fields get views
 * looked up by resource id, and clicks on six views all go to the activity's onViewClicked. The
 * two-argument constructor does the lookups under the given source view. The one-argument form
 * uses the activity window's decor view as that source. The clickable views are kept in private
 * fields so that unbind can detach their listeners later. unbind clears the activity's fields and
 * is valid only once.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H9SwitchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private H9SwitchActivity target;

  /**
   * Each of the six view fields keeps one clickable view so unbind can remove its listener,
   * including the four click targets that have no field on the activity.
   */
  private View view2131298144;

  private View view2131298138;

  private View view2131298350;

  private View view2131298153;

  private View view2131298084;

  private View view2131297321;

  public H9SwitchActivity_ViewBinding(H9SwitchActivity target) {
    // The required lookups throw on a missing id, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public H9SwitchActivity_ViewBinding(final H9SwitchActivity target, View source) {
    this.target = target;

    View view;
    target.switchFangdiu = Utils.findRequiredViewAsType(source, R.id.switch_fangdiu, "field 'switchFangdiu'", ToggleButton.class);
    target.switchHeart = Utils.findRequiredViewAsType(source, R.id.switch_heart, "field 'switchHeart'", ToggleButton.class);
    // line_heart_auto is both a field and a click target, so it is found once as a plain View and
    // then cast to LinearLayout. The description string names both uses for the error message
    // thrown on a missing id or a wrong type.
    view = Utils.findRequiredView(source, R.id.line_heart_auto, "field 'lineHeartAuto' and method 'onViewClicked'");
    target.lineHeartAuto = Utils.castView(view, R.id.line_heart_auto, "field 'lineHeartAuto'", LinearLayout.class);
    view2131298144 = view;
    // The debouncing listener drops further clicks until its reset post has run on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.autoHeartLine = Utils.findRequiredViewAsType(source, R.id.auto_heart_line, "field 'autoHeartLine'", LinearLayout.class);
    target.switchNodisturb = Utils.findRequiredViewAsType(source, R.id.switch_nodisturb, "field 'switchNodisturb'", ToggleButton.class);
    target.lineSleep = Utils.findRequiredViewAsType(source, R.id.line_sleep, "field 'lineSleep'", LinearLayout.class);
    target.autoSleepLine = Utils.findRequiredViewAsType(source, R.id.auto_sleep_line, "field 'autoSleepLine'", LinearLayout.class);
    target.startSleep = Utils.findRequiredViewAsType(source, R.id.start_sleep, "field 'startSleep'", TextView.class);
    target.endSleep = Utils.findRequiredViewAsType(source, R.id.end_sleep, "field 'endSleep'", TextView.class);
    target.hightHeart = Utils.findRequiredViewAsType(source, R.id.hight_heart, "field 'hightHeart'", TextView.class);
    target.lowHeart = Utils.findRequiredViewAsType(source, R.id.low_heart, "field 'lowHeart'", TextView.class);
    target.switchMustSleep = Utils.findRequiredViewAsType(source, R.id.switch_must_sleep, "field 'switchMustSleep'", ToggleButton.class);
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
    // These targets are bound only for clicks and share onViewClicked, which tells them apart by
    // the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.line_gaoya, "method 'onViewClicked'");
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_diya, "method 'onViewClicked'");
    view2131298350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_rushui, "method 'onViewClicked'");
    view2131298153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_qingxing, "method 'onViewClicked'");
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onViewClicked'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is copied to a local before the field is nulled, so its views can still be
    // cleared below.
    H9SwitchActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchFangdiu = null;
    target.switchHeart = null;
    target.lineHeartAuto = null;
    target.autoHeartLine = null;
    target.switchNodisturb = null;
    target.lineSleep = null;
    target.autoSleepLine = null;
    target.startSleep = null;
    target.endSleep = null;
    target.hightHeart = null;
    target.lowHeart = null;
    target.switchMustSleep = null;
    target.newSearchTitleTv = null;

    // Each listener captures target, so clearing them removes the path from these views back to
    // the activity.
    view2131298144.setOnClickListener(null);
    view2131298144 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
    view2131298350.setOnClickListener(null);
    view2131298350 = null;
    view2131298153.setOnClickListener(null);
    view2131298153 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
  }
}
