/*
 * Binds the title text and the nickname input of ModifyNickNameActivity on top of the bindings
 * made by its base class, and undoes both in unbind.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity_ViewBinding;

public class ModifyNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNickNameActivity target;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    // Java requires the base binding to run first; it gets the same target and root view.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et_nickname, "field 'codeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.codeEt = null;

    // The base is unbound last, after this class has cleared its own fields and its own target.
    super.unbind();
  }
}
