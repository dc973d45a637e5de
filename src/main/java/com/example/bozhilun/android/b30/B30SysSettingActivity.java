/*
 * Handles the veep app's settings page. Every row opens another screen, except about, which
 * reveals the version, and exit. Exit forgets the watch, clears the stored user, closes all
 * activities and opens the sign-in page.
 */
package com.example.bozhilun.android.b30;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.FeedbackActivity;
import com.example.bozhilun.android.activity.LogoutActivity;
import com.example.bozhilun.android.activity.ModifyPasswordActivity;
import com.example.bozhilun.android.activity.login.LastLoginActivity;
import com.example.bozhilun.android.b31.B31DeviceActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.view.PrivacyActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * App settings of the veep family: password, feedback, about (the version), privacy, account
 * removal and sign-out (the watch and the stored user forgotten, the sign-in page opened).
 */
public class B30SysSettingActivity extends WatchBaseActivity {

    TextView barTitles;
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_sys_setting_layout);
        ButterKnife.bind(this);
        try {
            // The version name is filled in here but only becomes visible when the about row is
            // tapped; if the package lookup fails, it stays blank.
            versionTv.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.updatePwdLin:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.feebackLin:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.aboutLin:
                versionTv.setVisibility(View.VISIBLE);
                break;
            // The privacy row and the user-agreement row open the same screen.
            case R.id.privacyLin:
            case R.id.userProtocalLin:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.logoutLin:
                startActivity(LogoutActivity.class);
                break;
            case R.id.commExit_login:
                // Order matters: the watch and the stored "userId" and "userInfo" are cleared
                // first, then every activity is closed before the sign-in page starts, so back
                // cannot return to a signed-in screen.
                B31DeviceActivity.forgetWatch(this);
                SharedPreferencesUtils.saveObject(this, "userId", null);
                SharedPreferencesUtils.saveObject(this, "userInfo", null);
                MyApp.getInstance().removeALLActivity();
                startActivity(new Intent(this, LastLoginActivity.class));
                break;
        }
    }
}
