/*
 * Message-alert switches: each toggle is stored under a preference key taken from its own view id
 * name, read once in onCreate and written again on every change, so there is no save step. The
 * title-bar buttons close the page, open the help page or open the system notification-access
 * settings.
 */
package com.example.bozhilun.android.b30;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * Which phone messages the watch is told of, one switch per app, kept in the preferences.
 */
public class B30MessAlertActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

    ToggleButton b30SkypeTogg;
    ToggleButton b30WhatsAppTogg;
    ToggleButton b30FacebookTogg;
    ToggleButton b30LinkedTogg;
    ToggleButton b30TwitterTogg;
    ToggleButton b30LineTogg;
    ToggleButton b30WechatTogg;
    ToggleButton b30QQTogg;
    ToggleButton b30MessageTogg;
    ToggleButton b30PhoneTogg;
    TextView newSearchTitleTv;
    ToggleButton b30InstagramTogg;
    ToggleButton b30GmailTogg;
    ToggleButton b30SnapchartTogg;
    ToggleButton b30OhterTogg;
    ToggleButton b30PoliceTogg;
    LinearLayout google_gmail;
    View google_gmail_line;
    ImageView newSearchRightImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_mess_alert_layout);
        ButterKnife.bind(this);
        newSearchTitleTv.setText(R.string.Messagealert);
        // The fifteen toggles share one loop, so adding an app means adding its view to this
        // array.
        for (ToggleButton t : new ToggleButton[]{b30SkypeTogg, b30WhatsAppTogg, b30FacebookTogg, b30LinkedTogg,
                b30TwitterTogg, b30LineTogg, b30WechatTogg, b30QQTogg, b30MessageTogg, b30PhoneTogg, b30InstagramTogg,
                b30GmailTogg, b30SnapchartTogg, b30OhterTogg, b30PoliceTogg}) {
            // The state is set before the listener is attached, so loading does not write each
            // value back.
            t.setChecked((boolean) SharedPreferencesUtils.getParam(this, key(t), false));
            t.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The key is the id's resource entry name, e.g. the toggle with id b30SkypeTogg uses
     * "b30SkypeTogg"; renaming an id in the layout therefore drops its saved state.
     */
    private String key(CompoundButton button) {
        return getResources().getResourceEntryName(button.getId());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferencesUtils.setParam(this, key(button), isChecked);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.newSearchTitleLeft:
                finish();
                break;
            case R.id.newSearchRightImg1:
                startActivity(MessageHelpActivity.class);
                break;
            case R.id.msgOpenNitBtn:
                // Opens the system screen where notification access is granted, by its action
                // string.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
        }
    }
}
