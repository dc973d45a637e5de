/*
 * Binds the views of NewFriendApplyActivity's layout to its fields and sends back-image clicks to
 * the activity's onClick(). The constructor looks up each view by id, stores it on the target, and
 * keeps the clickable view in this object. unbind() later clears the target's fields and detaches
 * that listener. It must be called at most once after construction.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class NewFriendApplyActivity_ViewBinding implements Unbinder {
  private NewFriendApplyActivity target;

  private View commentB30BackImgView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public NewFriendApplyActivity_ViewBinding(NewFriendApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendApplyActivity_ViewBinding(final NewFriendApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept here because unbind() nulls the target's field but still has to reach this view to
    // remove its listener.
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.friendApplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendApplyRecyclerView, "field 'friendApplyRecyclerView'", RecyclerView.class);
    target.friendMyApplyRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendMyApplyRecordRecyclerView, "field 'friendMyApplyRecordRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewFriendApplyActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.friendApplyRecyclerView = null;
    target.friendMyApplyRecordRecyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
  }
}
