package com.example.bozhilun.android.xwatch;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.xwatch.fragment.XWatchDeviceFragment;

public class XWatchDeviceActivity extends WatchBaseActivity {

    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so xWatchDeviceFrameLayout exists when the transaction is
        // committed.
        setContentView(R.layout.activity_x_watch_device_layout);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adds the fragment on every create, with no check of savedInstanceState, so a recreated
        // activity gets a second XWatchDeviceFragment over the restored one.
        fragmentTransaction.add(R.id.xWatchDeviceFrameLayout,new XWatchDeviceFragment());
        fragmentTransaction.commit();

    }


}
