package com.example.bozhilun.android.b30.women;

import android.os.Bundle;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The women's-health page of the veep home: holds the period settings.
 */
public class WomenDetailActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_women_detail_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.b30WomenDetailFrame, new JinQiFragment()).commitNow();
        }
    }
}
