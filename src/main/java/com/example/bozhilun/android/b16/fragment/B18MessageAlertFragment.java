/*
 * Lists fifteen per-app message switches and hands them to PrefRows.keepSwitches with the prefix
 * "b18_" as soon as the view is built. There is no save button; the switches' state is left to
 * that helper. The title row goes back, the help image opens MessageHelpActivity, and another
 * button opens the system notification-listener settings.
 */
package com.example.bozhilun.android.b16.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.PrefRows;

/**
 * Which phone messages the watch is told of, one switch per app, kept in the preferences under
 * "b18_" and the switch's name.
 */
public class B18MessageAlertFragment extends LazyFragment {

    ImageView newSearchRightImg1;
    FrameLayout newSearchTitleLeft;
    TextView newSearchTitleTv;
    ToggleButton b30SkypeTogg;
    ToggleButton b30WhatsAppTogg;
    ToggleButton b30FacebookTogg;
    ToggleButton b30LinkedTogg;
    ToggleButton b30TwitterTogg;
    ToggleButton b30ViberTogg;
    ToggleButton b30LineTogg;
    ToggleButton b30SnapchartTogg;
    ToggleButton b30InstagramTogg;
    ToggleButton b30GmailTogg;
    ToggleButton b30WechatTogg;
    ToggleButton b30QQTogg;
    ToggleButton b30MessageTogg;
    ToggleButton b30PhoneTogg;
    ToggleButton b30OhterTogg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_message_alert, container, false);
        ButterKnife.bind(this, view);
        newSearchTitleTv.setText(R.string.string_noti_msg);
        // Only the toggles in this array reach keepSwitches. A switch added to the layout but left
        // out of this list is not handled by it.
        PrefRows.keepSwitches(getActivity(), new ToggleButton[]{b30SkypeTogg, b30WhatsAppTogg, b30FacebookTogg, b30LinkedTogg, b30TwitterTogg,
                b30ViberTogg, b30LineTogg, b30SnapchartTogg, b30InstagramTogg, b30GmailTogg, b30WechatTogg, b30QQTogg,
                b30MessageTogg, b30PhoneTogg, b30OhterTogg}, "b18_");
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.newSearchTitleLeft:
                getActivity().onBackPressed();
                break;
            case R.id.newSearchRightImg1:
                startActivity(new Intent(getActivity(), MessageHelpActivity.class));
                break;
            case R.id.msgOpenNitBtn:
                // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS opens the system screen where the
                // user lets the app read other apps' notifications. It is started without waiting
                // for a result.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
        }
    }
}
