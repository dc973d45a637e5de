/*
 * Help screen for message alerts. The notification row opens the system's notification-listener
 * settings. Every other permission row opens this app's details page in system settings, where
 * contacts, phone, call log and SMS access are granted by hand.
 */
package com.example.bozhilun.android.b31;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Help for message alerts: each row opens the system page where its access is granted
 * (notification access, or the app's permissions for contacts, phone, call log and SMS).
 */
public class MessageHelpActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.helpNotificationTv)
    TextView helpNotificationTv;
    @BindView(R.id.helpContPermissionTv)
    TextView helpContPermissionTv;
    @BindView(R.id.helpPhonePermissionTv)
    TextView helpPhonePermissionTv;
    @BindView(R.id.helpCallLogPermissionTv)
    TextView helpCallLogPermissionTv;
    @BindView(R.id.helpContPermission2Tv)
    TextView helpContPermission2Tv;
    @BindView(R.id.helpSMSPermissionTv)
    TextView helpSMSPermissionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_help_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.Messagealert);
    }

    /**
     * One handler for all rows. ButterKnife routes each listed id here, and the id picks the
     * target.
     */
    @OnClick({R.id.commentB30BackImg, R.id.helpNotificationTv, R.id.helpContPermissionTv, R.id.helpPhonePermissionTv,
            R.id.helpCallLogPermissionTv, R.id.helpContPermission2Tv, R.id.helpSMSPermissionTv})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.helpNotificationTv) {
            // Notification access is granted on a separate system list, not on the app's
            // permission page, so this row needs its own action.
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else {
            // Contacts, phone, call log and SMS rows all land here.
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package" URI naming the app whose
            // details to show.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        }
    }
}
