/*
 * Connects a B18DeviceFragment to the views of its layout: seven views are stored in fields of the
 * fragment, and clicks on eleven views are sent to the fragment's single onClick method. The
 * constructor looks up each view by id in the given source view, casts it where a field needs a
 * typed view, and attaches a listener. It also keeps its own references to the eleven clickable
 * views. unbind then uses those references to remove the listeners and clears the fragment's
 * fields, and it may run only once per binding.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is how unbind detects that the bindings were
   * already cleared.
   */
  private B18DeviceFragment target;

  /**
   * Each of these View fields exists only so unbind can later remove the click listener, since
   * most of these rows have no matching field on the fragment.
   */
  private View commentB30BackImgView;

  private View b18DeviceAlarmRelView;

  private View b18DeviceLongSitRelView;

  private View b18DeviceunBindRelView;

  private View b18DeviceClearDataRelView;

  private View b18DeviceScreenTimeRelView;

  private View b18DeviceMsgRelView;

  private View b18DeviceSportRelView;

  private View b18DeviceSleepRelView;

  private View b18DeviceUnitRelView;

  private View b18DeviceOtaRelView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail, with
   * the quoted description naming the field or method that needed it.
   */
  public B18DeviceFragment_ViewBinding(final B18DeviceFragment target, View source) {
    this.target = target;

    View view;
    // The back image is both a fragment field and a click target, so it is looked up once, cast to
    // ImageView for the field, and the same view is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one, so a fast double tap calls onClick once; the anonymous class captures the
    // final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These five views are only assigned, with no listener, so no extra reference is kept and
    // unbind only nulls the fragment field.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b18TurnWristToggleBtn = Utils.findRequiredViewAsType(source, R.id.b18TurnWristToggleBtn, "field 'b18TurnWristToggleBtn'", ToggleButton.class);
    target.b18DeviceSportGoalTv = Utils.findRequiredViewAsType(source, R.id.b18DeviceSportGoalTv, "field 'b18DeviceSportGoalTv'", TextView.class);
    target.b18DeviceSleepGoalTv = Utils.findRequiredViewAsType(source, R.id.b18DeviceSleepGoalTv, "field 'b18DeviceSleepGoalTv'", TextView.class);
    target.b18DeviceUnitTv = Utils.findRequiredViewAsType(source, R.id.b18DeviceUnitTv, "field 'b18DeviceUnitTv'", TextView.class);
    target.b18VersionTv = Utils.findRequiredViewAsType(source, R.id.b18VersionTv, "field 'b18VersionTv'", TextView.class);
    // The settings rows from here on are click targets with no fragment field; onClick tells them
    // apart by the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.b18DeviceAlarmRel, "method 'onClick'");
    b18DeviceAlarmRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceLongSitRel, "method 'onClick'");
    b18DeviceLongSitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceunBindRel, "method 'onClick'");
    b18DeviceunBindRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceClearDataRel, "method 'onClick'");
    b18DeviceClearDataRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceScreenTimeRel, "method 'onClick'");
    b18DeviceScreenTimeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceMsgRel, "method 'onClick'");
    b18DeviceMsgRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceSportRel, "method 'onClick'");
    b18DeviceSportRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceSleepRel, "method 'onClick'");
    b18DeviceSleepRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceUnitRel, "method 'onClick'");
    b18DeviceUnitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceOtaRel, "method 'onClick'");
    b18DeviceOtaRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any other work means a second
    // unbind call hits the null check and throws.
    B18DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets it drop views from a layout that is no longer in use.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b18TurnWristToggleBtn = null;
    target.b18DeviceSportGoalTv = null;
    target.b18DeviceSleepGoalTv = null;
    target.b18DeviceUnitTv = null;
    target.b18VersionTv = null;

    // Removing each listener matters because the listeners hold the fragment through the captured
    // target, so a view that outlives the binding would otherwise keep the fragment reachable.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    b18DeviceAlarmRelView.setOnClickListener(null);
    b18DeviceAlarmRelView = null;
    b18DeviceLongSitRelView.setOnClickListener(null);
    b18DeviceLongSitRelView = null;
    b18DeviceunBindRelView.setOnClickListener(null);
    b18DeviceunBindRelView = null;
    b18DeviceClearDataRelView.setOnClickListener(null);
    b18DeviceClearDataRelView = null;
    b18DeviceScreenTimeRelView.setOnClickListener(null);
    b18DeviceScreenTimeRelView = null;
    b18DeviceMsgRelView.setOnClickListener(null);
    b18DeviceMsgRelView = null;
    b18DeviceSportRelView.setOnClickListener(null);
    b18DeviceSportRelView = null;
    b18DeviceSleepRelView.setOnClickListener(null);
    b18DeviceSleepRelView = null;
    b18DeviceUnitRelView.setOnClickListener(null);
    b18DeviceUnitRelView = null;
    b18DeviceOtaRelView.setOnClickListener(null);
    b18DeviceOtaRelView = null;
  }
}
