/*
 * Looks up the views of an H8ShareActivity by id, stores them in its fields and wires the share
 * button to the activity's no-argument onViewClicked. Every lookup is required, so the content
 * view must be set before the constructor runs. unbind may be called only once; it nulls the
 * fields and detaches the button listener through the saved view reference.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.view.RiseNumberTextView;

public class H8ShareActivity_ViewBinding implements Unbinder {
  private H8ShareActivity target;

  /**
   * Held only so unbind can still detach the listener after the activity's button field has been
   * nulled.
   */
  private View shareBtnClickView;

  public H8ShareActivity_ViewBinding(H8ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H8ShareActivity_ViewBinding(final H8ShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.h8ShareTotalTv = Utils.findRequiredViewAsType(source, R.id.h8ShareTotalTv, "field 'h8ShareTotalTv'", RiseNumberTextView.class);
    target.h8ShareGrandTv = Utils.findRequiredViewAsType(source, R.id.h8ShareGrandTv, "field 'h8ShareGrandTv'", TextView.class);
    // Fetched as a plain view first so the same instance can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.h8ShareBtn, "field 'h8ShareBtn' and method 'onViewClicked'");
    target.h8ShareBtn = Utils.castView(view, R.id.h8ShareBtn, "field 'h8ShareBtn'", Button.class);
    shareBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the button is the only click target bound here.
        target.onViewClicked();
      }
    });
    target.h8DataShareHeadImg = Utils.findRequiredViewAsType(source, R.id.h8_dataShareHeadImg, "field 'h8DataShareHeadImg'", ImageView.class);
    target.h8SharedUserNameTv = Utils.findRequiredViewAsType(source, R.id.h8SharedUserNameTv, "field 'h8SharedUserNameTv'", TextView.class);
    target.rela_logo = Utils.findRequiredViewAsType(source, R.id.rela_logo, "field 'rela_logo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    H8ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.h8ShareTotalTv = null;
    target.h8ShareGrandTv = null;
    target.h8ShareBtn = null;
    target.h8DataShareHeadImg = null;
    target.h8SharedUserNameTv = null;
    target.rela_logo = null;

    // Removing the listener releases the activity it captures; without this step the button would
    // keep the activity reachable.
    shareBtnClickView.setOnClickListener(null);
    shareBtnClickView = null;
  }
}
