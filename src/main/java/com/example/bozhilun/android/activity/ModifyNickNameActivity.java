/*
 * Fills the editor from the stored profile, then waits for the keyboard's done action, which ends
 * the screen with or without a result.
 */
package com.example.bozhilun.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity;
import com.example.bozhilun.android.bean.UserInfoBean;

/**
 * Form for the user's nickname, opened with the stored one; the keyboard's done action hands the
 * new one back ("nickname") to the personal page, which keeps it in the stored profile.
 */
public class ModifyNickNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.code_et_nickname)
    EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name_layout);
        ButterKnife.bind(this);
        String nickName = UserInfoBean.read(this).getNickName();
        // A profile with no nickname shows an empty field rather than the text "null".
        codeEt.setText(nickName == null ? "" : nickName);
        codeEt.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the keyboard handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            String name = codeEt.getText().toString().trim();
            // A blank or space-only entry sets no result, so the caller gets RESULT_CANCELED and
            // keeps the old name.
            if (!name.isEmpty()) setResult(RESULT_OK, new Intent().putExtra("nickname", name));
            finish();
            return true;
        });
    }

}
