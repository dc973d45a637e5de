/*
 * Shows the sleep-goal layout, with two sleep text views and the automatic and manual sleep
 * switches. Clicks on those texts, the back image and the right image are routed by view id.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class SleepGoalActivity extends WatchBaseActivity {

    TextView sleepText;
    TextView sleepText2;
    TextView barTitles;
    Switch autoSleep;
    Switch manualSleep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_goal);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The back image finishes the activity and returns to the previous screen.
                finish();
                break;
            case R.id.sleep_text:
                break;
            case R.id.sleep_text2:
                break;
            case R.id.image_right:
                break;
        }
    }
}
