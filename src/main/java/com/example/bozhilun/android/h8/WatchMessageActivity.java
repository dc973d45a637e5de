/*
 * Settings screen for which apps' notifications are pushed to the watch. onCreate passes the eight
 * toggles and their preference keys to PrefRows.keepSwitches, paired by index. The rest of the
 * screen is navigation: it opens the help page, or the system notification-listener and
 * accessibility screens where the user grants the access that pushing needs.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.content.Intent;
import android.provider.Settings;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.PrefRows;

/**
 * Which app messages are pushed to the watch; the buttons open the notification and accessibility settings that the push needs.
 */
public class WatchMessageActivity extends WatchBaseActivity {

    @BindView(R.id.watch_message_jiangeTv)
    TextView watchMessageJiangeTv;
    @BindView(R.id.watch_message_jiangeLin)
    LinearLayout watchMessageJiangeLin;
    @BindView(R.id.watchmWechatSwitch)
    ToggleButton watchmWechatSwitch;
    @BindView(R.id.watchmsgSwitch)
    ToggleButton watchmsgSwitch;
    @BindView(R.id.watchmQQSwitch)
    ToggleButton watchmQQSwitch;
    @BindView(R.id.watchViberSwitch)
    ToggleButton watchViberSwitch;
    @BindView(R.id.watchTwitterSwitch)
    ToggleButton watchTwitterSwitch;
    @BindView(R.id.watchFacebookSwitch)
    ToggleButton watchFacebookSwitch;
    @BindView(R.id.watchWhatsappSwitch)
    ToggleButton watchWhatsappSwitch;
    @BindView(R.id.watchInstagramSwitch)
    ToggleButton watchInstagramSwitch;
    @BindView(R.id.newShearchImg)
    ImageView newShearchImg;
    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;
    @BindView(R.id.newSearchRightImg1)
    ImageView newSearchRightImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_message_layout);
        ButterKnife.bind(this);
        newSearchTitleTv.setText(R.string.string_noti_msg);
        // The two arrays are matched by position, so a new toggle needs its key at the same index
        // in the second array; the fifth key goes with the Twitter toggle and the eighth with the
        // Instagram one.
        PrefRows.keepSwitches(this, new ToggleButton[]{watchmWechatSwitch, watchmsgSwitch, watchmQQSwitch, watchViberSwitch,
                watchTwitterSwitch, watchFacebookSwitch, watchWhatsappSwitch, watchInstagramSwitch},
                new String[]{"isWechart", "isMsm", "isQQ", "isViber", "isDisturb", "isFacebook", "isWhatsApp", "isInstagram"});
    }

    @OnClick({R.id.watch_message_jiangeLin, R.id.newShearchImg, R.id.newSearchRightImg1, R.id.watch_msgOpenNitBtn, R.id.watch_msgOpenAccessBtn, R.id.watchMsgExplainTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_message_jiangeLin:
                // the reminder interval is a setting of the watch alone; no H8 command is in this app (README)
                break;
            case R.id.newShearchImg:
                finish();
                break;
            case R.id.newSearchRightImg1:
                // startActivity with a Class argument comes from the base activity; the platform
                // method takes an Intent.
                startActivity(MessageHelpActivity.class);
                break;
            case R.id.watch_msgOpenNitBtn:
                // The action is given as a string literal; the matching Settings constant exists
                // only from API 22, so the literal compiles against any API level.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case R.id.watch_msgOpenAccessBtn:
                // Only the system's own screen lets the user grant accessibility access, so this
                // button simply opens it.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            // The explanation text opens the same help page as the title bar's right icon.
            case R.id.watchMsgExplainTv:
                startActivity(MessageHelpActivity.class);
                break;
        }
    }

}
