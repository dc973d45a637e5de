/*
 * Screen that shows the data-trend page by putting a CommDataFragment into its frame layout.
 */
package com.example.bozhilun.android.commdbserver;

import android.os.Bundle;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The data-trends screen that the homes open from their menu button: it hosts CommDataFragment.
 */
public class CommentDataActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_data_layout);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one only when there is no saved state keeps two copies from stacking.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.commentDataFrameLayout, new CommDataFragment()).commit();
        }
    }
}
