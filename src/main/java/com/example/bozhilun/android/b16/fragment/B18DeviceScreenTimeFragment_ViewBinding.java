/*
 * Binds the screen-time fragment's views through ButterKnife: the constructor looks up four views
 * in the inflated layout and stores them in the fragment's fields, and it wires two clickable
 * views to the fragment's onClick. The two listener views are also kept here, because unbind has
 * to detach them again. The constructor runs first, and unbind can be called only once after it.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18DeviceScreenTimeFragment_ViewBinding implements Unbinder {
  private B18DeviceScreenTimeFragment target;

  private View commentB30BackImgView;
  private View longSitStartRelView;

  public B18DeviceScreenTimeFragment_ViewBinding(final B18DeviceScreenTimeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is not in the layout, the lookup throws, and the quoted description names the
    // missing field and method in the error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveText'", TextView.class);
    target.b18ScreenTimeTv = Utils.findRequiredViewAsType(source, R.id.b18ScreenTimeTv, "field 'b18ScreenTimeTv'", TextView.class);
    // This view is bound only for its click, so the fragment gets no field for it, and this
    // class's own field is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.b30LongSitStartRel, "method 'onClick'");
    longSitStartRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18DeviceScreenTimeFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.saveText = null;
    target.b18ScreenTimeTv = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    longSitStartRelView.setOnClickListener(null);
    longSitStartRelView = null;
  }
}
