/*
 * Binds the views of the mine fragment's layout to the fragment's fields and routes their clicks
 * to its onClick, using ButterKnife's generated-binding pattern. The constructor looks up each
 * view in the given root, assigns the fields and attaches debounced listeners. The view references
 * kept here let unbind detach every listener and clear every field. Calling unbind a second time
 * throws.
 */
package com.example.bozhilun.android.zhouhai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W30SMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private W30SMineFragment target;

  /**
   * Held only so unbind can remove their listeners, including for views such as personalData that
   * have no field in the fragment.
   */
  private View userImageHeadView;
  private View privatemodeCardviewView;
  private View personalDataView;
  private View smartAlertView;
  private View findFriendsView;
  private View mineSettingView;
  private View cardFrendView;
  private View mineNotiMsgCardView;

  /**
   * Each lookup is required, so a layout missing any of these ids makes ButterKnife throw an
   * IllegalStateException here. The quoted description names the field or method it was for.
   */
  public W30SMineFragment_ViewBinding(final W30SMineFragment target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because this same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.userImageHead, "field 'userImageHead' and method 'onClick'");
    target.userImageHead = Utils.castView(view, R.id.userImageHead, "field 'userImageHead'", ImageView.class);
    userImageHeadView = view;
    // All eight listeners call the same target.onClick with the clicked view, so the fragment must
    // tell the sources apart from that argument. DebouncingOnClickListener drops a repeat click
    // that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get a field but no listener, so the typed lookup is enough and no view reference
    // is kept for unbind.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.totalKilometers = Utils.findRequiredViewAsType(source, R.id.totalKilometers, "field 'totalKilometers'", TextView.class);
    target.equalStepNumber = Utils.findRequiredViewAsType(source, R.id.equalStepNumber, "field 'equalStepNumber'", TextView.class);
    target.standardDay = Utils.findRequiredViewAsType(source, R.id.standardDay, "field 'standardDay'", TextView.class);
    target.mineMacId = Utils.findRequiredViewAsType(source, R.id.mine_mac_id, "field 'mineMacId'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privatemode_cardview, "field 'privatemodeCardview' and method 'onClick'");
    target.privatemodeCardview = Utils.castView(view, R.id.privatemode_cardview, "field 'privatemodeCardview'", CardView.class);
    privatemodeCardviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view only has a listener; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.personalData, "method 'onClick'");
    personalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartAlert, "method 'onClick'");
    smartAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.findFriends, "method 'onClick'");
    findFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineSetting, "method 'onClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_frend, "method 'onClick'");
    cardFrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineNotiMsgCardView, "method 'onClick'");
    mineNotiMsgCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    W30SMineFragment target = this.target;
    // Reading and clearing target first makes unbind one-shot: the second call finds null and
    // throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views of a destroyed layout.
    target.userImageHead = null;
    target.userName = null;
    target.totalKilometers = null;
    target.equalStepNumber = null;
    target.standardDay = null;
    target.mineMacId = null;
    target.textView3 = null;
    target.privatemodeCardview = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped.
    userImageHeadView.setOnClickListener(null);
    userImageHeadView = null;
    privatemodeCardviewView.setOnClickListener(null);
    privatemodeCardviewView = null;
    personalDataView.setOnClickListener(null);
    personalDataView = null;
    smartAlertView.setOnClickListener(null);
    smartAlertView = null;
    findFriendsView.setOnClickListener(null);
    findFriendsView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    cardFrendView.setOnClickListener(null);
    cardFrendView = null;
    mineNotiMsgCardView.setOnClickListener(null);
    mineNotiMsgCardView = null;
  }
}
