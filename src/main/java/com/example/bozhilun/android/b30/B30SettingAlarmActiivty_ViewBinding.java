/*
 * Binds the alarm-setting activity's views and sends clicks from four views (the back image, the
 * save button, and the time and type layouts) to onViewClicked. Seven widgets are stored as fields
 * on the activity. The two layouts are held only by the private references here, so the listeners
 * can be removed later. unbind clears the fields and removes all four listeners, and it can run
 * only once.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30SettingAlarmActiivty_ViewBinding implements Unbinder {
  private B30SettingAlarmActiivty target;

  private View backImgView;

  private View alarmSaveBtnView;

  private View alarmTimeLayoutView;

  private View alarmTypeLayoutView;

  public B30SettingAlarmActiivty_ViewBinding(B30SettingAlarmActiivty target) {
    // Looks up views under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public B30SettingAlarmActiivty_ViewBinding(final B30SettingAlarmActiivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    // A single lookup serves both the field and the listener; castView throws if the view is not
    // an ImageView.
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the tapped view, so onViewClicked must work out which of the four
        // sources it came from, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    // These five views are only read through fields; no listener is attached to them.
    target.iv_alarm_type = Utils.findRequiredViewAsType(source, R.id.iv_alarm_type, "field 'iv_alarm_type'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.tv_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tv_alarm_time'", TextView.class);
    target.tv_alarm_type = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tv_alarm_type'", TextView.class);
    target.gv_alarm_type = Utils.findRequiredViewAsType(source, R.id.gv_alarm_type, "field 'gv_alarm_type'", GridView.class);
    view = Utils.findRequiredView(source, R.id.b30AlarmSaveBtn, "field 'b30AlarmSaveBtn' and method 'onViewClicked'");
    target.b30AlarmSaveBtn = Utils.castView(view, R.id.b30AlarmSaveBtn, "field 'b30AlarmSaveBtn'", Button.class);
    alarmSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time and type layouts are bound for clicks only, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_alarm_time_layout, "method 'onViewClicked'");
    alarmTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_type_layout, "method 'onViewClicked'");
    alarmTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    B30SettingAlarmActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing means a repeat call throws rather than clearing
    // fields that are already null.
    this.target = null;

    target.commentB30BackImg = null;
    target.iv_alarm_type = null;
    target.commentB30TitleTv = null;
    target.tv_alarm_time = null;
    target.tv_alarm_type = null;
    target.gv_alarm_type = null;
    target.b30AlarmSaveBtn = null;

    // Each listener holds a reference to the activity, so detaching all four stops the views from
    // keeping it alive after unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
    alarmSaveBtnView.setOnClickListener(null);
    alarmSaveBtnView = null;
    alarmTimeLayoutView.setOnClickListener(null);
    alarmTimeLayoutView = null;
    alarmTypeLayoutView.setOnClickListener(null);
    alarmTypeLayoutView = null;
  }
}
