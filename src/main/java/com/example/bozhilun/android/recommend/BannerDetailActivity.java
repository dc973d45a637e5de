/*
 * Activity that shows a banner's page. After ButterKnife binds the shared header and the web view,
 * it sets the title from the "title" extra and loads the "url" extra into the web view.
 */
package com.example.bozhilun.android.recommend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.view.CustomerWebView;

/**
 * Shows the page behind a banner picture (its address comes as the "url" extra).
 */
public class BannerDetailActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.bannWebView)
    CustomerWebView bannWebView;
    @BindView(R.id.wbProgressBar)
    ProgressBar wbProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail_layout);
        ButterKnife.bind(this);
        // Made visible so the header's back arrow can close the page through onClick.
        commentB30BackImg.setVisibility(android.view.View.VISIBLE);
        // A missing title extra passes null, which a TextView shows as empty text.
        commentB30TitleTv.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the web view stays blank.
        if (url != null) bannWebView.loadUrl(url);
    }

    @OnClick({R.id.commentB30BackImg})
    public void onClick() {
        finish();
    }

}
