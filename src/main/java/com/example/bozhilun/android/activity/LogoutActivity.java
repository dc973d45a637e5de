/*
 * Sets the account-closing layout and binds the back arrow, title, account and verification-code
 * views; this class reads neither field.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Form for closing the account: the account and its verification code.
 */
public class LogoutActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.logoutAccountEdit)
    EditText logoutAccountEdit;
    @BindView(R.id.accountVerCodeEdit)
    EditText accountVerCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_layout);
        // Bound after setContentView so the ids resolve in this layout.
        ButterKnife.bind(this);
    }

}
