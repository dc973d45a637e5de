/*
 * Shows a fixed help layout under the shared title bar. It sets the title text and makes the back
 * image close the page; nothing is loaded or kept.
 */
package com.example.bozhilun.android.activity.wylactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Help page: letting the app start by itself so the watch stays connected.
 */
public class SetAppAutoStartActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and back views are looked up in this layout, so setContentView must come
        // before those lookups.
        setContentView(R.layout.activity_set_app_auto_start_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.string_auto_start_title);
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
    }
}
