/*
 * Binds the alarm-editing screen's views to fields of a WatchEditAlarmActivity and wires its two
 * top image buttons to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view and assigns it to a target field. It also keeps the two clickable views so
 * that unbind can later remove their listeners. unbind must run at most once after construction:
 * it clears every bound field, detaches the listeners and drops the target.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class WatchEditAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private WatchEditAlarmActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View topCancelImgView;
  private View topSureImgView;

  public WatchEditAlarmActivity_ViewBinding(WatchEditAlarmActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WatchEditAlarmActivity_ViewBinding(final WatchEditAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing under source or the view is not of the given class; the
    // quoted text names the field in that error.
    target.watchAlarmTimePicker = Utils.findRequiredViewAsType(source, R.id.watch_alarmTimePicker, "field 'watchAlarmTimePicker'", TimePicker.class);
    target.watchChooseDateRel = Utils.findRequiredViewAsType(source, R.id.watch_chooseDateRel, "field 'watchChooseDateRel'", RelativeLayout.class);
    // Looked up once, then cast and also stored raw, because the same view needs both the field
    // assignment and a listener.
    view = Utils.findRequiredView(source, R.id.watch_edit_topCancleImg, "field 'watchEditTopCancleImg' and method 'onViewClicked'");
    target.watchEditTopCancleImg = Utils.castView(view, R.id.watch_edit_topCancleImg, "field 'watchEditTopCancleImg'", ImageView.class);
    topCancelImgView = view;
    // The debouncing listener ignores a rapid second tap; both buttons call the same
    // onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.watchEditTopTitleTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_topTitleTv, "field 'watchEditTopTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_edit_topSureImg, "field 'watchEditTopSureImg' and method 'onViewClicked'");
    target.watchEditTopSureImg = Utils.castView(view, R.id.watch_edit_topSureImg, "field 'watchEditTopSureImg'", ImageView.class);
    topSureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.watchEditRepeatSwit = Utils.findRequiredViewAsType(source, R.id.watch_editRepeatSwit, "field 'watchEditRepeatSwit'", SwitchCompat.class);
    target.watchCB1 = Utils.findRequiredViewAsType(source, R.id.watch_CB1, "field 'watchCB1'", CheckBox.class);
    target.watchCB2 = Utils.findRequiredViewAsType(source, R.id.watch_CB2, "field 'watchCB2'", CheckBox.class);
    target.watchCB3 = Utils.findRequiredViewAsType(source, R.id.watch_CB3, "field 'watchCB3'", CheckBox.class);
    target.watchCB4 = Utils.findRequiredViewAsType(source, R.id.watch_CB4, "field 'watchCB4'", CheckBox.class);
    target.watchCB5 = Utils.findRequiredViewAsType(source, R.id.watch_CB5, "field 'watchCB5'", CheckBox.class);
    target.watchCB6 = Utils.findRequiredViewAsType(source, R.id.watch_CB6, "field 'watchCB6'", CheckBox.class);
    target.watchCB7 = Utils.findRequiredViewAsType(source, R.id.watch_CB7, "field 'watchCB7'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WatchEditAlarmActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchAlarmTimePicker = null;
    target.watchChooseDateRel = null;
    target.watchEditTopCancleImg = null;
    target.watchEditTopTitleTv = null;
    target.watchEditTopSureImg = null;
    target.watchEditRepeatSwit = null;
    target.watchCB1 = null;
    target.watchCB2 = null;
    target.watchCB3 = null;
    target.watchCB4 = null;
    target.watchCB5 = null;
    target.watchCB6 = null;
    target.watchCB7 = null;

    // The anonymous listeners capture target, so clearing them keeps these views from still
    // referring to the activity.
    topCancelImgView.setOnClickListener(null);
    topCancelImgView = null;
    topSureImgView.setOnClickListener(null);
    topSureImgView = null;
  }
}
