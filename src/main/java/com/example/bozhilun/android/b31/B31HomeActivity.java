/*
 * Puts two fragments in a pager driven by the bottom bar, and registers a receiver for a
 * disconnect broadcast for as long as the activity lives. Each broadcast runs reconnectDevice,
 * which checks or requests location permission and then asks the connection service to reconnect.
 * That reconnect happens only while no device name is set.
 */
package com.example.bozhilun.android.b31;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.b30.service.B30ConnStateService;
import com.example.bozhilun.android.b31.record.NewHomeRecordFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.mine.WatchMineFragment;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The home of the veep watches (B30/B31/B36): the record page and the Mine tab. While no watch
 * is connected, and whenever the watch drops, it connects the saved one again.
 */
public class B31HomeActivity extends WatchBaseActivity {

    private NoScrollViewPager viewPager;
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts stop triggering
     * reconnects once this activity is destroyed.
     */
    private final BroadcastReceiver dropReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reconnectDevice();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_home_layout);
        viewPager = findViewById(R.id.b31View_pager);
        // Index 0 is the record page and index 1 the Mine tab; the tab handler below relies on
        // this order.
        fragmentList.add(NewHomeRecordFragment.getInstance());
        fragmentList.add(new WatchMineFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        ((BottomBar) findViewById(R.id.b31BottomBar)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Only the Mine tab id maps to page 1, and any other tab shows page 0. false
                // switches pages without the pager's scroll animation.
                viewPager.setCurrentItem(tabId == R.id.b30_tab_my ? 1 : 0, false);
            }
        });
        // Only broadcasts with this exact action reach reconnectDevice.
        registerReceiver(dropReceiver, new IntentFilter("com.example.bozhilun.android.b30.disconnected"));
    }

    /** Connects the saved watch again, once the location permission that scanning needs is granted. */
    public void reconnectDevice() {
        // If permission is already granted, it reconnects at once without a prompt.
        if (AndPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            doAutoConn();
            return;
        }
        // Otherwise it asks at runtime. A grant reconnects; a denial only shows a toast and makes
        // no attempt.
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        doAutoConn();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(B31HomeActivity.this, R.string.string_local_permiss_not_on, Toast.LENGTH_SHORT).show();
                    }
                }).start();
    }

    private void doAutoConn() {
        B30ConnStateService service = MyApp.getInstance().getB30ConnStateService();
        // Skipped while DEVICENAME is set or the service does not exist. The true is passed to
        // connectAutoConn as it stands.
        if (MyCommandManager.DEVICENAME == null && service != null) service.connectAutoConn(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no broadcast reaches a destroyed activity.
        unregisterReceiver(dropReceiver);
        super.onDestroy();
    }
}
