/*
 * Activity that sets its layout, binds views and handles clicks by view id in onClick, where the
 * back image finishes the activity.
 */
package com.example.bozhilun.android.xwatch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class XWatchIntelActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView xWatchShowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwatch_intel);
        ButterKnife.bind(this);
    }

    /**
     * Package-private and switched on view id. An id without a case falls through and has no
     * effect.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // finish removes this activity and shows the one beneath it.
                finish();
                break;
            case R.id.getDeviceTimeBtn:
                // this and the next two need XWatch time and user-info commands that are not in this app (README)
                break;
            case R.id.syncDeviceTimeBtn:
                break;
            case R.id.getUserInfoBtn:
                break;
        }
    }
}
