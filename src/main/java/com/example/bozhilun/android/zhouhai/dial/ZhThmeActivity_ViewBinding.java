/*
 * Binds ZhThmeActivity's back image, title text and dial grid by looking up their ids under a root
 * view, by default the window's decor view, and casting each to its field type. No click listeners
 * are set here, because the activity wires the back image itself. unbind nulls the three fields
 * and throws if called twice.
 */
package com.example.bozhilun.android.zhouhai.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ZhThmeActivity_ViewBinding implements Unbinder {
  private ZhThmeActivity target;

  public ZhThmeActivity_ViewBinding(ZhThmeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhThmeActivity_ViewBinding(ZhThmeActivity target, View source) {
    this.target = target;

    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.zhouhaiDialRy = Utils.findRequiredViewAsType(source, R.id.zhouhaiDialRy, "field 'zhouhaiDialRy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhThmeActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.zhouhaiDialRy = null;
  }
}
