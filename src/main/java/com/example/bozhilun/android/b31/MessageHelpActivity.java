package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Help page for messages that do not reach the watch: each row opens the setting that grants what it names.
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
        commentB30TitleTv.setText(R.string.string_message_help_title);
    }

    @OnClick({R.id.commentB30BackImg, R.id.helpNotificationTv, R.id.helpContPermissionTv, R.id.helpPhonePermissionTv, R.id.helpCallLogPermissionTv, R.id.helpContPermission2Tv, R.id.helpSMSPermissionTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.helpNotificationTv:
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case R.id.helpContPermissionTv:
                openAppSettings();
                break;
            case R.id.helpPhonePermissionTv:
                openAppSettings();
                break;
            case R.id.helpCallLogPermissionTv:
                openAppSettings();
                break;
            case R.id.helpContPermission2Tv:
                openAppSettings();
                break;
            case R.id.helpSMSPermissionTv:
                openAppSettings();
                break;
        }
    }


    private void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }
}
