/*
 * Hosts the sign-in fragments in one container, starting with the sign-in by this phone's number.
 */
package com.example.bozhilun.android.activity.login;

import android.os.Bundle;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The sign-in page: it shows the sign-in with this phone's number, which can switch to another
 * number.
 */
public class LastLoginActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_login_layout);
        // After a recreate, the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lastLoginFragmentLayout, LastLoginPhoneFragment.getInstance()).commit();
        }
    }
}
