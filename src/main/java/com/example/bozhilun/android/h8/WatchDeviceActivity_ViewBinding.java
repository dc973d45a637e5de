/*
 * Binds the views of a watch device settings screen to fields of WatchDeviceActivity and routes
 * six clickable views to its single onViewClicked handler. The two-argument constructor looks up
 * each view by id under a root view, assigns it to the activity, and attaches a debouncing click
 * listener. Clickable views are also kept in fields here so that unbind can later detach their
 * listeners, clear the activity's view fields, and drop the reference to the activity.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class WatchDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that as a one-shot guard.
   */
  private WatchDeviceActivity target;

  /**
   * The six click-bound views are kept here only so unbind can remove their listeners.
   */
  private View viewWatchMynaozhongRel;

  private View viewWatchMymsgRel;

  private View viewWatchMycaozuoRel;

  private View viewWatchUnpairRel;

  private View viewWatchTargetRel;

  private View viewWatchMessageJiedianLin;

  public WatchDeviceActivity_ViewBinding(WatchDeviceActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WatchDeviceActivity_ViewBinding(final WatchDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted description in its message, when the id is
    // absent under source or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup is split from the cast because the same view is needed both as a typed field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.watch_mynaozhongRel, "field 'watchMynaozhongRel' and method 'onViewClicked'");
    target.watchMynaozhongRel = Utils.castView(view, R.id.watch_mynaozhongRel, "field 'watchMynaozhongRel'", RelativeLayout.class);
    viewWatchMynaozhongRel = view;
    // Every listener forwards to the same onViewClicked(v), so that method must tell the views
    // apart by v's id; the debouncing base class ignores repeat clicks that arrive before the
    // previous one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_mymsgRel, "field 'watchMymsgRel' and method 'onViewClicked'");
    target.watchMymsgRel = Utils.castView(view, R.id.watch_mymsgRel, "field 'watchMymsgRel'", RelativeLayout.class);
    viewWatchMymsgRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_mycaozuoRel, "field 'watchMycaozuoRel' and method 'onViewClicked'");
    target.watchMycaozuoRel = Utils.castView(view, R.id.watch_mycaozuoRel, "field 'watchMycaozuoRel'", RelativeLayout.class);
    viewWatchMycaozuoRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.watchDeviceTagShowTv = Utils.findRequiredViewAsType(source, R.id.watchDeviceTagShowTv, "field 'watchDeviceTagShowTv'", TextView.class);
    target.watchMessageJiedianSwitch = Utils.findRequiredViewAsType(source, R.id.watch_message_jiedianSwitch, "field 'watchMessageJiedianSwitch'", ToggleButton.class);
    target.watchMessageCallphoneSwitch = Utils.findRequiredViewAsType(source, R.id.watch_message_callphoneSwitch, "field 'watchMessageCallphoneSwitch'", ToggleButton.class);
    target.watchJiedianStarttimeTv = Utils.findRequiredViewAsType(source, R.id.watch_jiedian_starttimeTv, "field 'watchJiedianStarttimeTv'", TextView.class);
    target.watchJiedianEndtimeTv = Utils.findRequiredViewAsType(source, R.id.watch_jiedian_endtimeTv, "field 'watchJiedianEndtimeTv'", TextView.class);
    // These three views get a click listener but no field on the activity, so only the local
    // reference below is kept.
    view = Utils.findRequiredView(source, R.id.watchUnpairRel, "method 'onViewClicked'");
    viewWatchUnpairRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_targetRel, "method 'onViewClicked'");
    viewWatchTargetRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_message_jiedianLin, "method 'onViewClicked'");
    viewWatchMessageJiedianLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WatchDeviceActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if clearing fails partway.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.watchMynaozhongRel = null;
    target.watchMymsgRel = null;
    target.watchMycaozuoRel = null;
    target.watchDeviceTagShowTv = null;
    target.watchMessageJiedianSwitch = null;
    target.watchMessageCallphoneSwitch = null;
    target.watchJiedianStarttimeTv = null;
    target.watchJiedianEndtimeTv = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    viewWatchMynaozhongRel.setOnClickListener(null);
    viewWatchMynaozhongRel = null;
    viewWatchMymsgRel.setOnClickListener(null);
    viewWatchMymsgRel = null;
    viewWatchMycaozuoRel.setOnClickListener(null);
    viewWatchMycaozuoRel = null;
    viewWatchUnpairRel.setOnClickListener(null);
    viewWatchUnpairRel = null;
    viewWatchTargetRel.setOnClickListener(null);
    viewWatchTargetRel = null;
    viewWatchMessageJiedianLin.setOnClickListener(null);
    viewWatchMessageJiedianLin = null;
  }
}
