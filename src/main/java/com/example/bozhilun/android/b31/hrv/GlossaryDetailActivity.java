/*
 * Shows the glossary layout under the shared title bar, with the back image made visible and the
 * title taken from b31_glossary. Tapping back finishes the page and returns to the screen that
 * opened it, B31HrvDetailActivity among them.
 */
package com.example.bozhilun.android.b31.hrv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** The HRV glossary page: a titled page, back closes it. */
public class GlossaryDetailActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary_detail_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_glossary);
    }

    /**
     * Only the back image is bound, so the method takes no view.
     */
    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        finish();
    }
}
