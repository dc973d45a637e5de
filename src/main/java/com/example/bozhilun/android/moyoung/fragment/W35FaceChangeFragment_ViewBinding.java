/*
 * Wires the face-list fragment to its inflated layout. It binds the back image and title text,
 * routing clicks on both to the fragment's onClick, and binds the face grid as a plain field.
 * unbind reverses this once: it nulls the fields, removes both listeners and refuses a second
 * call.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35FaceChangeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private W35FaceChangeFragment target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View commentB30BackImgView;
  private View commentB30TitleTvView;

  public W35FaceChangeFragment_ViewBinding(final W35FaceChangeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. castView also checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is both a field and a click target. Its click opens the custom face editor.
    view = Utils.findRequiredView(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv' and method 'onClick'");
    target.commentB30TitleTv = Utils.castView(view, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    commentB30TitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid needs no click handling here, because taps on faces go through the adapter's
    // listener.
    target.w35ThemeRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35ThemeRecyclerView, "field 'w35ThemeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    W35FaceChangeFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w35ThemeRecyclerView = null;

    // Removes the listeners so the released views no longer call back into the fragment.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commentB30TitleTvView.setOnClickListener(null);
    commentB30TitleTvView = null;
  }
}
