/*
 * Binds eleven app switches and hands them all to PrefRows.keepSwitches under the "w30s_msg_"
 * prefix. The two access buttons start the platform's accessibility and notification-listener
 * settings pages. The title's left view closes the screen.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.PrefRows;

/**
 * The W30 message reminders: which apps notify the watch, each switch kept in the app's
 * preferences ("w30s_msg_" and the switch's id name) and shown again.
 */
public class W30SReminderActivity extends WatchBaseActivity {

    @BindView(R.id.switch_Skype)
    ToggleButton switchSkype;
    @BindView(R.id.switch_WhatsApp)
    ToggleButton switchWhatsApp;
    @BindView(R.id.switch_Facebook)
    ToggleButton switchFacebook;
    @BindView(R.id.switch_LinkendIn)
    ToggleButton switchLinkendIn;
    @BindView(R.id.switch_Twitter)
    ToggleButton switchTwitter;
    @BindView(R.id.switch_Viber)
    ToggleButton switchViber;
    @BindView(R.id.switch_LINE)
    ToggleButton switchLINE;
    @BindView(R.id.switch_WeChat)
    ToggleButton switchWeChat;
    @BindView(R.id.switch_QQ)
    ToggleButton switchQQ;
    @BindView(R.id.switch_Msg)
    ToggleButton switchMsg;
    @BindView(R.id.switch_Phone)
    ToggleButton switchPhone;
    @BindView(R.id.watch_msgOpenAccessBtn)
    RelativeLayout watch_msgOpenAccessBtn;
    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;
    @BindView(R.id.newSearchRightImg1)
    ImageView newSearchRightImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30_s_reminder_layout);
        // Binding has to come before initViews, because initViews reads the bound switch fields,
        // which are still null until ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // All the switches go into this one call with the shared prefix; a switch left out of this
        // array is never handed to PrefRows, so nothing here restores or keeps its state.
        PrefRows.keepSwitches(this, new ToggleButton[]{switchSkype, switchWhatsApp, switchFacebook, switchLinkendIn, switchTwitter,
                switchViber, switchLINE, switchWeChat, switchQQ, switchMsg, switchPhone}, "w30s_msg_");
    }

    /**
     * ButterKnife routes clicks on these ids here once bind has run, and the switch chooses the
     * action by view id.
     */
    @OnClick({R.id.watch_msgOpenAccessBtn, R.id.newSearchRightImg1, R.id.watch_msgOpenNitBtn, R.id.newSearchTitleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_msgOpenAccessBtn:
                // Both pages are opened by their platform action strings with no target package,
                // so the system resolves which settings screen to show.
                startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                break;
            case R.id.watch_msgOpenNitBtn:
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case R.id.newSearchTitleLeft:
                finish();
                break;
        }
    }
}
