/*
 * Shows a fixed guide page for setting the H9 watch's hands right, titling it once the views are
 * bound; the back arrow closes it.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * How to set the H9 watch hands right.
 */
public class H9GuideActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_guide_layout);
        // Binding has to follow setContentView, because barTitles is looked up in the inflated
        // layout and would still be null before it.
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_correction_guide);
    }

    @OnClick({R.id.image_back})
    public void onViewClicked() {
        finish();
    }

}
