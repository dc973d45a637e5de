/*
 * Extends the base activity binding to attach the feedback screen's title, question,
 * password_feed, contact and phone views to FeedbackActivity fields. The superclass binds its own
 * views before this class sets its five fields. unbind clears those five fields before handing off
 * to the superclass.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    // Must stay first, because Java requires the super constructor call before any other statement
    // and it binds the base views.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.questionDetailTv = Utils.findRequiredViewAsType(source, R.id.question_detail_tv, "field 'questionDetailTv'", TextView.class);
    // The EditText with id password_feed is stored in the field named password.
    target.password = Utils.findRequiredViewAsType(source, R.id.password_feed, "field 'password'", EditText.class);
    target.contactInfoTv = Utils.findRequiredViewAsType(source, R.id.contact_info_tv, "field 'contactInfoTv'", TextView.class);
    target.leavePhoneEt = Utils.findRequiredViewAsType(source, R.id.leave_phone_et, "field 'leavePhoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws here, before any field or base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.questionDetailTv = null;
    target.password = null;
    target.contactInfoTv = null;
    target.leavePhoneEt = null;

    // Called last, so the base bindings are released only after this class's own fields are
    // cleared.
    super.unbind();
  }
}
