/*
 * Hosts a single YakDeviceFragment, obtained from its getInstance factory, inside the activity's
 * frame layout.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class YakDeviceActivity extends WatchBaseActivity{

    /**
     * Used only within onCreate, for the single add-and-commit.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_device_layout);
        // Added on the first create only; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.yakDeviceFrameLayout,YakDeviceFragment.getInstance());
            fragmentTransaction.commit();
        }
    }
}
