/*
 * Password change: the stored password (default "0000") is compared with the old-password field,
 * and the new one is saved only when it has exactly four characters and both new fields match; any
 * failure shows one error toast and keeps the screen open.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.ToastUtil;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * Changes the watch password the app keeps: the old one must match and the new one be typed twice.
 */
public class B30ResetActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    EditText b30OldPwdEdit;
    EditText b30NewPwdEdit;
    EditText b30AgainNewPwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_reset_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.input_watch_pwd);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.b30ResetPwdBtn:
                // Read at click time, so a change saved earlier is the one compared.
                String old = (String) SharedPreferencesUtils.getParam(this, "b30pwd", "0000");
                String pwd = b30NewPwdEdit.getText().toString();
                // Example: with nothing saved, old "0000" and "1234" typed twice passes; "123" or
                // a mismatch of the two new fields fails with the same message.
                if (!old.equals(b30OldPwdEdit.getText().toString()) || pwd.length() != 4
                        || !pwd.equals(b30AgainNewPwdEdit.getText().toString())) {
                    ToastUtil.showShort(this, getResources().getString(R.string.miamacuo));
                    return;
                }
                // Stored as typed, then the screen closes.
                SharedPreferencesUtils.setParam(this, "b30pwd", pwd);
                finish();
                break;
        }
    }
}
