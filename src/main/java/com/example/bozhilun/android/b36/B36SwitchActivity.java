/*
 * Restores five watch toggles from the preferences and saves each change back under a key built
 * from the toggle's view id. Only the time format toggle is also sent on through
 * B30SwitchSetActivity. Values are restored before the listener is attached, so opening the screen
 * neither saves nor sends anything.
 */
package com.example.bozhilun.android.b36;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30SwitchSetActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * The B36 watch's switches, kept in the preferences; the 24-hour clock is also written to the watch.
 */
public class B36SwitchActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

    TextView commentB30TitleTv;
    ToggleButton b36CheckWearToggleBtn;
    ToggleButton b36AutoHeartToggleBtn;
    ToggleButton b36SecondToggleBtn;
    ToggleButton b36SwitchDisAlertTogg;
    ImageView commentB30BackImg;
    ToggleButton b36SwitchTimeTypeTogg;
    RelativeLayout b36is24HourRel;
    RelativeLayout b36DisconnRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b36_switch_layout);
        ButterKnife.bind(this);
        for (ToggleButton t : new ToggleButton[]{b36CheckWearToggleBtn, b36AutoHeartToggleBtn, b36SecondToggleBtn,
                b36SwitchDisAlertTogg, b36SwitchTimeTypeTogg}) {
            t.setChecked((boolean) SharedPreferencesUtils.getParam(this, key(t), false));
            t.setOnCheckedChangeListener(this);
        }
    }

    /**
     * A toggle with id b36SecondToggleBtn is stored as b36_b36SecondToggleBtn, so renaming an id
     * in the layout loses that toggle's saved value.
     */
    private String key(CompoundButton button) {
        return "b36_" + getResources().getResourceEntryName(button.getId());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferencesUtils.setParam(this, key(button), isChecked);
        if (button.getId() == R.id.b36SwitchTimeTypeTogg) B30SwitchSetActivity.switchToWatch(button.getId(), isChecked);
    }

    public void onClick() {
        finish();
    }
}
