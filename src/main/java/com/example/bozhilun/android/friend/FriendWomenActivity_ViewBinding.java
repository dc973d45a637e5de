/*
 * Connects a FriendWomenActivity to its layout. The constructor looks up each required view by id
 * and stores a typed reference in the activity's fields. It sends clicks on the back image and the
 * two date-arrow views to the activity's single onClick handler. The three clickable views are
 * also kept here so unbind can detach their listeners, and unbind works only once.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.haibin.calendarview.CalendarView;

public class FriendWomenActivity_ViewBinding implements Unbinder {
  private FriendWomenActivity target;

  private View commentB30BackImgView;

  private View friendWomenCurrDateLeftView;

  private View friendWomenCurrDateRightView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public FriendWomenActivity_ViewBinding(FriendWomenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendWomenActivity_ViewBinding(final FriendWomenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after an earlier click, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.friendWomenCalendarView = Utils.findRequiredViewAsType(source, R.id.friendWomenCalendarView, "field 'friendWomenCalendarView'", CalendarView.class);
    target.friendWomenShowChooseDateTv = Utils.findRequiredViewAsType(source, R.id.friendWomenShowChooseDateTv, "field 'friendWomenShowChooseDateTv'", TextView.class);
    target.friendWomenShowWomenStateTv = Utils.findRequiredViewAsType(source, R.id.friendWomenShowWomenStateTv, "field 'friendWomenShowWomenStateTv'", TextView.class);
    target.friendWomenCurrDateTv = Utils.findRequiredViewAsType(source, R.id.friendWomenCurrDateTv, "field 'friendWomenCurrDateTv'", TextView.class);
    // No activity field takes this view. It is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.friendWomenCurrDateLeft, "method 'onClick'");
    friendWomenCurrDateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendWomenCurrDateRight, "method 'onClick'");
    friendWomenCurrDateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FriendWomenActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.friendWomenCalendarView = null;
    target.friendWomenShowChooseDateTv = null;
    target.friendWomenShowWomenStateTv = null;
    target.friendWomenCurrDateTv = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    friendWomenCurrDateLeftView.setOnClickListener(null);
    friendWomenCurrDateLeftView = null;
    friendWomenCurrDateRightView.setOnClickListener(null);
    friendWomenCurrDateRightView = null;
  }
}
