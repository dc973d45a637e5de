/*
 * Wires the internal test activity's layout to its fields and click handling. The constructor
 * looks up each required view under a root and stores the seven annotated views into the
 * activity's fields. It also attaches a debouncing click listener to fifteen views, and every one
 * of those listeners forwards to target.onClick. Each clickable view is also kept in its own field
 * so unbind can detach its listener later. unbind reverses this work once: it clears the
 * activity's fields, removes every listener and drops the references, and it refuses a second
 * call.
 */
package com.example.bozhilun.android.moyoung;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35InternalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private W35InternalActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can call
   * setOnClickListener(null) on exactly those views.
   */
  private View commentB30BackImgView;
  private View w35GetHeartBtnView;
  private View getWatchFaceBtnView;
  private View w35GetStepBtnView;
  private View w35SendPhoneBtnView;
  private View w35GetVersionBtnView;
  private View sendWatchFaceBtnView;
  private View face1BtnView;
  private View face2BtnView;
  private View face3BtnView;
  private View getFaceBtnView;
  private View syncLanguageBtnView;
  private View getW35WomenDataBtnView;
  private View w35SendWxBtnView;
  private View findSupportBtnView;

  /**
   * Convenience form for an activity that uses the window's decor view as the root. The layout
   * must therefore already be set, as onCreate does before ButterKnife.bind.
   */
  public W35InternalActivity_ViewBinding(W35InternalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below uses findRequiredView or findRequiredViewAsType, which throw if the id is
   * absent from source or if the view has another type. The layout must therefore contain all of
   * these ids.
   */
  public W35InternalActivity_ViewBinding(final W35InternalActivity target, View source) {
    this.target = target;

    View view;
    // The back image is the one view that is both a field on the activity and a click source. Its
    // found view is cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
    // previous click has run, so a quick double tap does not run onClick twice. doClick passes the
    // tapped view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener; the cast type must match the field's declared type.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.commentB30ShareImg = Utils.findRequiredViewAsType(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    target.w35ShowTv = Utils.findRequiredViewAsType(source, R.id.w35ShowTv, "field 'w35ShowTv'", TextView.class);
    target.inputVersionTv = Utils.findRequiredViewAsType(source, R.id.inputVersionTv, "field 'inputVersionTv'", EditText.class);
    target.inputMsgStrTv = Utils.findRequiredViewAsType(source, R.id.inputMsgStrTv, "field 'inputMsgStrTv'", EditText.class);
    target.inputW35CodeEdit = Utils.findRequiredViewAsType(source, R.id.inputW35CodeEdit, "field 'inputW35CodeEdit'", EditText.class);
    // From here on, views are looked up only for their clicks. They are stored in this binder's
    // own fields, not on the activity.
    view = Utils.findRequiredView(source, R.id.w35GetHeartBtn, "method 'onClick'");
    w35GetHeartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getWatchFaceBtn, "method 'onClick'");
    getWatchFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35GetStepBtn, "method 'onClick'");
    w35GetStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35SendPhoneBtn, "method 'onClick'");
    w35SendPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35GetVersionBtn, "method 'onClick'");
    w35GetVersionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendWatchFaceBtn, "method 'onClick'");
    sendWatchFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face1Btn, "method 'onClick'");
    face1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face2Btn, "method 'onClick'");
    face2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face3Btn, "method 'onClick'");
    face3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getFaceBtn, "method 'onClick'");
    getFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syncLanguageBtn, "method 'onClick'");
    syncLanguageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getW35WomenDataBtn, "method 'onClick'");
    getW35WomenDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35SendWxBtn, "method 'onClick'");
    w35SendWxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The find-support button is bound like the others, so its clicks reach onClick as well.
    view = Utils.findRequiredView(source, R.id.findSupportBtn, "method 'onClick'");
    findSupportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once. It reads target into a local, fails with IllegalStateException when the
   * bindings are already cleared, and nulls the field before the rest of the cleanup.
   */
  @Override
  public void unbind() {
    W35InternalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even while the activity
    // object is still referenced.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.w35ShowTv = null;
    target.inputVersionTv = null;
    target.inputMsgStrTv = null;
    target.inputW35CodeEdit = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captures
    // target, so a listener left in place would keep the activity reachable through its view.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w35GetHeartBtnView.setOnClickListener(null);
    w35GetHeartBtnView = null;
    getWatchFaceBtnView.setOnClickListener(null);
    getWatchFaceBtnView = null;
    w35GetStepBtnView.setOnClickListener(null);
    w35GetStepBtnView = null;
    w35SendPhoneBtnView.setOnClickListener(null);
    w35SendPhoneBtnView = null;
    w35GetVersionBtnView.setOnClickListener(null);
    w35GetVersionBtnView = null;
    sendWatchFaceBtnView.setOnClickListener(null);
    sendWatchFaceBtnView = null;
    face1BtnView.setOnClickListener(null);
    face1BtnView = null;
    face2BtnView.setOnClickListener(null);
    face2BtnView = null;
    face3BtnView.setOnClickListener(null);
    face3BtnView = null;
    getFaceBtnView.setOnClickListener(null);
    getFaceBtnView = null;
    syncLanguageBtnView.setOnClickListener(null);
    syncLanguageBtnView = null;
    getW35WomenDataBtnView.setOnClickListener(null);
    getW35WomenDataBtnView = null;
    w35SendWxBtnView.setOnClickListener(null);
    w35SendWxBtnView = null;
    findSupportBtnView.setOnClickListener(null);
    findSupportBtnView = null;
  }
}
