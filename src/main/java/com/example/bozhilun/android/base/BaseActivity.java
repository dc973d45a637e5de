package com.example.bozhilun.android.base;

/**
 * Base of the screens whose ButterKnife binding extends BaseActivity_ViewBinding.
 */
public class BaseActivity extends WatchBaseActivity {
}
