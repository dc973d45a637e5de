package com.example.bozhilun.android.zhouhai.wxsport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The WeChat sport page: today's steps.
 */
public class WXSportActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wxSportViewPager)
    ViewPager wxSportViewPager;
    @BindView(R.id.linPointLin)
    LinearLayout linPointLin;
    @BindView(R.id.wxSportShowStepTv)
    TextView wxSportShowStepTv;
    @BindView(R.id.wxSportBindBtn)
    Button wxSportBindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_sport_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.wxSportBindBtn})
    public void onClick() {
    }
}
