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

        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Adds the fragment only on a fresh create; a recreated activity keeps the
            // XWatchDeviceFragment restored by the fragment manager.
            fragmentTransaction.add(R.id.xWatchDeviceFrameLayout,new XWatchDeviceFragment());
            fragmentTransaction.commit();
        }

    }


}
