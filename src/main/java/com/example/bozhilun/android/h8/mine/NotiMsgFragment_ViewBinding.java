/*
 * Binds NotiMsgFragment's title text, recycler view and back image to views found under a root
 * view, and sends back-image taps to the target's onClick through a debouncing listener. unbind
 * clears those references and the listener. It can run only once, because setting the target field
 * to null marks the bindings as cleared.
 */
package com.example.bozhilun.android.h8.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class NotiMsgFragment_ViewBinding implements Unbinder {
  private NotiMsgFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View commentB30BackImgView;

  public NotiMsgFragment_ViewBinding(NotiMsgFragment target) {
    // Uses the window's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NotiMsgFragment_ViewBinding(final NotiMsgFragment target, View source) {
    this.target = target;

    View view;
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.notiMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.notiMsgRecyclerView, "field 'notiMsgRecyclerView'", RecyclerView.class);
    // The view is looked up once and used for both the field cast and the click listener. A
    // missing id throws, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotiMsgFragment target = this.target;
    // A second call to unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30TitleTv = null;
    target.notiMsgRecyclerView = null;
    target.commentB30BackImg = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
  }
}
