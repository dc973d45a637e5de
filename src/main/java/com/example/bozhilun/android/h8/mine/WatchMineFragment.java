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
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;

/**
 * The "Mine" tab: the signed-in user (as the login stored it) and rows to the profile, the app's
 * settings, the help center and the BMI calculator.
 */
public class WatchMineFragment extends LazyFragment implements View.OnClickListener {

    private TextView userNameTv;
    private TextView userIdTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_mine_layout, container, false);
        userNameTv = view.findViewById(R.id.mineUserNameTv);
        userIdTv = view.findViewById(R.id.mineUserIdTv);
        for (int id : new int[]{R.id.minePersonalRow, R.id.mineSettingRow, R.id.mineHelpRow, R.id.mineBmiRow}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (!isVisible || getActivity() == null) return;
        Object info = SharedPreferencesUtils.readObject(getActivity(), "userInfo");
        if (info == null) return;
        try {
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
