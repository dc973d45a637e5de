/*
 * Lets the user pick the watch screen brightness as one of five levels, 0 to 4, or switch to
 * automatic, which locks the level bar. Both choices are written to the preferences on every
 * change and restored when the screen opens. The saved values are applied before the listeners are
 * attached, so restoring them writes nothing back.
 */
package com.example.bozhilun.android.b36;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * Screen brightness of the B36 watch: automatic, or a level; kept in the preferences.
 */
public class B36LightActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ToggleButton privateBloadToggleBtn;
    SeekBar b36LightSeekBar;
    LinearLayout b36IsAutoLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b36_light_layout);
        ButterKnife.bind(this);
        // Five levels, 0 through 4; level 2 is used when none is stored.
        b36LightSeekBar.setMax(4);
        b36LightSeekBar.setProgress((int) SharedPreferencesUtils.getParam(this, "b36Light", 2));
        boolean auto = (boolean) SharedPreferencesUtils.getParam(this, "b36LightAuto", false);
        privateBloadToggleBtn.setChecked(auto);
        // Automatic mode disables the bar and turning it off enables it again, so the level can
        // only be changed by hand while automatic is off.
        b36LightSeekBar.setEnabled(!auto);
        privateBloadToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.setParam(B36LightActivity.this, "b36LightAuto", isChecked);
                b36LightSeekBar.setEnabled(!isChecked);
            }
        });
        b36LightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every step of a drag, not only when the finger lifts.
                SharedPreferencesUtils.setParam(B36LightActivity.this, "b36Light", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        commentB30BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
