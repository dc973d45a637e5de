/*
 * Builds a manual-measurement screen as a ViewPager whose pages are chosen once at start from
 * stored feature flags. The heart page is always first. The SpO2, blood pressure, breath and
 * fatigue pages follow in that order, each added only when its boolean preference is true; a
 * missing flag counts as false. The pages are handed to ManualViewpagerAdapter through the support
 * fragment manager, and tapping the back image closes the activity.
 */
package com.example.bozhilun.android.b31.manual;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class ManualActivity extends WatchBaseActivity {
    private final static String TAG = "ManualActivity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.manualViewPager)
    ViewPager manualViewPager;
    private ArrayList<Fragment> fragmentArrayList;
    private ManualViewpagerAdapter manualViewpagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_manual_layout);
        // Binding must happen before initViews, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("手动测量");
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(ManualHeartFragment.getInstance());
        // Page order is the order of these checks, so with only the SpO2 and fatigue flags set the
        // pager holds heart, SpO2 and fatigue at positions 0, 1 and 2.
        if ((Boolean) SharedPreferencesUtils.getParam(this,"is_support_spo2",false)){
           fragmentArrayList.add(ManualSpo2Fragment.getInstance());
        }
        if ((Boolean) SharedPreferencesUtils.getParam(this,"is_b31_bp",false)){
            fragmentArrayList.add(ManualBloodFragment.getInstance());
        }
        if ((Boolean) SharedPreferencesUtils.getParam(this,"is_b31_heart",false)){
            // The breath page is gated by the is_b31_heart flag.
            fragmentArrayList.add(ManualBreathFragment.getInstance());
        }
        if ((Boolean) SharedPreferencesUtils.getParam(this,"is_b31s_fatigue",false)){
            fragmentArrayList.add(ManualFatigueFragment.getInstance());
        }
        // The list is built in full before the adapter is created, so the page count is fixed for
        // the life of this screen.
        manualViewpagerAdapter = new ManualViewpagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        manualViewPager.setAdapter(manualViewpagerAdapter);

        // ViewPager takes the margin in pixels, so the visible gap varies with screen density.
        manualViewPager.setPageMargin(60);   //两个页面边缘距离;


        manualViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }

    /**
     * 返回
     */
    @OnClick({R.id.commentB30BackImg})
    public void onClick() {
        finish();
    }
}
