/*
 * Builds the H8 home screen as a pager with a single page, WatchH8DataFragment, supplied through
 * FragmentAdapter on the support fragment manager. The layout's bottom bar, coordinator and bottom
 * sheet are bound but not set up here. With one page in a NoScrollViewPager, the data page is all
 * the pager shows.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.h8.data.WatchH8DataFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.roughike.bottombar.BottomBar;

/**
 * Home of the H8 watch: its data page in a pager.
 */
public class H8HomeActivity extends WatchBaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.myCoordinator)
    CoordinatorLayout myCoordinator;
    @BindView(R.id.record_bottomsheet)
    BottomSheetLayout recordBottomsheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h8_home_layout);
        ButterKnife.bind(this);
        List<Fragment> pages = new ArrayList<>();
        pages.add(new WatchH8DataFragment());
        // The adapter shows the pages in list order, so a further page would be added to pages
        // before this call.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
    }

}
