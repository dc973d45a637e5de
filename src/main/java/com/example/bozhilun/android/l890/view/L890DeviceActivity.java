package com.example.bozhilun.android.l890.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.yak.YakDeviceFragment;

/**
 * Hosts a single YakDeviceFragment inside yakDeviceFrameLayout; the activity itself holds no
 * device logic.
 */
public class L890DeviceActivity extends WatchBaseActivity {
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l890_device);

        // The fragment is added only on first creation; a recreated activity keeps the restored one,
        // so savedInstanceState is checked first.
        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            YakDeviceFragment yakDeviceFragment = YakDeviceFragment.getInstance();
            fragmentTransaction.add(R.id.yakDeviceFrameLayout,yakDeviceFragment);
            fragmentTransaction.commit();
        }
    }

}
