/*
 * Shows the B18i app settings layout and routes its clicks by view id. The back image finishes the
 * activity, returning to whichever screen started it.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18IAppSettingActivity extends WatchBaseActivity {

    TextView barTitles;
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_iapp_setting);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    /**
     * Every id in this switch must exist among the R.id constants, or the class does not compile.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_exit:
                break;
            case R.id.reset_device:
                break;
            case R.id.line_help:
                break;
            case R.id.line_above:
                break;
            case R.id.change_pass:
                break;
        }
    }
}
