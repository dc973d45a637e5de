/*
 * Sets the password-change layout and binds the title and the old, new and confirmation fields;
 * nothing here compares or sends them.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity;

/**
 * Form for changing the account password: old, new and repeated new password.
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confrim_password)
    EditText confrimPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_layout);
        // Bound after setContentView so the ids are found in this layout.
        ButterKnife.bind(this);
    }

}
