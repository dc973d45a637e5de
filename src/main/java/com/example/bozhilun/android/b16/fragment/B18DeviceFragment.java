/*
 * The device page shows the step goal, sleep goal, unit and turn-wrist switch kept in the
 * preferences, asks the watch for its version, and opens the alarm, long-sit, screen-time, message
 * and OTA sub-screens over the pages. The version listener is registered in onCreateView before
 * the request goes out and is removed in onDestroyView. Goal rows write the same keys the home
 * page reads, so the home page shows new goals when it next becomes visible.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.command.OnResponseListener;
import org.json.JSONException;
import org.json.JSONObject;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.PrefRows;

public class B18DeviceFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ToggleButton b18TurnWristToggleBtn;
    TextView b18DeviceSportGoalTv;
    TextView b18DeviceSleepGoalTv;
    TextView b18DeviceUnitTv;
    TextView b18VersionTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_device, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.xwatch_tab_device);
        // Default 8000 when unset; the home page reads the same key with the same default.
        b18DeviceSportGoalTv.setText(String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000)));
        // Default 8 hours when unset, shown with "h" just as the wheel below shows it.
        b18DeviceSleepGoalTv.setText(SharedPreferencesUtils.getParam(getActivity(), "b30SleepGoal", 8) + "h");
        PrefRows.showUnit(b18DeviceUnitTv);
        // the B16 SDK has no turn-wrist command: the switch is kept in the app's preferences
        PrefRows.keepSwitches(getActivity(), new android.widget.CompoundButton[]{b18TurnWristToggleBtn}, new String[]{"b18TurnWrist"});
        // Registered before the request so the reply cannot arrive before anyone listens.
        B18BleConnManager.getB18BleConnManager().addResponseListener(versionListener);
        ControllerProvider provider = B18BleConnManager.getB18BleConnManager().getControllerProvider();
        // Without a controller provider no request is sent, and the version text keeps what the
        // layout holds.
        if (provider != null) {
            provider.getCommandController().getDeviceVersionCommand();
        }
        return view;
    }

    /** The version reply (type 2) shows the firmware version; replies come on the SDK's thread. */
    private final OnResponseListener versionListener = new OnResponseListener() {
        @Override
        public void onResponse(String key) {
            JSONObject data = null;
            try {
                JSONObject reply = new JSONObject(key);
                // Other reply types, and text that isn't JSON, leave data null, so nothing is
                // shown.
                if (reply.optInt("type") == 2) {
                    data = reply.optJSONObject("data");
                }
            } catch (JSONException ignored) {
            }
            // Null once the view is gone; the reply is then dropped.
            View view = getView();
            if (data != null && view != null) {
                // A model "B18" with ver 3 shows "B18 V3".
                final String ver = data.optString("model") + " V" + data.optInt("ver");
                view.post(() -> b18VersionTv.setText(ver));
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before super, pairing the registration in onCreateView.
        B18BleConnManager.getB18BleConnManager().removeResponseListener(versionListener);
        super.onDestroyView();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.b18DeviceAlarmRel:
                open(new B18DeviceAlarmFragment());
                break;
            case R.id.b18DeviceLongSitRel:
                open(new B18LongSitFragment());
                break;
            case R.id.b18DeviceunBindRel:
                // Disconnects first, then blanks the "mylanya" and "mylanmac" entries and
                // DEVICENAME, and finally closes every activity.
                B18BleConnManager.getB18BleConnManager().disConnB18Device(getActivity());
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanya", "");
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", "");
                MyCommandManager.DEVICENAME = null;
                MyApp.getInstance().removeALLActivity();
                break;
            case R.id.b18DeviceClearDataRel:
                // The stored day records are cleared only on confirm; cancel just closes the
                // dialog.
                new AlertDialog.Builder(getActivity()).setMessage(R.string.b16_clear_data)
                        .setNegativeButton(R.string.cancle, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> B18BleConnManager.getB18BleConnManager().clearDayRecords())
                        .show();
                break;
            case R.id.b18DeviceScreenTimeRel:
                open(new B18DeviceScreenTimeFragment());
                break;
            case R.id.b18DeviceMsgRel:
                open(new B18MessageAlertFragment());
                break;
            case R.id.b18DeviceSportRel:
                // kept where the home reads it (the B16 SDK has no goal command)
                PrefRows.wheelNumber(getActivity(), "b30Goal", 1000, 64000, 1000, b18DeviceSportGoalTv, "");
                break;
            case R.id.b18DeviceSleepRel:
                // Offers 1 to 24 hours in steps of 1 and shows the pick with "h".
                PrefRows.wheelNumber(getActivity(), "b30SleepGoal", 1, 24, 1, b18DeviceSleepGoalTv, "h");
                break;
            case R.id.b18DeviceUnitRel:
                PrefRows.pickUnit(getActivity(), b18DeviceUnitTv);
                break;
            case R.id.b18DeviceOtaRel:
                open(new B18OtaFragment());
                break;
        }
    }

    /**
     * Casts the host, so this page only works inside B18HomeActivity.
     */
    private void open(Fragment fragment) {
        ((B18HomeActivity) getActivity()).showSubScreen(fragment);
    }
}
