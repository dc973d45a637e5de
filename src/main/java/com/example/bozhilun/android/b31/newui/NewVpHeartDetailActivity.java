/*
 * Sets up a heart-rate detail screen. After the layout is inflated and its views are bound, it
 * shows the back icon, sets the title and adds four tabs for day, week, month and year. Tapping
 * the back icon closes the screen.
 */
package com.example.bozhilun.android.b31.newui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * 心率详情
 */
public class NewVpHeartDetailActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.heartTabLayout)
    TabLayout heartTabLayout;

    /**
     * The tab labels, in display order. The array length sets how many tabs are created.
     */
    private String[] heartTitleArray = {"日", "周", "月", "年"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_heart_layout);
        // Binding must follow setContentView, and initViews and initTabLayout must follow binding.
        // Otherwise the bound fields would still be null when they are used.
        ButterKnife.bind(this);
        initViews();
        initTabLayout();
    }

    /**
     * 初始化头部
     */
    private void initTabLayout() {
        for (int i = 0; i < heartTitleArray.length; i++) {
            TabLayout.Tab tab = heartTabLayout.newTab();
            // The tag holds the tab's position, 0 to 3, so a later handler could read which period
            // was chosen.
            tab.setTag(i);
            heartTabLayout.addTab(tab);
            // Labels the tab at position i with the matching entry, for example position 2 gets
            // the month label.
            heartTabLayout.getTabAt(i).setText(heartTitleArray[i]);
        }
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("心率");
    }

    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        finish();
    }
}
