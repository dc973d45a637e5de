/*
 * Wires the drink-water fragment to its inflated layout. The constructor looks up each required
 * view, stores the typed ones in the fragment's fields, and routes the five clickable views to the
 * fragment's onClick. unbind undoes all of this once: it nulls the fragment's fields, removes the
 * click listeners and marks itself cleared.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35DrinkWaterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private W35DrinkWaterFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View commentB30BackImgView;
  private View w35DrinkStartTimeRelView;
  private View w35DrinkTimesRelView;
  private View w35DrinkIntervalRelView;
  private View b30LongSitSaveBtnView;

  /**
   * Each findRequiredView call throws if the layout lacks that id, with a message naming the field
   * or method. castView and findRequiredViewAsType also check the view's class.
   */
  public W35DrinkWaterFragment_ViewBinding(final W35DrinkWaterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound to fields only and get no click handling.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w35DringToggleBtn = Utils.findRequiredViewAsType(source, R.id.w35DringToggleBtn, "field 'w35DringToggleBtn'", ToggleButton.class);
    target.showW35StartTv = Utils.findRequiredViewAsType(source, R.id.showW35StartTv, "field 'showW35StartTv'", TextView.class);
    target.showW35DrinkTimesTv = Utils.findRequiredViewAsType(source, R.id.showW35DrinkTimesTv, "field 'showW35DrinkTimesTv'", TextView.class);
    target.w35DrinkIntervalTv = Utils.findRequiredViewAsType(source, R.id.w35DrinkIntervalTv, "field 'w35DrinkIntervalTv'", TextView.class);
    // The row containers are clickable but are not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.w35DrinkStartTimeRel, "method 'onClick'");
    w35DrinkStartTimeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35DrinkTimesRel, "method 'onClick'");
    w35DrinkTimesRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w35DrinkIntervalRel, "method 'onClick'");
    w35DrinkIntervalRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button's click reaches onClick, which sends the reminder settings.
    view = Utils.findRequiredView(source, R.id.b30LongSitSaveBtn, "method 'onClick'");
    b30LongSitSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W35DrinkWaterFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's handler sees a null toggle and skips any late device reply.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w35DringToggleBtn = null;
    target.showW35StartTv = null;
    target.showW35DrinkTimesTv = null;
    target.w35DrinkIntervalTv = null;

    // Each listener is removed before its reference is dropped.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w35DrinkStartTimeRelView.setOnClickListener(null);
    w35DrinkStartTimeRelView = null;
    w35DrinkTimesRelView.setOnClickListener(null);
    w35DrinkTimesRelView = null;
    w35DrinkIntervalRelView.setOnClickListener(null);
    w35DrinkIntervalRelView = null;
    b30LongSitSaveBtnView.setOnClickListener(null);
    b30LongSitSaveBtnView = null;
  }
}
