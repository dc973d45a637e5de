/*
 * Shows the B18i heart-rate layout, holding the minimum and maximum heart text views, the switches
 * and the start button. Clicks are routed by view id.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class HeartRateActivity extends WatchBaseActivity {

    TextView minHeart;
    TextView maxHeart;
    Switch switchHeartIndicate;
    LinearLayout lineXl;
    View viewXl;
    TextView barTitles;
    Switch switchHeart;
    TextView heartAuto;
    Button statHeart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The back image finishes the activity and returns to the settings menu that
                // started it.
                finish();
                break;
            case R.id.min_heart:
                break;
            case R.id.max_heart:
                break;
            case R.id.heart_Auto:
                break;
            case R.id.stat_hearts:
                break;
        }
    }
}
