/*
 * Connects W35SetFaceFragment to its inflated layout. Each bound field is looked up by id and cast
 * to its declared type, and the back image and the set button get listeners that forward clicks to
 * the fragment's onClick. unbind reverses this by nulling every field and removing both listeners,
 * and it may run only once for each binding.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CusScheduleView;

public class W35SetFaceFragment_ViewBinding implements Unbinder {
  private W35SetFaceFragment target;

  /**
   * Keeps the back image so unbind can remove its click listener.
   */
  private View view2131297034;

  /**
   * Keeps the set button so unbind can remove its click listener.
   */
  private View view2131299432;

  @UiThread
  public W35SetFaceFragment_ViewBinding(final W35SetFaceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without this
    // view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view2131297034 = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until it
    // re-enables itself, which stops a double tap from starting two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.w35SetFacePreviewImg = Utils.findRequiredViewAsType(source, R.id.w35SetFacePreviewImg, "field 'w35SetFacePreviewImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.w35SetFaceBtn, "field 'w35SetFaceBtn' and method 'onClick'");
    target.w35SetFaceBtn = Utils.castView(view, R.id.w35SetFaceBtn, "field 'w35SetFaceBtn'", Button.class);
    view2131299432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w35FaceTimeTv = Utils.findRequiredViewAsType(source, R.id.w35FaceTimeTv, "field 'w35FaceTimeTv'", TextView.class);
    target.w35SetThemeScheduleView = Utils.findRequiredViewAsType(source, R.id.w35SetThemeScheduleView, "field 'w35SetThemeScheduleView'", CusScheduleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    W35SetFaceFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w35SetFacePreviewImg = null;
    target.w35SetFaceBtn = null;
    target.w35FaceTimeTv = null;
    target.w35SetThemeScheduleView = null;

    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131299432.setOnClickListener(null);
    view2131299432 = null;
  }
}
