/*
 * Shows the watch's home page and device page one at a time in a pager switched by the bottom bar,
 * and stacks device sub-screens above them. The tab listener relies on the order of the page list.
 * Pages open sub-screens by casting their activity to this class, so they only work when hosted
 * here.
 */
package com.example.bozhilun.android.b16;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.b16.fragment.B18DeviceFragment;
import com.example.bozhilun.android.b16.fragment.B18HomeFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the B16/B18 watch: the home page and the device page; device sub-screens open over
 * both in b18HomeFrameLayout.
 */
public class B18HomeActivity extends WatchBaseActivity {

    private NoScrollViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_home);
        viewPager = findViewById(R.id.b18HomeViewPager);
        // Index 0 is the home page and index 1 the device page. The tab listener below maps tabs
        // to these indices, so keep the two in step.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new B18HomeFragment());
        fragments.add(new B18DeviceFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        BottomBar bottomBar = findViewById(R.id.b18HomeBottomBar);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Any tab other than the device tab lands on the home page; false switches pages
                // without the scroll animation.
                viewPager.setCurrentItem(tabId == R.id.b16_tab_device ? 1 : 0, false);
            }
        });
    }

    /** Shows a device sub-screen over the pages; back returns to them. */
    public void showSubScreen(Fragment fragment) {
        // Added rather than replaced, so the pages stay underneath. The back-stack entry makes
        // back remove the sub-screen instead of finishing the activity.
        getSupportFragmentManager().beginTransaction().add(R.id.b18HomeFrameLayout, fragment)
                .addToBackStack(null).commit();
    }
}
