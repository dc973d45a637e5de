/*
 * Shows the help center screen. It sets the shared title bar's text, makes the back image visible,
 * and opens a different activity for each of five help entries. onCreate must call
 * ButterKnife.bind after setContentView, because initViews needs the two bound title-bar views. A
 * single onClick handles the back image and every entry by switching on the view id. isZh reports
 * whether a context's locale language looks Chinese.
 */
package com.example.bozhilun.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.wylactivity.SetAppAutoStartActivity;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.view.ShowPermissDialogView;

public class HelpCenterActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_layout);
        // Binding must follow setContentView, because ButterKnife looks up the ids in the layout
        // just set, and initViews uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.string_help_center));
        commentB30BackImg.setVisibility(View.VISIBLE);
    }

    /**
     * An id added here also needs a matching case below, or its click does nothing.
     */
    @OnClick({R.id.commentB30BackImg, R.id.helpTv1, R.id.helpTv2, R.id.helpTv3, R.id.helpTv4, R.id.helpTv5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // Closes this screen and returns to the previous activity on the back stack.
                finish();
                break;
            case R.id.helpTv1:
                startActivity(SearchExplainActivity.class);
                break;
            case R.id.helpTv2:
                startActivity(MessageHelpActivity.class);
                break;
            case R.id.helpTv3:
                // ShowPermissDialogView is opened as an activity through the same helper as the
                // other entries.
                startActivity(ShowPermissDialogView.class);
                break;
            case R.id.helpTv4:
                startActivity(SupportDeviceActivity.class);
                break;
           case R.id.helpTv5:
                //自启动说明
                startActivity(SetAppAutoStartActivity.class);
                break;
        }
    }

    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Returns true when the trimmed language code ends with zh or equals zh-rCN, and false for
        // any other language.
        if (language.trim().endsWith("zh") || language.trim().equals("zh-rCN")) {//中文手机
            return true;
        } else {
            return false;
        }

    }
}
