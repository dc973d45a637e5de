/*
 * Binds the alarm-edit fragment's views and its two top-bar click handlers, then releases them
 * again. The constructor looks up each required view under the given root and stores it in the
 * fragment's field. It also wires the cancel and confirm images to the fragment's onClick through
 * debouncing listeners. Calling unbind once afterwards clears those fields and detaches both
 * listeners.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchUpdateAlarmFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Unbind nulls it first, so a second call is detected and rejected.
   */
  private XWatchUpdateAlarmFragment target;

  /**
   * Kept so unbind can remove the cancel image's listener; view7f090cb0 does the same for the
   * confirm image.
   */
  private View view7f090caf;

  private View view7f090cb0;

  public XWatchUpdateAlarmFragment_ViewBinding(final XWatchUpdateAlarmFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.watchEditTopTitleTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_topTitleTv, "field 'watchEditTopTitleTv'", TextView.class);
    target.watchAlarmTimePicker = Utils.findRequiredViewAsType(source, R.id.watch_alarmTimePicker, "field 'watchAlarmTimePicker'", TimePicker.class);
    target.watchEditRepeatSwit = Utils.findRequiredViewAsType(source, R.id.watch_editRepeatSwit, "field 'watchEditRepeatSwit'", SwitchCompat.class);
    target.repeatRel = Utils.findRequiredViewAsType(source, R.id.repeatRel, "field 'repeatRel'", RelativeLayout.class);
    target.watchChooseDateRel = Utils.findRequiredViewAsType(source, R.id.watch_chooseDateRel, "field 'watchChooseDateRel'", RelativeLayout.class);
    target.watchCB1 = Utils.findRequiredViewAsType(source, R.id.watch_CB1, "field 'watchCB1'", CheckBox.class);
    target.watchCB2 = Utils.findRequiredViewAsType(source, R.id.watch_CB2, "field 'watchCB2'", CheckBox.class);
    target.watchCB3 = Utils.findRequiredViewAsType(source, R.id.watch_CB3, "field 'watchCB3'", CheckBox.class);
    target.watchCB4 = Utils.findRequiredViewAsType(source, R.id.watch_CB4, "field 'watchCB4'", CheckBox.class);
    target.watchCB5 = Utils.findRequiredViewAsType(source, R.id.watch_CB5, "field 'watchCB5'", CheckBox.class);
    target.watchCB6 = Utils.findRequiredViewAsType(source, R.id.watch_CB6, "field 'watchCB6'", CheckBox.class);
    target.watchCB7 = Utils.findRequiredViewAsType(source, R.id.watch_CB7, "field 'watchCB7'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.watch_edit_topCancleImg, "method 'onClick'");
    view7f090caf = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick burst of taps reaches
    // onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_edit_topSureImg, "method 'onClick'");
    view7f090cb0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XWatchUpdateAlarmFragment target = this.target;
    // Because target is cleared on the first call, any later unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchEditTopTitleTv = null;
    target.watchAlarmTimePicker = null;
    target.watchEditRepeatSwit = null;
    target.repeatRel = null;
    target.watchChooseDateRel = null;
    target.watchCB1 = null;
    target.watchCB2 = null;
    target.watchCB3 = null;
    target.watchCB4 = null;
    target.watchCB5 = null;
    target.watchCB6 = null;
    target.watchCB7 = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // keeping it reachable.
    view7f090caf.setOnClickListener(null);
    view7f090caf = null;
    view7f090cb0.setOnClickListener(null);
    view7f090cb0 = null;
  }
}
