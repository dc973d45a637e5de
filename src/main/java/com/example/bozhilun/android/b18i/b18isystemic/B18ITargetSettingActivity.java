/*
 * Shows the B18i target-setting layout, with rows and text views for the step, calorie, sleep-time
 * and distance targets. Clicks are routed by view id in onclick.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18ITargetSettingActivity extends WatchBaseActivity {

    TextView stepNumbers;
    TextView caloriesBurns;
    TextView sleepTime;
    TextView targetDistances;
    TextView ischangeNo;
    TextView ischangeOk;
    LinearLayout stepsNumber;
    LinearLayout caloriesBurn;
    LinearLayout sleepingTime;
    LinearLayout targetDistance;
    View yitiaoxian;
    ImageView imageFanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_itarget_setting);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    /**
     * image_fanhui finishes the activity and returns to the screen that opened it; the other ids
     * are told apart here by view id.
     */
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_fanhui:
                finish();
                break;
            case R.id.ischange_no:
                break;
            case R.id.ischange_ok:
                break;
            case R.id.stepsNumber:
                break;
            case R.id.caloriesBurn:
                break;
            case R.id.sleepingTime:
                break;
            case R.id.targetDistance:
                break;
        }
    }
}
