/*
 * Binds the views of NewFriendBpActivity's layout to its fields and sends clicks from the back
 * image and the left and right arrows to one handler, onClick(View). The constructor finds each
 * view by id, assigns the typed ones to the target, and keeps the three clickable views in this
 * object. unbind() later nulls the target's fields and detaches every listener. It may run only
 * once.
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
import com.example.bozhilun.android.b30.b30view.CusB30CusBloadView;

public class NewFriendBpActivity_ViewBinding implements Unbinder {
  private NewFriendBpActivity target;

  private View commentB30BackImgView;

  private View commArrowLeftView;

  private View commArrowRightView;

  public NewFriendBpActivity_ViewBinding(NewFriendBpActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendBpActivity_ViewBinding(final NewFriendBpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view, so the activity's onClick(View) has to tell
        // the back image and the arrows apart by the view it receives.
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // The field name and the id differ here: bloadCurrDateTv is filled from the view with id
    // commArrowDate.
    target.bloadCurrDateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'bloadCurrDateTv'", TextView.class);
    target.friendCusB30BpView = Utils.findRequiredViewAsType(source, R.id.friendCusB30BpView, "field 'friendCusB30BpView'", CusB30CusBloadView.class);
    target.friendDetailBloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendDetailBloadRecyclerView, "field 'friendDetailBloadRecyclerView'", RecyclerView.class);
    // The arrows get no field on the target, only a click listener, so this object's reference is
    // the only one unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewFriendBpActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.bloadCurrDateTv = null;
    target.friendCusB30BpView = null;
    target.friendDetailBloadRecyclerView = null;

    // All three stored views drop their listeners, so none of them keeps a reference to the
    // finished activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
  }
}
