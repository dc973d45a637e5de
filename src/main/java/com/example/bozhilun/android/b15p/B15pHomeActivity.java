/*
 * Puts the B15P day-data fragment in the frame and turns three text rows into links to the
 * settings screens. The Back key sends the app to the background instead of closing this screen.
 */
package com.example.bozhilun.android.b15p;

import android.os.Bundle;
import android.view.View;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b15p.activity.B15PMessAlertActivity;
import com.example.bozhilun.android.b15p.activity.B15PSwitchActivity;
import com.example.bozhilun.android.b15p.activity.TimesAndUntiSettingActivity;
import com.example.bozhilun.android.b15p.b15ppagefragment.B15pHomeFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Home of a B15P-family watch, opened by the search screen once the watch is connected: the
 * day's data page, and rows to the watch's message-alert, switch and time/unit settings.
 */
public class B15pHomeActivity extends WatchBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_home_layout);
        // Only on a fresh start, because after a recreate the fragment manager has already
        // restored the fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.b15pHomeFrame, new B15pHomeFragment()).commit();
        }
        findViewById(R.id.b15pMsgAlertTv).setOnClickListener(this);
        findViewById(R.id.b15pSwitchTv).setOnClickListener(this);
        findViewById(R.id.b15pTimesUnitTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id opens its own screen; any other view does nothing.
        switch (v.getId()) {
            case R.id.b15pMsgAlertTv:
                startActivity(B15PMessAlertActivity.class);
                break;
            case R.id.b15pSwitchTv:
                startActivity(B15PSwitchActivity.class);
                break;
            case R.id.b15pTimesUnitTv:
                startActivity(TimesAndUntiSettingActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity stays alive, so the connected home is still in place when the user returns.
        // Passing true moves the task back even when this is not its root activity.
        moveTaskToBack(true);
    }
}
