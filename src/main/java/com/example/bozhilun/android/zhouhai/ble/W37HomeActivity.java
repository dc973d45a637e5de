/*
 * Builds three pages in a fixed order and maps the bottom bar's tab ids to their indexes,
 * switching without animation. isAutoConnBle is public and not called in this class. It makes sure
 * location permission is granted, then has AutoConnManager reconnect a ZHOUHAI device only while
 * MyCommandManager has no device name.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.friend.W30SFrendensFragment;
import com.example.bozhilun.android.zhouhai.fragment.W30SMineFragment;
import com.roughike.bottombar.OnTabSelectListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

/**
 * The W37 home: the pages (the record page, friends, mine) and the bottom bar.
 */
public class W37HomeActivity extends WatchBaseActivity {

    @BindView(R.id.h18i_view_pager)
    NoScrollViewPager h18iViewPager;
    @BindView(R.id.h18i_bottomBar)
    BottomBar h18iBottomBar;
    @BindView(R.id.record_h18ibottomsheet)
    CoordinatorLayout recordH18ibottomsheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w37_home_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The order of this list is the page index the tab listener uses: 0 is the record page, 1
     * friends, 2 mine.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    private void initViews() {
        // The first page comes from NewUIW37HomeFragment.getInstance, not from W37HomeFragment.
        fragmentList.add(NewUIW37HomeFragment.getInstance());
        fragmentList.add(new W30SFrendensFragment());
        fragmentList.add(new W30SMineFragment());
        h18iViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        h18iBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // false switches without a smooth scroll; a tab id not listed here leaves the page
                // unchanged.
                if (tabId == R.id.w37_tab_home) h18iViewPager.setCurrentItem(0, false);
                else if (tabId == R.id.w37_tab_friend) h18iViewPager.setCurrentItem(1, false);
                else if (tabId == R.id.w37_tab_my) h18iViewPager.setCurrentItem(2, false);
            }
        });
    }

    /**
     * Reconnects the last ZH watch (its MAC saved as "mylanmac") when none is connected, once
     * location may be used, as the YAK and W35 homes do.
     */
    public void isAutoConnBle() {
        // When the permission is already held, the reconnect starts at once, with no request
        // dialog.
        if (AndPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            doAutoConn();
            return;
        }
        // Granted leads to doAutoConn; denied shows a toast, and no reconnect is tried.
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(data -> doAutoConn())
                .onDenied(data -> Toast.makeText(this, getString(R.string.string_local_permiss_not_on), Toast.LENGTH_SHORT).show())
                .start();
    }

    private void doAutoConn() {
        // A non-null DEVICENAME means a device is already known, so nothing is started;
        // disconnects elsewhere set it back to null.
        if (MyCommandManager.DEVICENAME == null) AutoConnManager.getInstance().startAutoConn(DeviceType.ZHOUHAI);
    }
}
