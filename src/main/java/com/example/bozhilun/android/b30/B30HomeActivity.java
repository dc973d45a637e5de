/*
 * Home screen with two pages in a view pager, the day page at index 0 and the GPS sport page at
 * index 1, switched by the bottom bar's tab listener.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.b30.b30homefragment.B30HomeFragment;
import com.example.bozhilun.android.b30.b30run.ChildGPSFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/** The older veep home: the day page and the GPS sport page under a bottom bar. */
public class B30HomeActivity extends WatchBaseActivity {

    NoScrollViewPager b30ViewPager;
    BottomBar b30BottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_home_layout);
        ButterKnife.bind(this);
        List<Fragment> pages = new ArrayList<>();
        pages.add(new B30HomeFragment());
        pages.add(new ChildGPSFragment());
        // The list order fixes the page indexes the tab listener uses.
        b30ViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
        b30BottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Only the tab with id b30_tab_set shows page 1; any other tab shows page 0, and
                // the jump has no scroll animation.
                b30ViewPager.setCurrentItem(tabId == R.id.b30_tab_set ? 1 : 0, false);
            }
        });
    }
}
