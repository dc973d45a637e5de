/*
 * Builds the B18i settings menu. Rows are wired in onCreate to start their screens: heart rate,
 * the B18ITimePicker alarm clock, targets, app settings and the intelligent reminder. The back
 * arrow finishes the activity.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.b18i.b18iutils.B18ITimePicker;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18ISettingActivity extends WatchBaseActivity {

    ImageView imageBack;
    TextView barTitles;
    LinearLayout setNotifi;
    LinearLayout setHeart;
    LinearLayout setShock;
    LinearLayout setClock;
    LinearLayout setTimeType;
    LinearLayout setSettings;
    LinearLayout setBlood;
    View bloodView;
    LinearLayout setUnit;
    View unitView;
    LinearLayout setAdjust;
    View adjustView;
    LinearLayout targetSetting;
    LinearLayout setUnbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_isetting);
        ButterKnife.bind(this);
        // The back arrow gets its own listener that finishes the activity instead of going through
        // open.
        imageBack.setOnClickListener(v -> finish());
        open(setHeart, HeartRateActivity.class);
        open(setClock, B18ITimePicker.class);
        open(targetSetting, B18ITargetSettingActivity.class);
        open(setSettings, B18IAppSettingActivity.class);
        open(setNotifi, B18IIntelligentReminderActivity.class);
    }

    /** The row opens the screen it names. */
    private void open(View row, Class<?> screen) {
        // This startActivity overload takes a Class rather than an Intent, so it comes from
        // WatchBaseActivity or one of its ancestors. The lambda captures screen, so each row keeps
        // its own target.
        row.setOnClickListener(v -> startActivity(screen));
    }
}
