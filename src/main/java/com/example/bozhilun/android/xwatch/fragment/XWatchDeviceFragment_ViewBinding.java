/*
 * Connects a fragment to the views of its layout and sends clicks on ten of those views to the
 * fragment's single onClick method, then undoes all of it in unbind. The constructor looks up each
 * required view in the source tree and stores eight of them in fields on the fragment. It also
 * keeps its own reference to each of the ten clickable views, so that unbind can detach their
 * listeners later. The target field tells whether the bindings are live, so unbind works only once
 * after construction.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already gone.
   */
  private XWatchDeviceFragment target;

  /**
   * References to the clickable views, held apart from the fragment's fields because five of them
   * have no field there, yet unbind still has to reach them to remove their listeners.
   */
  private View commentB30BackImgView;
  private View xWatchDeviceSleepRelView;
  private View b18DeviceUnitRelView;
  private View sWatchFindWatchRelView;
  private View xWatchDeviceSportRelView;
  private View xWatchDeviceMsgRelView;
  private View xWatchDeviceAlarmRelView;
  private View xWatchDeviceunBindRelView;
  private View xWatchDevicePhotoRelView;
  private View xWatchWxSportRelView;

  /**
   * The source view is searched for every id. Utils.findRequiredView throws if an id is absent,
   * using the quoted description in its error message, so a layout without any of these views
   * fails here rather than later on a null.
   */
  public XWatchDeviceFragment_ViewBinding(final XWatchDeviceFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the fragment's field and for the click listener, so
    // both always refer to the same object.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The listener captures the final target parameter, not the field, so it keeps a strong
    // reference to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four text views are only assigned to fields and get no listener, so no separate
    // reference is kept and unbind only has to clear the fields.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.xWatchDeviceSportGoalTv = Utils.findRequiredViewAsType(source, R.id.xWatchDeviceSportGoalTv, "field 'xWatchDeviceSportGoalTv'", TextView.class);
    target.xWatchDeviceSleepGoalTv = Utils.findRequiredViewAsType(source, R.id.xWatchDeviceSleepGoalTv, "field 'xWatchDeviceSleepGoalTv'", TextView.class);
    target.xWatchDeviceUnitTv = Utils.findRequiredViewAsType(source, R.id.xWatchDeviceUnitTv, "field 'xWatchDeviceUnitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xWatchDeviceSleepRel, "field 'xWatchDeviceSleepRel' and method 'onClick'");
    target.xWatchDeviceSleepRel = Utils.castView(view, R.id.xWatchDeviceSleepRel, "field 'xWatchDeviceSleepRel'", RelativeLayout.class);
    xWatchDeviceSleepRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b18DeviceUnitRel, "field 'b18DeviceUnitRel' and method 'onClick'");
    target.b18DeviceUnitRel = Utils.castView(view, R.id.b18DeviceUnitRel, "field 'b18DeviceUnitRel'", RelativeLayout.class);
    b18DeviceUnitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sWatchFindWatchRel, "field 'sWatchFindWatchRel' and method 'onClick'");
    target.sWatchFindWatchRel = Utils.castView(view, R.id.sWatchFindWatchRel, "field 'sWatchFindWatchRel'", RelativeLayout.class);
    sWatchFindWatchRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // For the five views from here on, only the click handler is wanted. The view is not cast and
    // not stored on the fragment, but it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.xWatchDeviceSportRel, "method 'onClick'");
    xWatchDeviceSportRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchDeviceMsgRel, "method 'onClick'");
    xWatchDeviceMsgRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchDeviceAlarmRel, "method 'onClick'");
    xWatchDeviceAlarmRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchDeviceunBindRel, "method 'onClick'");
    xWatchDeviceunBindRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchDevicePhotoRel, "method 'onClick'");
    xWatchDevicePhotoRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchWxSportRel, "method 'onClick'");
    xWatchWxSportRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field before the rest of the work makes a second call
    // throw instead of clearing things twice.
    XWatchDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of a layout that is being torn
    // down.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.xWatchDeviceSportGoalTv = null;
    target.xWatchDeviceSleepGoalTv = null;
    target.xWatchDeviceUnitTv = null;
    target.xWatchDeviceSleepRel = null;
    target.b18DeviceUnitRel = null;
    target.sWatchFindWatchRel = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // would otherwise keep the fragment reachable from the view.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    xWatchDeviceSleepRelView.setOnClickListener(null);
    xWatchDeviceSleepRelView = null;
    b18DeviceUnitRelView.setOnClickListener(null);
    b18DeviceUnitRelView = null;
    sWatchFindWatchRelView.setOnClickListener(null);
    sWatchFindWatchRelView = null;
    xWatchDeviceSportRelView.setOnClickListener(null);
    xWatchDeviceSportRelView = null;
    xWatchDeviceMsgRelView.setOnClickListener(null);
    xWatchDeviceMsgRelView = null;
    xWatchDeviceAlarmRelView.setOnClickListener(null);
    xWatchDeviceAlarmRelView = null;
    xWatchDeviceunBindRelView.setOnClickListener(null);
    xWatchDeviceunBindRelView = null;
    xWatchDevicePhotoRelView.setOnClickListener(null);
    xWatchDevicePhotoRelView = null;
    xWatchWxSportRelView.setOnClickListener(null);
    xWatchWxSportRelView = null;
  }
}
