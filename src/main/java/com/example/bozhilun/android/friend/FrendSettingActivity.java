/*
 * Reads the user's sharing switches from the server and sends every change straight back. One
 * "share" post with no keys returns an object of booleans for "step", "sleep" and "heart", which
 * set the three toggles. Each toggle then posts "share" with its kind and its new state.
 */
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
import org.json.JSONObject;

/**
 * Which of the user's data (steps, sleep, heart with blood pressure) friends may see, kept by the server.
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
        // the switches as the server keeps them; each change is sent at once
        FriendApi.post(this, "share", data -> {
            JSONObject sharing = (JSONObject) data;
            String[] kinds = {"step", "sleep", "heart"};
            ToggleButton[] switches = {switchStep, switchSleep, switchHeart};
            for (int i = 0; i < kinds.length; i++) {
                final String kind = kinds[i];
                // The state is set before the listener is attached, so filling in the server's
                // value does not post it back; a kind missing from the reply reads as false.
                switches[i].setChecked(sharing.optBoolean(kind));
                // The reply is null, so a successful change is silent and only a failure shows a
                // toast.
                switches[i].setOnCheckedChangeListener((button, on) -> FriendApi.post(this, "share", null, kind, on));
            }
        });
    }
}
