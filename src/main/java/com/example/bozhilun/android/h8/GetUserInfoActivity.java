package com.example.bozhilun.android.h8;

import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Base of the search screen.
 */
public class GetUserInfoActivity extends WatchBaseActivity {
}
