/*
 * Binds the two text views of a TimesAndUntiSettingActivity to its fields and makes two rows
 * clickable, with both rows forwarding to the activity's onViewClicked. The row views are kept so
 * that unbind can detach their listeners, and unbind may run only once.
 */
package com.example.bozhilun.android.b15p.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class TimesAndUntiSettingActivity_ViewBinding implements Unbinder {
  private TimesAndUntiSettingActivity target;

  private View untiRelView;

  private View timesRelView;

  public TimesAndUntiSettingActivity_ViewBinding(TimesAndUntiSettingActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TimesAndUntiSettingActivity_ViewBinding(final TimesAndUntiSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.b15pUntiText = Utils.findRequiredViewAsType(source, R.id.b15p_unti_text, "field 'b15pUntiText'", TextView.class);
    target.b15pTimesText = Utils.findRequiredViewAsType(source, R.id.b15p_times_text, "field 'b15pTimesText'", TextView.class);
    // Both rows are bound for clicks only and share one handler, which receives the clicked view
    // to tell them apart.
    view = Utils.findRequiredView(source, R.id.b15p_unti_rel, "method 'onViewClicked'");
    untiRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15p_times_rel, "method 'onViewClicked'");
    timesRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimesAndUntiSettingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.b15pUntiText = null;
    target.b15pTimesText = null;

    // Detaching the listeners releases the activity captured by the anonymous classes.
    untiRelView.setOnClickListener(null);
    untiRelView = null;
    timesRelView.setOnClickListener(null);
    timesRelView = null;
  }
}
