/*
 * Loads each supported app's alert flag from ICC_APPData into its switch, and writes the flag back
 * on every change: 1 for on, 0 for off. key maps a switch's id to its flag name, and toggles lists
 * the switches that are wired. The unsupported switches are disabled and left out of both loading
 * and saving, and the Gmail row is hidden.
 */
package com.example.bozhilun.android.b15p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.evdeno.tjdmain.icentre.ICC_APPData;

import butterknife.ButterKnife;

/**
 * B15P message alerts: each switch is the "pushMsg_*" flag that NotiLService reads before it
 * pushes a notification of that app to the watch. Apps the watch has no push type for stay off.
 */
public class B15PMessAlertActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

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
    LinearLayout google_gmail;
    View google_gmail_line;
    ImageView newSearchRightImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_mess_alert_layout);
        ButterKnife.bind(this);
        newSearchTitleTv.setText(R.string.b15p_msg_alert);
        google_gmail.setVisibility(View.GONE);
        google_gmail_line.setVisibility(View.GONE);
        // These switches get no stored state and no listener, so they keep the layout's checked
        // state and cannot be changed.
        for (ToggleButton none : new ToggleButton[]{b30SkypeTogg, b30LinkedTogg, b30InstagramTogg, b30GmailTogg, b30SnapchartTogg, b30OhterTogg}) {
            none.setEnabled(false);
        }
        for (ToggleButton t : toggles()) {
            // Only a stored 1 shows as on; any other value shows as off.
            t.setChecked(ICC_APPData.GetInstance().getIntData(key(t)) == 1);
            // The listener is attached after setChecked, so loading the stored state does not
            // write it straight back.
            t.setOnCheckedChangeListener(this);
        }
    }

    /**
     * A new array is built on each call. Its order does not matter, since each switch finds its
     * own key by id.
     */
    private ToggleButton[] toggles() {
        return new ToggleButton[]{b30QQTogg, b30WechatTogg, b30FacebookTogg, b30TwitterTogg, b30WhatsAppTogg, b30LineTogg, b30PhoneTogg, b30MessageTogg};
    }

    private String key(View v) {
        switch (v.getId()) {
            case R.id.b30QQTogg: return "pushMsg_QQ";
            case R.id.b30WechatTogg: return "pushMsg_Wx";
            case R.id.b30FacebookTogg: return "pushMsg_FaceBook";
            case R.id.b30TwitterTogg: return "pushMsg_TwitTer";
            case R.id.b30WhatsAppTogg: return "pushMsg_WhatsApp";
            case R.id.b30LineTogg: return "pushMsg_Line";
            case R.id.b30PhoneTogg: return "pushMsg_call";
            // Any id not listed maps to the SMS flag; among the wired switches that is only the
            // message switch. A switch added to toggles without its own case would share that
            // flag.
            default: return "pushMsg_Sms";
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change is written at once; there is no save step on this screen.
        ICC_APPData.GetInstance().setIntData(key(buttonView), isChecked ? 1 : 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newSearchTitleLeft:
                finish();
                break;
            case R.id.newSearchRightImg1:
                startActivity(MessageHelpActivity.class);
                break;
            // Opens the system screen where notification access is granted. Without that access,
            // the listener service receives no notifications to push.
            case R.id.msgOpenNitBtn:
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
        }
    }
}
