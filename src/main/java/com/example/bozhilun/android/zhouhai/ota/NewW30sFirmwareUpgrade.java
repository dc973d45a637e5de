/*
 * Opens on the watch version stored from its last device report. When the start button is pressed,
 * it asks the ZH bracelet service to put the watch into DFU mode and replaces the text with the
 * update-mode message.
 */
package com.example.bozhilun.android.zhouhai.ota;

import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import android.view.View;
import android.widget.Button;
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
 * W30S firmware update: shows the watch's version and puts the watch into its DFU mode.
 */
public class NewW30sFirmwareUpgrade extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.progress_number)
    TextView progressNumber;
    @BindView(R.id.up_prooss)
    LinearLayout up_prooss;
    @BindView(R.id.btn_start_up)
    Button btnStartUp;
    @BindView(R.id.progressBar_upgrade)
    ProgressBar proBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_w30s_firmware_upgrade_layout);
        // Binding must follow setContentView, because ButterKnife finds the views in the content
        // just set.
        ButterKnife.bind(this);
        initViews();
    }

    /** The version of the watch's last device-info report ("w_version_code"). */
    private void initViews() {
        // Shows "--" inside the version string when no version has been stored.
        progressNumber.setText(getString(R.string.w30s_firmware_version, SharedPreferencesUtils.getParam(this, "w_version_code", "--")));
    }

    /**
     * The back arrow (image_back) has no bound field; it is wired only through this click binding.
     */
    @OnClick({R.id.btn_start_up, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_up:
                // Without a ZH service the button does nothing: no command is sent and the text
                // stays as it was.
                if (MyApp.getInstance().getZhBraceletService() == null) break;
                MyApp.getInstance().getZhBraceletService().inputDfu();
                progressNumber.setText(R.string.w30s_update_mode);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
}
