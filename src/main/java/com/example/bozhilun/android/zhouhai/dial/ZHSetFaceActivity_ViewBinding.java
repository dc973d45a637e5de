/*
 * Binds ZHSetFaceActivity's six view fields by looking each id up under a root view (by default
 * the window's decor view) and casting it to the field's type. It wires the back image and the
 * face button to the activity's onClick through debouncing listeners. unbind clears the fields and
 * detaches both listeners, and a second unbind throws.
 */
package com.example.bozhilun.android.zhouhai.dial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CusScheduleView;

public class ZHSetFaceActivity_ViewBinding implements Unbinder {
  private ZHSetFaceActivity target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View backImgView;

  private View setFaceBtnView;

  public ZHSetFaceActivity_ViewBinding(ZHSetFaceActivity target) {
    // Uses the decor view as the root, so every id must be present in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ZHSetFaceActivity_ViewBinding(final ZHSetFaceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent, and the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap on the
    // face button does not queue two delayed sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.zhSetThemeScheduleView = Utils.findRequiredViewAsType(source, R.id.zhSetThemeScheduleView, "field 'zhSetThemeScheduleView'", CusScheduleView.class);
    target.zhSetFacePreviewImg = Utils.findRequiredViewAsType(source, R.id.zhSetFacePreviewImg, "field 'zhSetFacePreviewImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhSetFaceBtn, "field 'zhSetFaceBtn' and method 'onClick'");
    target.zhSetFaceBtn = Utils.castView(view, R.id.zhSetFaceBtn, "field 'zhSetFaceBtn'", Button.class);
    setFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhFaceTimeTv = Utils.findRequiredViewAsType(source, R.id.zhFaceTimeTv, "field 'zhFaceTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ZHSetFaceActivity target = this.target;
    // A null target marks bindings already cleared, so calling unbind twice throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.zhSetThemeScheduleView = null;
    target.zhSetFacePreviewImg = null;
    target.zhSetFaceBtn = null;
    target.zhFaceTimeTv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity after unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
    setFaceBtnView.setOnClickListener(null);
    setFaceBtnView = null;
  }
}
