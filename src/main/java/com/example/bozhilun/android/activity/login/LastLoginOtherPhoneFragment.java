/*
 * Reuses the parent sign-in fragment's click handling and response listener, with its own layout
 * that has fields for a number and a code. A tap on the sign-in button builds a JSON body from the
 * trimmed fields and sends it. Every other tap, such as the back image, goes to the parent's
 * handler.
 */
package com.example.bozhilun.android.activity.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with another number and its code; the server's answer is handled as in the sign-in with
 * this phone's number.
 */
public class LastLoginOtherPhoneFragment extends LastLoginPhoneFragment {

    private EditText phoneEdit;
    private EditText codeEdit;

    public static LastLoginOtherPhoneFragment getInstance() {
        return new LastLoginOtherPhoneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_login_other_phone_layout, container, false);
        // The title and back views are stored in the parent's fields, so the parent's code works
        // with this layout's views.
        commentB30BackImg = view.findViewById(R.id.commentB30BackImg);
        commentB30TitleTv = view.findViewById(R.id.commentB30TitleTv);
        phoneEdit = view.findViewById(R.id.lastLoginOtherPhoneEdit);
        codeEdit = view.findViewById(R.id.lastLoginOtherCodeEdit);
        commentB30TitleTv.setText(R.string.string_other_login);
        commentB30BackImg.setOnClickListener(this);
        view.findViewById(R.id.lastLoginOtherLoginBtn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button is handled here; any other id falls through to the parent's
        // onClick.
        if (v.getId() != R.id.lastLoginOtherLoginBtn) {
            super.onClick(v);
            return;
        }
        Map<String, String> loginMap = new HashMap<>();
        // Values are trimmed, so spaces around a typed number are dropped; empty fields are sent
        // as empty strings, with no check here.
        loginMap.put("phone", phoneEdit.getText().toString().trim());
        loginMap.put("code", codeEdit.getText().toString().trim());
        loginMap.put("loginType", "1");
        // Gson turns the three-entry map into one flat JSON object. The order of its keys follows
        // the HashMap and is not fixed.
        NohttpUtils.getNoHttpUtils().getModelRequestJSONObject(0, "https://api.watch.example/user/submitLogin", new Gson().toJson(loginMap), onResponseListener);
    }
}
