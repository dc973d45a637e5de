/*
 * Opens on the watch version stored from its last device report. When the start button is pressed,
 * it asks the ZH bracelet service to put the watch into DFU mode and switches the text to the
 * update-mode message.
 */
package com.example.bozhilun.android.zhouhai.ota;

import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * W30 firmware update: shows the watch's version and puts the watch into its DFU mode.
 */
public class NewW30OTAActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.progressNumberTv)
    TextView progressNumberTv;
    @BindView(R.id.otaProgressBar)
    ProgressBar otaProgressBar;
    @BindView(R.id.up_prooss)
    LinearLayout upProoss;
    @BindView(R.id.otaStartBtn)
    Button otaStartBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_w30_o_t_a_layout);
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // content just set.
        ButterKnife.bind(this);
        initViews();
    }

    /** The version of the watch's last device-info report ("w_version_code"). */
    private void initViews() {
        // Shows "--" inside the version string when no version has been stored yet.
        progressNumberTv.setText(getString(R.string.w30s_firmware_version, SharedPreferencesUtils.getParam(this, "w_version_code", "--")));
    }

    @OnClick({R.id.commentB30BackImg, R.id.otaStartBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.otaStartBtn:
                // With no ZH service available, the button does nothing: no command is sent and
                // the text is unchanged.
                if (MyApp.getInstance().getZhBraceletService() == null) break;
                MyApp.getInstance().getZhBraceletService().inputDfu();
                // Set only after inputDfu returns; the version text stays replaced until the
                // screen is recreated.
                progressNumberTv.setText(R.string.w30s_update_mode);
                break;
        }
    }
}
