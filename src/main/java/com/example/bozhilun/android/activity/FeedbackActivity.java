/*
 * Sets the feedback layout and binds its title, question, details, contact and phone views; the
 * form's text is not read in this class.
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
 * Feedback form: the question, its details and a way to reach the user.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.question_detail_tv)
    TextView questionDetailTv;
    @BindView(R.id.password_feed)
    EditText password;
    @BindView(R.id.contact_info_tv)
    TextView contactInfoTv;
    @BindView(R.id.leave_phone_et)
    EditText leavePhoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        // ButterKnife.bind must follow setContentView, since the bound ids are looked up in that
        // layout.
        ButterKnife.bind(this);
    }

}
