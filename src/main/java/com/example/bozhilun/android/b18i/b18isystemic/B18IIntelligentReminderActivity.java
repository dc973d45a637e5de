/*
 * Shows the B18i intelligent-reminder layout, with one Switch field per reminder kind and the two
 * button rows watchMsgOpenNitBtn and watchMsgOpenAccessBtn.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18IIntelligentReminderActivity extends WatchBaseActivity {

    Switch switchLose;
    Switch switchPhone;
    Switch switchMessge;
    Switch switchMissPhone;
    Switch switchEmail;
    Switch switchCocial;
    Switch switchQQ;
    Switch switchWechat;
    Switch switchFacebook;
    Switch switchTwittter;
    Switch switchLinkedin;
    LinearLayout linerSocial;
    Switch switchCalendar;
    TextView barTitles;
    RelativeLayout watchMsgOpenNitBtn;
    RelativeLayout watchMsgOpenAccessBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_iintelligent_reminder);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    /**
     * Clicks are routed by view id between the two button rows.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_msgOpenNitBtn:
                break;
            case R.id.watch_msgOpenAccessBtn:
                break;
        }
    }
}
