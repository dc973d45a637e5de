package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * TODO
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
    }

    @OnClick({R.id.commentB30BackImg, R.id.helpNotificationTv, R.id.helpContPermissionTv, R.id.helpPhonePermissionTv, R.id.helpCallLogPermissionTv, R.id.helpContPermission2Tv, R.id.helpSMSPermissionTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                break;
            case R.id.helpNotificationTv:
                break;
            case R.id.helpContPermissionTv:
                break;
            case R.id.helpPhonePermissionTv:
                break;
            case R.id.helpCallLogPermissionTv:
                break;
            case R.id.helpContPermission2Tv:
                break;
            case R.id.helpSMSPermissionTv:
                break;
        }
    }

}
