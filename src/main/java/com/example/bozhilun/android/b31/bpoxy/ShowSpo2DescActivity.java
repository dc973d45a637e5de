/*
 * SpO2 explanation screen: it shows the back arrow and the SpO2 title, and back finishes it.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.view.CustomerWebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** SpO2 explanation page; back closes it. */
public class ShowSpo2DescActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.showSpo2DescWebView)
    CustomerWebView showSpo2DescWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_spo2_desc_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_spo2);
    }

    /**
     * The back image is the only view wired for clicks here, and tapping it finishes the activity.
     */
    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        finish();
    }
}
