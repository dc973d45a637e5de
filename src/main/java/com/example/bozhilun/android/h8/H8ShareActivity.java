/*
 * Shows the user's nickname and shares the two step labels as plain text through the system
 * chooser. The nickname is read once in onCreate from UserInfoBean. The share text is built at tap
 * time from whatever the total and grand labels show then, joined by a space.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.content.Intent;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h8.view.RiseNumberTextView;

/**
 * Share page of the H8 watch's step totals.
 */
public class H8ShareActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.h8ShareTotalTv)
    RiseNumberTextView h8ShareTotalTv;
    @BindView(R.id.h8ShareGrandTv)
    TextView h8ShareGrandTv;
    @BindView(R.id.h8ShareBtn)
    Button h8ShareBtn;
    @BindView(R.id.h8_dataShareHeadImg)
    ImageView h8DataShareHeadImg;
    @BindView(R.id.h8SharedUserNameTv)
    TextView h8SharedUserNameTv;
    @BindView(R.id.rela_logo)
    RelativeLayout rela_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h8_share_layout);
        ButterKnife.bind(this);
        // The name is read once when the screen opens; a name changed elsewhere appears only when
        // the screen is opened again.
        h8SharedUserNameTv.setText(UserInfoBean.read(this).getNickName());
    }

    @OnClick({R.id.h8ShareBtn})
    public void onViewClicked() {
        // The labels are read at tap time, so the shared text matches what the screen shows at
        // that moment; text/plain with EXTRA_TEXT lets any app that takes text receive it.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, h8ShareTotalTv.getText() + " " + h8ShareGrandTv.getText());
        // createChooser shows the app picker every time, under the translated share title, instead
        // of going straight to a remembered default.
        startActivity(Intent.createChooser(share, getString(R.string.string_share)));
    }

}
