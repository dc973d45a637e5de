/*
 * Finds four views of LogoutActivity by resource id and writes them into the activity's fields,
 * then nulls those fields in unbind. Binding happens once, in a constructor, and unbind can run
 * only once.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or every
   * required lookup fails.
   */
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.logoutAccountEdit = Utils.findRequiredViewAsType(source, R.id.logoutAccountEdit, "field 'logoutAccountEdit'", EditText.class);
    target.accountVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.accountVerCodeEdit, "field 'accountVerCodeEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.logoutAccountEdit = null;
    target.accountVerCodeEdit = null;
  }
}
