/*
 * Activity that sets its layout, binds views, puts a single home fragment into a pager that cannot
 * be swiped, and listens to the bottom bar.
 */
package com.example.bozhilun.android.xwatch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.example.bozhilun.android.xwatch.fragment.XWatchHomeFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Home of the XWatch/SWatch: the day's record page; the device tab opens the device settings.
 */
public class XWatchHomeActivity extends WatchBaseActivity {

    NoScrollViewPager xwatchViewPager;
    BottomBar xwatchBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwatch_home);
        // Binding needs the views already in place, so it must come after setContentView.
        ButterKnife.bind(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new XWatchHomeFragment());
        // With only one page the pager never changes page, and the bottom bar works as a launcher.
        xwatchViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        xwatchBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // The my tab opens the device screen instead of switching pages.
                if (tabId == R.id.x_watch_tab_my) {
                    startActivity(XWatchDeviceActivity.class);
                    // Selecting the first tab again moves the highlight back, so the bar matches
                    // the page that is still showing.
                    xwatchBottomBar.selectTabAtPosition(0);
                }
            }
        });
    }
}
