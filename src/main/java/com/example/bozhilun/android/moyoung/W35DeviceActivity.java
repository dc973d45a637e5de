/*
 * Hosts W35DeviceFragment and holds state shared by its screens: the selected W35ThemeBean, a
 * CRPAlarmClockInfo and an alarm-changed flag. Setting the flag to true also sends the
 * IS_ALARM_CHANGE broadcast. The receiver registered in onCreate listens for that action until
 * onDestroy unregisters it.
 */
package com.example.bozhilun.android.moyoung;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.moyoung.fragment.W35DeviceFragment;

public class W35DeviceActivity extends WatchBaseActivity {

    private FragmentTransaction fragmentTransaction;

    /**
     * Held in memory only, so these values last only as long as this activity instance.
     */
    private W35ThemeBean w35ThemeBean;
    private CRPAlarmClockInfo crpAlarmClockInfo;

    public W35ThemeBean getW35ThemeBean() {
        return w35ThemeBean;
    }

    public void setW35ThemeBean(W35ThemeBean w35ThemeBean) {
        this.w35ThemeBean = w35ThemeBean;
    }

    public CRPAlarmClockInfo getCrpAlarmClockInfo() {
        return crpAlarmClockInfo;
    }

    public void setCrpAlarmClockInfo(CRPAlarmClockInfo crpAlarmClockInfo) {
        this.crpAlarmClockInfo = crpAlarmClockInfo;
    }

    public static final String IS_ALARM_CHANGE = "com.example.bozhilun.android.w35.alarm";
    private boolean isAlarmChange = false;

    public boolean isAlarmChange() {
        return isAlarmChange;
    }

    /**
     * Only true sends the broadcast; false just stores the value. Each call with true broadcasts
     * again, even if the flag was already true.
     */
    public void setAlarmChange(boolean alarmChange) {
        this.isAlarmChange = alarmChange;
        if (isAlarmChange){
            Intent intent = new Intent();
            intent.setAction(IS_ALARM_CHANGE);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_device_layout);

        // On recreation the fragment manager restores the fragment by itself, so adding it only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.w35DeviceFrameLayout, W35DeviceFragment.getInstance());
            fragmentTransaction.commit();
        }

        registerReceiver(broadcastReceiver,new IntentFilter(IS_ALARM_CHANGE));
        CommUmUtils.getInstance().umIntoPageEvent(this, W35DeviceActivity.class.getName());
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception here is only logged and does not interrupt
        // teardown.
        try {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
