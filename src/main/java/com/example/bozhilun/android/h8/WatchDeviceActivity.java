/*
 * Hub of the H8 watch settings. Rows open the alarm, message and watch-time screens, and the goal
 * row lets the user pick a step goal kept under "b30Goal". The goal label is filled from that
 * preference in onCreate, with 8000 when none is kept, and the same label is handed to PrefRows
 * for a pick. Unpairing drops the Bluetooth link and the saved device, resets the app's connection
 * flags, opens the search screen and clears the open activities.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.Toolbar;
import com.example.bozhilun.android.MyApp;
import android.bluetooth.BluetoothAdapter;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.bleus.H8BleService;
import com.example.bozhilun.android.h8.utils.HidUtil;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.PrefRows;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * Settings of the connected H8 watch: alarms, messages, watch time, unpairing.
 */
public class WatchDeviceActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.watch_mynaozhongRel)
    RelativeLayout watchMynaozhongRel;
    @BindView(R.id.watch_mymsgRel)
    RelativeLayout watchMymsgRel;
    @BindView(R.id.watch_mycaozuoRel)
    RelativeLayout watchMycaozuoRel;
    @BindView(R.id.watchDeviceTagShowTv)
    TextView watchDeviceTagShowTv;
    @BindView(R.id.watch_message_jiedianSwitch)
    ToggleButton watchMessageJiedianSwitch;
    @BindView(R.id.watch_message_callphoneSwitch)
    ToggleButton watchMessageCallphoneSwitch;
    @BindView(R.id.watch_jiedian_starttimeTv)
    TextView watchJiedianStarttimeTv;
    @BindView(R.id.watch_jiedian_endtimeTv)
    TextView watchJiedianEndtimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_device_layout);
        ButterKnife.bind(this);
        watchDeviceTagShowTv.setText(String.valueOf(SharedPreferencesUtils.getParam(this, "b30Goal", 8000)));
    }

    @OnClick({R.id.watch_mynaozhongRel, R.id.watch_mymsgRel, R.id.watch_mycaozuoRel, R.id.watchUnpairRel, R.id.watch_targetRel, R.id.watch_message_jiedianLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.watch_mynaozhongRel:
                startActivity(H8AlarmActivity.class);
                break;
            case R.id.watch_mymsgRel:
                startActivity(WatchMessageActivity.class);
                break;
            case R.id.watch_mycaozuoRel:
                startActivity(GetWatchTimeActivity.class);
                break;
            case R.id.watchUnpairRel:
                unpair();
                break;
            case R.id.watch_targetRel:
                // pickNumber gets the same "b30Goal" key that onCreate reads and the label it
                // fills.
                PrefRows.pickNumber(this, "b30Goal", 1000, 64000, 1000, watchDeviceTagShowTv);
                break;
            case R.id.watch_message_jiedianLin:
                // the power-saving period is a setting of the watch alone; no H8 command is in this app (README)
                break;
        }
    }

    /** Drops the link and the pairing, forgets the watch and opens the search screen, as the other families' disconnect rows do. */
    private void unpair() {
        // mac is null when no watch is bound; then only the saved and in-memory state below is
        // cleared.
        String mac = MyApp.getInstance().getMacAddress();
        H8BleService service = MyApp.getInstance().h8BleManagerInstance().getH8BleService();
        if (mac != null) {
            // A missing service skips the disconnect, but the pairing is still removed.
            if (service != null) service.disconnect(mac);
            HidUtil.getInstance(this).unpairDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        }
        // The saved name and MAC are overwritten with empty values instead of being removed.
        SharedPreferencesUtils.saveObject(this, "mylanya", "");
        SharedPreferencesUtils.saveObject(this, "mylanmac", "");
        MyApp.getInstance().setMacAddress(null);
        // The connection state shared with the rest of the app is reset, so H8ConnectState,
        // DEVICENAME and deviceType all report no device.
        WatchConstants.H8ConnectState = false;
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
        // The search screen is started first, and then the open activities are cleared through
        // MyApp.
        startActivity(SearchDeviceActivity.class);
        MyApp.getInstance().removeALLActivity();
    }
}
