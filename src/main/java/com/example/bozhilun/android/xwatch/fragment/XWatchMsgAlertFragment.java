/*
 * Shows the app alert settings page. After binding it sets the title and hands eight toggles, with
 * their stored keys, to PrefRows.keepSwitches. onClick handles back, the help page and the system
 * notification access screen.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.util.PrefRows;
import android.content.Intent;

public class XWatchMsgAlertFragment extends LazyFragment {

    TextView newSearchTitleTv;
    ImageView newSearchRightImg1;
    ToggleButton xWatchSkypeTogg;
    ToggleButton xWatchWhatsAppTogg;
    ToggleButton xWatchFacebookTogg;
    ToggleButton xWatchTwitterTogg;
    ToggleButton xWatchWechatTogg;
    ToggleButton xWatchQQTogg;
    ToggleButton xWatchMessageTogg;
    ToggleButton xWatchPhoneTogg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_msg_alert, container, false);
        ButterKnife.bind(this, view);
        newSearchTitleTv.setText(R.string.string_noti_msg);
        // The two arrays pair by index: toggle i goes with key i. A toggle that is added or moved
        // needs its key at the same position in the second array.
        PrefRows.keepSwitches(getActivity(), new ToggleButton[]{xWatchSkypeTogg, xWatchWhatsAppTogg, xWatchFacebookTogg,
                xWatchTwitterTogg, xWatchWechatTogg, xWatchQQTogg, xWatchMessageTogg, xWatchPhoneTogg},
                new String[]{"isSkype", "isWhatsApp", "isFacebook", "isDisturb", "isWechart", "isQQ", "isMsm", "isPhone"});
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.newSearchTitleLeft:
                // Goes back through the host activity, the same path the system back key takes.
                getActivity().onBackPressed();
                break;
            case R.id.newSearchRightImg1:
                startActivity(new Intent(getActivity(), MessageHelpActivity.class));
                break;
            // Opens the system screen where notification listener access is granted; the screen is
            // named by its action string.
            case R.id.xWatchMsgOpenNitBtn:
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
        }
    }
}
