/*
 * Shows the B18i alarm-clock layout: a TimePicker and seven day check boxes, checkboxDay and
 * checkboxOne to checkboxSix. It is opened from the settings menu's clock row. Clicks on the back
 * and right images are routed by view id.
 */
package com.example.bozhilun.android.b18i.b18iutils;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18ITimePicker extends WatchBaseActivity {

    TimePicker timerSet;
    TextView barTitles;
    CheckBox checkboxDay;
    CheckBox checkboxOne;
    CheckBox checkboxTwo;
    CheckBox checkboxThree;
    CheckBox checkboxFour;
    CheckBox checkboxFive;
    CheckBox checkboxSix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_itime_picker);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The back image finishes the activity, returning to the settings menu.
                finish();
                break;
            case R.id.image_right:
                break;
        }
    }
}
