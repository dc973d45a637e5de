/*
 * Binds the password-reset screen's back image, title, three password fields and reset button to
 * the activity, and sends clicks from the back image and the reset button to its onClick method.
 * The constructor looks up each view by id under the source view and throws if an id is missing or
 * has the wrong type. It keeps the two clickable views so that unbind can remove their listeners
 * later.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30ResetActivity_ViewBinding implements Unbinder {
  private B30ResetActivity target;

  private View backImgView;

  private View resetPwdBtnView;

  public B30ResetActivity_ViewBinding(B30ResetActivity target) {
    // Uses the window's decor view as the root for every lookup, so the lookups only succeed after
    // the layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  public B30ResetActivity_ViewBinding(final B30ResetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    // One lookup serves both the field and the click listener; castView checks that the view is an
    // ImageView.
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // Each debounced listener ignores a rapid repeat tap while an earlier one is still being
    // handled, and passes the tapped view so onClick can tell its two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b30OldPwdEdit = Utils.findRequiredViewAsType(source, R.id.b30OldPwdEdit, "field 'b30OldPwdEdit'", EditText.class);
    target.b30NewPwdEdit = Utils.findRequiredViewAsType(source, R.id.b30NewPwdEdit, "field 'b30NewPwdEdit'", EditText.class);
    target.b30AgainNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.b30AgainNewPwdEdit, "field 'b30AgainNewPwdEdit'", EditText.class);
    // The reset button has no field on the activity, so this private reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.b30ResetPwdBtn, "method 'onClick'");
    resetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    B30ResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call finds null and throws instead of clearing
    // again.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b30OldPwdEdit = null;
    target.b30NewPwdEdit = null;
    target.b30AgainNewPwdEdit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    resetPwdBtnView.setOnClickListener(null);
    resetPwdBtnView = null;
  }
}
