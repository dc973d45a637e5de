/*
 * Shows a fixed help layout under the shared title bar. It sets the title text and makes the back
 * image close the page; nothing is loaded or kept.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Help page: the watch families the app connects to.
 */
public class SupportDeviceActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and back views are looked up in this layout, so setContentView must come
        // before those lookups.
        setContentView(R.layout.activity_support_device_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.string_support_device_title);
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
    }
}
