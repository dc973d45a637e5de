/*
 * Looks up the views of an H8AlarmActivity by id and stores each one in the activity's fields. It
 * also routes clicks on the three alarm rows and the test view to the activity's onViewClicked.
 * Every lookup is required and throws when its id is absent or the view has the wrong type, so the
 * activity's content view must be set before the constructor runs. unbind undoes the work exactly
 * once: it nulls every field, detaches the four listeners and drops its own references, so a
 * second call throws.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H8AlarmActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which also makes this field the marker that the bindings are still
   * live.
   */
  private H8AlarmActivity target;

  /**
   * Kept only so unbind can detach the click listener installed here; the same holds for the three
   * view fields that follow.
   */
  private View oneLinClickView;

  private View twoLinClickView;

  private View thirdLinClickView;

  private View testShowClickView;

  public H8AlarmActivity_ViewBinding(H8AlarmActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity hierarchy,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in sequence, and each failing one throws with the quoted field description, so a
   * missing view stops binding at that point and leaves the later fields unset.
   */
  public H8AlarmActivity_ViewBinding(final H8AlarmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is fetched first so the same instance can be
    // cast into the field and also given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.WatchAlarmDialogTv = Utils.findRequiredViewAsType(source, R.id.WatchAlarmDialogTv, "field 'WatchAlarmDialogTv'", TextView.class);
    target.watchAlarmOneTv = Utils.findRequiredViewAsType(source, R.id.watch_alarm_oneTv, "field 'watchAlarmOneTv'", TextView.class);
    target.firstalarmRepeatTv = Utils.findRequiredViewAsType(source, R.id.firstalarmRepeatTv, "field 'firstalarmRepeatTv'", TextView.class);
    target.firstalarmWeekShowTv = Utils.findRequiredViewAsType(source, R.id.firstalarmWeekShowTv, "field 'firstalarmWeekShowTv'", TextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.watch_alarm_oneLin, "field 'watchAlarmOneLin' and method 'onViewClicked'");
    target.watchAlarmOneLin = Utils.castView(view, R.id.watch_alarm_oneLin, "field 'watchAlarmOneLin'", LinearLayout.class);
    oneLinClickView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // pending one, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler and pass the clicked view, so onViewClicked
        // has to tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.watchAlarmOneSwitch = Utils.findRequiredViewAsType(source, R.id.watch_alarm_one_switch, "field 'watchAlarmOneSwitch'", ToggleButton.class);
    target.watchAlarmTwoTv = Utils.findRequiredViewAsType(source, R.id.watch_alarm_twoTv, "field 'watchAlarmTwoTv'", TextView.class);
    target.secondalarmRepeatTv = Utils.findRequiredViewAsType(source, R.id.secondalarmRepeatTv, "field 'secondalarmRepeatTv'", TextView.class);
    target.secondalarmWeekShowTv = Utils.findRequiredViewAsType(source, R.id.secondalarmWeekShowTv, "field 'secondalarmWeekShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_alarm_twoLin, "field 'watchAlarmTwoLin' and method 'onViewClicked'");
    target.watchAlarmTwoLin = Utils.castView(view, R.id.watch_alarm_twoLin, "field 'watchAlarmTwoLin'", LinearLayout.class);
    twoLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchAlarmTwoSwitch = Utils.findRequiredViewAsType(source, R.id.watch_alarm_two_switch, "field 'watchAlarmTwoSwitch'", ToggleButton.class);
    target.watchAlarmThirdTv = Utils.findRequiredViewAsType(source, R.id.watch_alarm_thirdTv, "field 'watchAlarmThirdTv'", TextView.class);
    target.thirdalarmRepeatTv = Utils.findRequiredViewAsType(source, R.id.thirdalarmRepeatTv, "field 'thirdalarmRepeatTv'", TextView.class);
    target.thirdalarmWeekShowTv = Utils.findRequiredViewAsType(source, R.id.thirdalarmWeekShowTv, "field 'thirdalarmWeekShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_alarm_thirdLin, "field 'watchAlarmThirdLin' and method 'onViewClicked'");
    target.watchAlarmThirdLin = Utils.castView(view, R.id.watch_alarm_thirdLin, "field 'watchAlarmThirdLin'", LinearLayout.class);
    thirdLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchAlarmThirdSwitch = Utils.findRequiredViewAsType(source, R.id.watch_alarm_third_switch, "field 'watchAlarmThirdSwitch'", ToggleButton.class);
    // Unlike the three rows, this view is cast to TextView, but its click goes to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.watch_test_showView, "field 'watchTestShowView' and method 'onViewClicked'");
    target.watchTestShowView = Utils.castView(view, R.id.watch_test_showView, "field 'watchTestShowView'", TextView.class);
    testShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.alarmSwipeRefresh, "field 'alarmSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    H8AlarmActivity target = this.target;
    // A second unbind ends here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding holds no reference to the activity once unbinding is done.
    this.target = null;

    // Code that reads these fields after unbind sees null, so any use after teardown must check
    // for it.
    target.tvTitle = null;
    target.toolbar = null;
    target.WatchAlarmDialogTv = null;
    target.watchAlarmOneTv = null;
    target.firstalarmRepeatTv = null;
    target.firstalarmWeekShowTv = null;
    target.watchAlarmOneLin = null;
    target.watchAlarmOneSwitch = null;
    target.watchAlarmTwoTv = null;
    target.secondalarmRepeatTv = null;
    target.secondalarmWeekShowTv = null;
    target.watchAlarmTwoLin = null;
    target.watchAlarmTwoSwitch = null;
    target.watchAlarmThirdTv = null;
    target.thirdalarmRepeatTv = null;
    target.thirdalarmWeekShowTv = null;
    target.watchAlarmThirdLin = null;
    target.watchAlarmThirdSwitch = null;
    target.watchTestShowView = null;
    target.alarmSwipeRefresh = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled; each anonymous listener captures the activity, so leaving one attached would keep
    // the activity reachable from its view.
    oneLinClickView.setOnClickListener(null);
    oneLinClickView = null;
    twoLinClickView.setOnClickListener(null);
    twoLinClickView = null;
    thirdLinClickView.setOnClickListener(null);
    thirdLinClickView = null;
    testShowClickView.setOnClickListener(null);
    testShowClickView = null;
  }
}
