/*
 * Binds the title and three password inputs of ModifyPasswordActivity after the base class binding
 * has run, and in unbind clears them before handing off to the base. Calls to unbind after the
 * first throw.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPasswordActivity target;

  /**
   * Roots the search at the decor view, so the activity's layout must already be attached before
   * this is built.
   */
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confrimPassword = Utils.findRequiredViewAsType(source, R.id.confrim_password, "field 'confrimPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Because target is nulled just below, this check turns any second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confrimPassword = null;

    super.unbind();
  }
}
