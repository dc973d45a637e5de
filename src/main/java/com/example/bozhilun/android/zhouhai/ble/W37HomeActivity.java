package com.example.bozhilun.android.zhouhai.ble;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.friend.W30SFrendensFragment;
import com.example.bozhilun.android.zhouhai.fragment.W30SMineFragment;
import com.roughike.bottombar.OnTabSelectListener;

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
 * The W37 home: the pages and the bottom bar.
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

    private final List<Fragment> fragmentList = new ArrayList<>();

    private void initViews() {
        fragmentList.add(new W37HomeFragment());
        fragmentList.add(new W30SFrendensFragment());
        fragmentList.add(new W30SMineFragment());
        h18iViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        h18iBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                if (tabId == R.id.w37_tab_home) h18iViewPager.setCurrentItem(0, false);
                else if (tabId == R.id.w37_tab_friend) h18iViewPager.setCurrentItem(1, false);
                else if (tabId == R.id.w37_tab_my) h18iViewPager.setCurrentItem(2, false);
            }
        });
    }
}
