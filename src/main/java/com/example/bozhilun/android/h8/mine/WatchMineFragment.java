/*
 * The Mine tab shows the signed-in user's phone and id, read from the stored login info, and
 * routes taps on its rows to other screens. onCreateView finds the views and registers this
 * fragment as the click listener for the name line and four rows. The user text is refreshed each
 * time the tab becomes visible. Tapping the name opens the login screen only while no login info
 * is stored.
 */
package com.example.bozhilun.android.h8.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.ComputeBMIActivity;
import com.example.bozhilun.android.activity.HelpCenterActivity;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.activity.login.LastLoginActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;

/**
 * The "Mine" tab: the signed-in user (as the login stored it; signed out, the account row opens the
 * sign-in) and rows to the profile, the app's settings, the help center and the BMI calculator.
 */
public class WatchMineFragment extends LazyFragment implements View.OnClickListener {

    private TextView userNameTv;
    private TextView userIdTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_mine_layout, container, false);
        userNameTv = view.findViewById(R.id.mineUserNameTv);
        userIdTv = view.findViewById(R.id.mineUserIdTv);
        for (int id : new int[]{R.id.mineUserNameTv, R.id.minePersonalRow, R.id.mineSettingRow, R.id.mineHelpRow, R.id.mineBmiRow}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // getActivity is null while the fragment is detached, and reading preferences needs a
        // context, so the refresh stops there.
        if (!isVisible || getActivity() == null) return;
        Object info = SharedPreferencesUtils.readObject(getActivity(), "userInfo");
        if (info == null) {
            // When signed out, only the name line changes; the id line is left untouched.
            userNameTv.setText(R.string.string_sign_in);
            return;
        }
        try {
            // The stored object is parsed through its string form, so it must be JSON text;
            // optString returns an empty string for a missing phone or userid instead of throwing.
            JSONObject user = new JSONObject(info.toString());
            userNameTv.setText(user.optString("phone"));
            userIdTv.setText(getString(R.string.string_user_id, user.optString("userid")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mineUserNameTv:
                // The check runs again at tap time instead of relying on the last refresh, so a
                // login or logout since then counts; when signed in, the tap does nothing.
                if (SharedPreferencesUtils.readObject(getActivity(), "userInfo") == null)
                    startActivity(new Intent(getActivity(), LastLoginActivity.class));
                break;
            case R.id.minePersonalRow:
                startActivity(new Intent(getActivity(), MyPersonalActivity.class));
                break;
            case R.id.mineSettingRow:
                startActivity(new Intent(getActivity(), B30SysSettingActivity.class));
                break;
            case R.id.mineHelpRow:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.mineBmiRow:
                startActivity(new Intent(getActivity(), ComputeBMIActivity.class));
                break;
        }
    }
}
