/*
 * Wires the alarm-clock activity's views to its fields and click handlers, and later undoes that
 * wiring. The two-argument constructor finds each view by id under the given root, stores it in
 * the target's fields, and puts debounced click listeners on the add and back images, both calling
 * onViewClicked. The one-argument form uses the window's decor view as that root. unbind clears
 * the fields and listeners once, and a second call throws.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W30SAlarmClockActivity_ViewBinding implements Unbinder {
  private W30SAlarmClockActivity target;

  private View viewImageAddRemind;

  private View viewImageBack;

  public W30SAlarmClockActivity_ViewBinding(W30SAlarmClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has the wrong type,
   * and the error message names the field.
   */
  public W30SAlarmClockActivity_ViewBinding(final W30SAlarmClockActivity target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.textW30sAlarmNumber = Utils.findRequiredViewAsType(source, R.id.text_w30s_alarm_number, "field 'textW30sAlarmNumber'", TextView.class);
    target.relaView = Utils.findRequiredViewAsType(source, R.id.rela_view, "field 'relaView'", RelativeLayout.class);
    target.alarmRec = Utils.findRequiredViewAsType(source, R.id.alarm_rec, "field 'alarmRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_add_remind, "field 'imageAddRemind' and method 'onViewClicked'");
    target.imageAddRemind = Utils.castView(view, R.id.image_add_remind, "field 'imageAddRemind'", ImageView.class);
    // Kept so unbind can detach the listener, since the target's field is nulled separately.
    viewImageAddRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textOnes = Utils.findRequiredViewAsType(source, R.id.text_ones, "field 'textOnes'", TextView.class);
    target.textTwos = Utils.findRequiredViewAsType(source, R.id.text_twos, "field 'textTwos'", TextView.class);
    // The back image gets no field on the target, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    W30SAlarmClockActivity target = this.target;
    // Nulling target marks the binding as spent, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.textW30sAlarmNumber = null;
    target.relaView = null;
    target.alarmRec = null;
    target.imageAddRemind = null;
    target.textOnes = null;
    target.textTwos = null;

    viewImageAddRemind.setOnClickListener(null);
    viewImageAddRemind = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
