package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Which of the user's data (steps, sleep, heart) a friend may see.
 */
public class FrendSettingActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.toolbar_normal)
    Toolbar toolbarNormal;
    @BindView(R.id.switch_step)
    ToggleButton switchStep;
    @BindView(R.id.switch_sleep)
    ToggleButton switchSleep;
    @BindView(R.id.switch_heart)
    ToggleButton switchHeart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_setting_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }
}
